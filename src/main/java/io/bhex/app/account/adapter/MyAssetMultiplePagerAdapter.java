/*
 * Builds a horizontal pager of asset summary cards, one per account kind tagged "BB", "Futures",
 * "Option", "Margin" or "CoinPlus", and keeps their numbers current. setData inflates and fills
 * every card once, deciding from configuration which cards exist, and stores them in mViewList.
 * instantiateItem then attaches those same View objects, so ChangeData can rewrite their TextViews
 * in place without rebuilding pages. mbOpenEye is read by both fill paths and, when false, masks
 * both amounts after they are written. The constructor runs setData, so the card list exists
 * before the pager first calls getCount.
 */
package io.bhex.app.account.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.bhex.app.R;
import io.bhex.app.utils.BasicFunctionsUtil;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.sdk.config.bean.BasicFunctionsConfig;
import io.bhex.sdk.data_manager.AppConfigManager;
import io.bhex.sdk.data_manager.RateDataManager;
import io.bhex.sdk.trade.bean.AllAssetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of asset summary cards, one per account type shown. Cards are built up front in setData
 * and reused by instantiateItem; each card's tag ("BB", "Futures", "Option", "Margin", "CoinPlus") is what
 * ChangeData uses to find which fields to refresh.
 */
public class MyAssetMultiplePagerAdapter extends PagerAdapter {

    /**
     * Cards in page order. setData replaces the whole list, and getCount, instantiateItem and
     * ChangeData read it. getItemViews hands out this same list, not a copy.
     */
    private List<View> mViewList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;

    /**
     * Pager that a card click scrolls. If it is null, the click listeners do nothing.
     */
    private ViewPager mVP;
    /**
     * When false, both amount fields of a card are overwritten with the masked string after being
     * filled, so masking must stay the last step of each card.
     */
    private boolean mbOpenEye;

    /**
     * Tab titles indexed by page position. The array may be null or shorter than the page count;
     * getPageTitle handles both.
     */
    private String[] mAssetTitlesArray;

    public MyAssetMultiplePagerAdapter(Context context
            , String[] assetTitlesArray
            , AllAssetResponse mAllAssetBeans
            , ViewPager vp, boolean openEye) {

        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        mVP = vp;
        mbOpenEye = openEye;
        mAssetTitlesArray = assetTitlesArray;

        // Because cards are built here, a null response leaves the adapter with zero pages until
        // setData is called again with data.
        setData(mAllAssetBeans);
    }

    @Override
    public int getCount() {
        // Always counts the prebuilt cards. After a non-null setData this is one to five, since
        // "BB" is always added and the other four depend on configuration.
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the card View itself as the page key, so identity comparison is
        // enough.
        return view == o;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // title
        if (null == mAssetTitlesArray) {
            // A missing or short title array yields an empty title instead of an exception. For
            // example, with three titles, position 4 returns "".
            return "";
        } else if ((mAssetTitlesArray.length > position)) {
            return mAssetTitlesArray[position];
        } else {
            return "";
        }
    }

    @Override
    public float getPageWidth(int position) {
        // with several pages, leave part of the next page visible
        if (getCount() > 1) {
            // With two or more cards, each page takes 0.8333333 of the pager width, roughly five
            // sixths. That leaves about a sixth of the width for the next card.
            return 0.8333333f;
        } else {
            return 1f;
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reports every page as changed, so notifyDataSetChanged makes the ViewPager destroy and
        // re-instantiate all pages. This picks up a new mViewList after setData.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh card is inflated and its background tinted with the skin's white on every call.
        // It is only used when position falls outside mViewList.
        View itemView = layoutInflater.inflate(R.layout.asset_item_view, null);
        Drawable background = itemView.getBackground();
        background.setColorFilter(SkinColorUtil.getWhite(itemView.getContext()), PorterDuff.Mode.MULTIPLY);

        View view = itemView;
        // Normal path: the card prebuilt by setData is attached, so text written by ChangeData
        // shows on the visible page.
        if (position < mViewList.size())
            view = mViewList.get(position);

        // A View can have only one parent. destroyItem removes the card so that the same card can
        // be added again later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Returns the live list, so changes made through it affect the pager's pages.
     */
    public List<View> getItemViews() {
        return mViewList;
    }

    public void ChangeData(String [] titleArray
            , AllAssetResponse mAllAssetBeans
            , boolean openEye) {

        // Titles and the eye flag are stored before the early return, so they take effect even
        // when no asset data is given.
        mAssetTitlesArray = titleArray;
        mbOpenEye = openEye;

        if (null == mViewList || mViewList.size() <= 0 || null == mAllAssetBeans) {
            return;
        }

        String coinAsset = "";
        String btcAssets = "";
        // The unit is used both in the label text and as the source unit for the legal-money
        // conversion of each card.
        String currentUnit = mAllAssetBeans.unit;
        for (View oneView : mViewList) {
            // Cards are matched by the tag set in setData. A card whose tag matches none of the
            // branches keeps its old text.
            String tagStr = (String) oneView.getTag();

            if (tagStr.equals("BB")) {

                ((TextView) oneView.findViewById(R.id.asset_trade_account))
                        .setText(mContext.getString(R.string.string_asset_bb));

                ((TextView) oneView.findViewById(R.id.asset_total_txt))
                        .setText(mContext.getString(R.string.string_asset_bb_about,
                                currentUnit));
                //最新数据
                coinAsset = mAllAssetBeans.coinAsset;
                ((TextView) oneView.findViewById(R.id.asset_total)).setText(coinAsset);

                // Conversion is two steps: CurRatePrice turns the balance in currentUnit into a
                // price string, then getShowLegalMoney formats it with 4 passed in. The result is
                // prefixed with "≈".
                btcAssets = RateDataManager.CurRatePrice(currentUnit, mAllAssetBeans.coinAsset);
                btcAssets = RateDataManager.getShowLegalMoney(btcAssets, 4);
                ((TextView) oneView.findViewById(R.id.asset_total_currency)).setText("≈" + btcAssets);

                //如果是小眼睛关闭的情况
                if (!mbOpenEye) {
                    ((TextView) oneView.findViewById(R.id.asset_total)).setText(mContext.getString(R.string.string_star_star));
                    ((TextView) oneView.findViewById(R.id.asset_total_currency)).setText(mContext.getString(R.string.string_star_star));
                }
            } else if (tagStr.equals("Futures")) {
                ((TextView) oneView.findViewById(R.id.asset_trade_account)).setText(mContext.getString(R.string.string_asset_futures));
                ((TextView) oneView.findViewById(R.id.asset_total_txt)).setText(
                        mContext.getString(R.string.string_asset_futures_about) + "(" + currentUnit + ")");
                //最新数据
                coinAsset = mAllAssetBeans.futuresCoinAsset;
                ((TextView) oneView.findViewById(R.id.asset_total)).setText(coinAsset);

                btcAssets = RateDataManager.CurRatePrice(currentUnit, mAllAssetBeans.futuresCoinAsset);
                btcAssets = RateDataManager.getShowLegalMoney(btcAssets, 4);
                ((TextView) oneView.findViewById(R.id.asset_total_currency)).setText("≈" + btcAssets);

                //如果是小眼睛关闭的情况
                if (!mbOpenEye) {
                    ((TextView) oneView.findViewById(R.id.asset_total)).setText(mContext.getString(R.string.string_star_star));
                    ((TextView) oneView.findViewById(R.id.asset_total_currency)).setText(mContext.getString(R.string.string_star_star));
                }

            } else if (tagStr.equals("Option")) {
                ((TextView) oneView.findViewById(R.id.asset_trade_account)).setText(mContext.getString(R.string.string_asset_option));
                ((TextView) oneView.findViewById(R.id.asset_total_txt)).setText(
                        mContext.getString(R.string.string_asset_option_about) + "(" + currentUnit + ")");
                //最新数据
                coinAsset = mAllAssetBeans.optionAsset;
                ((TextView) oneView.findViewById(R.id.asset_total)).setText(coinAsset);

                btcAssets = RateDataManager.CurRatePrice(currentUnit, mAllAssetBeans.optionAsset);
                btcAssets = RateDataManager.getShowLegalMoney(btcAssets, 4);
                ((TextView) oneView.findViewById(R.id.asset_total_currency)).setText("≈" + btcAssets);

                //如果是小眼睛关闭的情况
                if (!mbOpenEye) {
                    ((TextView) oneView.findViewById(R.id.asset_total)).setText(mContext.getString(R.string.string_star_star));
                    ((TextView) oneView.findViewById(R.id.asset_total_currency)).setText(mContext.getString(R.string.string_star_star));
                }

            } else if (tagStr.equals("CoinPlus")) {
                ((TextView) oneView.findViewById(R.id.asset_trade_account)).setText(mContext.getString(R.string.string_asset_coinplus));
                ((TextView) oneView.findViewById(R.id.asset_total_txt))
                        .setText(mContext.getString(R.string.string_asset_coinplus_about,
                                currentUnit));
                //最新数据
                coinAsset = mAllAssetBeans.financeAsset;
                ((TextView) oneView.findViewById(R.id.asset_total)).setText(coinAsset);

                // The Coin Plus card refreshes from financeAsset, the same field setData used when
                // building it.
                btcAssets = RateDataManager.CurRatePrice(currentUnit, mAllAssetBeans.financeAsset);
                btcAssets = RateDataManager.getShowLegalMoney(btcAssets, 4);
                ((TextView) oneView.findViewById(R.id.asset_total_currency)).setText("≈" + btcAssets);

                //如果是小眼睛关闭的情况
                if (!mbOpenEye) {
                    ((TextView) oneView.findViewById(R.id.asset_total)).setText(mContext.getString(R.string.string_star_star));
                    ((TextView) oneView.findViewById(R.id.asset_total_currency)).setText(mContext.getString(R.string.string_star_star));
                }
            } else if (tagStr.equals("Margin")) {
                ((TextView) oneView.findViewById(R.id.asset_trade_account)).setText(mContext.getString(R.string.string_asset_margin));
                ((TextView) oneView.findViewById(R.id.asset_total_txt))
                        .setText(mContext.getString(R.string.string_asset_margin_about,
                                currentUnit));

                //最新数据
                coinAsset = mAllAssetBeans.coinAsset;
                ((TextView) oneView.findViewById(R.id.asset_total)).setText(coinAsset);
                // This conversion is given the same balance shown above, like the other cards.
                btcAssets = RateDataManager.CurRatePrice(currentUnit, mAllAssetBeans.coinAsset);
                // The margin card has no balance field of its own here. Like the "BB" card, it is
                // refreshed from coinAsset.
                btcAssets = RateDataManager.getShowLegalMoney(btcAssets, 4);
                ((TextView) oneView.findViewById(R.id.asset_total_currency)).setText("≈" + btcAssets);

                // 如果是小眼睛关闭的情况
                if (!mbOpenEye) {
                    ((TextView) oneView.findViewById(R.id.asset_total)).setText(mContext.getString(R.string.string_star_star));
                    ((TextView) oneView.findViewById(R.id.asset_total_currency)).setText(mContext.getString(R.string.string_star_star));
                }
            }
        }
    }

    /**
     * Rebuilds every card from the response and swaps in the new list at the end. It does not
     * notify the pager itself, so replacing data after the pager is attached needs
     * notifyDataSetChanged. A null response returns early and keeps the previous cards.
     */
    public void setData(AllAssetResponse allAssetBeans) {

        if (null == allAssetBeans) {
            return;
        }

        // Cards are collected in a local list that the click listeners capture. For each card,
        // indexOf gives its position in this list, which becomes mViewList and so matches the
        // pager position.
        List<View> itemViews = new ArrayList<>();
        View itemView;

        String coinAsset = "";
        String btcAssets = "";

        // The futures, option and margin cards are added only when the matching flag here is false,
        // and the Coin Plus card only when the bonus function is on, so the number and order of
        // pages depend on configuration.
        BasicFunctionsConfig basicFunctionsConfig = BasicFunctionsUtil.getBasicFunctionsConfig();

        ///币币
        itemView = layoutInflater.inflate(R.layout.asset_item_view, null);
        // The tag is the only link ChangeData has to this card's kind. It must stay in step with
        // the branches there.
        itemView.setTag("BB");
        // Clicking a partly visible card scrolls the pager to it. For example, with pages BB,
        // Futures and Margin, clicking Margin calls setCurrentItem(2).
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mVP)
                    mVP.setCurrentItem(itemViews.indexOf(view));
            }
        });
        ((TextView) itemView.findViewById(R.id.asset_trade_account))
                .setText(mContext.getString(R.string.string_asset_bb));

        ((TextView) itemView.findViewById(R.id.asset_total_txt))
                .setText(mContext.getString(R.string.string_asset_bb_about));
        //最新数据
        coinAsset = NumberUtils.roundFormatDown(RateDataManager.getTokenToCTB(
                allAssetBeans.unit, allAssetBeans.coinAsset),8);
        ((TextView) itemView.findViewById(R.id.asset_total)).setText(coinAsset);

        // The fiat line uses the raw coinAsset with the same two-step conversion as ChangeData.
        // The big number above is converted with getTokenToCTB and rounded down to 8 places.
        btcAssets = RateDataManager.CurRatePrice(allAssetBeans.unit, allAssetBeans.coinAsset);
        btcAssets = RateDataManager.getShowLegalMoney(btcAssets, 4);
        ((TextView) itemView.findViewById(R.id.asset_total_currency)).setText("≈" + btcAssets);

        //如果是小眼睛关闭的情况
        if (!mbOpenEye) {
            ((TextView) itemView.findViewById(R.id.asset_total)).setText(mContext.getString(R.string.string_star_star));
            ((TextView) itemView.findViewById(R.id.asset_total_currency)).setText(mContext.getString(R.string.string_star_star));
        }

        // "BB" is added unconditionally, so it is always page 0.
        itemViews.add(itemView);

        //合约
        if (!basicFunctionsConfig.isFuture()) {
            // Futures card, added only when isFuture() is false.
            itemView = layoutInflater.inflate(R.layout.asset_item_view, null);
            itemView.setTag("Futures");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mVP)
                        mVP.setCurrentItem(itemViews.indexOf(view));
                }
            });
            ((TextView) itemView.findViewById(R.id.asset_trade_account)).setText(mContext.getString(R.string.string_asset_futures));
            ((TextView) itemView.findViewById(R.id.asset_total_txt))
                    .setText(mContext.getString(R.string.string_asset_futures_about) + "(" + allAssetBeans.unit + ")");

            //最新数据
            coinAsset = NumberUtils.roundFormatDown(allAssetBeans.futuresCoinAsset,8);
            ((TextView) itemView.findViewById(R.id.asset_total)).setText(coinAsset);
            // The secondary line here combines two conversions: the balance through getTokenToCTB
            // rounded down to 8 places, then the "keyB" config label, then " / " and the
            // legal-money string.
            String toB = NumberUtils.roundFormatDown(RateDataManager.getTokenToCTB(
                    allAssetBeans.unit, allAssetBeans.futuresCoinAsset),8);
            String toAsset = RateDataManager.CurRatePrice(allAssetBeans.unit, allAssetBeans.futuresCoinAsset);
            toAsset = RateDataManager.getShowLegalMoney(toAsset, 4);
            ((TextView) itemView.findViewById(R.id.asset_total_currency))
                    .setText("≈" + toB + AppConfigManager.GetInstance().getAppJsonData("keyB") + " / " + toAsset);

            //如果是小眼睛关闭的情况
            if (!mbOpenEye) {
                ((TextView) itemView.findViewById(R.id.asset_total)).setText(mContext.getString(R.string.string_star_star));
                ((TextView) itemView.findViewById(R.id.asset_total_currency)).setText(mContext.getString(R.string.string_star_star));
            }

            itemViews.add(itemView);
        }

        //期权
        if (!basicFunctionsConfig.isOption()) {
            // Option card: same layout as futures, but built from optionAsset.
            itemView = layoutInflater.inflate(R.layout.asset_item_view, null);
            itemView.setTag("Option");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mVP)
                        mVP.setCurrentItem(itemViews.indexOf(view));
                }
            });
            ((TextView) itemView.findViewById(R.id.asset_trade_account)).setText(mContext.getString(R.string.string_asset_option));
            ((TextView) itemView.findViewById(R.id.asset_total_txt))
                    .setText(mContext.getString(R.string.string_asset_option_about) + "(" + allAssetBeans.unit + ")");

            //最新数据
            coinAsset = NumberUtils.roundFormatDown(allAssetBeans.optionAsset,8);
            ((TextView) itemView.findViewById(R.id.asset_total)).setText(coinAsset);
            String toB = NumberUtils.roundFormatDown(RateDataManager.getTokenToCTB(
                    allAssetBeans.unit, allAssetBeans.optionAsset),8);
            String toAsset = RateDataManager.CurRatePrice(allAssetBeans.unit, allAssetBeans.optionAsset);
            toAsset = RateDataManager.getShowLegalMoney(toAsset, 4);
            ((TextView) itemView.findViewById(R.id.asset_total_currency))
                    .setText("≈" + toB + AppConfigManager.GetInstance().getAppJsonData("keyB") + " / " + toAsset);

            //如果是小眼睛关闭的情况
            if (!mbOpenEye) {
                ((TextView) itemView.findViewById(R.id.asset_total)).setText(mContext.getString(R.string.string_star_star));
                ((TextView) itemView.findViewById(R.id.asset_total_currency)).setText(mContext.getString(R.string.string_star_star));
            }

            itemViews.add(itemView);
        }

        //杠杆
        if (!basicFunctionsConfig.isMargin()) {
            // Margin card, built from coinAsset like the "BB" card. Its position depends on
            // whether the futures and option cards were added.
            itemView = layoutInflater.inflate(R.layout.asset_item_view, null);
            itemView.setTag("Margin");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mVP)
                        mVP.setCurrentItem(itemViews.indexOf(view));
                }
            });
            ((TextView) itemView.findViewById(R.id.asset_trade_account)).setText(mContext.getString(R.string.string_asset_margin));
            ((TextView) itemView.findViewById(R.id.asset_total_txt))
                    .setText(mContext.getString(R.string.string_asset_margin_about));

            //最新数据
            coinAsset = NumberUtils.roundFormatDown(RateDataManager.getTokenToCTB(
                    allAssetBeans.unit, allAssetBeans.coinAsset),8);
            ((TextView) itemView.findViewById(R.id.asset_total)).setText(coinAsset);

            btcAssets = RateDataManager.CurRatePrice(allAssetBeans.unit, allAssetBeans.coinAsset);
            btcAssets = RateDataManager.getShowLegalMoney(btcAssets, 4);
            ((TextView) itemView.findViewById(R.id.asset_total_currency)).setText("≈" + btcAssets);


            if (!mbOpenEye) {
                ((TextView) itemView.findViewById(R.id.asset_total)).setText(mContext.getString(R.string.string_star_star));
                ((TextView) itemView.findViewById(R.id.asset_total_currency)).setText(mContext.getString(R.string.string_star_star));
            }
            itemViews.add(itemView);
        }

        //Coin Plus
        if (AppConfigManager.GetInstance().getFunctions().isBonus()) {
            // Coin Plus card, added last and only when the bonus function is on. Its label is
            // formatted with the "keyS" config value rather than the response unit.
            itemView = layoutInflater.inflate(R.layout.asset_item_view, null);
            itemView.setTag("CoinPlus");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mVP)
                        mVP.setCurrentItem(itemViews.indexOf(view));
                }
            });
            ((TextView) itemView.findViewById(R.id.asset_trade_account)).setText(mContext.getString(R.string.string_asset_coinplus));
            ((TextView) itemView.findViewById(R.id.asset_total_txt))
                    .setText(mContext.getString(R.string.string_asset_coinplus_about,
                            AppConfigManager.GetInstance().getAppJsonData("keyS")));
            //最新数据
            coinAsset = NumberUtils.roundFormatDown(RateDataManager.getTokenToCTB(
                    allAssetBeans.unit, allAssetBeans.financeAsset),8);
            ((TextView) itemView.findViewById(R.id.asset_total)).setText(coinAsset);

            btcAssets = RateDataManager.CurRatePrice(allAssetBeans.unit, allAssetBeans.financeAsset);
            btcAssets = RateDataManager.getShowLegalMoney(btcAssets, 4);
            ((TextView) itemView.findViewById(R.id.asset_total_currency)).setText("≈" + btcAssets);

            if (!mbOpenEye) {
                ((TextView) itemView.findViewById(R.id.asset_total)).setText(mContext.getString(R.string.string_star_star));
                ((TextView) itemView.findViewById(R.id.asset_total_currency)).setText(mContext.getString(R.string.string_star_star));
            }
            itemViews.add(itemView);
        }
        // The list is assigned only after all cards are built, so getCount never sees a half-built
        // list.
        mViewList = itemViews;
    }
}
