// Stands in for SmartRefreshLayout 1.1.x RefreshState: the states of a SmartRefreshLayout.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only five states here; the library also has release, finish and two-level states.
 */
public enum RefreshState {
    None(false, false),
    PullDownToRefresh(true, false),
    PullUpToLoad(false, true),
    Refreshing(true, false),
    Loading(false, true);

    /** The state belongs to pull-down refreshing. */
    public final boolean isHeader;
    /** The state belongs to pull-up loading. */
    public final boolean isFooter;

    RefreshState(boolean isHeader, boolean isFooter) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
    }
}
