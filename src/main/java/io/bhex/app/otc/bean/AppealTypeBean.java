/*
 * Holds one appeal option: a display theme and the integer type code.
 * OtcAppealPresenter.orderAppeal sends only that code to the server.
 */
package io.bhex.app.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class AppealTypeBean extends BaseResponse {
    private String appealTheme;
    private int appealType;

    public String getAppealTheme() {
        return appealTheme;
    }

    public int getAppealType() {
        return appealType;
    }

    public void setAppealTheme(String appealTheme) {
        this.appealTheme = appealTheme;
    }

    public void setAppealType(int appealType) {
        this.appealType = appealType;
    }
}
