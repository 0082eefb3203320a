/*
 * Adds success notifications, with or without result data, to PayCallback.
 */
package com.m.gpay.api.pay;

public interface SuccessCallback extends PayCallback {

    void onSuccess();

    void onSuccessWithData(String data);

}
