package com.yy.mobile.js;

import android.content.Context;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * Finds one module's methods in JsBinders' registry.
 */
public class JsModuleFinder {
    private final String mModuleName;

    public JsModuleFinder(String moduleName) {
        mModuleName = moduleName;
    }

    /**
     * @return the bound method's answer, or JsBinders' NOT_FOUND_METHOD when none is bound
     */
    public String invoke(String method, String param, IApiModule.IJSCallback cb, Context context) {
        // A null method name or module name finds nothing.
        IApiModule.IApiMethod apiMethod = JsBinders.INSTANCE.findMethod(mModuleName, method);
        if (apiMethod == null) {
            // This is a plain string, so a bound method that answers the same text looks unbound
            // to the caller.
            return JsBinders.INSTANCE.getNOT_FOUND_METHOD();
        }
        return apiMethod.invoke(param, cb, context);
    }

    /**
     * The finder holds nothing but its module name, so there is nothing to free.
     */
    public void release() {
    }
}
