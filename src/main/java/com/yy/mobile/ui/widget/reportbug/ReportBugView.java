/*
 * Shows a small draggable floating icon in a system-alert window and opens the feedback screen
 * when the icon is tapped. instance keeps one view behind a SoftReference, and addToStage attaches
 * it on the main thread. Touch events move the window by rewriting its layout params, and
 * removeFormStage detaches it. Attaching registers a foreground listener and detaching unregisters
 * it, so these two calls come as a pair.
 */
package com.yy.mobile.ui.widget.reportbug;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.unionyy.coverage_lib.CoverageLogger;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.baseapi.common.YYAppInfoHolder;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;

public class ReportBugView extends LinearLayout {
    /**
     * Shared by addToWindow, which sets type, size and start position, and by updateViewPosition,
     * which rewrites x and y on each drag step.
     */
    private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
    //获取的view
    private View viewTarget;
    private ImageView logo;
    Context mContext;
    boolean clickflag = false;
    static final byte[] lock = new byte[0];
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper());
    private static final String TAG = "ReportBugView";
    private static SoftReference<ReportBugView> instance;
    private final String packageName = "com.duowan.mobile";

    private int statusBarHeight = 0;
    /**
     * Resolved from the application context while fields are initialised, so it is already set
     * when the constructor body runs. addToWindow looks up its own manager from getContext()
     * instead.
     */
    private WindowManager wm = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

    static {
        CoverageLogger.Log("com/yy/mobile/ui/widget/reportbug/ReportBugView:<clinit>:()V");
    }

    private ReportBugView(Context context, String packageName) {
        super(context);

        mContext = context.getApplicationContext();
        setBackgroundColor(Color.TRANSPARENT);
        getBackground().setAlpha(200);

        logo = new ImageView(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        logo.setLayoutParams(params);
        logo.setImageResource(R.drawable.me_quick_report);
        viewTarget = logo;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        viewTarget.setBackgroundDrawable(drawable);
        viewTarget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                //打开大悬浮窗口
                openBigWindow(mContext);
                //关闭小悬浮窗口
                try {
                    wm.removeView(ReportBugView.this);
                } catch (Exception e) {
                    MLog.error(TAG, e);
                }

            }
        });
        viewTarget.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取相对屏幕的坐标，即以屏幕左上角为原点
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //获取相对View的坐标，即以此View左上角为原点
                        xInView = event.getX();
                        yInView = event.getY();
                        xDownInScreen = xInScreen;
                        yDownInScreen = yInScreen;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        updateViewPosition();
                        break;
                    case MotionEvent.ACTION_UP:
                        updateViewPosition();
                        // A press counts as a tap when it ends within 5 pixels of where it went
                        // down on both axes. For example, down at (100,200) and up at (104,197)
                        // differ by 4 and 3, so the feedback screen opens, while a 6-pixel move on
                        // either axis only drags the icon.
                        if (Math.abs(xDownInScreen - xInScreen) <= 5 && Math.abs(yDownInScreen - yInScreen) <= 5) {
                            //打开大悬浮窗
                            openBigWindow(getContext());
                        }
                        break;
                }
                return true;
            }
        });
        addView(viewTarget);

    }

    /**
     * Returns the held view while the soft reference has not been cleared. Otherwise it creates a
     * new view under the lock, so after the collector clears the old one a fresh, unattached view
     * is returned.
     */
    public static ReportBugView instance(Context context, String packageName) {
        if (null != instance && null != instance.get())
            return instance.get();
        synchronized (lock) {
            instance = new SoftReference<>(new ReportBugView(context, packageName));
            return instance.get();
        }
    }

    /**
     * dp转为像素
     */
    private int dpTopx(Context context, int dp) {
        // Rounds to the nearest pixel: at density 2.75, 48 dp gives 48*2.75+0.5 = 132.5, which the
        // cast turns into 132.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void removeFormStage() {
        MLog.info(TAG, "removeFormStage");
        try {
            if (getParent() != null) {
                MLog.info(TAG, "wm.removeViewImmediate(this);");
                // Runs only while attached. stop() unregisters the foreground listener before the
                // view leaves the window, and any error is logged instead of thrown.
                stop();
                wm.removeViewImmediate(this);
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Throwable tr) {
            MLog.error(TAG, tr);
        }
    }

    final int getStatusBarHeight() {
        // Reads the resource id by reflection from the internal dimen class and caches the pixel
        // height. On failure the method logs and returns 0, and since 0 also marks "not read yet",
        // the next call tries again.
        if (0 == statusBarHeight) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                MLog.error(TAG, e);
            }
        }

        return statusBarHeight;
    }


    //启动大悬浮窗
    final void openBigWindow(Context context) {
        MLog.info(TAG, "click()");
        Activity topActivity = GlobalActivityManager.INSTANCE.getCurrentActivity();
        // Nothing is launched without a current Activity, or while the top Activity's class name
        // ends with suggest.SuggestActivity.
        if (topActivity == null) {
            return;
        }
        String name = topActivity.getLocalClassName();
        final String clsname = "suggest.SuggestActivity";
        if (name.endsWith(clsname))
            return;

        // The new-task flag lets the route start from a non-Activity context such as the
        // application context.
        ARouter.getInstance().build("/PersonalCenter/Feedback").withBoolean("bug_report_entry", true).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
    }

    //触摸坐标
    float xInScreen, yInScreen, xDownInScreen, yDownInScreen, xInView, yInView;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void addToStage(int x, int y, int width, int height) {
        MLog.info(TAG, "addToStage");
        // On the main thread the view is attached at once. From any other thread the attach is
        // posted to the main looper after 2000 ms, so addToWindow always runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            addToWindow();
        } else
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addToWindow();
                }
            }, 2000);
    }

    final void addToWindow() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (null == wm) {
            MLog.error(TAG, "wm is null");
            return;
        }

        // Detaching any current attachment first lets addToWindow be called again without adding
        // the same view twice.
        if (null != getParent()) {
            MLog.info(TAG, "wm.removeView(this)");
            wm.removeView(this);
        }


        int w = wm.getDefaultDisplay().getWidth();
        int h = wm.getDefaultDisplay().getHeight();
        if(null == wmParams){
            wmParams = new WindowManager.LayoutParams();
        }

        //设置type
        wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT; // 系统提示 类型
        wmParams.format = PixelFormat.RGBA_8888;
        // Not focusable plus not touch-modal lets key input, and touches outside the 48 dp square,
        // reach whatever lies underneath.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;

        wmParams.width = dpTopx(mContext, 48);
        wmParams.height = dpTopx(mContext, 48);
        MLog.info(TAG, "" + wmParams.width + " " + wmParams.height);
        MLog.info(TAG, "" + viewTarget.getWidth() + " " + viewTarget.getHeight());

        //初始化wmParams的属性x,y表示view在X,Y轴的坐标
        wmParams.x = w;
        // With LEFT|TOP gravity the request is the full display width and half its height, for
        // example (1080, 1170) on a 1080x2340 display.
        wmParams.y = h / 2;

        wm.addView(ReportBugView.this, wmParams); //创建View

        // Registers the foreground listener, which stop() in removeFormStage undoes.
        start();
    }

    final void updateViewPosition() {
        //更新浮动窗口位置参数
        wmParams.x = (int) (xInScreen - xInView);
        wmParams.y = (int) (yInScreen - yInView);

        wm.updateViewLayout(ReportBugView.this, wmParams);//刷新view
    }

    private YYAppInfoHolder.OnForegroundChangeListener onChangeListener = new YYAppInfoHolder.OnForegroundChangeListener() {
        @Override
        public void onForegroundChange(boolean isForeground) {
        }
    };

    private void stop() {
        YYAppInfoHolder.removeOnForegoundChangeListener(onChangeListener);
    }

    private void start() {
        YYAppInfoHolder.addOnForegroundChangeListener(onChangeListener);
    }
}
