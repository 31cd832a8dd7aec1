/*
 * Exposes the "device" JavaScript module as a lazily created, synchronized singleton that forwards
 * every call to a JsModuleFinder created with that module name. When the finder answers with the
 * not-found marker from JsBinders, invoke replaces it with a serialized ResultData of code -1. Any
 * other reply passes through unchanged.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device;

import com.unionyy.coverage_lib.CoverageLogger;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.js.JsBinders;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

public class DeviceModule implements EventCompat, IApiModule {

    public static final String MODULE_NAME = "device";

    private JsModuleFinder finder;

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {

    }

    private DeviceModule() {
        finder = new JsModuleFinder(moduleName());
    }

    private static DeviceModule _Instance = null;

    static {
        CoverageLogger.Log("com/yy/mobile/ui/utils/js/v2/v2ApiModule/device/DeviceModule:<clinit>:()V");
    }

    public synchronized static DeviceModule sharedInstance() {
        if (null == _Instance) {
            _Instance = new DeviceModule();
        }

        return _Instance;
    }

    @Override
    public String moduleName() {
        return MODULE_NAME;
    }

    @Override
    public String invoke(String json, String param, IJSCallback jsCallback) {
        String returnValue = finder.invoke(json, param, jsCallback, null);
        // Calling equals on the constant means a null reply from the finder does not throw and is
        // returned as it is.
        if (JsBinders.INSTANCE.getNOT_FOUND_METHOD().equals(returnValue)) {
            return JsonParser.toJson(new ResultData(-1));
        }
        return returnValue;
    }

    @Override
    public void release() {
        if (finder != null) {
            finder.release();
        }
    }
}
