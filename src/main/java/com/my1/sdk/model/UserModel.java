/*
 * Holds a user's account data parsed from a server response and keeps one shared instance in the
 * static field model. setUserModel and the JSONObject constructor both run Builder, which reads
 * code from the top level and every other field from the nested "data" object through opt lookups.
 * Because of those lookups, a missing key becomes 0 or an empty string rather than an error.
 * getModel, getInstance and isLogin all read the shared instance, and clearUser drops it. As an
 * Observable, the model notifies observers when setPhoneBind or setPursecoin changes a value; the
 * other setters don't.
 */
package com.my1.sdk.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserModel extends Observable {

    /**
     * Fallback new_user value for Builder when the "data" object has no "new_user" key.
     * setUserModel sets it before each parse.
     */
    public static String newUser;
    /**
     * Shared instance, set by getInstance, setUserModel and setJson and cleared by clearUser. It
     * can be null, for example after a failed parse.
     */
    public static UserModel model;

    public int code;
    public String login_account;
    public int is_adult;
    public String last_login_ip;
    public String last_login_time;
    /**
     * Initialised here so Builder can append without a null check; nothing in this class empties
     * it.
     */
    public ArrayList<HistoryGameServer> historys = new ArrayList<>();
    public int vip;
    public int phone_bind;
    public int idcard_bind;
    public int new_msg_num;
    public int new_gift_num;
    public int coin;
    public int point;
    public int vip_deep;
    public int vip_exp;
    public int vip_upper;
    public String header;
    public String msg;
    public String token;
    public String uid;
    public String deviceno;
    public String pursecoin;
    public String new_user;

    public UserModel(JSONObject jsonObject) {
        super();
        Builder(jsonObject);
    }

    /**
     * Creates an empty model only when none is shared. After clearUser, the next call creates a
     * new empty one, for which isLogin is false because its token is null.
     */
    public static UserModel getInstance() {
        if (model == null) {
            model = new UserModel();
        }

        return model;
    }

    public UserModel() {

    }

    public int getCode() {
        return code;
    }

    public String getLogin_account() {
        return login_account;
    }

    public int getIs_adult() {
        return is_adult;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public ArrayList<HistoryGameServer> getHistorys() {
        return historys;
    }

    public int getVip() {
        return vip;
    }

    public int getPhoneBind() {
        return phone_bind;
    }

    public int getIdcardBind() {
        return idcard_bind;
    }

    public int getNewMsgNum() {
        return new_msg_num;
    }

    public int getNewGiftNum() {
        return new_gift_num;
    }

    public int getCoin() {
        return coin;
    }

    public int getPoint() {
        return point;
    }

    public int getVip_deep() {
        return vip_deep;
    }

    public int getVip_exp() {
        return vip_exp;
    }

    public int getVip_upper() {
        return vip_upper;
    }

    public String getHeader() {
        return header;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public String getPursecoin() {
        return pursecoin;
    }

    public String getUid() {
        return uid;
    }

    public String getNew_user() { return new_user;}

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNew_user(String new_user) { this.new_user = new_user;}

    public void setIdcardBind(int idcard_bind) {
        this.idcard_bind = idcard_bind;
    }

    public void setPhoneBind(int phone_bind) {
        this.phone_bind = phone_bind;
        // setChanged must come first, because Observable.notifyObservers does nothing unless the
        // changed flag is set and then clears it. Observers get no argument, so they read the new
        // value from the model.
        setChanged();
        notifyObservers();
    }

    /**
     * Builds a fresh model and makes it the shared one. Blank or whitespace-only json gives an
     * empty model. Unparsable json sets model to null, so later getModel calls return null.
     * newUser is stored before parsing, so this parse falls back to the given value.
     */
    public void setUserModel(String json, String new_user) {
        UserModel.newUser = new_user;
        UserModel userModel;
        // Trimming makes json of only spaces count as empty. json itself must not be null, since
        // trim is called on it.
        if (TextUtils.isEmpty(json.trim())) {
            userModel = new UserModel();
        } else {
            try {
                userModel = new UserModel(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
                userModel = null;
            }
        }
        UserModel.model = userModel;
    }

    public static UserModel getModel() {
        return model;
    }

    public void setPursecoin(String pursecoin) {
        this.pursecoin = pursecoin;
        setChanged();
        notifyObservers();
    }

    /**
     * Reads every field except code from the "data" object; a response without one, such as a
     * failed login, sets only code.
     * History entries are appended, so calling this twice on one object doubles the list.
     */
    public UserModel Builder(JSONObject jsonObject) {
        // optInt gives 0 when "code" is absent or can't be converted to a number.
        this.code = jsonObject.optInt("code");
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return this;
        }
        this.login_account = data.optString("LOGIN_ACCOUNT");
        this.is_adult = data.optInt("IS_ADULT");
        this.last_login_ip = data.optString("LAST_LOGIN_IP");
        this.last_login_time = data.optString("LAST_LOGIN_TIME");

        // Each array element becomes one HistoryGameServer, added in array order.
        JSONArray jsonHis = data.optJSONArray("HISTORY_GAME_SERVER");
        if (jsonHis != null) {
            int len = jsonHis.length();
            if (len != 0) {
                for (int i = 0; i < len; i++) {
                    HistoryGameServer his = new HistoryGameServer();
                    JSONObject json = jsonHis.optJSONObject(i);
                    his.game_pic = json.optString("GAME_PIC");
                    his.game_name = json.optString("GAME_NAME");
                    his.game_key = json.optString("GAME_KEY");
                    his.game_id = json.optString("GAME_ID");

                    his.sid = json.optString("SID");
                    his.server_name = json.optString("SERVER_NAME");
                    his.server_url = json.optString("SERVER_URL");
                    his.hotsort = json.optString("HOTSORT");

                    this.historys.add(his);
                }
            }
        }
        // Keys are case sensitive: msg, token, deviceno and uid are read in lower case, the rest
        // in upper case. A missing numeric key gives 0 and a missing string key gives "".
        this.vip = data.optInt("VIP");
        this.phone_bind = data.optInt("PHONE_BIND");
        this.idcard_bind = data.optInt("IDCARD_BIND");
        this.new_msg_num = data.optInt("NEW_MSG_NUM");
        this.new_gift_num = data.optInt("NEW_GIFT_NUM");
        this.coin = data.optInt("COIN");
        this.point = data.optInt("POINT");
        this.vip_deep = data.optInt("VIP_DEEP");
        this.vip_exp = data.optInt("VIP_EXP");
        this.vip_upper = data.optInt("VIP_UPPER");
        this.header = data.optString("HEADER");
        this.msg = data.optString("msg");
        this.token = data.optString("token");
        this.deviceno = data.optString("deviceno");
        // optInt converts the value to an int before it becomes a string: PURSECOIN 120 gives
        // "120", 12.5 gives "12", and a missing key gives "0".
        this.pursecoin = data.optInt("PURSECOIN") + "";
        this.uid = data.optString("uid");
        // A present key is read as an int, so "1" or 1 both give "1" and a non-numeric value gives
        // "0". Without the key, the static newUser is used, which is null if setUserModel never
        // ran.
        if (data.has("new_user")) {
            this.new_user = String.valueOf(data.optInt("new_user"));
        } else {
            this.new_user = newUser;
        }
        return this;
    }

    public UserModel(String login_account) {
        this.login_account = login_account;
    }

    /**
     * Checks the shared model's token, not this instance's; false when clearUser left none.
     */
    public boolean isLogin() {
        return model != null && !TextUtils.isEmpty(model.token);
    }

    public void setJson(String jsonn) {
        if (model == null) {
            model = new UserModel();
        }
    }

    @Override
    public String toString() {
        // Leaves out idcard_bind, the message and gift counts, uid, deviceno, pursecoin and
        // new_user. historys prints through each entry's own toString.
        return "UserModel [code=" + code + ", login_account=" + login_account
                + ", is_adult=" + is_adult + ", last_login_ip=" + last_login_ip
                + ", last_login_time=" + last_login_time + ", historys=" + historys
                + ", vip=" + vip + ", phone_bind=" + phone_bind + ", coin=" + coin
                + ", point=" + point + ", vip_deep=" + vip_deep + ", vip_exp="
                + vip_exp + ", vip_upper=" + vip_upper + ", header=" + header
                + ", msg=" + msg + ", token=" + token + "]";
    }

    /**
     * Inner rather than static, so each entry keeps a reference to the UserModel that created it.
     * Its strings stay null until Builder fills them.
     */
    class HistoryGameServer {
        public String game_pic, game_name, game_key, game_id; // 游戏图片，游戏名，游戏关键字，游戏id,
        public String sid, server_name, server_url, hotsort;

        public HistoryGameServer() {
        }

        @Override
        public String toString() {
            return "HistoryGameServer [game_pic=" + game_pic + ", game_name="
                    + game_name + ", game_key=" + game_key + ", game_id=" + game_id
                    + ", sid=" + sid + ", server_name=" + server_name + ", server_url="
                    + server_url + ", hotsort=" + hotsort + "]";
        }


    }

    /**
     * Only clears the shared reference; this instance and newUser keep their values.
     */
    public void clearUser() {
        UserModel.model = null;
    }
}
