/*
 * Declares MyHander, an empty public class with no fields, constructors or methods.
 */
package com.aldanix.shachengguaji.yunvasdk;

public class MyHander {
}
