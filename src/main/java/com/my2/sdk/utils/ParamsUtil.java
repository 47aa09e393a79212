/*
 * Builds request parameter maps for the login, order and activation calls. Each builder fills its
 * own fields, then initMap adds the shared device and game fields and a signature, writing
 * everything back into the same map. The signature is an MD5 over the action followed by every
 * other value in key order and the PRIVATE_KEY parameter.
 */
package com.my2.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.my2.sdk.MYSDK;
import com.my2.sdk.MYSDKAdapter2;
import com.my2.sdk.SDKParams;

import a.a.a.util.Md5Utils;
import a.a.a.util.RequestUrlBuilder;
import app.sdk.core.util.device.ClipboardUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class ParamsUtil {
	
	public static Map<String,String> loginMap(String loginResult) {
        // A LinkedHashMap keeps the builder's own keys first, followed by the keys initMap adds,
        // in sorted order.
        HashMap<String,String> map = new LinkedHashMap<>();
		map.put("action","login");
		map.put("cps_id", MYSDKAdapter2.cpsId);
		map.put("aid",MYSDKAdapter2.aid);
		map.put("equipmentidfv", LocalStore.getInstance().getUuid(MYSDK.getInstance().getContext()));
		// initMap overwrites this key with the id stored in LocalStore, so the value put here does
		// not reach the request.
		map.put("equipmentid", MYSDKAdapter2.devicetoken);
		map.put("channel_result", loginResult);
		initMap(map, MYSDK.getInstance().getContext(), MYSDK.getInstance().getSDKParams());
		return map;
	}
	public static Map<String,String> orderTrade(String channel_result) {
        HashMap<String,String> map = new LinkedHashMap<>();
		map.put("action","orderTrade");
		map.put("channel_result", channel_result);
		initMap(map, MYSDK.getInstance().getContext(), MYSDK.getInstance().getSDKParams());
		return map;
	}
	
	public static Map<String,String> activeMap(String aid) {
        HashMap<String,String> map = new LinkedHashMap<>();
		map.put("action","active");
		map.put("aid",aid);
		map.put("adtype",MYSDKAdapter2.ad_type);
		map.put("cps_id", MYSDKAdapter2.cpsId);
		map.put("android_id", ClipboardUtil.getAndroidId(MYSDK.getInstance().getContext()));
		map.put("equipmentidfv", LocalStore.getInstance().getUuid(MYSDK.getInstance().getContext()));
		map.put("equipmentid", MYSDKAdapter2.devicetoken);
		initMap(map, MYSDK.getInstance().getContext(), MYSDK.getInstance().getSDKParams());
		return map;
	}

	// 补充公共参数并签名，结果写回 origin
    public static HashMap initMap(HashMap<String,String> origin, Activity context, SDKParams sdkParams) {

        TreeMap sortedMap = new TreeMap();
        String action = null;

        // The action is held apart: it becomes the start of the signed string rather than a sorted
        // value, and stays in origin unchanged.
        for (String key : origin.keySet()) {
            if(key.equals("action")){
                action = origin.get(key);
            } else {
                sortedMap.put(key, origin.get(key));
            }
        }

		String app_channel = MYSDKAdapter2.app_channel;
		String CID = "jfoffical" + sdkParams.getString("GAME_ID");

        String equipmentid = LocalStore.getInstance().getStoredDeviceId(context);
        String equipmentidfv = LocalStore.getInstance().getUuid(MYSDK.getInstance().getContext());
        String gid = sdkParams.getString("GAME_ID");
        // The toast only warns; the map is still built and signed with whatever values are
        // present.
        if(CID.isEmpty() || gid.isEmpty() || app_channel.isEmpty()) {

            Toast.makeText(context, "CID,GameID,app_channel,loginUrl,roleUrl 以上参数在assets/_my_developer_config.properties下面必须配置", Toast.LENGTH_SHORT).show();
        }

        sortedMap.put("app_channel", app_channel);
        sortedMap.put("cid", CID);
        sortedMap.put("equipmentid", equipmentid);
        sortedMap.put("equipmentidfv", equipmentidfv);
        sortedMap.put("gid", gid);
        sortedMap.put("ctype", MYSDKAdapter2.ctype);
        sortedMap.put("cver", MYSDKAdapter2.cver);
        sortedMap.put("type", "1");

        JSONObject j = new JSONObject();

        String info;
        try {
            j.put("phone_ip", ClipboardUtil.getIpAddress(context));
            j.put("mac", ClipboardUtil.getLocalMacAddress(context));
            j.put("phone_model", ClipboardUtil.getPhoneModel());
            j.put("phone_manufacturer", ClipboardUtil.getPhoneManufacturer());
            j.put("phone_version", ClipboardUtil.getSystemVersion());
            j.put("phone_resolution", ClipboardUtil.getDisplayScreenResolution(context));
            j.put("versionName", RequestUrlBuilder.getVersionName(context));
            j.put("versionCode", RequestUrlBuilder.getVersionCode(context));
            info = j.toString();
        } catch (Exception e) {
            e.printStackTrace();
            info = "";
        }
        sortedMap.put("jsondata", info);
		// encryption runs before "sign" is added, so the signature covers every other key except
		// action, which enters as the prefix.
		sortedMap.put("sign", encryption(action,sortedMap,context));

		Iterator iter = sortedMap.keySet().iterator();

		while (iter.hasNext()){
			String name =  (String) iter.next();
			origin.put(name, (String) sortedMap.get(name));
		}

		return origin;
	}

	public static String encryption(String action, TreeMap<String, String> map, Context context)   {

		String private_key = MYSDK.getInstance().getSDKParams().getString("PRIVATE_KEY");

		// For example, loginMap's keys sort as aid, app_channel, channel_result, cid, cps_id,
		// ctype, cver, equipmentid, equipmentidfv, gid, jsondata, type. The hashed text is then
		// "login&" followed by their values joined with "&", ending in "&1", with the private key
		// appended and no separator.
		Iterator iter = map.keySet().iterator();
		while (iter.hasNext()){
			String key =  (String) iter.next();
			action = action + "&" + map.get(key);
		}

		// 拼接私钥
		action = action + private_key;

		return Md5Utils.getMd5toLowerCase(action);
	}
}
