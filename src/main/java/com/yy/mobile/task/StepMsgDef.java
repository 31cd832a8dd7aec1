/*
 * Defines the startup step message ids as consecutive integers from a shared counter. Static
 * initializers run in textual order, so the first declared step is 0 and each next one is one
 * higher. The values are not compile-time constants, so other classes read them when this class
 * loads.
 */
package com.yy.mobile.task;

import com.unionyy.coverage_lib.CoverageLogger;

public class StepMsgDef
{
	static {
		CoverageLogger.Log("com/yy/mobile/task/StepMsgDef:<clinit>:()V");
	}

	/**
	 * Post-incremented by each declaration below; moving or inserting a step renumbers every later
	 * step.
	 */
	private static int  msgIdBase = 0;

	/**
	 * 初始化publess
	 */
	public static final int MSG_STEP_INIT_PUBLESS = msgIdBase++;

	/**
	 * 根据appid 分派某些初始化，兼容多app
	 */
	public static final int MSG_STEP_DISPATCH_APPID = msgIdBase++;


	/**
	 * Third declaration, so its value is 2, after `INIT_PUBLESS` 0 and `DISPATCH_APPID` 1.
	 */
	public static final int MSG_STEP_HOST_STORE_INIT = msgIdBase++;

	/**
	 * 初始化js调用java的绑定
	 */

	public static final int MSG_STEP_INIT_JS_BINDER = msgIdBase++;

	public static final int MSG_STEP_INIT_IMAGE_AND_REQUEST_MANAGER = msgIdBase++;


	/**
	 * 初始化smallcore，这个必须在coremanager初始化之前
	 */

	public static final int MSG_STEP_SMALL_INIT_SETUPSMALL = msgIdBase++;

	/**
	 * 建立ylink
	 */
	public static final int MSG_STEP_YLINK_INIT = msgIdBase++;

	/**
	 * 初始化coremanager
	 */
	public static final int MSG_STEP_COREMANAGER_INIT = msgIdBase++;

	public static final int MSG_STEP_NAV_REST = msgIdBase++;

	/**
	 * 插件化初始化
	 */

	public static final int MSG_STEP_PLUGINMANAGER = msgIdBase++;

	public static final int MSG_STEP_GLOBAL_ACTIVITY_MANAGER = msgIdBase++;

	public static final int MSG_STEP_DBMANAGER_INIT = msgIdBase++;


	/**
	 * Value 12, coming after `DBMANAGER_INIT` at 11.
	 */
	public static final int MSG_STEP_COREMANAGER_POST_INIT = msgIdBase++;
	/**
	 * 初始化前后台core
	 */
	public static final int MSG_STEP_FORE_BACKGROUND_CORE_INIT = msgIdBase++;


	/**
	 *  打点服务init
	 */
	public static final int MSG_STEP_STATISTIC_SERVICE = msgIdBase++;


	public static final int MSG_STEP_ADPOSMONITORCORE_QUERY = msgIdBase++;

	public static final int MSG_STEP_REQUEST_BASE_DATA = msgIdBase++;

	public static final int MSG_STEP_REPORT_UNCATCH_CRASH = msgIdBase++;

    public static final int MSG_STEP_WEB_REDIRECT_CONFIG = msgIdBase++;

    /**
     * Twentieth and last step, value 19; the counter ends at 20.
     */
    public static final int MSG_STEP_ABTEST_CONFIG_UPDATE = msgIdBase++;

}
