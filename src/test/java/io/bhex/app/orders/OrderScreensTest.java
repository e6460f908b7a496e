package io.bhex.app.orders;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import io.bhex.app.R;
import io.bhex.app.ServerTest;
import io.bhex.app.account.ui.*;
import io.bhex.app.main.MainActivity;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.bean.BindBean;
import io.bhex.sdk.account.bean.LoginRequestBean;
import io.bhex.sdk.account.bean.LoginVerifyRequest;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.trade.TradeApi;
import io.bhex.sdk.trade.bean.OpenOrderRequest;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.futures.FuturesApi;
import io.bhex.sdk.trade.futures.bean.EntrustOrderResponse;

/**
 * The order screens against the stand-in server: the seed's demo user has spot, futures and
 * option orders, the secure user (margin open) margin orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OrderScreensTest extends ServerTest {

    /** What the server answers to a call (made the SDK's way), once it has come. */
    @SuppressWarnings("unchecked")
    private <T> T ask(Consumer<SimpleResponseListener<T>> call) {
        // A one-element array lets the listener hand the answer out of the lambda. It stays null
        // if no success arrives during settle.
        Object[] answer = new Object[1];
        call.accept(new SimpleResponseListener<T>() {
            @Override
            public void onSuccess(T response) {
                answer[0] = response;
            }
        });
        phone.settle();
        return (T) answer[0];
    }

    /** Logs the user in (with the GA code when the account has one) as the login screen does. */
    private void login(String account, String password, String gaCode) {
        LoginVerifyRequest verify = new LoginVerifyRequest();
        verify.account = account;
        verify.pwd = password;
        // Verifying the password gives the request id that the second step needs.
        BindBean bind = ask(l -> LoginApi.RequestLoginVerify(verify, l));
        if (gaCode != null) {
            LoginRequestBean second = new LoginRequestBean();
            second.requestId = bind.getRequestId();
            second.verifyCode = gaCode;
            // The cast fixes T, which a lambda whose result is discarded cannot supply.
            ask((Consumer<SimpleResponseListener<UserInfoBean>>) l -> LoginApi.RequestLogin(second, l));
        }
        // Loading the user info leaves the app logged in for the screens started afterwards.
        ask((Consumer<SimpleResponseListener<UserInfoBean>>) LoginApi::GetUserInfo);
    }

    private Fragment fragment(Class<? extends Fragment> cls) {
        // Only the exact class matches, not subclasses, and the first match wins.
        for (Fragment f : ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (f.getClass() == cls) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The texts of the views with this id inside the fragment (or the screen), in list order. */
    private List<String> shown(Fragment fragment, int id) {
        List<String> out = new ArrayList<>();
        // A null fragment reads the whole screen, as needed for detail screens.
        collect(fragment == null ? phone.top().getWindow().getDecorView() : fragment.getView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // Hidden or gone views are skipped with everything under them, so inactive pages and tabs
        // add nothing.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only laid-out views are seen, which is why the screen is 3000 dp tall.
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private void tab(int position) {
        ((TabLayout) phone.view("tabLayout")).getTabAt(position).select();
        phone.settle();
    }

    /** Taps a segment of the fragment's segment tabs. */
    private void segment(Fragment fragment, int position) {
        ((ViewGroup) fragment.getView().findViewById(R.id.tabEntrust)).getChildAt(position).performClick();
        phone.settle();
    }

    private void filter(String base, String sideId) {
        // The filter panel is open while "Pair" shows, and the complete button closes it.
        phone.click("title_bar_right_layout");
        assertTrue(phone.texts().contains("Pair"));
        phone.type("baseToken", base);
        phone.click(sideId);
        phone.click("btn_complete");
        assertFalse(phone.texts().contains("Pair"));
    }

    /**
     * Reads the open or history orders directly from the server with an empty request.
     */
    private List<OrderBean> serverOrders(boolean open) {
        OpenOrderResponse response = ask(l -> {
            if (open) {
                TradeApi.RequestOpenOrders(new OpenOrderRequest(), l);
            } else {
                TradeApi.RequestHistoryOrders(new OpenOrderRequest(), l);
            }
        });
        return response.getArray();
    }

    @Test
    public void spotOrdersShowTheirTabsAndEachTabKeepsItsOwnFilter() {
        login("demo@example.com", "Demo1234", null);
        phone.start(AllOrdersActivity.class, null);
        Fragment open = fragment(CurrentEntrustOrderFragment.class);
        Fragment history = fragment(HistoryEntrustOrderFragment.class);
        assertEquals(asList("BTC / USDT", "ETH / USDT", "ETH / BTC"), shown(open, R.id.order_name));
        // value3 is the filled amount.
        assertEquals(asList("0 BTC", "0.4 ETH", "0 ETH"), shown(open, R.id.value3));
        assertEquals(asList("BTC / USDT", "ETH / USDT", "BHT / USDT"), shown(history, R.id.order_name));
        assertEquals(asList("Filled", "Filled", "Cancelled"), shown(history, R.id.value6));

        // The filter narrows the current tab only: the history keeps all three.
        filter("eth", "order_status_sell");
        assertEquals(asList("ETH / USDT"), shown(open, R.id.order_name));
        assertEquals(3, shown(history, R.id.order_name).size());

        tab(1);
        // Tab 1's filter starts empty, because each tab keeps its own.
        assertEquals("", ((TextView) phone.view("baseToken")).getText().toString());
        filter("", "order_status_buy");
        assertEquals(asList("ETH / USDT", "BHT / USDT"), shown(history, R.id.order_name));
        // The open orders keep their eth and sell filter.
        assertEquals(asList("ETH / USDT"), shown(open, R.id.order_name));

        tab(0);
        // Going back to tab 0 shows its own filter again.
        assertEquals("eth", ((TextView) phone.view("baseToken")).getText().toString());
        tab(2);
        assertEquals(asList("3200 USDT", "60010 USDT", "2950 USDT", "2950 USDT"),
                shown(fragment(HistoryDealRecordFragment.class), R.id.value));
    }

    @Test
    public void cancellingAnOrderAndAllOrdersTakesThemOffTheListAndTheServer() {
        login("demo@example.com", "Demo1234", null);
        phone.start(AllOrdersActivity.class, null);
        Fragment open = fragment(CurrentEntrustOrderFragment.class);
        RecyclerView list = open.getView().findViewById(R.id.recyclerView);
        // Cancels the first row, the BTC / USDT order.
        list.getChildAt(0).findViewById(R.id.revoke_order).performClick();
        phone.settle();
        assertEquals("Order cancelled", phone.toast());
        assertEquals(asList("ETH / USDT", "ETH / BTC"), shown(open, R.id.order_name));
        assertEquals(2, serverOrders(true).size());
        // The cancelled order 1105 heads the history as CANCELED.
        assertEquals("1105", serverOrders(false).get(0).getOrderId());
        assertEquals("CANCELED", serverOrders(false).get(0).getStatus());

        phone.click("revoke_all_orders");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        assertTrue(shown(open, R.id.order_name).isEmpty());
        assertTrue(shown(open, R.id.empty_txt).contains("No data"));
        assertTrue(serverOrders(true).isEmpty());
        // All three orders that were open now sit in the history.
        assertEquals(6, serverOrders(false).size());
    }

    @Test
    public void anOrdersDetailShowsItsFills() {
        login("demo@example.com", "Demo1234", null);
        phone.start(AllOrdersActivity.class, null);
        RecyclerView list = fragment(HistoryEntrustOrderFragment.class).getView().findViewById(R.id.recyclerView);
        // The second history row is the filled ETH / USDT order.
        list.getChildAt(1).performClick();
        phone.settle();
        assertTrue(phone.top() instanceof OrderDetailActivity);
        assertEquals(asList("ETH / USDT", "ETH / USDT", "ETH / USDT"), shown(null, R.id.order_name));
        assertEquals(asList("2950 USDT", "2950 USDT", "2950 USDT"), shown(null, R.id.value));
        // The order first, then its fills: 1.5 + 0.5 = 2 ETH.
        assertEquals(asList("2 ETH", "1.5 ETH", "0.5 ETH"), shown(null, R.id.value2));
        // the order's filled amount, then each fill's fee (in the token bought)
        assertEquals(asList("2 ETH", "0.0015 ETH", "0.0005 ETH"), shown(null, R.id.value3));
    }

    private static List<?> data(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Reads the adapter's data, so rows that are not laid out are counted too.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Scrolls the fragment's list to its end, as a person does to see the next page. */
    private void scrollToEnd(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Scrolling to the last item asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.settle();
    }

    @Test
    public void marginOrdersShowOpenHistoryPlanAndTradesAndPageClosedOrders() {
        // The secure user's login needs the GA code.
        login("secure@example.com", "Secure1234", "654321");
        phone.start(AllMarginOrdersActivity.class, null);
        assertEquals(asList("BTC / USDT", "ETH / USDT"), shown(fragment(CurrentMarginOrderFragment.class), R.id.order_name));

        tab(1);
        Fragment history = fragment(HistoryMarginOrderFragment.class);
        assertEquals(20, data(history).size());
        scrollToEnd(history);
        // The second page adds one order to the 20 of the first.
        assertEquals(21, data(history).size());
        assertEquals("4280", ((OrderBean) data(history).get(20)).getOrderId());

        // Segment 1 holds the plan orders.
        segment(history, 1);
        assertEquals(asList("56000 USDT"), shown(history, R.id.value));
        segment(history, 0);
        filter("eth", "order_status_sell");
        assertEquals(asList("ETH / USDT", "ETH / USDT", "ETH / USDT", "ETH / USDT"), shown(history, R.id.order_name));
        // the plan orders are narrowed too: the only one sells BTC
        segment(history, 1);
        assertTrue(shown(history, R.id.value).isEmpty());

        tab(2);
        Fragment trades = fragment(MarginHistoryDealRecordFragment.class);
        assertEquals(20, data(trades).size());
        scrollToEnd(trades);
        // The second page brings 2 trades. Being short, it ends the paging: the next scroll sends
        // no request and shows "No more data".
        assertEquals(22, data(trades).size());
        int requests = server.requestCount();
        scrollToEnd(trades);
        assertEquals(requests, server.requestCount());
        assertTrue(phone.texts().contains("No more data"));
    }

    @Test
    public void futuresOrdersShowEachKindPositionsHistoryAndFillsAndCancel() {
        login("demo@example.com", "Demo1234", null);
        phone.start(MainActivity.class, null); // the program's start loads the pairs: the prices' unit
        phone.start(AllFuturesOrdersActivity.class, null);
        Fragment open = fragment(FuturesCurrentEntrustOrderFragment.class);
        assertEquals(asList("Regular Open long"), shown(open, R.id.order_type));
        // The segments are 0 regular, 1 trigger and 2 TP/SL.
        segment(open, 2);
        assertEquals(asList("TP/SL Close long"), shown(open, R.id.order_type));
        segment(open, 1);
        assertEquals(asList("Trigger Open short"), shown(open, R.id.order_type));
        assertEquals(asList("62000USDT"), shown(open, R.id.value));

        // The trigger order is the only one shown, so the first revoke_order belongs to it.
        phone.view("revoke_order").performClick();
        phone.settle();
        assertTrue(shown(open, R.id.order_type).isEmpty());
        // The cancellation is checked on the server through the STOP open orders.
        EntrustOrderResponse stops = ask(l -> FuturesApi.RequestOpenOrders("STOP", "", l));
        assertTrue(stops.getArray().isEmpty());

        assertEquals(asList("12Cont"), shown(fragment(FuturesHoldOrderFragment.class), R.id.value));
        tab(2);
        assertEquals(asList("Cancelled", "Filled", "Cancelled"), shown(fragment(FuturesHistoryOrderFragment.class), R.id.value6));
        tab(3);
        Fragment fills = fragment(FuturesHistoryDealRecordFragment.class);
        assertEquals(asList("Open long", "Close long"), shown(fills, R.id.order_buy_type));
        // Only the closing fill carries a profit or loss.
        assertEquals(asList("35.5 USDT"), shown(fills, R.id.order_profit_loss));
    }

    @Test
    public void optionOrdersShowOpenHoldingsHistoryFillsAndDeliveries() {
        login("demo@example.com", "Demo1234", null);
        phone.start(AllOptionOrdersActivity.class, null);
        assertEquals(asList("1300 USDT"), shown(fragment(CurrentOptionEntrustOrderFragment.class), R.id.value));
        Fragment holdings = fragment(CurrentOptionHoldOrderFragment.class);
        assertEquals(asList("Buyer", "Seller"), shown(holdings, R.id.order_type));
        assertEquals(asList("450 USDT (12.50%)", "200 USDT (11.11%)"), shown(holdings, R.id.value5));

        tab(2);
        Fragment history = fragment(OptionHistoryOrderFragment.class);
        assertEquals(asList("BTC0329CS60000 / USDT", "BTC0329PS58000 / USDT"), shown(history, R.id.order_name));
        ((RecyclerView) history.getView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        phone.settle();
        assertTrue(phone.top() instanceof OptionOrderDetailActivity);
        // Only the first two value2 texts are checked.
        assertEquals(asList("3 BTC0329CS60000", "3 BTC0329CS60000"), shown(null, R.id.value2).subList(0, 2));
        phone.back();

        tab(3);
        assertEquals(asList("1200 USDT", "900 USDT"), shown(fragment(OptionHistoryDealRecordFragment.class), R.id.value));
        tab(4);
        Fragment deliveries = fragment(OptionHistoryDeliverRecordFragment.class);
        assertEquals(asList("BTC0301CS62000"), shown(deliveries, R.id.order_name));
        assertEquals(asList("-1800 USDT"), shown(deliveries, R.id.value4));
    }

    @Test
    public void theFilterNarrowsByQuoteTokenAndTypeAndResetShowsAllAgain() {
        login("demo@example.com", "Demo1234", null);
        phone.start(AllOrdersActivity.class, null);
        Fragment open = fragment(CurrentEntrustOrderFragment.class);
        phone.click("title_bar_right_layout");
        // The lowercase "btc" matches the BTC quote.
        phone.type("quoteToken", "btc");
        phone.click("btn_complete");
        assertEquals(asList("ETH / BTC"), shown(open, R.id.order_name));

        phone.click("title_bar_right_layout");
        // Reset clears the filter, and complete applies the cleared filter.
        phone.click("btn_reset");
        phone.click("btn_complete");
        assertEquals(asList("BTC / USDT", "ETH / USDT", "ETH / BTC"), shown(open, R.id.order_name));

        tab(1);
        phone.click("title_bar_right_layout");
        // The market price mode leaves only market orders in the history.
        phone.click("price_mode_market");
        phone.click("btn_complete");
        assertEquals(asList("Market Sell"), shown(fragment(HistoryEntrustOrderFragment.class), R.id.order_type));
    }
}
