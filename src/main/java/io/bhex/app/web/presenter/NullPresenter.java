package io.bhex.app.web.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;

/**
 * The presenter of a screen that has no logic of its own.
 */
public class NullPresenter extends BasePresenter<NullPresenter.NullUI> {

    /**
     * An empty UI type, so screens without logic can still fill BaseActivity's presenter and UI
     * type parameters.
     */
    public interface NullUI extends AppUI {
    }
}
