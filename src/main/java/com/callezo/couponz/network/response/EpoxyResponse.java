/*
 * Empty Serializable base, so its subclasses can be serialized.
 */
package com.callezo.couponz.network.response;

import java.io.Serializable;

public class EpoxyResponse implements Serializable
{
}
