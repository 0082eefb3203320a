/*
 * Turns messages that the SDK core sends to the main-looper Handler into PayRequester
 * notifications, chosen by the message's what value; messages with other what values are logged
 * but otherwise ignored.
 */
package com.m.gpay.api.pay;

import android.os.Handler;
import android.os.Message;

import com.m.gpay.api.AssetStringReader;
import com.m.gpay.api.PayPlatform.SdkLog;

class ResponseHandler implements Handler.Callback {
	final PayRequester owner;

	public ResponseHandler(PayRequester owner, PayCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	private PayCallback callback;

	@Override
	public boolean handleMessage(Message msg) {
		SdkLog.logDebug(AssetStringReader.decodeString(220, 15) + msg);
		// 200010: result code with message, 200011: success, 200012: success with data
		switch (msg.what) {
		case 200011:
			owner.notifySuccess(callback);
			break;
		case 200010:
			// arg1 carries the response code that is passed on to onFailure.
			final int responseCode = msg.arg1;
			String emsg;
			try {
				// If obj is not a String, the cast throws and a fixed fallback text replaces the
				// message.
				emsg = (String) msg.obj;
			} catch (Throwable ex) {
				emsg = AssetStringReader.decodeString(178, 7);
			}
			owner.notifyFailure(callback, responseCode, emsg);
			break;
		case 200012:
			// A missing or non-string payload is logged, then delivered as null data.
			if (null == msg.obj || !(msg.obj instanceof String)) {
				SdkLog.logInfo(AssetStringReader.decodeString(207, 9) + msg.obj);
			}
			owner.notifySuccessWithData(callback, msg.obj instanceof String ? (String) msg.obj : null);
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
