package com.my2.sdk;

/**
 * 判断是否支持某方法的接口
 * 
 *
 */
public interface MethodSupportChecker {
	
	/**
	 * 判断是否支持相应的方法
	 * @param method 方法名
	 * @return 是否支持该方法
	 */
	boolean isSupportMethod(String method);
}
