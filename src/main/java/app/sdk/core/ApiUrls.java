/*
 * Holds the request endpoints, string keys and event names shared across the SDK as public static
 * fields.
 */
package app.sdk.core;

/**
 * 静态常量集中管理：
 *  - URL：接口地址
 *  - ERROR_LOG_URL：错误日志地址
 *  - VERIFICATION_URL：实名认证地址
 *  - WEBVIEW_URL_KEY、TOOLBARFLAG：键名
 *  - AppFlags：标记键名集合
 *  - RegisterEvents：注册相关事件名
 */
public class ApiUrls {

	/**
	 * These fields are static but not final, so any code can reassign them at runtime, and later
	 * reads see the new value.
	 */
	public static String URL = "http://sdk.vendor.example/sdk102/api.php";

	public static String ERROR_LOG_URL = "http://sdk.vendor.example/sdk_error_log.php";

    // 实名认证
    public static String VERIFICATION_URL = "http://sdk.vendor.example/api/sdk_real_verification.php?";

    public static String WEBVIEW_URL_KEY = "webviewUrl";

    public static String TOOLBARFLAG = "toolbarFlag";

    /**
     * Key names for flags; the string values, not the field names, are what identify each flag.
     */
    public static class AppFlags {
		public static String SAME_APP_FLAG = "same_app_flag";
		public static String FIRST_INSTALL = "first_install";
		public static String FIRST_INSTALL_FLAG = "first_install_flag";
		
	    public static String ACTIVE_IDFV = "active_idfv";
	    /**
	     * Holds the same string as FIRST_INSTALL_FLAG, so both names refer to one key.
	     */
	    public static String FIRST_INSTALL_FLAG_ALIAS = "first_install_flag";
	    public static String SAME_APP="same_app";
	}

	public static class RegisterEvents {
	    public static String PHONE_REGIST_STEP1 = "even_phone_regist_1step";
	    public static String CLOSE_REGIST_MENU_LOGIN_SELECT = "closeeven_regist_meum_loginselect";
	    public static String CLOSE_REGIST_MENU_QUICK_LOGIN = "closeeven_regist_meum_quicklogin";
	    public static String PHONE_REGIST_STEP2 = "even_phone_regist_2step";
	    public static String PHONE_REGIST_CODE_SEND_SUCCESS = "even_phone_regist_codeSendSussec";
	    public static String PHONE_REGIST_CLICK_GET_CODE = "even_phone_regist_click_getCodeButton";
	}
}
