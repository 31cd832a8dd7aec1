/*
 * Carries a download's total and current progress as two longs, both fixed at construction, so a
 * receiver can compare progress with total.
 */
package com.yy.mobile.plugin.main.events;

public class IDownLoadClient_onDownLoadProgress_EventArgs {
    private final long mTotal;
    private final long mProgress;

    public IDownLoadClient_onDownLoadProgress_EventArgs(long total, long progress) {
        mTotal = total;
        mProgress = progress;
    }

    public long getTotal() {
        return mTotal;
    }

    public long getProgress() {
        return mProgress;
    }
}
