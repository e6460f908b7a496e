package io.bhex.sdk.data_manager;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.trade.AssetApi;
import io.bhex.sdk.trade.bean.RateResponse;

/**
 * Keeps the valuation rates fetched from the server (token -> target -> rate) and converts
 * amounts into BTC, the "keyB" token and the legal money shown to the user. An amount whose rate
 * is not known yet is valued at 0.
 */
public class RateDataManager {

    private static final String BTC = "BTC";
    private static final String USDT = "USDT";

    /**
     * Token id -> target -> rate text. Both levels are concurrent because request callbacks write
     * while other threads read. Entries are merged, never removed, so a rate stays until a newer
     * one replaces it.
     */
    private static final Map<String, Map<String, String>> rates = new ConcurrentHashMap<>();

    /**
     * The legal money code amounts are shown in: CNY for a Chinese (China) locale, else USD.
     */
    public static String CurRateCode() {
        // This is read on each call, so a locale change switches the code at once. Rates fetched
        // earlier may lack the new code, and amounts then value at 0 until RequestRates runs
        // again.
        Locale locale = Locale.getDefault();
        if ("zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry())) {
            return "CNY";
        }
        return "USD";
    }

    /**
     * The amount of tokenId valued in the current legal money, unrounded.
     */
    public static String CurRatePrice(String tokenId, String amount) {
        return convert(tokenId, amount, CurRateCode());
    }

    /**
     * A legal money amount for display: its symbol, then the amount rounded down to digit decimals.
     */
    public static String getShowLegalMoney(String legalAmount, int digit) {
        String code = CurRateCode();
        String symbol;
        if ("CNY".equals(code)) {
            symbol = "¥";
        } else if ("USD".equals(code)) {
            symbol = "$";
        } else {
            symbol = code + " ";
        }
        // Rounding is down: "1.239" with digit 2 shows "1.23". An empty or unparsable amount shows
        // as "0.00".
        return symbol + toDecimal(legalAmount).setScale(digit, RoundingMode.DOWN).toPlainString();
    }

    /**
     * The amount of tokenId valued in BTC, unrounded.
     */
    public static String getTokenToBTC(String tokenId, String amount) {
        return convert(tokenId, amount, BTC);
    }

    /**
     * The amount of tokenId valued in the app's "keyB" token (BTC when the app names none).
     */
    public static String getTokenToCTB(String tokenId, String amount) {
        return convert(tokenId, amount, keyBToken());
    }

    /**
     * Fetches the rates of the tokens into BTC, USDT, the keyB token and the legal money, keeps
     * them, then runs done (on the main thread, also when the request fails).
     */
    public static void RequestRates(Collection<String> tokens, final Runnable done) {
        // Empty ids and duplicates are dropped while the order is kept. When none are left, done
        // runs at once on the calling thread and nothing is sent.
        Set<String> tokenSet = new LinkedHashSet<>();
        if (tokens != null) {
            for (String token : tokens) {
                if (!TextUtils.isEmpty(token)) {
                    tokenSet.add(token);
                }
            }
        }
        if (tokenSet.isEmpty()) {
            if (done != null) {
                done.run();
            }
            return;
        }
        Set<String> targets = new LinkedHashSet<>();
        targets.add(BTC);
        targets.add(USDT);
        // The set keeps a repeated target once. With no keyB and a zh_CN locale the targets are
        // "BTC,USDT,CNY".
        targets.add(keyBToken());
        targets.add(CurRateCode());
        AssetApi.RequestRates(TextUtils.join(",", tokenSet), TextUtils.join(",", targets),
                new SimpleResponseListener<RateResponse>() {
                    @Override
                    public void onSuccess(RateResponse response) {
                        // A failed or empty reply keeps the rates already held; done still runs
                        // from onFinish.
                        if (CodeUtils.isSuccess(response) && response.data != null) {
                            for (RateResponse.RateBean bean : response.data) {
                                if (bean == null || TextUtils.isEmpty(bean.token) || bean.rates == null) {
                                    continue;
                                }
                                Map<String, String> tokenRates = rates.get(bean.token);
                                if (tokenRates == null) {
                                    tokenRates = new ConcurrentHashMap<>();
                                    rates.put(bean.token, tokenRates);
                                }
                                // This merges: targets missing from this reply keep their earlier
                                // rates.
                                for (Map.Entry<String, String> entry : bean.rates.entrySet()) {
                                    if (entry.getKey() != null && entry.getValue() != null) {
                                        tokenRates.put(entry.getKey(), entry.getValue());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (done != null) {
                            done.run();
                        }
                    }
                });
    }

    private static String keyBToken() {
        String keyB = AppConfigManager.GetInstance().getAppJsonData("keyB");
        return TextUtils.isEmpty(keyB) ? BTC : keyB;
    }

    private static String convert(String tokenId, String amount, String target) {
        BigDecimal value = toDecimal(amount);
        // A zero, empty or unparsable amount gives "0" without looking up a rate.
        if (value.signum() == 0) {
            return "0";
        }
        // The same token as the target needs no rate, and case is ignored: "1.500" BTC to BTC
        // gives "1.5".
        if (!TextUtils.isEmpty(tokenId) && tokenId.equalsIgnoreCase(target)) {
            return value.stripTrailingZeros().toPlainString();
        }
        BigDecimal rate = rate(tokenId, target);
        if (rate == null) {
            return "0";
        }
        // For example, "2" at rate "0.035" gives 0.070, shown as "0.07". toPlainString keeps tiny
        // values out of "1E-8" form.
        return value.multiply(rate).stripTrailingZeros().toPlainString();
    }

    private static BigDecimal rate(String tokenId, String target) {
        if (TextUtils.isEmpty(tokenId)) {
            return null;
        }
        Map<String, String> tokenRates = rates.get(tokenId);
        if (tokenRates == null) {
            return null;
        }
        String rate = tokenRates.get(target);
        // A missing or unparsable rate gives null, which convert turns into "0".
        if (TextUtils.isEmpty(rate)) {
            return null;
        }
        try {
            return new BigDecimal(rate);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal toDecimal(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return BigDecimal.ZERO;
        }
        try {
            // Surrounding spaces are trimmed here, but rate text is parsed without trimming.
            return new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
