package io.bhex.sdk.enums;

/**
 * The planOrderType of a futures plan order: a common trigger order; the other plan types are
 * stop profit or stop loss orders of a position.
 */
public enum PLAN_ORDER_ENTRUST_TYPE {
    /**
     * getEntrustType() is the text sent as planOrderType; here it equals the constant name.
     */
    STOP_COMMON("STOP_COMMON");

    private final String entrustType;

    PLAN_ORDER_ENTRUST_TYPE(String entrustType) {
        this.entrustType = entrustType;
    }

    public String getEntrustType() {
        return entrustType;
    }
}
