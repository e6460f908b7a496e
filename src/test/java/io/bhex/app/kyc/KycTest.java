package io.bhex.app.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.bhex.app.ServerTest;
import io.bhex.app.account.ui.AuthStatusActivity;
import io.bhex.app.account.ui.AuthenticateActivity;
import io.bhex.app.account.ui.KycLevelsActivity;
import io.bhex.app.account.ui.KycPhotoActivity;
import io.bhex.app.account.ui.KycTwoComfirmInfoActivity;
import io.bhex.app.main.MainActivity;
import io.bhex.app.utils.IntentUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.UserManager;
import io.bhex.sdk.account.bean.BindBean;
import io.bhex.sdk.account.bean.LoginVerifyRequest;
import io.bhex.sdk.account.bean.MobileCodeListBean;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.stubs.server.KycState;

/**
 * The KYC screens as the demo user (unverified in the seed) goes through them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KycTest extends ServerTest {

    /**
     * The demo user's id, the key under which the server's KYC state holds each level.
     */
    static final String DEMO = "10001";

    /** The KYC levels screen, reached as the program does, with the demo user logged in. */
    Activity levels() {
        Activity main = phone.start(MainActivity.class, null);
        LoginVerifyRequest request = new LoginVerifyRequest();
        request.account = "demo@example.com";
        request.pwd = "Demo1234";
        // Logs in through LoginApi, not the login screens; settle() runs the request before the
        // levels screen is opened.
        LoginApi.RequestLoginVerify(request, new SimpleResponseListener<BindBean>());
        phone.settle();
        IntentUtils.goIdentityAuth(main);
        phone.settle();
        assertTrue(phone.top() instanceof KycLevelsActivity);
        return phone.top();
    }

    KycState kyc() {
        return server.state().kyc();
    }

    /** The server holds the demo user's level one (a US passport) as passed. */
    void passLevelOne() {
        // Gson reads this lenient form, with unquoted names and single quotes, into a JsonObject.
        JsonObject identity = new Gson().fromJson("{countryCode: 'US', nationality: 'United States', firstName: 'Ann',"
                + " secondName: 'Lee', cardType: 'Passport', cardNo: 'P1234567'}", JsonObject.class);
        // Levels 10, 20 and 30 are levels one, two and three as the server keys them.
        kyc().submit(DEMO, 10, identity);
        // An empty reason is given, because only a failed review shows one.
        kyc().review(DEMO, 10, KycState.CHECKED, "");
    }

    void passLevelTwo() {
        kyc().submit(DEMO, 20, new JsonObject());
        kyc().review(DEMO, 20, KycState.CHECKED, "");
    }

    /** The area-code picker's answer (it belongs to the security screens). */
    void pickCountry(String json) {
        Intent data = new Intent().putExtra("mobileCode", new Gson().fromJson(json, MobileCodeListBean.MobileCodeBean.class));
        // The 20 has to match the request code the identity screen handles for the area-code
        // picker's result.
        shadowOf(phone.top()).callOnActivityResult(20, Activity.RESULT_OK, data);
        phone.settle();
    }

    /** Taps the photo slot and picks, in the gallery, a photo made here. */
    void pickPhoto(String slot, int color) throws IOException {
        // The file name carries the colour, so each photo picked is a file of its own.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + color + ".jpg");
        // A real JPEG is written, so the bytes the server receives can be checked for the JPEG
        // start marker.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        phone.click(slot);
        // This intent must equal the one the slot started, so Robolectric can match the result to
        // its request code.
        shadowOf(phone.top()).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        phone.settle();
    }

    /** Taps the shown text (an item of a sheet). */
    void clickText(String text) {
        assertTrue(clickText(phone.top().getWindow().getDecorView(), text));
        phone.settle();
    }

    private static boolean clickText(View v, String text) {
        // Only a TextView with a click listener counts, so a plain label with the same text is
        // passed over. contentEquals compares styled text as plain characters.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            // Depth first: the first matching view in layout order gets the click.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    @Test
    public void levelsShowStatusAndLimitsAndOnlyTheFirstOpens() {
        levels();
        assertEquals("Verify now", text("auth_kyc_one"));
        assertEquals("Daily withdrawal limit 2 BTC, daily OTC limit 50000 CNY", text("kyc_one_tips"));
        // The level-three limits stay hidden while level one is unverified.
        assertEquals(View.GONE, phone.view("kyc_three_tips").getVisibility());
        assertEquals("Complete level 1 first", text("auth_kyc_two"));
        assertEquals("Complete level 1 first", text("auth_kyc_three"));
        // The name and document line shows only once level one has been submitted.
        assertEquals(View.GONE, phone.view("kyc_userinfo").getVisibility());

        // Level two is locked, so the tap leaves the levels screen on top.
        phone.click("kyc_two_item");
        assertTrue(phone.top() instanceof KycLevelsActivity);
        phone.click("kyc_one_item");
        assertTrue(phone.top() instanceof AuthenticateActivity);
    }

    @Test
    public void submitIdentityRefusesEmptyFieldsThenIsUnderReview() {
        levels();
        phone.click("kyc_one_item");
        phone.click("btn_nextstep");
        // The fields are checked one at a time, and the first one missing is the one reported.
        assertEquals("Please select a country or region", phone.toast());

        pickCountry("{nationalCode: '1', shortName: 'US', countryName: 'United States'}");
        assertEquals("United States", text("auth_country"));
        phone.type("auth_et_firstname", "Ann");
        phone.click("btn_nextstep");
        assertEquals("Please enter your last name", phone.toast());
        phone.type("auth_et_lastname", "Lee");
        phone.click("btn_nextstep");
        assertEquals("Please select a document type", phone.toast());
        phone.click("auth_id_rela");
        clickText("Passport");
        assertEquals("Passport", text("auth_id_type"));
        phone.click("btn_nextstep");
        assertEquals("Please enter your document number", phone.toast());
        // No refusal sends anything to the server.
        assertNull(kyc().submission(DEMO, 10));

        phone.type("auth_et_id", "P1234567");
        phone.click("btn_nextstep");
        assertTrue(phone.top() instanceof AuthStatusActivity);
        assertTrue(phone.texts().contains("Your documents are being reviewed. Please wait."));
        JsonObject held = kyc().submission(DEMO, 10);
        assertEquals(KycState.CHECKING, held.get("verifyStatus").getAsInt());
        assertEquals("Ann", held.get("firstName").getAsString());
        assertEquals("Lee", held.get("secondName").getAsString());
        assertEquals("Passport", held.get("cardType").getAsString());
        assertEquals("P1234567", held.get("cardNo").getAsString());
        // The user info is fetched again so that UserManager carries the new status; 1 is what the
        // server reports while level one is under review.
        LoginApi.GetUserInfo(new SimpleResponseListener<UserInfoBean>());
        phone.settle();
        assertEquals(1, UserManager.getInstance().getUserInfo().getVerifyStatus());

        phone.click("btn_status");
        assertTrue(phone.top() instanceof KycLevelsActivity);
        assertEquals("Under review", text("auth_kyc_one"));
        // First and last name are joined with no space, then two spaces come before the document
        // number.
        assertEquals("AnnLee  P1234567", text("kyc_userinfo"));
    }

    @Test
    public void levelTwoConfirmShowsIdentityAndGoesBackOrOn() {
        passLevelOne();
        levels();
        phone.click("kyc_two_item");
        assertTrue(phone.top() instanceof KycTwoComfirmInfoActivity);
        assertEquals("United States", text("value1"));
        assertEquals("Ann", text("value2"));
        assertEquals("Lee", text("value3"));
        assertEquals("Passport", text("value4"));
        assertEquals("P1234567", text("value5"));
        assertEquals(View.GONE, phone.view("nameRela").getVisibility());

        phone.click("btnReAuthKycOne");
        assertTrue(phone.top() instanceof AuthenticateActivity);
        // Back returns to the confirm screen, where the other button goes on to the photos.
        phone.back();
        phone.click("btnSure");
        assertTrue(phone.top() instanceof KycPhotoActivity);
    }

    @Test
    public void levelTwoAndThreePhotosAreUploadedAndSubmitted() throws IOException {
        passLevelOne();
        levels();
        phone.click("kyc_two_item");
        phone.click("btnSure");
        assertTrue(phone.texts().contains("Front of your ID"));
        assertTrue(phone.texts().contains("Holding your ID"));
        // Submitting with neither photo is refused.
        phone.click("btn_submit");
        assertEquals("Please upload the photos", phone.toast());
        pickPhoto("kyc_front_img", Color.RED);
        pickPhoto("kyc_hold_img", Color.BLUE);
        phone.click("btn_submit");
        assertTrue(phone.top() instanceof AuthStatusActivity);
        // The submission holds image ids, and the bytes are fetched from the server by id.
        JsonArray images = kyc().submission(DEMO, 20).getAsJsonArray("images");
        assertEquals(2, images.size());
        for (int i = 0; i < 2; i++) {
            byte[] image = kyc().image(images.get(i).getAsString());
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the file picked reached the server
            // as a JPEG.
            assertEquals((byte) 0xFF, image[0]);
            assertEquals((byte) 0xD8, image[1]);
        }
        // Back from the status screen goes to the levels screen, which now shows level two as
        // under review.
        phone.back();
        assertTrue(phone.top() instanceof KycLevelsActivity);
        assertEquals("Under review", text("auth_kyc_two"));

        kyc().review(DEMO, 20, KycState.CHECKED, "");
        phone.click("kyc_three_item");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        phone.settle();
        assertTrue(phone.top() instanceof KycPhotoActivity);
        // Level three takes only the front photo; the holding slot is hidden.
        assertEquals(View.GONE, phone.view("kyc_hold_item").getVisibility());
        pickPhoto("kyc_front_img", Color.GREEN);
        phone.click("btn_submit");
        assertTrue(phone.top() instanceof AuthStatusActivity);
        assertEquals(1, kyc().submission(DEMO, 30).getAsJsonArray("images").size());
        assertEquals(KycState.CHECKING, kyc().status(DEMO, 30));
    }

    @Test
    public void statusScreenShowsReviewAndRejectionWithReason() {
        passLevelOne();
        passLevelTwo();
        // Level three is submitted but not reviewed, so it stays under review.
        kyc().submit(DEMO, 30, new JsonObject());
        levels();
        phone.click("kyc_three_item");
        assertTrue(phone.top() instanceof AuthStatusActivity);
        assertTrue(phone.texts().contains("Your documents are being reviewed. Please wait."));
        phone.click("btn_status");
        assertTrue(phone.top() instanceof KycLevelsActivity);

        kyc().review(DEMO, 30, KycState.FAILED, "The photo is blurred");
        // The levels screen is left and built again, so the status is fetched anew after the
        // rejection.
        phone.back();
        levels();
        assertEquals("Verification failed", text("auth_kyc_three"));
        phone.click("kyc_three_item");
        assertTrue(phone.top() instanceof AuthStatusActivity);
        assertTrue(phone.texts().contains("Verification failed"));
        assertTrue(phone.texts().contains("The photo is blurred"));
        phone.click("btn_status");
        // From a rejection the button goes back to the photos, and the rejection reason is not
        // carried over.
        assertTrue(phone.top() instanceof KycPhotoActivity);
        assertFalse(phone.texts().contains("The photo is blurred"));
    }

    /** A level's row: its status text, and "(locked)" when it does not open. */
    private String row(String level) {
        // A row that is not clickable counts as locked.
        return text("auth_kyc_" + level) + (phone.view("kyc_" + level + "_item").isClickable() ? "" : " (locked)");
    }

    /**
     * Leaving the screen and opening it again from the screen below reloads each level's status
     * from the server.
     */
    private void reopenLevels() {
        phone.back();
        IntentUtils.goIdentityAuth(phone.top());
        phone.settle();
    }

    @Test
    public void aHigherLevelStaysLockedUntilTheLowerHasPassed() {
        kyc().submit(DEMO, 10, new JsonObject());
        levels();
        assertEquals("Under review", row("one"));
        assertEquals("Complete level 1 first (locked)", row("two"));
        assertEquals("Complete level 1 first (locked)", row("three"));

        kyc().review(DEMO, 10, KycState.CHECKED, "");
        reopenLevels();
        // A level that has passed is locked too, so it cannot be submitted again.
        assertEquals("Verified (locked)", row("one"));
        assertEquals("Verify now", row("two"));
        assertEquals("Complete level 2 first (locked)", row("three"));

        kyc().submit(DEMO, 20, new JsonObject());
        kyc().review(DEMO, 20, KycState.FAILED, "Blurred");
        reopenLevels();
        assertEquals("Verification failed", row("two"));
        assertEquals("Complete level 2 first (locked)", row("three"));

        kyc().review(DEMO, 20, KycState.CHECKED, "");
        reopenLevels();
        assertEquals("Verify now", row("three"));

        // level one failing again locks both higher levels, whatever they hold
        kyc().review(DEMO, 10, KycState.FAILED, "Expired");
        reopenLevels();
        assertEquals("Verification failed", row("one"));
        assertEquals("Complete level 1 first (locked)", row("two"));
        assertEquals("Complete level 1 first (locked)", row("three"));
    }
}
