/*
 * Binds a presenter to an empty view contract; it holds no state and makes no requests.
 */
package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;

public class HistoryOrderPresenter extends BasePresenter<HistoryOrderPresenter.HistoryOrderUI> {





    public interface HistoryOrderUI extends AppUI {

    }
}
