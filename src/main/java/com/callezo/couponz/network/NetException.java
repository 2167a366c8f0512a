/*
 * Contract for turning a raw network Throwable into an application RuntimeException.
 */
package com.callezo.couponz.network;

public interface NetException {
    RuntimeException exception(Throwable throwable);
}
