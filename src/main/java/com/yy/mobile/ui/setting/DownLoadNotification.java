/*
 * Shows download progress in one system notification, driven by bus events. init must run first:
 * it binds this object to the bus and builds the notification manager, a builder with the download
 * icon and the tap intent. setNotificationInfo then sets the ticker, text and title,
 * onDownLoadProgress updates the bar, and onDownLoadResult removes the notification when the
 * download succeeds. All three event methods change and repost the same builder, so one shared
 * instance holds the state.
 */
package com.yy.mobile.ui.setting;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.IDownLoadClient_onDownLoadProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IDownLoadClient_onDownLoadResult_EventArgs;
import com.yy.mobile.plugin.main.events.IDownLoadClient_setNotificationInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.download.DownLoadFileInfo;
import com.yymobile.core.download.DownLoadResult;

public class DownLoadNotification implements EventCompat {
  private static final String TAG = "DownLoadNotification";
  /**
   * Created eagerly when the class loads; instance() only returns it, so every caller shares one
   * manager, builder and id.
   */
  private static DownLoadNotification instance = new DownLoadNotification();

  private DownLoadNotification() {
  }

  public static synchronized DownLoadNotification instance() {
    return instance;
  }

  private NotificationManager downLoadNotificationManager = null;
  private NotificationCompat.Builder downLoadNotification = null;
  /**
   * Every notify and cancel call uses this fixed id, so each post replaces the one notification
   * instead of adding another.
   */
  private Integer notifyId = 1000;
  private Intent downLoadIntent = null;
  private PendingIntent downLoadPendingIntent = null;
  private Context mContext;
  /**
   * The last non-null file info given to setNotificationInfo; its name and description set the
   * title and text.
   */
  protected DownLoadFileInfo mDownLoadFileInfo;

  /**
   * Must run before any download event is handled, because the three event methods use the manager
   * and builder it creates. Any Throwable is logged and swallowed, not passed to the caller.
   */
  public void init(Context context) {
    try {
      onEventBind();
      mContext = context;
      downLoadNotificationManager = (NotificationManager) context
          .getSystemService(Context.NOTIFICATION_SERVICE);
      // One builder is kept and reused, so the title and text from setNotificationInfo carry over
      // into later progress posts.
      downLoadNotification = new NotificationCompat.Builder(mContext);
      downLoadNotification.setSmallIcon(android.R.drawable.stat_sys_download);
      downLoadIntent = new Intent("DOWNLOAD").setPackage(context.getPackageName());
      // Request code 0 means repeated calls return the same PendingIntent for the "DOWNLOAD"
      // action. It is kept to this app and immutable, so no other app can fill in its target.
      downLoadPendingIntent = PendingIntent.getActivity(mContext, 0, downLoadIntent, PendingIntent.FLAG_IMMUTABLE);
    } catch (Throwable e) {
      MLog.error(TAG, e);
    }
  }

  @BusEvent
  public void onDownLoadProgress(IDownLoadClient_onDownLoadProgress_EventArgs args) {
    long total = args.getTotal();
    long progress = args.getProgress();
    // Sets a determinate bar of max total and current progress; for example total 200 and progress
    // 50 shows it a quarter full.
    downLoadNotification.setProgress((int) total, (int) progress, false);
    downLoadNotification.setContentIntent(downLoadPendingIntent);
    downLoadNotificationManager.notify(notifyId, downLoadNotification.build());
  }

  @BusEvent
  public void setNotificationInfo(IDownLoadClient_setNotificationInfo_EventArgs args) {
    DownLoadFileInfo downLoadFileInfo = args.getDownLoadFileInfo();
    args.getRemainFileNums();
    // Null info is ignored, so the title and text from the previous call stay in place.
    if (downLoadFileInfo == null) {
      return;
    }
    mDownLoadFileInfo = downLoadFileInfo;
    downLoadNotification.setTicker("开始下载  " + downLoadFileInfo.fileName);
    downLoadNotification.setContentText(mDownLoadFileInfo.fileDescription);
    downLoadNotification.setContentIntent(downLoadPendingIntent);
    // An empty file name falls back to the download_start string resource for the title.
    downLoadNotification.setContentTitle(FP.empty(mDownLoadFileInfo.fileName) ? mContext.getString(R.string.download_start) : mDownLoadFileInfo.fileName);
    downLoadNotificationManager.notify(notifyId, downLoadNotification.build());
  }

  @BusEvent
  public void onDownLoadResult(IDownLoadClient_onDownLoadResult_EventArgs args) {
    DownLoadResult downLoadResult = args.getDownLoadResult();
    // Only DownloadSuccess removes the notification; any other result leaves it showing its last
    // progress.
    switch (downLoadResult) {
      case DownloadSuccess:
        downLoadNotificationManager.cancel(notifyId);
        break;
    }
  }

  private EventBinder mDownLoadNotificationSniperEventBinder;

  /**
   * The binder is created on the first call and reused on later ones.
   */
  public void onEventBind() {
    if (mDownLoadNotificationSniperEventBinder == null) {
      mDownLoadNotificationSniperEventBinder = new DownLoadNotification$$EventBinder();
    }
    mDownLoadNotificationSniperEventBinder.bindEvent(this);
  }

  /**
   * Does nothing when the object was never bound.
   */
  public void onEventUnBind() {
    if (mDownLoadNotificationSniperEventBinder != null) {
      mDownLoadNotificationSniperEventBinder.unBindEvent();
    }
  }
}
