/*
 * Plugin type codes; IUser and IPay reuse these as their PLUGIN_TYPE.
 */
package com.my2.sdk;

public class Constants {
	public final static int PLUGIN_TYPE_USER = 1;
	public final static int PLUGIN_TYPE_PAY = 2;
}
