/*
 * Builds each SDK server call and hands it to RequestExecutor. Most methods put an "action" and
 * their own fields into a map. buildParams then adds the shared game, channel and device fields
 * and a signature, and the result is wrapped in a Request with a JSON parser and sent by POST or
 * GET. Calls that carry a password send an MD5 of the password with a fixed suffix appended, or an
 * empty field. The event-report, test-message and certification calls skip buildParams, so their
 * maps go out unsigned.
 */
package sdk.net.api;

import app.sdk.core.ApiUrls;
import a.a.a.json.JsonObjectParser;
import a.a.a.util.Md5Utils;
import a.a.a.util.MiscUtils;
import a.a.a.util.RequestUrlBuilder;
import a.a.a.util.SdkPrefs;
import app.sdk.core.util.device.ClipboardUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.my1.sdk.GameSDK;
import com.my1.sdk.model.UserModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 接口管理类
 * 管理各个请求和参数
 */
public class ApiRequests {
    /**
     * Device activation. Because the action is "active", buildParams also attaches a jsondata
     * field of device details. The device ID is read from SdkPrefs.
     */
    public static void activate(Context context,
                                final RequestExecutor.ResultCallback<JSONObject> callback) {
        // A LinkedHashMap gives no ordering benefit here, because buildParams re-sorts every field
        // except "action" by key before signing.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("action", "active");
        String deviceId = SdkPrefs.getInstance().getDeviceId(context);
        map.put("idfv", deviceId);
//		拼接网址和业务标号，以此区分调用那个接口
        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());
        RequestExecutor.sendPost(context, request, callback);
    }

    public static void checkUsername(Context context,
                                     String username,
                                     RequestExecutor.ResultCallback<JSONObject> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "check_username");
        map.put("username", username);
        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());
        RequestExecutor.sendPost(context, request, callback);
    }

    /**
     * password must be non-null, because isEmpty is called on it. An empty password is sent as an
     * empty field, and that field still takes part in the signature as an empty value.
     */
    public static void login(Context context,
                             String account,
                             String password,
                             String token,
                             RequestExecutor.ResultCallback<JSONObject> callback) {


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "login");

        map.put("login_account", account);

        String salted = "";
        // A non-empty password goes out as the MD5 of the password followed by a fixed suffix. The
        // server therefore only ever sees the digest.
        if (!password.isEmpty()) {
            salted += password;
            salted += "jf_GAME_168";
            map.put("password", Md5Utils.getMd5(salted));
        } else {
            map.put("password", "");
        }
        map.put("token", token);

        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());
        RequestExecutor.sendPost(context, request, callback);

    }

    /**
     * Same password hashing rule as login. The account is sent under "username".
     */
    public static void register(Context context,
                                String account,
                                String password,
                                RequestExecutor.ResultCallback<JSONObject> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "register");

        map.put("username", account);

        String salted = "";
        if (!password.isEmpty()) {
            salted += password;
            salted += "jf_GAME_168";
            map.put("password", Md5Utils.getMd5(salted));
        } else {
            map.put("password", "");
        }

        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());

        RequestExecutor.sendPost(context, request, callback);

    }

    /**
     * Unlike most calls here, this one is sent by GET. menuver is fixed at "2".
     */
    @SuppressLint("NewApi")
    public static void getMenu(Context context, RequestExecutor.ResultCallback<JSONObject> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "get_menu_new");
        map.put("menuver", "2");
        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());
        RequestExecutor.sendGet(context, request, callback);
    }

    /**
     * logout passes a null callback. ResultHandler checks for null, so the response is silently
     * dropped.
     */
    public static void logout(Context context,
                              String token) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "logout");
        map.put("token", token);

        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());
        RequestExecutor.sendPost(context, request, null);
    }

    /**
     * 补全公共参数并计算签名
     */
    @SuppressLint("NewApi")
    public static HashMap buildParams(HashMap<String, String> params, Context context) {

        // "action" is held aside as the prefix of the signature input. Every other field goes into
        // a TreeMap, whose key order fixes the order in which values are signed. The caller's map
        // is filled in place and returned. It keeps its own "action" entry next to the added
        // fields and "sign".
        TreeMap<String, String> sortedParams = new TreeMap<String, String>();

        String action = null;
        for (String key : params.keySet()) {

            if (key.equals("action")) {
                action = params.get(key);

            } else {
                sortedParams.put(key, params.get(key));
            }
        }
        String gameId = GameSDK.getInstance().getGameID();
        String gameKey = GameSDK.getInstance().getGameKey();
        // A metadata channel value of "0" is replaced by the channel ID held by GameSDK.
        String cid = MiscUtils.readMetaInfoValue(context, "SDKchannel");
        if ("0".equals(cid)) {

            cid = GameSDK.getInstance().getChannelID();
        }
        // The device number comes from private prefs. When nothing was stored it is an empty
        // string, and then deviceno, devicetoken and imei are all left out.
        SharedPreferences devicePrefs = context.getSharedPreferences("deviceno", context.MODE_PRIVATE);
        String deviceNo = devicePrefs.getString("deviceno_flag", "");
        GameSDK.getInstance().getPrivateKey();
        String ver = GameSDK.getInstance().getSDKVersion();
        String server_id = GameSDK.getInstance().getServerId();

        // Only non-empty values are added, so an unset game key, channel, device number, game ID
        // or server ID is neither sent nor signed. The game ID goes out under both gid and app_id,
        // and the device number under three keys.
        if (!gameKey.isEmpty()) {
            sortedParams.put("app_key", gameKey);
        }
        if (!cid.isEmpty()) {
            sortedParams.put("cid", cid);
        }
        if (!deviceNo.isEmpty()) {
            sortedParams.put("deviceno", deviceNo);
        }
        if (!deviceNo.isEmpty()) {
            sortedParams.put("devicetoken", deviceNo);
            sortedParams.put("imei", deviceNo);
        }
        if (!gameId.isEmpty()) {
            sortedParams.put("gid", gameId);
        }
        if (!gameId.isEmpty()) {
            sortedParams.put("app_id", gameId);
        }
        if (!server_id.isEmpty()) {
            sortedParams.put("pay_sid", server_id);
        }

        // Unlike the fields above, ver, type, ip, phone_model and mac are always added. This
        // overwrites any caller field of the same name, as getVersion's "ver" is.
        sortedParams.put("ver", ver);
        sortedParams.put("type", "1");

        sortedParams.put("ip", ClipboardUtil.getIpAddress(context));
        sortedParams.put("phone_model", ClipboardUtil.getPhoneModel());
        sortedParams.put("mac", ClipboardUtil.getLocalMacAddress(context));

        // jsondata is added only for the "active" action. If building the JSON throws, jsondata is
        // still added as an empty string and signed that way.
        if ("active".equals(action)) {
            JSONObject jsonobj = new JSONObject();
            String jsonString = "";
            try {


                jsonobj.put("mac", ClipboardUtil.getLocalMacAddress(context));
                jsonobj.put("phone_ip", ClipboardUtil.getIpAddress(context));
                jsonobj.put("phone_model", ClipboardUtil.getPhoneModel());
                jsonobj.put("phone_manufacturer", ClipboardUtil.getPhoneManufacturer());
                jsonobj.put("phone_version", ClipboardUtil.getSystemVersion());
                jsonobj.put("phone_resolution", ClipboardUtil.getDisplayScreenResolution(context));
                jsonobj.put("versionName", RequestUrlBuilder.getVersionName(context));
                jsonobj.put("versionCode", RequestUrlBuilder.getVersionCode(context));
                jsonString = jsonobj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            sortedParams.put("jsondata", jsonString);
        }

        // The sign is computed before it is inserted, so "sign" is never part of its own input.
        String sign = computeSign(action, sortedParams, context);
        sortedParams.put("sign", sign);
        // Copies every signed field back into the caller's map, replacing caller values under the
        // same keys.
        for (String key : sortedParams.keySet()) {
            params.put(key, sortedParams.get(key));
        }
        return params;
    }

    public static void checkMessage(Context context,
                                    String phone,
                                    String verifyCode,
                                    RequestExecutor.ResultCallback<JSONObject> callback) {
        // The phone number goes under "phone" and the entered code under "num".
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "checkmsg");
        map.put("phone", phone);
        map.put("num", verifyCode);

        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());
        RequestExecutor.sendPost(context, request, callback);
    }

    /**
     * 获取游戏内服务器信息
     **/
    public static void getGameServer(Context context,
                                     String sid,
                                     String extend,
                                     RequestExecutor.ResultCallback<JSONObject> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The token is read from UserModel at call time, so the user must already be logged in for
        // it to be meaningful. extend is sent under "other".
        String token = UserModel.getInstance().getToken();
        map.put("action", "gserver");
        map.put("other", extend);
        map.put("token", token);
        map.put("sid", sid);
        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());
        RequestExecutor.sendPost(context, request, callback);
    }


    public static void sendTestMessage(Context context, String message,
                                       RequestExecutor.ResultCallback<JSONObject> callback) {

        // Bypasses buildParams, so no action, shared fields or sign are sent. It is a plain GET to
        // a fixed test endpoint.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("message", message);
        Request request = new Request("http://sdk.gamehost.example/apiunionchannels/neibu_test.php", map, new JsonObjectParser());
        RequestExecutor.sendGet(context, request, callback);
    }

    /**
     * 发送验证码
     **/
    public static void sendVerifyCode(Context context,
                                      String phone,
                                      RequestExecutor.ResultCallback<JSONObject> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "sendvmsg");
        map.put("cellnum", phone);
        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());
        RequestExecutor.sendPost(context, request, callback);
    }

    public static void getOrderStatus(Context context,
                                      String json_str,
                                      RequestExecutor.ResultCallback<JSONObject> callback) {
        // Declared as HashMap but built as a LinkedHashMap. Order has no effect because
        // buildParams sorts the fields. uid is taken from UserModel.
        HashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("action", "get_order_status");
        map.put("other", json_str);
        map.put("uid", UserModel.getInstance().getUid());
        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());
        RequestExecutor.sendPost(context, request, callback);
    }

    //自动注册
    public static void autoRegister(Context context,
                                    String password,
                                    String idfa,
                                    String idfv,
                                    RequestExecutor.ResultCallback<JSONObject> callback) {

        // Hashes the password the same way as login. idfa and idfv are passed through unchanged.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "autoregister");

        String salted = "";
        if (!password.isEmpty()) {
            salted += password;
            salted += "jf_GAME_168";
            map.put("password", Md5Utils.getMd5(salted));
        } else {
            map.put("password", "");
        }
        map.put("idfa", idfa);
        map.put("idfv", idfv);

        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());

        RequestExecutor.sendPost(context, request, callback);
    }

    //获取版本信息
    public static void getVersion(Context context,
                                  RequestExecutor.ResultCallback<JSONObject> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "getversion");

        // buildParams later puts the same SDK version under "ver" again, so this entry is
        // overwritten with an equal value.
        String ver = GameSDK.getInstance().getSDKVersion();
        map.put("ver", ver);
        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());

        RequestExecutor.sendPost(context, request, callback);
    }

    //获取服务器消息
    public static void getServerMessages(Context context, String uid,
                                         RequestExecutor.ResultCallback<JSONObject> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "get_server_msg");
        // type_gtype is a separate key from the "type"="1" that buildParams adds. This call goes
        // by GET.
        map.put("type_gtype", "0");
        map.put("uid", uid);
        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());

        RequestExecutor.sendGet(context, request, callback);
    }

    //手机号登录注册
    public static void phoneLoginRegister(Context context, String phone, String code,
                                          RequestExecutor.ResultCallback<JSONObject> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "phone_login_register");
        map.put("num", code);
        map.put("phone", phone);
        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());
        RequestExecutor.sendPost(context, request, callback);
    }

    public static void quickRegister(Context context,
                                     RequestExecutor.ResultCallback<JSONObject> callback) {
        // Quick registration only reports a click event through reportEvent. It sends nothing
        // signed and no account data.
        reportEvent(context, "quick_regist_button_click", callback);
    }

    public static void reportRegister(Context context,
                                      RequestExecutor.ResultCallback<JSONObject> callback) {
        // Builds the same event fields as reportEvent, with the event fixed to "register_1". Both
        // equipment keys carry the IMEI value.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("event", "register_1");
        map.put("gid", GameSDK.getInstance().getGameID());
        map.put("ctype", GameSDK.getInstance().getCtype());
        map.put("equipmentid", ClipboardUtil.getIMEI(context));
        map.put("equipmentidfv", ClipboardUtil.getIMEI(context));
        Request request = new Request("http://sdk.gamehost.example/apiunionchannels/burial_point.php", map, new JsonObjectParser());
        RequestExecutor.sendGet(context, request, callback);
    }

    public static void bindPhone(Context context,
                                 String phone,
                                 String code,
                                 RequestExecutor.ResultCallback<JSONObject> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "bindphone");
        map.put("cellnum", phone);
        map.put("num", code);
        map.put("confirm", "1");
        // The token is read through getModel() here, whereas getGameServer reads it straight from
        // UserModel. confirm is fixed at "1".
        map.put("token", UserModel.getInstance().getModel().getToken());

        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());
        RequestExecutor.sendPost(context, request, callback);
    }

    //    认证
    public static void certify(Context context,
                               String uname,
                               String rname,
                               String idcard,
                               RequestExecutor.ResultCallback<JSONObject> callback) {
        // Concatenating with "" turns a null argument into the text "null" instead of a missing
        // value. The map is sent unsigned to VERIFICATION_URL.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("action", "certification");
        map.put("uname",  uname + "");
        map.put("rname", rname + "");
        map.put("idcard", idcard + "");

        Request request = new Request(ApiUrls.VERIFICATION_URL, map, new JsonObjectParser());
        RequestExecutor.sendPost(context, request, callback);
    }

    public static void resetPassword(Context context,
                                     String account,
                                     String phone,
                                     String password,
                                     String code,
                                     RequestExecutor.ResultCallback<JSONObject> callback) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "resetpwd");
        map.put("username", account);

        // Hashes the password as in login. phone and code go under "phone" and "num", the same
        // keys checkMessage uses.
        String salted = "";
        if (!password.isEmpty()) {
            salted += password;
            salted += "jf_GAME_168";
            map.put("password", Md5Utils.getMd5(salted));
        } else {
            map.put("password", "");
        }
        map.put("phone", phone);
        map.put("num", code);

        Request request = new Request(ApiUrls.URL, buildParams(map, context), new JsonObjectParser());

        RequestExecutor.sendPost(context, request, callback);
    }

    public static String computeSign(String action, TreeMap<String, String> map, Context context) {
        // Only values are joined, not keys. For example, with action "login" and sorted fields
        // login_account="a", password="", token="t", the input is "login&a&&t" followed by the
        // private key, and the sign is its lowercase MD5. A null action makes the string start
        // with "null".
        String privateKey = GameSDK.getInstance().getPrivateKey();
        String str = action;
        for (String k : map.keySet()) {
            str += "&" + map.get(k);
        }
        str += privateKey;

        str = Md5Utils.getMd5toLowerCase(str);
        Log.e("sign=hou", str);
        return str;
    }

    public static void sendNullAction(Context context, RequestExecutor.ResultCallback<JSONObject> callback, HashMap<String, String> map) {
        // Writes action "null" into the caller's map. buildParams then adds the shared fields and
        // the sign to that same map before it is posted to ERROR_LOG_URL.
        map.put("action", "null");
        Request request = new Request(ApiUrls.ERROR_LOG_URL, buildParams(map, context), new JsonObjectParser());
        RequestExecutor.sendPost(context, request, callback);
    }

    public static void reportEvent(Context context,
                                   String event,
                                   RequestExecutor.ResultCallback<JSONObject> callback) {
        // Unsigned analytics GET. gid and ctype come from GameSDK, and both equipment keys hold
        // the IMEI.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("event", event);
        map.put("gid", GameSDK.getInstance().getGameID());
        map.put("ctype", GameSDK.getInstance().getCtype());
        map.put("equipmentid", ClipboardUtil.getIMEI(context));
        map.put("equipmentidfv", ClipboardUtil.getIMEI(context));
        Request	request = new Request("http://sdk.gamehost.example/apiunionchannels/burial_point.php",map,new JsonObjectParser());
        RequestExecutor.sendGet(context, request, callback);
    }
}
