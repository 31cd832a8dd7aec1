/*
 * Trims the app's cache folder in the background. delayCacheShrink hands a task to YYTaskExecutor
 * with SHRINK_DELAY. The task collects every file under the cache folder, including files in
 * nested folders, and deletes them oldest first until their total size is at most CACHE_LIMIT.
 */
package com.yymobile.core.setting;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SettingCoreImpl implements ISettingCore {
    private static final String TAG = "SettingCoreImpl";
    static final long SHRINK_DELAY = 10 * 1000;
    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes.
     */
    static final long CACHE_LIMIT = 100L * 1024 * 1024;

    @Override
    public void delayCacheShrink() {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                shrink(BasicConfig.getInstance().getAppContext().getCacheDir(), CACHE_LIMIT);
            }
        }, SHRINK_DELAY);
    }

    /**
     * Deletes the oldest files until the folder holds at most limit bytes.
     */
    static void shrink(File dir, long limit) {
        List<File> files = new ArrayList<>();
        collect(dir, files);
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // Sorting by lastModified in ascending order puts the oldest files first; the sort is
        // stable, so files with equal times keep the order they were collected in.
        Collections.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            // Checked before each deletion. With 150 MB of files and this limit, the loop deletes
            // the oldest files until the total left is at or below 100 MB.
            if (total <= limit) {
                break;
            }
            long length = file.length();
            // A file that can't be deleted keeps its size in the total, and the loop moves on to
            // the next oldest file.
            if (file.delete()) {
                total -= length;
            }
        }
        MLog.info(TAG, "cache shrunk to %d bytes", total);
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Folders are searched but never added to the list, so only files are deleted and the
            // folders themselves stay.
            if (child.isDirectory()) {
                collect(child, files);
            } else {
                files.add(child);
            }
        }
    }
}
