package io.bhex.app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.bhex.app.R;
import io.bhex.app.main.MainActivity;
import io.bhex.app.trade.ui.CreateOrderPopDialog;
import io.bhex.app.trade.ui.OpenOptionDialog;
import io.bhex.app.trade.ui.OptionCreateOrderTipDialog;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.trade.AssetApi;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;

@RunWith(RobolectricTestRunner.class)
public class TradeDialogsTest extends MarketScreens {

    @Test
    public void closingAnOptionPositionSendsTheOrderToTheServer() {
        MainActivity main = loginOnMain();
        final List<OptionHoldOrderResponse.OptionHoldOrderBean> positions = new ArrayList<>();
        AssetApi.RequestOptionHoldOrders(new SimpleResponseListener<OptionHoldOrderResponse>() {
            @Override
            public void onSuccess(OptionHoldOrderResponse response) {
                positions.addAll(response.array);
            }
        });
        phone.settle();
        new CreateOrderPopDialog(main, positions.get(0), null).ShowDialog();
        phone.settle();
        assertTrue(phone.texts().contains("BTC0329CS60000"));
        // the price starts at the last price, the amount at the whole position
        String last = ((TextView) phone.view("edit_price")).getText().toString();
        assertTrue(last, Math.abs(Double.parseDouble(last) - 1350) <= 7);
        assertEquals("3.0", ((TextView) phone.view("edit_amount")).getText().toString());

        phone.type("edit_amount", "4");
        phone.click("btn_create_order");
        assertEquals("Amount exceeds your available position", phone.toast());
        // a lone decimal point is no price
        phone.type("edit_price", ".");
        phone.click("btn_create_order");
        assertEquals("Please enter a price", phone.toast());

        phone.type("edit_price", "1355");
        phone.type("edit_amount", "2");
        assertEquals("2710.0 USDT", ((TextView) phone.view("get_option_money")).getText().toString());
        phone.click("btn_create_order");
        assertEquals("Order placed", phone.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        JsonObject market = server.state().seed("market");
        JsonArray orders = market.getAsJsonObject("optionOrders").getAsJsonArray("10001");
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("SELL", order.get("side").getAsString());
        assertEquals("LIMIT", order.get("type").getAsString());
        assertEquals("1355", order.get("price").getAsString());
        assertEquals("2", order.get("origQty").getAsString());
        // the sell order rests in the book between the asks
        assertEquals("[[\"1355\",\"2\"],[\"1360\",\"3\"],[\"1370\",\"4\"]]",
                market.getAsJsonObject("books").getAsJsonObject("BTC0329CS60000").get("asks").toString());
    }

    @Test
    public void optionTipTickedIsNotShownAgainThatDay() {
        MainActivity main = (MainActivity) phone.start(MainActivity.class, null);
        assertTrue(OptionCreateOrderTipDialog.getOptionTipSPShow());
        final OptionCreateOrderTipDialog tip = new OptionCreateOrderTipDialog(main);
        tip.setPositiveButton(R.string.string_kline_ok, v -> {
            OptionCreateOrderTipDialog.setOptionTipSP(tip.getTipChecked());
            tip.dismiss();
        });
        tip.show();
        phone.settle();
        assertTrue(phone.texts().contains("Options carry high risk"));
        phone.click("update_id_ok");
        assertTrue(OptionCreateOrderTipDialog.getOptionTipSPShow());

        tip.show();
        phone.click("option_open_checkbox");
        phone.click("update_id_ok");
        assertFalse(tip.isShowing());
        assertFalse(OptionCreateOrderTipDialog.getOptionTipSPShow());
    }

    @Test
    public void openOptionsDialogOpensTheAgreementAndReportsTheBox() {
        MainActivity main = (MainActivity) phone.start(MainActivity.class, null);
        OpenOptionDialog dialog = new OpenOptionDialog(main);
        dialog.show();
        phone.settle();
        assertFalse(dialog.getOpenChecked());
        phone.click("signup_protocol");
        assertTrue(phone.top() instanceof WebActivity);
        assertTrue(phone.texts().contains("I have read and agree to the " + main.getString(R.string.app_name)
                + " Options Service Agreement"));
        phone.back();
        phone.click("option_open_checkbox");
        assertTrue(dialog.getOpenChecked());
    }
}
