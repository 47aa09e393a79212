/*
 * Base for channel adapters. initSDK(Activity, SDKParams) fills shared static IDs from the params
 * and the logic channel, then starts a background activation report. It then calls the subclass's
 * parseSDKParams and initSDK(Activity), in that order. The statics are shared by every instance
 * and are read by ActiveReportTask and RoleReportTask on worker threads, so they must be set
 * before those tasks run.
 */
package com.my2.sdk;

import android.app.Activity;
import android.widget.Toast;
import com.my2.sdk.utils.DeviceIdUtil;

public abstract class MYSDKAdapter2 implements SdkAdapter {
    public static String MYPrivateKey; // 秘钥
    static String activeUrl ="http://api.example/apiunionchannels/active.php";
    public static String app_channel = "jfoffical"; // 渠道
    public static String cid=""; // 分包ID
    public static String gid=""; // 游戏ID
    public static String gname=""; // 游戏名称
    public static String devicetoken=""; // 设备ID
    public static String ad_type="";
    public static String aid; // 合作商ID
    public static String cpsId; // 代理商ID
    public static String firmName; // 公司名称


    protected boolean inited = false;// 是否已经初始化
    protected boolean initSuccess = false;// 是否初始化成功
    public Activity context;
    protected String msgUrl;


    public void initSDK(Activity activity, SDKParams params) {
        this.context = activity;
        cid = "jfoffical"+params.getString("GAME_ID");
        gid = params.getString("GAME_ID");
        devicetoken = DeviceIdUtil.getDeviceId(activity);
        MYPrivateKey = params.getString("PRIVATE_KEY");
        // 获取合作商ID和代理商ID
        String channelLogic = MYSDK.getInstance().getLogicChannel(activity);
        // A channel such as "12&34" gives aid "12" and cpsId "34"; without "&" the whole string
        // becomes aid and cpsId falls back to "0".
        if(channelLogic.contains("&")){
            String[] arr = channelLogic.split("&");
            aid = arr[0];
            cpsId= arr[1];
        }else{
            aid = channelLogic;
            cpsId = "0";
        }
        if(params.contains("ad_type")){
           ad_type= params.getString("ad_type");
        }
        // Written back before parseSDKParams runs, so the subclass can read aid from the same
        // params object.
        params.put("aid",aid);
        if(params.contains("GAME_NAME")){
            gname = params.getString("GAME_NAME");
        }
        if(params.contains("firmName")){
            firmName = params.getString("firmName");
        }
        // Only shows a warning; initialization carries on even when one of these values is empty.
        if(cid.isEmpty()||gid.isEmpty()||app_channel.isEmpty()||loginUrl.isEmpty()||roleUrl.isEmpty()){
            Toast.makeText(activity,"CID,GameID,app_channel,loginUrl,roleUrl 以上参数在assets/_my_developer_config.properties下面必须配置",Toast.LENGTH_SHORT).show();
        }
        // 上报激活
        new Thread(new ActiveReportTask(this)).start();
        // Both subclass hooks run after the activation thread has been started, parsing first and
        // then initialization.
        parseSDKParams(params);
        initSDK(activity);
    }

    /**
     * inited and initSuccess start false and are not changed anywhere in this class.
     */
    protected boolean isInited(){
        return inited;
    }

    public abstract void exit();

    protected abstract void initSDK(Activity activity);

    protected abstract void parseSDKParams(SDKParams params);

    public interface SubDataListener {


    }

    // 角色信息提交
    public static String ctype = "jfoffical";
    public static String cver = "1.0.0";
    protected String loginUrl = "http://api.example/apiunionchannels/api/xyoffical/1.0.0/login.php";

    protected String roleUrl = "http://api.example/apiunionchannels/api/xyoffical/1.0.0/role.php";

    private SubDataListener subDataListener;

    /**
     * Requires initSDK to have set context first; the UI thread only spawns the worker that posts
     * the role report.
     */
    protected void subRoleMsg(UserExtraData data){
        context.runOnUiThread(new RoleSubmitTask(this,data));
    }



}
