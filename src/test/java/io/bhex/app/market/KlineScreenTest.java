package io.bhex.app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ralvevio.kline.indicator.IndicatorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.bhex.app.R;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.MainActivity;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.view.BookView;
import io.bhex.app.view.bean.Book;
import io.bhex.sdk.data_manager.SymbolDataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;

@RunWith(RobolectricTestRunner.class)
public class KlineScreenTest extends MarketScreens {

    private KlineExtActivity openChart(CoinPairBean pair) {
        MainActivity main = (MainActivity) phone.start(MainActivity.class, null);
        IntentUtils.goKline(main, pair == null ? SymbolDataManager.GetInstance().getSymbolInfoById("BTCUSDT") : pair);
        phone.settle();
        return (KlineExtActivity) phone.top();
    }

    /** The order book's rows, asks (highest first) then bids; the latest price row is left out. */
    private List<Book> book() {
        RecyclerView rows = (RecyclerView) phone.view("bookList");
        List<Book> books = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            BookView view = rows.getChildAt(i).findViewById(R.id.bookView);
            if (view != null) {
                books.add(view.getBook());
            }
        }
        return books;
    }

    private void selectPage(int index) {
        ((TabLayout) phone.view("kline_pager_tab")).getTabAt(index).select();
        phone.settle();
    }

    @Test
    public void chartShowsTickerBookMergedToTheChosenStepTradesAndKeepsIndicatorSettings() {
        openChart(null);
        assertTrue(Math.abs(Double.parseDouble(((TextView) phone.view("kline_price")).getText().toString()) - 60000) <= 300);
        assertEquals("Depth 0.01", ((TextView) phone.view("kline_merge")).getText().toString());
        List<Book> books = book();
        assertEquals(10, books.size());
        assertEquals("60000.20", books.get(4).getPrice());
        assertEquals("59990.50", books.get(5).getPrice());

        // merged to whole units: 59990.5 and 59990.1 meet at 59990, asks round up
        phone.click("kline_merge");
        PopupWindow steps = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView stepList = steps.getContentView().findViewById(R.id.recyclerView);
        assertEquals("1", ((TextView) stepList.getChildAt(2).findViewById(R.id.item_content)).getText().toString());
        stepList.getChildAt(2).performClick();
        phone.settle();
        assertEquals("Depth 1", ((TextView) phone.view("kline_merge")).getText().toString());
        books = book();
        assertEquals(8, books.size());
        assertEquals("60001", books.get(3).getPrice());
        assertEquals("1.0000", books.get(3).getVolume());
        assertEquals("59990", books.get(4).getPrice());
        assertEquals("1.7000", books.get(4).getVolume());

        selectPage(1);
        assertTrue(phone.texts().contains("60000.20"));
        assertTrue(phone.texts().contains("0.0125"));
        assertTrue(phone.texts().contains("Buy"));

        // indicator settings: an edit is kept, reset brings back the defaults, an edit after it is kept
        phone.click("kline_indicator");
        phone.click("rl_title");
        assertTrue(phone.texts().contains("M1-5 M2-10 M3-30 "));
        phone.type("et_indicator_value", "7");
        assertEquals(7, IndicatorManager.getInstance().loadParameterByIndicator("MA").get(0).curValue);
        assertTrue(phone.texts().contains("M1-7 M2-10 M3-30 "));
        phone.click("tv_reset");
        assertEquals(5, IndicatorManager.getInstance().loadParameterByIndicator("MA").get(0).curValue);
        phone.type("et_indicator_value", "12");
        assertEquals(12, IndicatorManager.getInstance().loadParameterByIndicator("MA").get(0).curValue);
        assertTrue(phone.texts().contains("M1-12 M2-10 M3-30 "));
    }

    @Test
    public void aZeroPeriodIsRefused() {
        openChart(null);
        phone.click("kline_indicator");
        phone.click("rl_title");
        phone.type("et_indicator_value", "0");
        assertEquals("", ((TextView) phone.view("et_indicator_value")).getText().toString());
        assertFalse(((CheckBox) phone.view("cb_can_show")).isChecked());
        assertTrue(phone.texts().contains("M2-10 M3-30 "));
    }

    @Test
    public void aPairWithoutMergeStepsOffersNoStepList() {
        CoinPairBean pair = new Gson().fromJson("{\"exchangeId\":\"301\",\"symbolId\":\"BTCUSDT\","
                + "\"symbolName\":\"BTCUSDT\",\"baseTokenId\":\"BTC\",\"baseTokenName\":\"BTC\","
                + "\"quoteTokenId\":\"USDT\",\"quoteTokenName\":\"USDT\",\"basePrecision\":\"0.0001\","
                + "\"quotePrecision\":\"0.01\",\"minPricePrecision\":\"0.01\",\"coinType\":1}", CoinPairBean.class);
        openChart(pair);
        phone.click("kline_merge");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void futuresChartShowsTheContractIntroduction() {
        CoinPairBean futures = new Gson().fromJson("{\"exchangeId\":\"301\",\"symbolId\":\"BTCUSDT-PERP\","
                + "\"symbolName\":\"BTCUSDT-PERP\",\"baseTokenId\":\"BTCUSDT-PERP\",\"baseTokenName\":\"BTC-PERP\","
                + "\"quoteTokenId\":\"USDT\",\"quoteTokenName\":\"USDT\",\"basePrecision\":\"1\",\"quotePrecision\":\"0.1\","
                + "\"minPricePrecision\":\"0.5\",\"minTradeQuantity\":\"1\",\"minTradeAmount\":\"1\",\"digitMerge\":\"0.5,1\","
                + "\"coinType\":4,\"baseTokenFutures\":{\"displayTokenId\":\"USDT\","
                + "\"riskLimits\":[{\"initialMargin\":\"0.05\",\"maintainMargin\":\"0.025\"}]}}", CoinPairBean.class);
        openChart(futures);
        selectPage(2);
        // the index at the pair's price precision (0.5: one decimal)
        assertEquals("60012.3 USDT", ((TextView) phone.view("value1")).getText().toString());
        assertEquals("0.0100%", ((TextView) phone.view("value4")).getText().toString());
        assertEquals("-0.0050%", ((TextView) phone.view("value2")).getText().toString());
        assertEquals("5.00%", ((TextView) phone.view("value5")).getText().toString());
        assertEquals("2.50%", ((TextView) phone.view("value6")).getText().toString());
        assertEquals("0.5 USDT", ((TextView) phone.view("value9")).getText().toString());
    }

    @Test
    public void shareMakesAPictureOfTheChartWithTheQrCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        KlineExtActivity chart = openChart(null);
        View root = chart.getWindow().getDecorView();
        phone.click("kline_share");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) dialog.findViewById(R.id.dialog_share_pic)).getDrawable();
        assertEquals(root.getWidth(), picture.getBitmap().getWidth());
        // the chart over the 80 dp slogan with the QR code of the share link
        assertEquals(root.getHeight() + Math.round(80 * chart.getResources().getDisplayMetrics().density),
                picture.getBitmap().getHeight());
    }
}
