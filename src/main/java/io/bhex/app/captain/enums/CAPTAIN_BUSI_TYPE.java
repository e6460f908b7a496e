/*
 * Maps captain application states to the string codes "0" to "4", and getIntValue parses that
 * code. The field member stays null because no constant uses the two-argument constructor.
 */
package io.bhex.app.captain.enums;

public enum CAPTAIN_BUSI_TYPE {
    审核中("0"),
    审核通过("1"),
    拒绝申请("2"),
    申请成功且已查看("3"),
    未提交申请("4")
    ;
    public static final String STATUS = "status";

    public String value;
    public String field;

    CAPTAIN_BUSI_TYPE(String value) {
        this.value = value;
    }

    public int getIntValue() {
        return Integer.valueOf(value);
    }

    CAPTAIN_BUSI_TYPE(String value, String field) {
        this.value = value;
        this.field = field;
    }
}
