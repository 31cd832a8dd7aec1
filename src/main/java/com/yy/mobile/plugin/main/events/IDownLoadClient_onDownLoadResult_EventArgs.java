/*
 * Wraps one DownLoadResult, set at construction and never changed, so a download's outcome travels
 * as a single object.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.download.DownLoadResult;

public class IDownLoadClient_onDownLoadResult_EventArgs {
    private final DownLoadResult mDownLoadResult;

    public IDownLoadClient_onDownLoadResult_EventArgs(DownLoadResult downLoadResult) {
        mDownLoadResult = downLoadResult;
    }

    public DownLoadResult getDownLoadResult() {
        return mDownLoadResult;
    }
}
