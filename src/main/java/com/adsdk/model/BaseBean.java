/*
 * An empty class that declares no fields and no methods.
 */
package com.adsdk.model;

public class BaseBean {
}
