/*
 * Stand-in for SmartRefreshLayout's RefreshState (com.scwang.smartrefresh.layout.constant): the
 * steps of a pull-to-refresh.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * The library has more states, such as those for loading more.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullDownCanceled,
    ReleaseToRefresh,
    ReleaseToTwoLevel,
    RefreshReleased,
    Refreshing,
    Loading,
    RefreshFinish
}
