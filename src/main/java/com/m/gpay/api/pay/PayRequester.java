/*
 * Submits payment requests to the SDK core and relays the results to callers on the main thread. A
 * pay call first checks that the core is initialized. It then merges the order into a JSON payload
 * built from optional extra JSON and submits that payload with a main-looper Handler wrapping a
 * ResponseHandler. The ResponseHandler calls back into the notify methods, which post FailureTask,
 * SuccessTask or SuccessDataTask runnables to the main looper. Success notifications go only to
 * callbacks that implement SuccessCallback.
 */
package com.m.gpay.api.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.m.gpay.api.AssetStringReader;
import com.m.gpay.api.PayPlatform.ResultCallback;
import com.m.gpay.api.PayPlatform.SdkCore;
import com.m.gpay.api.PayPlatform.SdkLog;

import org.json.JSONObject;

public class PayRequester implements PayLauncher {

	private static PayRequester instance = new PayRequester();

	private PayRequester() {
	}

	public static synchronized PayRequester getInstance() {
		if (null == instance) {
			instance = new PayRequester();
		}
		return instance;
	}

	/**
	 * Parses extra as a JSON object when it is non-null and non-empty; if parsing fails, the error
	 * is logged and an empty object is used, so orderInfo is still added under its fixed key.
	 */
	private String buildPayload(String orderInfo, String extra) {
		JSONObject payload = null;
		try {
			if (null != extra && !"".equals(extra)) {
				payload = new JSONObject(extra);
			}
		} catch (Throwable t) {
			SdkLog.logInfo(AssetStringReader.decodeString(205, 2) + t);
		}
		if (null == payload) {
			payload = new JSONObject();
		}
		try {
			payload.put(AssetStringReader.decodeString(216, 4), orderInfo);
		} catch (Throwable t) {
			SdkLog.logInfo(AssetStringReader.decodeString(185, 2) + t);
		}
		return payload.toString();
	}

	final void notifySuccess(PayCallback callback) {
		// A callback lacking SuccessCallback gets no success notice, because SuccessTask casts to
		// that interface.
		if (null != callback && callback instanceof SuccessCallback) {

			Handler h = new Handler(Looper.getMainLooper());
			h.post(new SuccessTask(this, callback));
		}
	}

	void notifyFailure(PayCallback callback, int responseCode, String message) {
		if (null != callback) {
			Handler h = new Handler(Looper.getMainLooper());
			h.post(new FailureTask(this, callback, responseCode, message));
		}
	}

	void notifySuccessWithData(PayCallback callback, String data) {
		if (null != callback && (callback instanceof SuccessCallback)) {
			Handler h = new Handler(Looper.getMainLooper());
			h.post(new SuccessDataTask(this, callback, data));
		}
	}

	@Override
	public void launchPay(Activity act, String orderInfo, PayCallback callback) {
		pay(act, orderInfo, callback);
	}

	@Override
	public void launchPay(Context context, String orderInfo, ResultCallback callback) {
		// The game's context is its activity, which the request carries.
		pay((Activity) context, orderInfo, callback);
	}

	public void pay(Activity act, String orderInfo, PayCallback callback) {
		pay(act, orderInfo, null, callback);
	}

	public void pay(Activity act, String orderInfo, String extra,
			PayCallback callback) {
		// If the core is not initialized, the call fails with code -2001 and builds or submits
		// nothing.
		if (!SdkCore.getInstance().isInited()) {
			notifyFailure(callback, -2001,
					AssetStringReader.decodeString(136, 32));
		} else {
			final String payload = buildPayload(orderInfo, extra);

			try {
				SdkCore.getInstance().submit(
						new Object[] {
								200010,
								act,
								payload,
								new Handler(Looper.getMainLooper(),
										new ResponseHandler(this, callback)), });
			} catch (Throwable t) {
				Log.e(AssetStringReader.decodeString(173, 5),
						AssetStringReader.decodeString(271, 17) + t);
				// Any exception thrown while submitting is reported to the callback as code -1.
				notifyFailure(callback, -1,
						AssetStringReader.decodeString(288, 11));
			}
		}
	}

}
