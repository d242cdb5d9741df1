package com.galvedex.mylibrary.callback;

/**
 * 分页加载回调: stat 1 为刷新, 2 为加载更多
 */
public interface RefreshCallBack {
    void getRefreshDate(int stat, int page, int count);
}
