/*
 * How a download ended; the enum has exactly three values.
 */
package com.yymobile.core.download;

public enum DownLoadResult {
    DownloadSuccess,
    DownloadFailed,
    DownloadCanceled
}
