package io.bhex.app.market.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import io.bhex.app.R;
import io.bhex.app.market.event.ItemClickStatusListener;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.KlineUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;

import java.util.List;
import java.util.Locale;

/**
 * Market list rows: a coin pair row (name, 24h volume, last price, change) or an option row
 * (name, strike and delivery, last price, change). Touches on a row are reported to the
 * ItemClickStatusListener; a tap opens the pair's chart. With isSearch, the search text is
 * coloured in the pair names.
 */
public class MarketListMultiAdapter extends MultipleItemRvAdapter<CoinPairBean, BaseViewHolder> {

    /**
     * Each value must match the viewType of one registered provider.
     */
    private static final int TYPE_COIN = 0;
    private static final int TYPE_OPTION = 1;

    private final Context mMarketContext;
    private final boolean isSearch;
    private final String searchContent;
    private final ItemClickStatusListener mStatusListener;

    public MarketListMultiAdapter(Context context, @Nullable List<CoinPairBean> data, boolean isSearch, String searchContent, ItemClickStatusListener listener) {
        super(data);
        mMarketContext = context;
        this.isSearch = isSearch;
        this.searchContent = searchContent;
        mStatusListener = listener;
        // Called last in the constructor; MultipleItemRvAdapter needs it to set up the providers
        // registered below.
        finishInitialize();
    }

    @Override
    protected int getViewType(CoinPairBean coinPairBean) {
        // Option symbols get the option row; any other coin type gets a coin row.
        return KlineUtils.isSymbolOfOption(coinPairBean.getCoinType()) ? TYPE_OPTION : TYPE_COIN;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new CoinItemProvider());
        mProviderDelegate.registerProvider(new OptionItemProvider());
    }

    /**
     * The name with the search text coloured (when searching), from the first match on, ignoring
     * case; the part from "/" on (the quote token) is greyed.
     */
    private CharSequence formatName(Context context, String name) {
        if (name == null) {
            // A null name is shown as empty text.
            name = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        int slash = name.indexOf("/");
        if (slash >= 0) {
            // Grey runs from the slash to the end: in "BTC / USDT" it covers indices 4 to 10, "/
            // USDT".
            builder.setSpan(new ForegroundColorSpan(SkinColorUtil.getDark50(context)), slash, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isSearch && !TextUtils.isEmpty(searchContent)) {
            // Both sides are upper-cased with Locale.US, so the match ignores case the same way on
            // every device locale; only the first match is coloured.
            int start = name.toUpperCase(Locale.US).indexOf(searchContent.toUpperCase(Locale.US));
            if (start >= 0) {
                // Searching "usd" in "BTC / USDT" colours indices 6 to 9, "USD".
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue)), start, start + searchContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Last price (cut to the pair's price precision) and change ratio, green for a rise or no
     * change and red for a fall; placeholders without a ticker.
     */
    private void bindTicker(Context context, BaseViewHolder helper, CoinPairBean item) {
        TickerBean ticker = item.getTicker();
        // The grey colour is set again here so that a reused row loses a red or green one.
        if (ticker == null) {
            helper.setText(R.id.item_price, context.getString(R.string.string_placeholder));
            helper.setText(R.id.item_range_ratio, context.getString(R.string.string_placeholder));
            helper.setTextColor(R.id.item_range_ratio, SkinColorUtil.getDark50(context));
            return;
        }
        int pricePlaces = NumberUtils.calNumerCount(context, item.getMinPricePrecision());
        // Rounded down to the pair's price precision, never up.
        helper.setText(R.id.item_price, NumberUtils.roundFormatDown(ticker.getC(), pricePlaces));
        helper.setText(R.id.item_range_ratio, KlineUtils.calRiseFallRatio(ticker.getM()));
        // The colour comes from last against open price, not from the ratio text: below zero is
        // red, zero or above green.
        float riseFall = KlineUtils.calRiseFallAmountFloat(ticker.getC(), ticker.getO());
        helper.setTextColor(R.id.item_range_ratio, riseFall < 0 ? SkinColorUtil.getRed(context) : SkinColorUtil.getGreen(context));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTouch(BaseViewHolder helper) {
        // Each bind replaces the listener on a reused row.
        helper.getConvertView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without a listener, touches go unreported.
                if (mStatusListener != null) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            mStatusListener.onItemStatusListener(true);
                            break;
                        // Cancel counts as a release too, so a scroll that takes over the touch
                        // still reports false.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            mStatusListener.onItemStatusListener(false);
                            break;
                        default:
                            break;
                    }
                }
                // False leaves the touch unconsumed, so the tap still opens the chart.
                return false;
            }
        });
    }

    private class CoinItemProvider extends BaseItemProvider<CoinPairBean, BaseViewHolder> {

        @Override
        public int viewType() {
            return TYPE_COIN;
        }

        @Override
        public int layout() {
            return R.layout.item_market_list_layout;
        }

        @Override
        public void convert(BaseViewHolder helper, CoinPairBean item, int position) {
            Context context = helper.getConvertView().getContext();
            // Shown as "base / quote", with a space on each side of the slash.
            helper.setText(R.id.item_coinpair, formatName(context, item.getBaseTokenName() + " / " + item.getQuoteTokenName()));
            TickerBean ticker = item.getTicker();
            // The volume is rounded down to the base token's precision; a placeholder is shown
            // without a ticker.
            String volume = ticker == null ? context.getString(R.string.string_placeholder)
                    : NumberUtils.roundFormatDown(ticker.getV(), NumberUtils.calNumerCount(context, item.getBasePrecision()));
            helper.setText(R.id.item_vol, context.getString(R.string.market_vol_format, volume));
            bindTicker(context, helper, item);
            bindTouch(helper);
        }

        @Override
        public void onClick(BaseViewHolder helper, CoinPairBean data, int position) {
            IntentUtils.goKline(mMarketContext, data);
        }
    }

    private class OptionItemProvider extends BaseItemProvider<CoinPairBean, BaseViewHolder> {

        @Override
        public int viewType() {
            return TYPE_OPTION;
        }

        @Override
        public int layout() {
            return R.layout.item_option_market_list_layout;
        }

        @Override
        public void convert(BaseViewHolder helper, CoinPairBean item, int position) {
            Context context = helper.getConvertView().getContext();
            helper.setText(R.id.item_coinpair, formatName(context, item.getSymbolName()));
            CoinPairBean.BaseTokenOption option = item.baseTokenOption;
            if (option != null) {
                helper.setText(R.id.item_option_info, context.getString(R.string.market_option_info_format,
                        option.getStrikePrice(), DateUtils.getSimpleTimeFormat(option.getSettlementDate(), "yyyy-MM-dd HH:mm")));
            } else {
                // Cleared, so a reused row shows no stale option info.
                helper.setText(R.id.item_option_info, "");
            }
            bindTicker(context, helper, item);
            bindTouch(helper);
        }

        @Override
        public void onClick(BaseViewHolder helper, CoinPairBean data, int position) {
            // Both row types open the chart with the adapter's own context, not the row view's.
            IntentUtils.goKline(mMarketContext, data);
        }
    }
}
