/*
 * A download's file name and description, set by the constructor and publicly writable.
 */
package com.yymobile.core.download;

public class DownLoadFileInfo {
    public String fileName;
    public String fileDescription;

    public DownLoadFileInfo(String fileName, String fileDescription) {
        this.fileName = fileName;
        this.fileDescription = fileDescription;
    }
}
