/*
 * Groups four public static String keys in one place; they are not final, so any assignment
 * changes them for every reader.
 */
package com.my2.sdk;

public class PrefKeys {
	public PrefKeys() {
	}

	public static String deviceNoKey = "deviceno";
	public static String deviceNoFlagKey = "deviceno_flag";
	public static String activeIdfvKey = "active_idfv";
	public static String firstInstallFlagKey = "first_install_flag";
}
