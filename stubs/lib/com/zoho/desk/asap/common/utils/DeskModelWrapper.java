// Stand-in for the Zoho Desk portal SDK (ASAP) class com.zoho.desk.asap.common.utils.DeskModelWrapper;
// the SDK can't be had. Written from the tree's repositories, which post it through LiveData: the data
// of a call or its exception, whether a background refresh runs and whether more pages follow.
package com.zoho.desk.asap.common.utils;

import com.zoho.desk.asap.api.ZDPortalException;

/** One result of a portal repository call. */
public class DeskModelWrapper<T> {
    private T data;
    private ZDPortalException exception;
    private boolean bgRefreshing;
    private boolean loadMoreData;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public ZDPortalException getException() {
        return exception;
    }

    public void setException(ZDPortalException exception) {
        this.exception = exception;
    }

    public boolean isBgRefreshing() {
        return bgRefreshing;
    }

    public void setBgRefreshing(boolean bgRefreshing) {
        this.bgRefreshing = bgRefreshing;
    }

    public boolean hasLoadMoreData() {
        return loadMoreData;
    }

    public void hasLoadMoreData(boolean loadMoreData) {
        this.loadMoreData = loadMoreData;
    }
}
