package io.bhex.sdk.account.bean.enums;

/**
 * Codes the server answers with in BaseResponse.code.
 */
public enum ERROR_CODE {
    /**
     * The request needs a login and the session is missing or gone.
     */
    NO_LOGIN("30000");

    /**
     * Compared with BaseResponse.code as a string, not as a number.
     */
    private final String code;

    ERROR_CODE(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
