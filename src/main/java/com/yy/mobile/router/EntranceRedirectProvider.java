/*
 * Routes an incoming link through a server lookup and then to a new destination. `run` sends the
 * link's query string to a redirect endpoint, together with the common request parameters. On a
 * successful JSON reply it reads a new URL and passes it to `ServiceLoaderManager.run` with the
 * same context. The HTTP callback does the whole redirect later, so `run` returns before any
 * navigation happens.
 */
package com.yy.mobile.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.unionyy.coverage_lib.CoverageLogger;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.android.arouter.facade.service.BusinessService;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParam;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.UriProvider;
import com.yymobile.core.utils.CommonParamUtil;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/Entrance/Redirect")
public class EntranceRedirectProvider implements BusinessService {
	static {
		CoverageLogger.Log("com/yy/mobile/router/EntranceRedirectProvider:<clinit>:()V");
	}

	static String TAG = "EntranceRedirectProvider";

	@Override
	public void init(Context context) {

	}

	@Override
	public void run(Uri uri, @Nullable Context context, Bundle bundle) {
		RequestParam requestParam = CommonParamUtil.fillCommonParam();
		// String concatenation turns a link with no query into the literal text null after the
		// question mark; otherwise the query is passed through unchanged, e.g. a=1&b=2.
		String url = UriProvider.REDIRECT_ROUTE_URL + "?" + uri.getQuery();

		MLog.info(TAG, "url = " + url);
		RequestManager.instance().submitStringQueryRequest(url, requestParam,
				new ResponseListener<String>() {
					@Override
					public void onResponse(String response) {
						MLog.info(TAG, response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							int code = jsonObject.getInt("code");
							// Stops when the server code is not 200, or when there is no longer a
							// usable context. A context that is not an Activity passes the check,
							// while an Activity that is finishing is skipped so no navigation
							// starts from a closing screen.
							if (code != 200 || context == null || (context instanceof Activity
									&& ((Activity) context).isFinishing())) {
								return;
							} else {
								// The reply must contain impendingHandler.bizUrl; a missing key or
								// non-JSON text throws JSONException, which the catch below only
								// prints.
								JSONObject impendingHandler = jsonObject
										.getJSONObject("impendingHandler");
								String urlRedirect = impendingHandler.getString("bizUrl");
								Uri newUri = Uri.parse(urlRedirect);
								// The original bundle is not forwarded, so only data carried in
								// bizUrl reaches the new target.
								ServiceLoaderManager.run(newUri, context, null);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				},
				new ResponseErrorListener() {
					@Override
					public void onErrorResponse(RequestError error) {

					}
				});
	}
}
