package io.bhex.app.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import io.bhex.app.main.MainActivity;
import io.bhex.app.utils.RegexUtils;
import io.bhex.app.utils.VerifyUtil;
import io.bhex.sdk.account.bean.UserInfoBean;

@RunWith(RobolectricTestRunner.class)
public class SecurityRulesTest extends SecurityServerTest {

    @Test
    public void regexChecksOfCodesMobilesAndPasswords() {
        // The length bounds 3 and 10 are inclusive: 3 characters pass, while 2 and 11 fail. Any
        // character other than a letter or digit fails.
        assertTrue(RegexUtils.checkLetterAndNum("Ab3", 3, 10));
        assertFalse(RegexUtils.checkLetterAndNum("Ab", 3, 10));
        assertFalse(RegexUtils.checkLetterAndNum("Abcdefghijk", 3, 10));
        assertFalse(RegexUtils.checkLetterAndNum("Ab-3", 3, 10));

        // A mobile number must be 11 digits starting with 1. Ten digits, or a leading 2, fail.
        assertTrue(RegexUtils.checkMobile("13900000000"));
        assertFalse(RegexUtils.checkMobile("1390000000"));
        assertFalse(RegexUtils.checkMobile("23900000000"));

        assertTrue(RegexUtils.checkPasswd("Secure1234"));
        // A password needs both letters and digits and no spaces. "Short1", at six characters, is
        // too short.
        assertFalse(RegexUtils.checkPasswd("Short1"));
        assertFalse(RegexUtils.checkPasswd("lettersonly"));
        assertFalse(RegexUtils.checkPasswd("1234567890"));
        assertFalse(RegexUtils.checkPasswd("With space1"));
    }

    /**
     * Only the three fields given are set; an empty string means that binding is absent.
     */
    private static UserInfoBean user(boolean bindGA, String email, String mobile) {
        return new Gson().fromJson("{\"bindGA\":" + bindGA + ",\"email\":\"" + email + "\",\"mobile\":\"" + mobile + "\"}",
                UserInfoBean.class);
    }

    @Test
    public void twoFactorNeedsGAOrBothEmailAndMobileElseOffersTheBindings() {
        Activity main = phone.start(MainActivity.class, null);
        // GA alone is enough; without GA, both email and mobile are needed.
        assertTrue(VerifyUtil.is2FA(main, user(true, "", "")));
        assertTrue(VerifyUtil.is2FA(main, user(false, "a@example.com", "13900000000")));
        assertFalse(VerifyUtil.is2FA(main, user(false, "", "13900000000")));
        assertFalse(VerifyUtil.is2FA(main, user(false, "a@example.com", "")));

        // The flag is an array so the lambda can write to it. It starts true, so false shows the
        // callback ran and failed.
        boolean[] passed = {true};
        VerifyUtil.is2FA(main, user(false, "a@example.com", ""), result -> passed[0] = result);
        phone.settle();
        assertFalse(passed[0]);
        // A failed check also offers the missing bindings.
        assertTrue(phone.texts().containsAll(Arrays.asList("Bind Google Authenticator", "Bind phone")));
    }
}
