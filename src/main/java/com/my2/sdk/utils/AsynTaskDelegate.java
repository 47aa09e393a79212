/*
 * One-method callback; implementations receive the reply as a plain String.
 */
package com.my2.sdk.utils;

/**
 * ReqTask请求结束后收到服务器返回的内容
 */
public interface AsynTaskDelegate {
	public void execute(String result);
}
