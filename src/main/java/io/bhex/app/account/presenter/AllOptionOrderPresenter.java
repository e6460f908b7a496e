/*
 * Presenter with no behavior of its own: onUIReady only calls the base class, and AllOptionOrderUI
 * adds no methods to AppUI.
 */
package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;

public class AllOptionOrderPresenter extends BasePresenter<AllOptionOrderPresenter.AllOptionOrderUI> {

    @Override
    public void onUIReady(BaseCoreActivity activity, AllOptionOrderUI ui) {
        super.onUIReady(activity, ui);
    }

    public interface AllOptionOrderUI extends AppUI {

    }
}
