/*
 * Keeps two static lists of method names, one for UI-module methods and one for data-module
 * methods, and answers package-private checks on whether a name appears in the matching list.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.unionyy.coverage_lib.CoverageLogger;

import java.util.ArrayList;
import java.util.List;

public class JsMethodManager {
    static {
        CoverageLogger.Log("com/yy/mobile/ui/utils/js/v2/v2ApiModule/JsMethodManager:<clinit>:()V");
    }

    /**
     * 注册 UIModule 方法
     */
    private static List<String> uiModuleMethods = new ArrayList<String>() {
        {
        }
    };
    /**
     * 注册 Data module 方法
     */
    private static List<String> dataModuleMethods = new ArrayList<>();

    //查找方法是否注册
    static boolean isHasUiMethod(String methodName) {
        // Matching uses String.equals, so names are case-sensitive.
        return uiModuleMethods.contains(methodName);
    }

    static boolean isHasDataMethod(String methodName) {
        return dataModuleMethods.contains(methodName);
    }
}
