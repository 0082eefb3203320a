/*
 * Runs the plain success notification when posted, casting the callback to SuccessCallback first.
 */
package com.m.gpay.api.pay;

class SuccessTask implements Runnable {
	final PayRequester owner;
	final PayCallback callback;
	SuccessTask(PayRequester owner, PayCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}
	@Override
	public void run() {
		((SuccessCallback) callback).onSuccess();
	}
}
