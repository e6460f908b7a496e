package io.bhex.sdk.enums;

/**
 * The kinds of futures orders: the server's order type, and the id of the list row that shows it.
 */
public enum ORDER_ENTRUST_TYPE {
    LIMIT("LIMIT", 0),
    STOP("STOP", 1),
    /**
     * The server string differs from the constant name, so send getEntrustType(), not name().
     */
    STOP_PROFIT_OR_LOSS("STOP_PROFIT_LOSS", 2);

    private final String entrustType;
    private final int typeId;

    ORDER_ENTRUST_TYPE(String entrustType, int typeId) {
        this.entrustType = entrustType;
        this.typeId = typeId;
    }

    public String getEntrustType() {
        return entrustType;
    }

    public int getTypeId() {
        return typeId;
    }
}
