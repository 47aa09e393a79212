/*
 * Linear equals search for a string in an array; array elements must not be null.
 */
package com.my2.sdk.utils;

public class Arrays {

	public static boolean contain(String[] array, String value) {
		for (String item : array) {
			if (item.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
