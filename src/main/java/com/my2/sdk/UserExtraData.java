/*
 * Plain mutable holder for role data, filled through setters and passed to IUser methods such as
 * submitExtraData, createRole and enterGame. No field is checked here, so unset fields keep Java's
 * defaults of 0 and null.
 */
package com.my2.sdk;

/**
 * 游戏提交的角色数据
 */
public class UserExtraData {

    private int dataType;
    private String roleID;
    private String roleName;
    /**
     * The level is kept as text while serverID is an int, so callers convert to each type
     * themselves.
     */
    private String roleLevel;
    private int serverID;
    private String serverName;
    private String rolePartyName;
    private long createRoleTime;
    /**
     * The name is spelled channal_result, and its accessors are getChannal_result and
     * setChannal_result. Renaming any of them changes the public API that callers compile against.
     */
    private String channal_result;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRolePartyName() {
        return rolePartyName;
    }

    public void setRolePartyName(String rolePartyName) {
        this.rolePartyName = rolePartyName;
    }

    public long getCreateRoleTime() {
        return createRoleTime;
    }

    public void setCreateRoleTime(long createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public String getChannal_result() {
        return channal_result;
    }

    public void setChannal_result(String channal_result) {
        this.channal_result = channal_result;
    }
}
