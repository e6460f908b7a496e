package io.bhex.app.account.presenter;

import java.util.List;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.AccountInfoApi;
import io.bhex.sdk.account.bean.MobileCodeListBean;

/**
 * Loads the countries and their area codes for the picker.
 */
public class MobileCodeListPresenter extends BasePresenter<MobileCodeListPresenter.MobileCodeListUI> {

    public interface MobileCodeListUI extends AppUI {
        void showMobileCodeList(List<MobileCodeListBean.MobileCodeBean> list);
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, MobileCodeListUI ui) {
        super.onUIReady(activity, ui);
        // The list is asked for once, when the screen is ready, and nothing here reloads it.
        AccountInfoApi.getMobileCodeList(new SimpleResponseListener<MobileCodeListBean>() {
            @Override
            public void onSuccess(MobileCodeListBean response) {
                // On a failed answer or no list, the picker is not called at all.
                if (CodeUtils.isSuccess(response, true) && response.getArray() != null) {
                    getUI().showMobileCodeList(response.getArray());
                }
            }
        });
    }
}
