/*
 * Shows a draggable overlay window that samples this process's CPU share, parsed from one `top`
 * run, and its Java heap use about once a second, plots both as filled line graphs and appends
 * each sample to fpsInfo.txt in external storage. One instance is kept behind a soft reference.
 * addToStage places it in the window manager, and start() then schedules three self-repeating
 * tasks: sampling on the FPS_DRAWLINE background thread, and label refresh and redraw on the main
 * thread, which share the sample lists under the view's monitor. startTest hides the view, stops
 * the graph and instead logs backtick-separated rows of CPU, memory, traffic, battery and
 * temperature to a timestamped file. showTheResult reads that file back and shows averages and
 * start/end differences in a dialog.
 */
package com.yy.mobile.ui.widget.fps;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.util.CommonUtils;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 悬浮窗显示当前进程的CPU和内存曲线，并可记录性能测试数据。
 */
public class FpsView extends LinearLayout {
	private static final String TAG = "FpsView";

	static long endTime;
	/**
	 * Written as the tenth field of the test file's metadata line; a null value appears there as
	 * the text "null".
	 */
	static String testScene;

	/**
	 * Touch point inside the view at ACTION_DOWN. updateViewPosition subtracts it from the raw
	 * screen point in x/y, so the part of the window that was grabbed stays under the finger.
	 */
	float mTouchStartX;
	float mTouchStartY;
	float x;
	float y;

	/**
	 * Graph size in pixels, set only by addToWindow. Until then it is 0, so onDraw places every
	 * point at the origin.
	 */
	private int w = 0;
	private int h = 0;
	private TextView tf;
	/**
	 * Holds a whole number, because the value comes from an int parsed out of the `top` line.
	 */
	private float currCpu; // 百分比
	private float currMem; // bytes
	/**
	 * drawLine resets maxCpu to 100 on every sample. maxMem only grows, so the memory curve is
	 * scaled to the largest heap size seen so far.
	 */
	private float maxCpu;
	private float maxMem;
	private Paint p;
	private ArrayList<Float> cpuArray; // CPU 折线
	private ArrayList<Float> memArray; // 内存 折线

	/**
	 * Capacity of each sample list and the number of x slots. Point i is drawn at w*i/(max-1), so
	 * with 30 points the newest sample sits at x=0 and the thirtieth at x=w.
	 */
	private int max = 30; // 折线点的个数
	private Path path; // 折线
	private Path pathFill; // 折线填充
	/**
	 * Used together with packageName to pick this process's line out of the `top` output.
	 */
	private int pid;
	private String packageName = "com.duowan.mobile";
	/**
	 * Shared by addToWindow, the touch listener and updateViewPosition, which all change x/y on
	 * the same object.
	 */
	private WindowManager.LayoutParams wmParams;
	private WindowManager wm;
	private File file;

	private HandlerThread mDrawLineThread;
	/**
	 * Looper of mDrawLineThread. The sampling and test tasks run here so that launching and
	 * reading `top` does not block the UI thread.
	 */
	Handler mDrawLineHandler;

	SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper());

	/**
	 * Period in milliseconds of every repeating task except showFPSRunable, which uses 500.
	 */
	private static final long TEST_INTERVAL = 1000;
	private File testData;
	private String testVersion = "V1";
	/**
	 * Set by batteryReveiver from the battery broadcast. batteryCapacity is read by reflection in
	 * startTest, and their product divided by 100 gives the remaining charge written to each test
	 * row.
	 */
	int batteryLevel = 0;
	double batteryCapacity = 0.0;
	/**
	 * fileName + fileAppend forms the test file name; createTestFile replaces fileAppend with a
	 * timestamp.
	 */
	private String fileName = "perTest";
	private String fileAppend = ".txt";
	/**
	 * Chosen by getTemperaturePath. While it is null, getTemperature returns "-1".
	 */
	private String tempPath;
	private static final String PER_TEST_SCENE_GUANKAN = "guankan";
	private static final String PER_TEST_SCENE_KAIBO = "kaibo";
	private static final String PER_TEST_SCENE_GUANKAN_DUR = "20";
	private static final String PER_TEST_SCENE_KAIBO_DUR = "30";

	/**
	 * Because it is soft, the collector may clear it under memory pressure, and instance() then
	 * builds a fresh view.
	 */
	static SoftReference<FpsView> instance;
	/**
	 * Sets up the label, paths and lists, starts a new HandlerThread, and empties the fpsInfo.txt
	 * log. Every construction starts its own background thread.
	 */
	private FpsView(Context context, String packageName) {
		super(context);
		this.setBackgroundColor(Color.GRAY);
		this.getBackground().setAlpha(200);
		this.packageName = packageName;
		this.pid = android.os.Process.myPid();
		this.tf = new TextView(context);
		this.tf.setTextSize(12);
		this.addView(this.tf);
		this.path = new Path();
		this.pathFill = new Path();
		this.cpuArray = new ArrayList<Float>();
		this.memArray = new ArrayList<Float>();
		this.p = new Paint();

		// Taken from the application context, while addToWindow uses a window manager from the
		// view's own context.
		this.wmParams = new WindowManager.LayoutParams();
		this.wm = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		// 布局原点为左上角，这里是相对该原点的位置
		this.wmParams.x = 0;
		this.wmParams.y = 0;
		this.wmParams.width = 200;
		this.wmParams.height = 100;

		mDrawLineThread = new HandlerThread("FPS_DRAWLINE");
		mDrawLineThread.start();
		mDrawLineHandler = new Handler(mDrawLineThread.getLooper());

		// An existing log is deleted so each instance starts empty. If createNewFile fails, the
		// error is only logged; writeToFile opens the file in append mode, which creates it
		// anyway.
		file = new File(Environment.getExternalStorageDirectory(), "fpsInfo.txt");
		if (file.exists()) {
			file.delete();
		}
		if (!file.exists()) {
			if (MLog.isLogLevelAboveDebug()) {
				MLog.debug("TestFile", "Create the file: fpsInfo.txt", new Object[] {});
			}
			try {
				file.createNewFile();
			} catch (Throwable e) {
				MLog.error(TAG,e);
			}
		}
		addListener();
	}

	/**
	 * Returns the live instance while the soft reference still holds it; otherwise it builds one
	 * under the lock. A long press sends a broadcast with the action PER_TEST_CLOSE_PROCESS
	 * through the context of the creating call, and returning true consumes the press.
	 */
	public static FpsView instance(final Context context, String packageName) {
		if (instance != null && instance.get() != null) {
			return instance.get();
		}
		synchronized(lock) {
			FpsView fpsView = new FpsView(context, packageName);
			fpsView.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// 关掉进程
					MLog.debug("TestFile", "killProcess", new Object[] {});
					Intent intent = new Intent("PER_TEST_CLOSE_PROCESS");
					context.sendBroadcast(intent);
					return true;
				}
			});
			instance = new SoftReference<>(fpsView);
			
			return instance.get();
		}
	}
	
	/**
	 * Monitor object guarding creation of the instance.
	 */
	static final byte[] lock = new byte[0];

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	// 提供用于将FpsView从舞台中移除的方法
	public void removeFormStage() {
		try {
			if (this.getParent() != null) {
				this.wm.removeViewImmediate(this);
			}
		} catch (Throwable t) {
			MLog.error(TAG,t);
		}
		onDestroy();
	}

	// 提供用于停止数据采集和绘制的方法
	private void stop() {
		this.handler.removeCallbacks(this.drawLineRunnable);
		this.mDrawLineHandler.removeCallbacks(getLineDataRunnable);
	}

	// 提供用于开启数据采集和绘制的方法
	final void start() {
		this.mDrawLineHandler.removeCallbacks(getLineDataRunnable);
		this.mDrawLineHandler.postDelayed(this.getLineDataRunnable, 1000);
		this.handler.removeCallbacks(this.setTextRunnable);
		this.handler.postDelayed(this.setTextRunnable, 1100);
		this.handler.removeCallbacks(this.drawLineRunnable);
		this.handler.postDelayed(this.drawLineRunnable, 1100);
	}

	// 为此视图添加用于移动位置的监听器
	@SuppressLint("ClickableViewAccessibility")
	private void addListener() {
		// x/y are first set from the raw position minus the view's right/bottom, then replaced by
		// updateViewPosition on MOVE and UP. Returning false leaves the events unconsumed, so the
		// long-click listener still fires.
		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 替换相对位置
				wmParams.x = (int) event.getRawX() - FpsView.this.getRight();
				wmParams.y = (int) event.getRawY() - FpsView.this.getBottom();
				x = event.getRawX();
				y = event.getRawY();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mTouchStartX = event.getX();
					mTouchStartY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					updateViewPosition();
					break;
				case MotionEvent.ACTION_UP:
					updateViewPosition();
					mTouchStartX = mTouchStartY = 0;
					break;
				}
				return false;
			}
		});
	}

	// 提供用于将FpsView添加到舞台中的方法
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void addToStage(final int x, final int y, final int width, final int height) {
		// Window changes must happen on the main thread. Other threads post the add to the main
		// handler with a 2000 ms delay.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			FpsView.this.addToWindow(x, y, width, height);
		} else {
			// 非主线程调用时，延迟投递到主线程再添加浮窗
			this.handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					FpsView.this.addToWindow(x, y, width, height);
				}
			}, 2000);
		}
	}
	
	/**
	 * TYPE_PHONE places the view as a system overlay, which needs overlay permission. If the view
	 * is already attached it is removed first, since adding a view that has a parent throws.
	 * start() follows, so sampling begins only once the view is shown.
	 */
	final void addToWindow(final int x, final int y, final int width, final int height) {
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		// 设置图片格式，效果为背景透明
		wmParams.format = PixelFormat.RGBA_8888;
		// 设置Window flag
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		// 以屏幕左上角为原点，设置x、y初始值
		wmParams.x = x;
		wmParams.y = y;
		wmParams.width = width;
		wmParams.height = height;
		this.w = width;
		this.h = height;

		// 调整悬浮窗口至左上角
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		if (this.getParent() != null) {
			wm.removeView(this);
		}
		wm.addView(this, wmParams);
		this.start();
	}

	final void setText() {
		// Example: currMem 52428800 bytes divided by 1024 twice gives "mem:50.0m".
		final String c = "cpu:" + String.format("%.1f", this.currCpu) + "%";
		final String m = "mem:" + String.format("%.1f", this.currMem / 1024 / 1024) + "m";
		this.tf.setText(c + "\n" + m);
	}

	final void updateViewPosition() {
		// Example: if the finger is at raw x 300 and grabbed the view 20 px from its left edge,
		// the window's left edge moves to 280.
		wmParams.x = (int) (x - mTouchStartX);
		wmParams.y = (int) (y - mTouchStartY);
		wm.updateViewLayout(this, wmParams);
	}
	
	/**
	 * Runs on the background thread. The CPU axis is fixed at 0–100 %, and the memory axis tops
	 * out at the peak heap size seen so far.
	 */
	final void drawLine() {
		this.currCpu = this.getCpuUsage();
		this.currMem = this.getUsedMemorySize();
		this.maxCpu = 100;
		this.maxMem = this.currMem > this.maxMem ? this.currMem : this.maxMem;
		// New samples are inserted at the front and the oldest one is dropped, so each list holds
		// at most max points. This runs on the sampling thread, so the lists change only under the
		// view's lock, which onDraw holds on the main thread while it reads them.
		synchronized (this) {
			this.cpuArray.add(0, this.currCpu);
			if (this.cpuArray.size() > this.max) {
				this.cpuArray.remove(this.cpuArray.size() - 1);
			}
			this.memArray.add(0, this.currMem);
			if (this.memArray.size() > this.max) {
				this.memArray.remove(this.memArray.size() - 1);
			}
		}

		float mem = this.currMem / 1024 / 1024;
		final String cpuInfo = "cpu," + String.format("%.1f", this.currCpu) + "%";
		final String memInfo = ",mem," + String.format("%.1f", mem);
		// 方便记录保存到文件里
		writeToFile(cpuInfo, memInfo);
	}
	
	
	/**
	 * Opens the log in append mode on every call. Since the time pattern ends with a comma, a row
	 * reads "<time>, cpu,12.0% ,mem,50.0".
	 */
	private void writeToFile(String cpu, String mem) {
		try {
			SimpleDateFormat sdf = CommonUtils.getSimpleDateFormat("yyyy-MM-dd-HH:mm:ss,");
			String t = sdf.format(new Date());
			FileOutputStream fos = new FileOutputStream(file, true);
			String info = t + " " + cpu + " " + mem + "\n";
			fos.write(info.getBytes());
			fos.close();
		} catch (Throwable t) {
			MLog.error(TAG,t);
		}
	}


	/**
	 * Synchronized with the list updates in drawLine. Each curve starts at the bottom-left, passes
	 * through the samples and drops back to the bottom under the last point, which closes an area
	 * for the fill. Example: w=200, h=100, max=30, and 25 % CPU at i=3 gives x≈20.7 and y=75.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		float vx = 0;
		float vy = 0;
		this.path.reset();
		this.path.moveTo(0, this.h);
		this.pathFill.reset();
		this.pathFill.moveTo(0, this.h);
		this.p.reset();
		for (int i = 0; i < this.cpuArray.size(); i++) {
			// Collapses every point to the origin rather than dividing by zero before any scale
			// exists.
			if ((this.max == 0) || (this.maxCpu == 0)) {
				vx = 0;
				vy = 0;
			} else {
				vx = this.w * (i / Float.valueOf(this.max - 1));
				vy = this.h - (this.h * (this.cpuArray.get(i) / this.maxCpu));
			}
			this.path.lineTo(vx, vy);
			this.pathFill.lineTo(vx, vy);
		}
		this.path.lineTo(vx, this.h);
		this.pathFill.lineTo(vx, this.h);
		// A translucent fill is drawn first and then an opaque outline: red for CPU, blue for
		// memory below.
		this.p.setARGB(50, 178, 0, 0);
		this.p.setStrokeWidth(1);
		this.p.setStyle(Paint.Style.FILL);
		canvas.drawPath(this.pathFill, this.p);
		this.p.setARGB(178, 255, 0, 0);
		this.p.setStyle(Paint.Style.STROKE);
		canvas.drawPath(this.path, this.p);

		this.path.reset();
		this.path.moveTo(0, this.h);
		this.pathFill.reset();
		this.pathFill.moveTo(0, this.h);
		for (int i = 0; i < this.memArray.size(); i++) {
			if ((this.max == 0) || (this.maxMem == 0)) {
				vx = 0;
				vy = 0;
			} else {
				vx = this.w * (i / Float.valueOf(this.max - 1));
				if (i < this.memArray.size()) {
					vy = this.h - (this.h * (this.memArray.get(i) / this.maxMem));
				}
			}
			this.path.lineTo(vx, vy);
			this.pathFill.lineTo(vx, vy);
		}
		this.path.lineTo(vx, this.h);
		this.pathFill.lineTo(vx, this.h);
		this.p.setARGB(50, 0, 0, 178);
		this.p.setStrokeWidth(1);
		this.p.setStyle(Paint.Style.FILL);
		canvas.drawPath(this.pathFill, this.p);
		this.p.setARGB(178, 0, 0, 255);
		this.p.setStyle(Paint.Style.STROKE);
		canvas.drawPath(this.path, this.p);

		super.onDraw(canvas);
	}

	@Override
	protected void onDetachedFromWindow() {
		try {
			super.onDetachedFromWindow();
			onDestroy();
		} catch (Throwable e) {
			MLog.error(TAG,e);
		}
	}

	/**
	 * Cancels the sampling, redraw, label and test tasks and releases the battery receiver.
	 */
	private void onDestroy() {
		try {
			this.handler.removeCallbacks(this.drawLineRunnable);
			this.handler.removeCallbacks(this.setTextRunnable);
			this.mDrawLineHandler.removeCallbacks(beginTestRunnable);
			this.mDrawLineHandler.removeCallbacks(this.getLineDataRunnable);
			unregisterBatteryReveiver();
		} catch (Throwable t) {
			MLog.error(TAG,t);
		}
	}

	/**
	 * Counts only Java heap in use, total minus free of the runtime; native memory is not
	 * included. Returns -1 if the query throws.
	 */
	public long getUsedMemorySize() {
		long freeSize = 0L;
		long totalSize = 0L;
		long usedSize = -1L;
		try {
			Runtime info = Runtime.getRuntime();
			freeSize = info.freeMemory();
			totalSize = info.totalMemory();
			usedSize = totalSize - freeSize;
		} catch (Throwable t) {
			MLog.error(TAG,t);
		}
		return usedSize;
	}

	final float getCpuUsage() { // 获取CPU利用率
		// Takes the third integer of the matched `top` line.
		return this.getCpuUsageStatistic()[2]; // 获取当前进程的CPU利用率
	}

	/**
	 * Strips commas, percent signs and the summary labels, then collapses runs of spaces: each of
	 * the ten passes halves a run. The first three tokens are parsed with
	 * StringUtils.safeParseInt. Example: "12, 34%  56" becomes "12 34 56" and yields [12, 34, 56].
	 * The ten-zero fallback yields [0, 0, 0].
	 */
	private int[] getCpuUsageStatistic() {
		String tempString = executeTop();

		tempString = tempString.replaceAll(",", "");
		tempString = tempString.replaceAll("User", "");
		tempString = tempString.replaceAll("System", "");
		tempString = tempString.replaceAll("IOW", "");
		tempString = tempString.replaceAll("IRQ", "");
		tempString = tempString.replaceAll("%", "");
		for (int i = 0; i < 10; i++) {
			tempString = tempString.replaceAll("  ", " ");
		}
		tempString = tempString.trim();
		String[] myString = tempString.split(" ");
		int[] cpuInfo = new int[3];
		for (int i = 0; i < 3; i++) {
			myString[i] = myString[i].trim();
			cpuInfo[i] = StringUtils.safeParseInt(myString[i]);
		}
		return cpuInfo; // top 输出中本进程所在行的前三列
	}

	/**
	 * Runs a single `top` iteration and reads lines until one contains both the package name and
	 * the pid as substrings. If the output ends with no match, the ten-zero line is returned
	 * instead.
	 */
	private String executeTop() {
		Process p = null;
		BufferedReader in = null;
		String returnString = "0 0 0 0 0 0 0 0 0 0";
		try {
			p = Runtime.getRuntime().exec("top -d 0.5 -n 1");
			in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			while (true) {
				if ((returnString = in.readLine()) == null) {
					break;
				}
				if ((returnString.contains(this.packageName)) && (returnString.contains(String.valueOf(this.pid)))) {
					break;
				}
			}
			if (returnString == null) {
				returnString = "0 0 0 0 0 0 0 0 0 0";
			}
		} catch (Throwable t) {
			MLog.error(TAG,t);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (p != null) {
					p.destroy();
				}
			} catch (Throwable t) {
				MLog.error(TAG,t);
			}
		}
		return returnString;
	}

	// 根据包名对应的uid获取上下行流量
	final float[] getStreamBytes() {
		float[] res = { -1, -1 };
		PackageManager pm = this.getContext().getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(this.packageName, PackageManager.GET_ACTIVITIES);
			int pUid = info.uid;
			res[0] = TrafficStats.getUidTxBytes(pUid) / 1024f;
			res[1] = TrafficStats.getUidRxBytes(pUid) / 1024f;
		} catch (PackageManager.NameNotFoundException e) {
			MLog.error(TAG,e);
		}
		return res;
	}
	
	// 获取温度
	final String getTemperature() {
		if ((this.tempPath != null)) {
			try {
				File tFile = new File(tempPath);
				if(!tFile.exists()){
					return "-1";
				}
				FileReader fileReader = new FileReader(tFile);
				BufferedReader in = new BufferedReader(fileReader);
				String s = in.readLine();
				// 关闭命令输出读取流
				in.close();
				fileReader.close();
				return s;
			} catch (Throwable t) {
				MLog.error(TAG,t);
			}
		}
		return "-1";
	}
	
	/**
	 * Reads the battery capacity in mAh from the internal PowerProfile class by reflection. On any
	 * failure it stays 0.0, so every power value becomes 0.
	 */
	private void getBatteryCapacity() {
		Class<?> mPowerProfile;
		try {
			mPowerProfile = Class.forName("com.android.internal.os.PowerProfile");
			Object instance = mPowerProfile.getConstructor(Context.class).newInstance(getContext());
			Method getBatteryCapacity = mPowerProfile.getDeclaredMethod("getBatteryCapacity");
			batteryCapacity = (Double)getBatteryCapacity.invoke(instance);
		} catch (Throwable t) {
			MLog.error(TAG,t);
		}
	}

	// 开始性能测试，定时记录测试数据
	final void startTest() {
		setVisibility(View.GONE);
		// The live graph and its sampling are stopped while testing. beginTestRunnable samples
		// currCpu and currMem itself for each row.
		this.stop();
		this.getBatteryCapacity();
		this.registerBatteryReveiver();
		createTestFile();
		this.getTemperaturePath("/sys/class/thermal", "/thermal_zone", "/type", "/temp");
		if(this.tempPath == null){
			this.getTemperaturePath("/sys/class/hwmon", "/hwmon", "/name", "/temp1_input");
		}
		this.mDrawLineHandler.removeCallbacks(beginTestRunnable);
		this.mDrawLineHandler.postDelayed(beginTestRunnable, TEST_INTERVAL);
	}
	
	/**
	 * The name is "perTest" plus a 14-digit timestamp plus ".txt". The metadata line is written
	 * only if createNewFile succeeds.
	 */
	private void createTestFile() {
		SimpleDateFormat sdf = CommonUtils.getSimpleDateFormat("yyyyMMddHHmmss");
		// 以当前时间作为测试文件名后缀
		String temp = sdf.format(new Date());
		fileAppend = temp + ".txt";
		// The app's own folder, as the first line holds the IMEI and the uid.
		testData = new File(getContext().getExternalFilesDir(null), fileName + fileAppend);
		if (testData.exists()) {
			testData.delete();
		}
		if (!testData.exists()) {
			try {
				testData.createNewFile();
				writeUpLoadMetaInfo();
			} catch (Throwable t) {
				MLog.error(TAG,t);
			}
		}
	}
	
	/**
	 * The directory listing only supplies a count n. The method then probes <path><prefix>0
	 * through n-1 and reads the first line of each type file. Example: if
	 * /sys/class/thermal/thermal_zone3/type reads tsens_tz_sensor0, tempPath becomes
	 * /sys/class/thermal/thermal_zone3/temp. tempPath is reset first, so null afterwards means no
	 * match.
	 */
	private void getTemperaturePath(String path,String zonePrefix,String typeFile,String tempFile){
		FileReader fileReader = null;
		BufferedReader in = null;
		try {
			String sensor0 = "tsens_tz_sensor0";
			File[] files = new File(path).listFiles();
			tempPath = null;
			if (!FP.empty(files)) {
				int size = files.length;
				for (int i = 0; i < size; i++) {
					File tFile = new File(path + zonePrefix + i + typeFile);
					if (tFile.exists()) {
						fileReader = new FileReader(tFile);
						in = new BufferedReader(fileReader);
						String type = in.readLine();
						in.close();
						if (sensor0.equals(type)) {
							tempPath = path+zonePrefix + i + tempFile;
							break;
						}
					}
				}
				// 关闭命令输出读取流
				in.close();
				fileReader.close();
			}
		} catch (Throwable t) {
			MLog.error(TAG,t);
		}
	}

	
	/**
	 * Overwrites the file with one line of eleven backtick-separated fields; showTheResult reads
	 * fields 6 and 7, the version name and the version code. Portrait orientation is written as
	 * "L", anything else as "X".
	 */
	private void writeUpLoadMetaInfo() {
		try {
			FileOutputStream fos = new FileOutputStream(testData, false);
			String screenState;
			if(Configuration.ORIENTATION_PORTRAIT == getContext().getResources().getConfiguration().orientation){
				screenState = "L";
			}else{
				screenState = "X";
			}
			StringBuffer sb = new StringBuffer();
			sb.append(testVersion).append("`")
			.append(Build.MODEL).append("`")
			.append("android").append("`")
			.append(Build.VERSION.RELEASE).append("`")
			.append(TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext())).append("`")
			.append("YY").append("`")
			.append(VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot()).append("`")
			.append(VersionUtil.getVersionCode(BasicConfig.getInstance().getAppContext())).append("`")
			.append(screenState).append("`")
			.append(testScene).append("`")
			.append(LoginUtil.getUid()).append("\n");
			// 文件第一行为元信息：测试版本，机型，系统，系统版本，IMEI，应用，版本名，版本号，屏幕方向，测试场景，uid
			fos.write(sb.toString().getBytes());
			fos.close();
		} catch (Throwable t) {
			MLog.error(TAG,t);
		}
	}
	
	/**
	 * The arguments arrive as temperature then power but are written as power then temperature.
	 * The columns are therefore 0 time, 1 cpu, 2 mem, 3 up, 4 down, 5 power, 6 temperature, which
	 * are the indices showTheResult reads. The time pattern ends with a backtick, so no separator
	 * follows it.
	 */
	final void writeToUpLoadFile(String cpu, String mem,String up,String down,String temperature,String power) {
		try {
			SimpleDateFormat sdf = CommonUtils.getSimpleDateFormat("yyyy-MM-dd-HH:mm:ss`");
			String t = sdf.format(new Date());
			FileOutputStream fos = new FileOutputStream(testData, true);
			StringBuffer sb = new StringBuffer();
			// 数据格式：时间`CPU`内存`上行`下行`电量`温度
			sb.append(t).append(cpu).append("`")
			.append(mem).append("`")
			.append(up).append("`")
			.append(down).append("`")
			.append(power).append("`")
			.append(temperature).append("\n");
			fos.write(sb.toString().getBytes());
			fos.close();
		} catch (Throwable t) {
			MLog.error(TAG,t);
		}
	}
	
	/**
	 * Builds a centred overlay that closes on a tap on the backdrop or on OK. Line one of the file
	 * is metadata, line two gives the start values, and every data row adds to the sums. data is
	 * left holding the last row, which supplies the end values. Example: CPU rows 10, 20 and 30
	 * average 20.0 %. Charge used is the start minus the end remaining mAh.
	 */
	final void showTheResult(){
		try {
			final Context context = getContext();
			final WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			 
			params.gravity = Gravity.CENTER;
			params.type = WindowManager.LayoutParams.TYPE_PHONE;
			params.format = PixelFormat.RGBA_8888;
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			
			params.width = LayoutParams.WRAP_CONTENT;
			params.height = LayoutParams.WRAP_CONTENT;
			ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_ok_content_fps_dialog, null);
			final RelativeLayout dialogLayout = new RelativeLayout(context);
			final TextView btnOk = (TextView) viewGroup.findViewById(R.id.btn_ok);
			final TextView message = (TextView) viewGroup.findViewById(R.id.message_content);
			btnOk.setEnabled(false);
			viewGroup.setClickable(true);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			dialogLayout.addView(viewGroup, layoutParams);
			dialogLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					wManager.removeViewImmediate(dialogLayout);
				}
			});
			btnOk.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					wManager.removeViewImmediate(dialogLayout);
				} 
			});
			
			// 获取结果，并显示在dialog中
			FileReader fpsInfoFileReader = new FileReader(testData);
			BufferedReader in = new BufferedReader(fpsInfoFileReader);
			String returnString;
			String	version = "";
			String buidNo = "";
			String sTime = "";
			float sPower = 0.0f;
			float sUpBytes = 0.0f;
			float sDownBytes = 0.0f;
			String sTemperature = "";
			float allMem = 0;
			float allCpu = 0;
			int num = 0;
			String[] data = new String[7];
			if ((returnString = in.readLine()) != null) {
				String[] line = returnString.split("`");
				if(line != null){
					version = line[6];
					buidNo = line[7];
				}
			}
			if ((returnString = in.readLine()) != null) {
				data = returnString.split("`");
				if(data != null){
					sTime = data[0];
					sPower = Float.valueOf(data[5]);
					sUpBytes = Float.valueOf(data[3]);
					sDownBytes = Float.valueOf(data[4]);
					sTemperature = data[6];
					
					allCpu += Float.valueOf(data[1]);
					allMem += Float.valueOf(data[2]);
					
					num++;
				}
			}
			
			while ((returnString = in.readLine()) != null) {
				data = returnString.split("`");
				if(data != null){
					allCpu += Float.valueOf(data[1]);
					allMem += Float.valueOf(data[2]);
					
					num++;
				}
			}
			
			// 关闭命令输出读取流
			in.close();
			fpsInfoFileReader.close();
			final String resInfo = String.format(
					"版本号："+"%s\n"+"构建号："+"%s\n"
					+ "开始时间："+"%s\n"+"结束时间："+"%s\n"
					+ "平均CPU："+"%.1f%%\n" + "平均内存："+"%.1fM\n" 
					+ "消耗电量："+"%.1fmAh\n" + "上行流量："+"%.1fKB\n" +"下行流量："+"%.1fKB\n"
					+"起始温度："+"%s℃\n"
					+"结束温度："+"%s℃\n",
					version,buidNo,sTime,data[0],allCpu/num,allMem/num,sPower - Float.valueOf(data[5]),Float.valueOf(data[3]) - sUpBytes, Float.valueOf(data[4]) - sDownBytes,sTemperature,data[6]);
			
			// The text is set through a main-thread post. addView runs last, so a read error
			// leaves no dialog at all, and when this is called on the main thread the dialog
			// appears with OK disabled until the post runs.
			SafeDispatchHandler handle = new SafeDispatchHandler(Looper.getMainLooper());
			handle.post(new Runnable() {
				@Override
				public void run() {
					message.setText(resInfo);
					btnOk.setEnabled(true);
				}
			});
			wManager.addView(dialogLayout, params);
		} catch (Throwable t) {
			MLog.error(TAG, "showTheResult error=" + t);
		}
	}

	/**
	 * The flag is static and shared by all instances, which prevents unregistering a receiver that
	 * was never registered.
	 */
	final void unregisterBatteryReveiver() {
		try {
			if (isBatteryReveiver) {
				getContext().unregisterReceiver(batteryReveiver);
				isBatteryReveiver = false;
			}
		} catch (Throwable e) {
			MLog.error(TAG,e);
		}
	}

	private void registerBatteryReveiver() {
		try {
			if (!isBatteryReveiver) {
				getContext().registerReceiver(batteryReveiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
				isBatteryReveiver = true;
			}
		} catch (Throwable e) {
			MLog.error(TAG,e);
		}
	}

	/**
	 * Reposts itself after drawLine returns, so the real period is TEST_INTERVAL plus the time
	 * `top` takes. The chain stops only when its callbacks are removed.
	 */
	Runnable getLineDataRunnable = new Runnable() {
		@Override
		public void run() {
			drawLine();
			if (FpsView.this.mDrawLineHandler != null) {
				FpsView.this.mDrawLineHandler.postDelayed(this, TEST_INTERVAL);
			}
		}
	};

	Runnable setTextRunnable = new Runnable() {
		@Override
		public void run() {
			setText();
			if (FpsView.this.handler != null) {
				FpsView.this.handler.postDelayed(this, TEST_INTERVAL);
			}
		}
	};
	
	Runnable drawLineRunnable = new Runnable() {
		@Override
		public void run() {
			invalidate();
			if (FpsView.this.handler != null) {
				FpsView.this.handler.postDelayed(this, TEST_INTERVAL);
			}
		}
	};
	
	/**
	 * Flips visibility every 500 ms for as long as it stays posted.
	 */
	Runnable showFPSRunable = new Runnable() {
		@Override
		public void run() {
			// 切换显示状态
			if (getVisibility() == View.VISIBLE) {
				setVisibility(View.GONE);
			} else {
				setVisibility(View.VISIBLE);
			}
			if (FpsView.this.handler != null) {
				FpsView.this.handler.postDelayed(this, 500);
			}
		}
	};

	/**
	 * Static, while the receiver itself is a per-instance field.
	 */
	private static boolean isBatteryReveiver = false;

	private BroadcastReceiver batteryReveiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
				// Missing extras read as 0. Example: a capacity of 3000 mAh at level 80 gives a
				// power value of 2400.0.
				batteryLevel = intent.getIntExtra("level", 0);
			}
		}
	};
	
	/**
	 * Runs on the background thread and appends one row per interval, such as
	 * "<time>12.0`50.0`1024.0`2048.0`2400.0`<temp>". The time pattern supplies the backtick after
	 * the time.
	 */
	Runnable beginTestRunnable = new Runnable() {
		@Override
		public void run() {
			FpsView.this.currCpu = FpsView.this.getCpuUsage();
			FpsView.this.currMem = FpsView.this.getUsedMemorySize();
			final float[] streamBytes = FpsView.this.getStreamBytes();
			final String temper = FpsView.this.getTemperature();
			final String power = batteryCapacity * batteryLevel / 100.0 + "";
			final String c = String.format("%.1f", FpsView.this.currCpu);
			final String m = String.format("%.1f", (FpsView.this.currMem / 1024 / 1024));
			FpsView.this.writeToUpLoadFile(c, m, streamBytes[0]+"", streamBytes[1]+"", temper, power);
			if (FpsView.this.mDrawLineHandler != null) {
				FpsView.this.mDrawLineHandler.postDelayed(this, TEST_INTERVAL);
			}
		}
	};
}
