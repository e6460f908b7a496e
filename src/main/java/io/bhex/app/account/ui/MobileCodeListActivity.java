package io.bhex.app.account.ui;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import io.bhex.app.R;
import io.bhex.app.account.presenter.MobileCodeListPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.sdk.account.bean.MobileCodeListBean;

/**
 * The area-code picker: lists the countries the server gives; the one picked goes back to the
 * caller under "mobileCode". Picking a nationality ("from" is "nationality") shows the names
 * alone, an area code shows "+code" too.
 */
public class MobileCodeListActivity extends BaseActivity<MobileCodeListPresenter, MobileCodeListPresenter.MobileCodeListUI>
        implements MobileCodeListPresenter.MobileCodeListUI {

    private CodeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_code_list_layout;
    }

    @Override
    protected MobileCodeListPresenter createPresenter() {
        return new MobileCodeListPresenter();
    }

    @Override
    protected MobileCodeListPresenter.MobileCodeListUI getUI() {
        return this;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Any "from" other than "nationality", a missing one included, shows the codes.
        adapter = new CodeAdapter(!"nationality".equals(getIntent().getStringExtra("from")));
        RecyclerView list = viewFinder.find(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent data = new Intent();
            // The whole MobileCodeBean goes back, not just its code.
            data.putExtra("mobileCode", adapter.getItem(position));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public void showMobileCodeList(List<MobileCodeListBean.MobileCodeBean> list) {
        adapter.setNewData(list);
    }

    private static class CodeAdapter extends BaseQuickAdapter<MobileCodeListBean.MobileCodeBean, BaseViewHolder> {

        private final boolean showCode;

        CodeAdapter(boolean showCode) {
            // The adapter starts empty; rows come only from showMobileCodeList, which replaces
            // them wholly.
            super(R.layout.item_textview_layout, null);
            this.showCode = showCode;
        }

        @Override
        protected void convert(BaseViewHolder helper, MobileCodeListBean.MobileCodeBean item) {
            // A country named X with national code 1 shows as "X +1".
            helper.setText(R.id.item_tv, showCode ? item.getCountryName() + " +" + item.getNationalCode() : item.getCountryName());
        }
    }
}
