/*
 * Runs on a worker thread. It collects the role data held by its RoleSubmitTask, the shared static
 * IDs on MYSDKAdapter2, the stored UUID and the application's uid into a string map. It then posts
 * that map to the adapter's roleUrl.
 */
package com.my2.sdk;

import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import com.my2.sdk.utils.HttpUtil;
import com.my2.sdk.utils.LocalStore;
import org.json.JSONException;
import org.json.JSONObject;

class RoleReportTask implements Runnable {
    final RoleSubmitTask parent;
    RoleReportTask(RoleSubmitTask parent){
        this.parent=parent;
    }
    @Override
    public void run() {
        Map<String,String> map =  new HashMap<>();
        map.put("action","send_role");
        JSONObject dataObj =  new JSONObject();
        // A JSONException is only printed, so any fields added before it are still sent.
        try {
            // Android's JSONObject.put removes the key when the value is null, so unset role
            // fields are left out of roleData.
            dataObj.put("roleName",parent.userData.getRoleName());
            dataObj.put("roleId",parent.userData.getRoleID());
            dataObj.put("roleLevel",parent.userData.getRoleLevel());
            dataObj.put("rolePartyName",parent.userData.getRolePartyName());
            dataObj.put("createRoleTime",parent.userData.getCreateRoleTime());
            dataObj.put("serverID",parent.userData.getServerID());
            dataObj.put("serverName",parent.userData.getServerName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The nested role object goes into the map as a single JSON string value.
        map.put("roleData",dataObj.toString());
        String s_uid =  MYApplication.getInstance().getUid();
        map.put("s_uid",s_uid);
        map.put("app_channel",MYSDKAdapter2.app_channel);
        map.put("ctype",MYSDKAdapter2.ctype);
        map.put("cver",MYSDKAdapter2.cver);
        map.put("type","1");
        String equipmentidfv = LocalStore.getInstance().getUuid(parent.adapter.context);
        map.put("equipmentidfv",equipmentidfv);
        map.put("equipmentid",MYSDKAdapter2.devicetoken);
        map.put("cid",MYSDKAdapter2.cid);
        map.put("gid",MYSDKAdapter2.gid);
        map.put("aid",MYSDKAdapter2.aid);
        map.put("cps_id",MYSDKAdapter2.cpsId);
        String channalResult=parent.userData.getChannal_result();
        map.put("channel_result",channalResult);
        // Only cid, gid and app_channel are checked here. The warning is posted to the main thread
        // because a Toast needs a Looper thread, and the post below happens either way.
        if(MYSDKAdapter2.cid.isEmpty()||MYSDKAdapter2.gid.isEmpty()||MYSDKAdapter2.app_channel.isEmpty()){
            MYSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(parent.adapter.context,"CID,GameID,app_channel,loginUrl,roleUrl 以上参数在assets/_my_developer_config.properties下面必须配置",Toast.LENGTH_SHORT).show();
                }
            });
        }
        HttpUtil.post(parent.adapter.roleUrl, map);
    }
}
