/*
 * Presenter with an empty UI contract that adds no requests or state to BasePresenter.
 */
package io.bhex.app.captain.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;

public class CaptainAssetDetailPresenter extends BasePresenter<CaptainAssetDetailPresenter.CaptainAssetDetailUI> {
    public interface CaptainAssetDetailUI extends AppUI{

    }

}
