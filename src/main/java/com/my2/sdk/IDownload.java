package com.my2.sdk;

public interface IDownload extends MethodSupportChecker {

	int PLUGIN_TYPE = 6;

	/**
	 * 开始下载
	 * @param downloadUrl 游戏下载链接
	 * @param wifiOnly 是否仅允许wifi网络下的下载
	 * @param showNotification 是否显示通知栏
	 */
	void download(String downloadUrl, boolean wifiOnly, boolean showNotification);
}
