package com.my2.sdk;

/**
 * IShare的分享参数
 */
public class ShareParams {

}
