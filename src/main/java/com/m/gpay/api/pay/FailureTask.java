/*
 * Carries a failure code and message so that the callback's onFailure runs later, on whichever
 * thread executes this posted task.
 */
package com.m.gpay.api.pay;

class FailureTask implements Runnable {
	final PayRequester owner;
	final PayCallback callback;
	final int responseCode;
	final String message;

	FailureTask(PayRequester owner, PayCallback callback, int responseCode,
			String message) {
		this.owner = owner;
		this.callback = callback;
		this.responseCode = responseCode;
		this.message = message;
	}

	@Override
	public void run() {
		callback.onFailure(responseCode, message);
	}
}
