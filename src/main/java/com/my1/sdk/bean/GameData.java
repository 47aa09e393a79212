/*
 * Plain holder for the role data that gets reported: server id and name, and role id, name and
 * level. All fields are public strings and are also reachable through setters. Level is kept as
 * text, not as a number.
 */
package com.my1.sdk.bean;

/**
 * 上报的角色数据
 */
public class GameData {

	public String serverId;
	public String serverName;
	public String roleId;
	public String roleName;
	public String roleLevel;

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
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
}
