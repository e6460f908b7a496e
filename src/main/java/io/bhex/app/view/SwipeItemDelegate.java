/*
 * Adds a deleteItem callback, taking a response object, to the swipe item layout delegate.
 */
package io.bhex.app.view;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import io.bhex.baselib.network.response.BaseResponse;

public interface SwipeItemDelegate<T extends BaseResponse> extends BGASwipeItemLayout.BGASwipeItemLayoutDelegate {
    void deleteItem(T t);
}
