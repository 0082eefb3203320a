/*
 * Delivers a success result string to the callback when posted; the callback must be a
 * SuccessCallback or the cast fails.
 */
package com.m.gpay.api.pay;

class SuccessDataTask implements Runnable {
	final PayRequester owner;
	final PayCallback callback;
	final String data;

	SuccessDataTask(PayRequester owner, PayCallback callback,
			String data) {
		this.owner = owner;
		this.callback = callback;
		this.data = data;
	}

	@Override
	public void run() {
		((SuccessCallback) callback).onSuccessWithData(data);
	}

}
