package com.my2.sdk;

public interface IPush extends MethodSupportChecker {

	public final static int PLUGIN_TYPE = 3;
	/**
	 * 启动推送
	 */
	public void startPush();
	/**
	 * 停止推送
	 */
	public void stopPush();
	/**
	 * 添加Tag
	 * 
	 * @param tags 要添加的Tag
	 */
	public void addTags(String... tags);
	/**
	 * 删除Tag
	 * 
	 * @param tags 要删除的Tag
	 */
	public void removeTags(String... tags);
	/**
	 * 添加Alias
	 * 
	 * @param alias 要添加的Alias
	 */
	public void addAlias(String alias);
	/**
	 * 删除Alias
	 * 
	 * @param alias 要删除的Alias
	 */
	public void removeAlias(String alias);
	/**
	 * 定时任务
	 * @param datetimestamp 时间
	 */
	public void scheduleNotification(String datetimestamp);
	
}
