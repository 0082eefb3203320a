/*
 * Reports a failed payment as a response code plus message.
 */
package com.m.gpay.api.pay;

public interface PayCallback {

    public void onFailure(int responseCode, String message);

}
