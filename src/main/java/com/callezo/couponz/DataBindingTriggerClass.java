/*
 * Empty public class with no fields or methods.
 */
package com.callezo.couponz;

public class DataBindingTriggerClass {

}
