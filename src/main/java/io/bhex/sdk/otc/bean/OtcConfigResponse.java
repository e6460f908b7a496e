package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The OTC config: the banks a card can belong to, and the kinds of token and currency its ads
 * trade.
 */
public class OtcConfigResponse extends BaseResponse {

    private List<BankBean> bank;

    /**
     * May be null. Match OtcPaymentChannelBean.getBankName() against BankBean.getId() to show a
     * bank's name.
     */
    public List<BankBean> getBank() {
        return bank;
    }

    /** A bank: channels name it by id. */
    public static class BankBean implements Serializable {
        /**
         * This id, not the name, is what setReceiptChannel sends as bank_name.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /** A fiat currency; localSelect marks the one picked in a filter. */
    public static class CurrencyBean implements Serializable {
        private String currencyId;
        private String name;
        /**
         * No setter exists, so only parsing fills localSelect.
         */
        private boolean localSelect;

        public String getCurrencyId() {
            return currencyId;
        }

        public String getName() {
            return name;
        }

        public boolean isLocalSelect() {
            return localSelect;
        }
    }

    public static class TokenBean implements Serializable {
        private String tokenName;

        public String getTokenName() {
            return tokenName;
        }
    }
}
