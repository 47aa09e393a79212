/*
 * Stand-in for the order record of the maker's own analytics SDK (not fetched). It keeps the
 * order fields that are set, to be logged by MyAnalyse.pay.
 */
package com.my0.analyse.http.entity;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderBody {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public OrderBody(Context context) {
    }

    public void setOrder_gold(int gold) { fields.put("order_gold", gold); }

    public void setOrder_money(int money) { fields.put("order_money", money); }

    public void setOrder_num(String num) { fields.put("order_num", num); }

    public void setOrder_other(String other) { fields.put("order_other", other); }

    public void setOrder_pway(String pway) { fields.put("order_pway", pway); }

    public void setOrder_roleid(String roleId) { fields.put("order_roleid", roleId); }

    public void setOrder_rolename(String roleName) { fields.put("order_rolename", roleName); }

    public void setOrder_sid(String sid) { fields.put("order_sid", sid); }

    public void setOrder_sname(String sname) { fields.put("order_sname", sname); }

    public void setOrder_user(String user) { fields.put("order_user", user); }

    public void setOrder_uid(String uid) { fields.put("order_uid", uid); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
