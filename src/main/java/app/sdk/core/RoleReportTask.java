/*
 * Reports the player's role to the server. It builds a small JSON string of role level, role name
 * and server name, then sends it with the server id, and the reply goes to the SDK's
 * userInfoCallback.
 */
package app.sdk.core;

import com.my1.sdk.GameSDK;
import com.my1.sdk.bean.GameData;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.net.api.ApiRequests;

/**
 *  角色数据上报
 */
public class RoleReportTask implements Runnable {
    public final GameSDK sdk;
    public final GameData gameData;
    public RoleReportTask(GameSDK sdk, GameData gameData) {
        this.sdk = sdk;
        this.gameData = gameData;
    }

    @Override
    public void run() {
        String ext = "";
        JSONObject object = new JSONObject();
        try {
            // The key "role" carries the role level, not a name or id.
            object.put("role", gameData.getRoleLevel());
            object.put("rolename", gameData.getRoleName());
            object.put("serviceName", gameData.getServerName());
            ext = object.toString();
        } catch (JSONException e) {
            // If building the JSON fails, ext stays empty and the request is still sent.
            e.printStackTrace();
        }
        
        ApiRequests.getGameServer(sdk.getContext(), gameData.getServerId(), ext, sdk.userInfoCallback);
    }
}
