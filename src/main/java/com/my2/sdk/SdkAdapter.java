package com.my2.sdk;

/**
 *  不同渠道的SDK接口适配
 *
 */
public interface SdkAdapter {

}
