/*
 * Holds process-wide web settings: an index-keyed list of blacklisted URL schemes and an on/off
 * flag for go-back-and-close behaviour. setBlackNameListItem fills the list and
 * urlHostInBlackNameList consults it. getWebRedirectInfoList only asks the config center to
 * refresh WebRedirectData and returns nothing.
 */
package com.yy.mobile.ui.webviewutil;

import android.util.SparseArray;

import com.example.configcenter.Publess;
import com.unionyy.coverage_lib.CoverageLogger;
import com.yy.mobile.util.FP;

public class WebConfig {

    public static final String TAG = "WebConfig";

    private static WebConfig instance = null;

    static {
        CoverageLogger.Log("com/yy/mobile/ui/webviewutil/WebConfig:<clinit>:()V");
    }

    private SparseArray<String> mBlackNameList = new SparseArray<>();

    private boolean enableGoBackAndCloseModal = false;

    private WebConfig() {

    }

    /**
     * Creates the instance lazily and locks on the class only while instance is still null.
     */
    public static WebConfig getInstance() {
        if (instance == null) {
            synchronized (WebConfig.class) {
                if (instance == null) {
                    instance = new WebConfig();
                }
            }
        }
        return instance;
    }

    public void getWebRedirectInfoList() {
        /**
         * 强制更新一次数据
         */
        Publess.of(WebRedirectData.class).update();
    }


    /**
     * 黑名单
     */
    public void setBlackNameListItem(int idx, String info) {
        // Empty or null entries are skipped, so a slot stays unset rather than holding an empty
        // string; urlHostInBlackNameList reads the held entries by position.
        if (!FP.empty(info))
            mBlackNameList.put(idx, info);
    }

    public boolean urlHostInBlackNameList(String hostUrl) {
        boolean isRet = false;
        int size = mBlackNameList.size();

        for (int idx = 0; idx < size; ++idx) {
            if (hostUrl.contains(mBlackNameList.valueAt(idx) + "://")) {
                isRet = true;
                break;
            }
        }

        return isRet;
    }

    public boolean isEnableGoBackAndCloseModal() {
        return enableGoBackAndCloseModal;
    }

    public void setEnableGoBackAndCloseModal(boolean enableGoBackAndCloseModal) {
        this.enableGoBackAndCloseModal = enableGoBackAndCloseModal;
    }

}
