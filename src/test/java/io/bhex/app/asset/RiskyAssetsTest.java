package io.bhex.app.asset;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.bhex.app.account.ui.RiskyAssetsDetailActivity;
import io.bhex.sdk.trade.bean.FeeBeanResponse;

@RunWith(RobolectricTestRunner.class)
public class RiskyAssetsTest extends AssetServerTest {

    @Test
    public void showsEachRiskyBalanceWithItsReason() {
        logInAndStart();
        // The bean is parsed straight from JSON, and only riskBalance is set.
        FeeBeanResponse fee = new Gson().fromJson("{\"riskBalance\":[{\"tokenName\":\"ETH\",\"amount\":\"2\","
                + "\"btcAmount\":\"0.1\",\"reason\":\"Deposit under review\",\"createdAt\":\"1700000000000\"}]}",
                FeeBeanResponse.class);
        Intent intent = new Intent(phone.top(), RiskyAssetsDetailActivity.class);
        // The screen reads the bean from the "feeBean" extra.
        intent.putExtra("feeBean", fee);
        phone.start(RiskyAssetsDetailActivity.class, intent);
        List<String> texts = phone.texts();
        // Amount, token, "≈" and the BTC amount are joined, with no space before "BTC".
        assertTrue(texts.contains("2 ETH ≈ 0.1BTC"));
        assertTrue(texts.contains("Deposit under review"));
    }
}
