package io.bhex.baselib.network.response;

/**
 * Reply of an action that answers with a success flag.
 */
public class ResultResponse extends BaseResponse {

    /**
     * false when the reply has no success field.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
