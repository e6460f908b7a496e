package io.bhex.app.otc.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;

/**
 * The orders screen only hosts its two tabs; each tab's OtcOrderPresenter loads its list.
 */
public class OtcOrdersPresenter extends BasePresenter<OtcOrdersPresenter.OtcOrdersUI> {

    /**
     * Empty: this screen makes no requests of its own.
     */
    public interface OtcOrdersUI extends AppUI {
    }
}
