/*
 * Base interface extended by IUser and IPay, letting callers check support per method name.
 */
package com.my1.sdk.interfaces;

public interface IPlugin {
    /**
     * 是否支持相关行为
     */
    boolean isSupportMethod(String methodName);
}
