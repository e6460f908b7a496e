package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;

//风险资产详情: the screen shows what its intent carries; nothing to load
public class RiskyAssetsDetailPresenter extends BasePresenter<RiskyAssetsDetailPresenter.RiskyAssetsDetailUI> {

    /**
     * No methods: the screen needs nothing from the presenter.
     */
    public interface RiskyAssetsDetailUI extends AppUI {
    }
}
