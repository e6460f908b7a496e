/*
 * Presenter with no behavior of its own: onUIReady only calls the base class, and AllOrderUI adds
 * no methods to AppUI.
 */
package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;

public class AllOrderPresenter extends BasePresenter<AllOrderPresenter.AllOrderUI> {

    @Override
    public void onUIReady(BaseCoreActivity activity, AllOrderUI ui) {
        super.onUIReady(activity, ui);
    }

    public interface AllOrderUI extends AppUI{
        
    }
}
