/*
 * Contract for user-account plugins. It covers login, account switching, the float window, role
 * and game-entry reporting, anti-addiction and real-name checks, and logout; its PLUGIN_TYPE comes
 * from Constants.PLUGIN_TYPE_USER, which is 1.
 */
package com.my2.sdk;

public interface IUser extends MethodSupportChecker {

	public final static int PLUGIN_TYPE = Constants.PLUGIN_TYPE_USER;

	public void login();

	public void loginCustom(String userID);

	public void switchLogin();

	public void exit();

	public boolean showAccountCenter();

	public void showSdkFloatWindow();

	public void hideSdkFloatWindow();

	public void submitExtraData(UserExtraData extraData);

	public void createRole(UserExtraData extra);

	public void enterGame(UserExtraData extra);

	public void queryAntiAddiction();

	public void logout();

	public void realNameRegister();

	/**
	 * 获取用户ID
	 */
	String get65Uid();

	/**
	 * 提交礼包码
	 *
	 * @param code 礼包码
	 */
	public void postGiftCode(String code);
}
