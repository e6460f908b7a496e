/*
 * Bottom-sheet dialog that lists margin tokens and reports the one the user picks. Each ShowDialog
 * call inflates a new layout and a new Dialog, stretches it to screen width and pins it to the
 * bottom, then initView connects the list to the content view. Tapping a row dismisses the dialog
 * and passes that token to OnDialogObserver.onSelectToken. The cancel button dismisses it and
 * calls onDismiss. A touch outside also closes the dialog, but no listener is registered for that,
 * so the observer is not told.
 */
package io.bhex.app.margin.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.R;
import io.bhex.app.margin.adapter.MarginCoinSelectAdapter;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

import java.util.List;

public class LoanCoinListDialog implements View.OnClickListener {

    /**
     * Replaced on every ShowDialog call, while the adapter below is created once and reused across
     * shows.
     */
    private Dialog bottomDialog;
    private Context mContext;
    private View mContentView;
    /**
     * The same list backs the adapter and the click lookup, so a row position maps straight to a
     * token here.
     */
    private List<MarginTokenConfigResponse.MarginToken> mData;
    private MarginCoinSelectAdapter adapter;
    private RecyclerView recyclerView;
    private SkinTabLayout tab;
    private OnDialogObserver mOnDialogObserver;

    public LoanCoinListDialog(Context mContext, List<MarginTokenConfigResponse.MarginToken> data, OnDialogObserver observer) {
        this.mContext = mContext;
        this.mData = data;
        this.mOnDialogObserver = observer;
    }


    private void initView() {
        recyclerView = mContentView.findViewById(R.id.recyclerView);

        // If an adapter already exists, only its data is replaced; the cancel listener and
        // RecyclerView wiring below are applied to the current content view either way.
        if (adapter != null) {
            adapter.setNewData(mData);
        } else {
            adapter = new MarginCoinSelectAdapter(mContext, mData);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Reads the field, so it closes whichever dialog the latest ShowDialog call
                    // created.
                    if (bottomDialog != null && bottomDialog.isShowing()) {
                        bottomDialog.dismiss();
                    }

                    if (mOnDialogObserver != null) {
                        // The position indexes mData, the list passed to the constructor, which
                        // matches the adapter's data because both come from it.
                        mOnDialogObserver.onSelectToken(mData.get(position));
                    }
                }
            });
        }

        // Needs the fresh content view on each show, so it stays outside the adapter-reuse branch.
        mContentView.findViewById(R.id.tvAlertCancel).setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    public void ShowDialog() {
        // A null parent means the inflated view has no layout params until setContentView gives it
        // some.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_margin_coin_select_layout, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        mContentView = contentView;

        bottomDialog.setContentView(contentView);
        // Must follow setContentView, which supplies the params read here; the width is then set
        // to the full display width in pixels.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);

        // Runs only after mContentView is set, because initView looks up its views inside it.
        initView();

        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    @Override
    public void onClick(View v) {

        // The observer's onDismiss is called only through this button, not when the dialog closes
        // another way.
        if (v.getId() == R.id.tvAlertCancel) {
            if (bottomDialog != null && bottomDialog.isShowing()) {
                bottomDialog.dismiss();
            }

            if (mOnDialogObserver != null) {
                mOnDialogObserver.onDismiss();
            }
        }
    }

    public interface OnDialogObserver {
        void onSelectToken(MarginTokenConfigResponse.MarginToken model);

        void onDismiss();
    }
}
