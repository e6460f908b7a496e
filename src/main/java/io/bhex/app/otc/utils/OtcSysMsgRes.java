package io.bhex.app.otc.utils;

import android.content.Context;

import java.util.HashMap;

import io.bhex.app.R;

/**
 * The texts of the orders' system messages by msgCode: 1xxx go to the buyer, 2xxx to the
 * seller; xx10 order placed, xx20 paid, xx30 appeal raised by the reader, xx31 by the other
 * trader, xx40 cancelled, xx50 completed. "%amount%" stands for the order's quantity and token.
 */
public class OtcSysMsgRes {

    /**
     * Builds a new map on each call with the texts in the context's current language; a code not
     * listed here gets null from get().
     */
    public static HashMap<Integer, String> initMsgRes(Context context) {
        HashMap<Integer, String> res = new HashMap<>();
        res.put(1010, context.getString(R.string.string_otc_sys_msg_buyer_created));
        res.put(2010, context.getString(R.string.string_otc_sys_msg_seller_created));
        res.put(1020, context.getString(R.string.string_otc_sys_msg_buyer_paid));
        res.put(2020, context.getString(R.string.string_otc_sys_msg_seller_paid));
        // Appeal texts don't depend on the side: xx30 for the reader's own appeal and xx31 for the
        // other trader's serve buyer and seller alike.
        res.put(1030, context.getString(R.string.string_otc_sys_msg_appeal_self));
        res.put(2030, context.getString(R.string.string_otc_sys_msg_appeal_self));
        res.put(1031, context.getString(R.string.string_otc_sys_msg_appeal_other));
        res.put(2031, context.getString(R.string.string_otc_sys_msg_appeal_other));
        res.put(1040, context.getString(R.string.string_otc_sys_msg_buyer_cancelled));
        res.put(2040, context.getString(R.string.string_otc_sys_msg_seller_cancelled));
        res.put(1050, context.getString(R.string.string_otc_sys_msg_buyer_finished));
        res.put(2050, context.getString(R.string.string_otc_sys_msg_seller_finished));
        return res;
    }
}
