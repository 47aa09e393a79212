/*
 * Mutable record of one stored account's name, password and flags.
 */
package com.my1.sdk.bean;

/**
 * 用户实体类
 */
public class UserBean {

	public UserBean() {

	}

	public String userName;
	public String pwd;
	/**
	 * Defaults to 3 when the no-argument constructor is used.
	 */
	public int accountFlag = 3;
	public String lastLoginFlag;

	/**
	 * Unboxes the argument, so a null Long throws NullPointerException; the five-argument
	 * constructor does the same.
	 */
	public void setRegisterTime(Long registerTime) {
		this.registerTime = registerTime;
	}

	public long registerTime  = 0;

	public UserBean(String user, String pwd, int accountFlag) {
		this.userName = user;
		this.pwd = pwd;
		this.lastLoginFlag = "1";
		this.accountFlag = accountFlag;
	}

	public UserBean(String user, String pwd, int accountFlag, String lastLoginFlag, Long registerTime) {
		this.userName = user;
		this.pwd = pwd;
		this.accountFlag = accountFlag;
		this.lastLoginFlag = lastLoginFlag;
		this.registerTime = registerTime;
	}

}
