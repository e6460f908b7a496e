/*
 * Presenter without behaviour of its own; its UI adds nothing to AppUI.
 */
package io.bhex.app.otc.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;

public class OtcAdsPresenter extends BasePresenter<OtcAdsPresenter.OtcAdsUI> {

    public interface OtcAdsUI extends AppUI {
    }
}
