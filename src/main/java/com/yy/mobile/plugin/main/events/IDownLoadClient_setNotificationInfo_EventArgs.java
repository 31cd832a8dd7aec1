/*
 * Holds a DownLoadFileInfo and a remaining-file count together, both fixed at construction. The
 * count is stored as given, with no range check.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.download.DownLoadFileInfo;

public class IDownLoadClient_setNotificationInfo_EventArgs {
    private final DownLoadFileInfo mDownLoadFileInfo;
    private final int mRemainFileNums;

    public IDownLoadClient_setNotificationInfo_EventArgs(DownLoadFileInfo downLoadFileInfo, int remainFileNums) {
        mDownLoadFileInfo = downLoadFileInfo;
        mRemainFileNums = remainFileNums;
    }

    public DownLoadFileInfo getDownLoadFileInfo() {
        return mDownLoadFileInfo;
    }

    public int getRemainFileNums() {
        return mRemainFileNums;
    }
}
