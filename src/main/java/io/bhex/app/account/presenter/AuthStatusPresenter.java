package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;

/**
 * The review status screen shows what it is opened with; it asks the server nothing.
 */
public class AuthStatusPresenter extends BasePresenter<AuthStatusPresenter.AuthStatusUI> {

    /**
     * There are no methods here; the screen needs nothing beyond AppUI.
     */
    public interface AuthStatusUI extends AppUI {
    }
}
