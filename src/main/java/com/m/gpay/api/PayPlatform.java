/*
 * Holds the SDK's shared pieces: a result callback type, a logger and a singleton core. A game
 * calls SdkCore.getInstance().init() once before paying. submit then hands the activity, payload
 * and handler of a request array to PaymentService.pay, whose replies arrive as messages on that
 * handler.
 */
package com.m.gpay.api;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import billing.PaymentService;

import com.m.gpay.api.pay.SuccessCallback;

public class PayPlatform {

	/**
	 * Hears every result; the callback of PayLauncher's Context entry point.
	 */
	public interface ResultCallback extends SuccessCallback {
	}

	/**
	 * Logs under the tag that PayRequester logs under.
	 */
	public static class SdkLog {

		public static void logInfo(String msg) {
			Log.i(AssetStringReader.decodeString(173, 5), msg);
		}

		public static void logDebug(String msg) {
			Log.d(AssetStringReader.decodeString(173, 5), msg);
		}
	}

	/**
	 * A game inits the core once, before it pays.
	 */
	public static class SdkCore {

		private static SdkCore instance = new SdkCore();

		/**
		 * Starts false and only init sets it; no method here clears it, so the tests reset it by
		 * reflection.
		 */
		private boolean inited;

		private SdkCore() {
		}

		public static synchronized SdkCore getInstance() {
			if (null == instance) {
				instance = new SdkCore();
			}
			return instance;
		}

		public void init() {
			inited = true;
		}

		public boolean isInited() {
			return inited;
		}

		/**
		 * Only payments are submitted: {200010, activity, payload, handler}. The payment
		 * service answers on the handler with the messages that ResponseHandler reads.
		 */
		public void submit(Object[] request) {
			// The array needs at least four elements of these types, else this throws; request[0]
			// is not read, and exceptions from pay reach the caller.
			PaymentService.pay((Activity) request[1], (String) request[2],
					(Handler) request[3]);
		}
	}
}
