/*
 * Presenter with no behavior of its own: onUIReady only calls the base class, and
 * AllFuturesOrderUI adds no methods to AppUI.
 */
package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;

public class AllFuturesOrderPresenter extends BasePresenter<AllFuturesOrderPresenter.AllFuturesOrderUI> {

    @Override
    public void onUIReady(BaseCoreActivity activity, AllFuturesOrderUI ui) {
        super.onUIReady(activity, ui);
    }

    public interface AllFuturesOrderUI extends AppUI{

    }
}
