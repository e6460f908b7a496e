package io.bhex.baselib.network.response;

import java.io.Serializable;

/**
 * Fields every reply may carry: an empty code and msg mean success (see CodeUtils).
 */
public class BaseResponse implements Serializable {

    /**
     * Filled by Gson from JSON keys of the same name; both stay null when absent.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
