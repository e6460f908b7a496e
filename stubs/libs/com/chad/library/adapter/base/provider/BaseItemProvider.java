/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseItemProvider (com.chad.library.adapter.base
 * .provider): one row kind of a MultipleItemRvAdapter, with its view type, layout and binding.
 * Only the members that the program calls are here.
 */
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /** Called when the row is tapped and the adapter has no OnItemClickListener. */
    public void onClick(V helper, T data, int position) {
    }
}
