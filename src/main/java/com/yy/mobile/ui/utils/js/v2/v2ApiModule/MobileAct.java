/*
 * Serves the "mobileAct" JavaScript module from a lazily created singleton. invoke sends the
 * method name "query" to a local handler, which parses the parameter JSON and picks a query by its
 * moduleId field. Every other name goes to a JsModuleFinder built with this module's name. Both
 * query helpers return a ResultData with code -1, serialized by JsonParser, and release hands
 * cleanup to the finder.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.unionyy.coverage_lib.CoverageLogger;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

import org.json.JSONObject;

public class MobileAct implements IApiModule {

    private IApiMethod query = new IApiMethod() {

        @Override
        public String invoke(String json, IJSCallback jsCallback, Context context) {
            String retValue = "";
            try {
                JSONObject jsonObject = new JSONObject(json);
                // moduleId 1 runs micQueueQuery and 2 runs actTemplateQuery. Any other id yields
                // the empty string, and so does a missing field, since optInt gives 0. JSON that
                // fails to parse also yields the empty string, because the exception is swallowed
                // and retValue keeps its initial value.
                int moduleId = jsonObject.optInt(PARAM_MODULE_ID);
                if (moduleId == MODULE_CHANNEL) {
                    retValue = micQueueQuery(jsonObject);
                } else if (moduleId == MODULE_CHANNEL_MAX_ACT_TEMPLATE) {
                    retValue = actTemplateQuery(jsonObject);
                }
            }
            catch (Exception e) {
            }
            return retValue;
        }

        @Override
        public String methodName() {
            return "query";
        }
    };

    private JsModuleFinder finder;
    private static final String TAG = "MobileAct";
    private final static String PARAM_MODULE_ID = "moduleId";
    private final static String PARAM_MAX = "max";
    private final static String PARAM_MIN = "min";
    private final static int MODULE_CHANNEL = 1;
    private final static int MODULE_CHANNEL_MAX_MIC_QUEUE = 1;
    private final static int MIN_MIC_QUEUE_GET_MQ_LIST = 1;
    private final static int MODULE_CHANNEL_MAX_ACT_TEMPLATE = 2;
    private final static int MIN_ACT_TEMPLATE_GET_ACT_CONFIG = 1;
    private final static int MIN_ACT_TEMPLATE_GET_RANK_INFO = 2;
    private final static int MIN_ACT_TEMPLATE_GET_RESET_TICKET_NUM = 3;
    private final static int MIN_ACT_TEMPLATE_GET_VOTE_RESULT = 4;
    private final static int MIN_ACT_TEMPLATE_GET_STAY_IN_CHANNEL_TIMESTAMP = 5;

    /**
     * The finder is created with moduleName(), so it looks up methods under "mobileAct".
     */
    private MobileAct() {
        finder = new JsModuleFinder(moduleName());
    }

    private static MobileAct _Instance = null;

    static {
        CoverageLogger.Log("com/yy/mobile/ui/utils/js/v2/v2ApiModule/MobileAct:<clinit>:()V");
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public synchronized static MobileAct sharedInstance() {
        if (null == _Instance) {
            _Instance = new MobileAct();
        }
        return _Instance;
    }

    @Override
    public String moduleName() {
        return "mobileAct";
    }

    @Override
    public void release() {
        if (null != finder) {
            finder.release();
        }
    }

    private Context getContext() {
        return null;
    }

    @Override
    public String invoke(String json, String param, IJSCallback jsCallback) {
        String returnValue = "";
        // Here json carries the method name and param carries the arguments, and json.equals
        // throws NullPointerException when json is null. Names other than "query" reach the finder
        // with a null context.
        if (json.equals("query")) {
            returnValue = query.invoke(param, jsCallback, getContext());
        } else {
            returnValue = finder.invoke(json, param, jsCallback, null);
        }

        return returnValue;
    }

    final String micQueueQuery(JSONObject obj) {
        ResultData resultData = new ResultData(-1);
        return JsonParser.toJson(resultData);
    }

    final String actTemplateQuery(JSONObject obj) {
        ResultData resultData = new ResultData(-1);
        return JsonParser.toJson(resultData);
    }
}
