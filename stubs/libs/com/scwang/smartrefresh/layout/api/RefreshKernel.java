/*
 * Stand-in for SmartRefreshLayout's RefreshKernel (com.scwang.smartrefresh.layout.api): the
 * layout's side that it hands to its header when the header is set up.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The library's kernel has many more members.
 */
public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}
