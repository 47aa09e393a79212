/*
 * Mutable holder of the values passed along with one payment: application and channel identifiers,
 * product, price and order data, and server and role details. Each field is public and has a
 * getter and setter that copy it straight through with no checks or conversion, so ints and the
 * price start at 0 and strings at null until assigned. Nothing here validates ranges or ties
 * fields to one another.
 */
package com.my1.sdk.bean;

public class PayParams {
	public String aid; // 应用ID
	public String appId;
	public String appName; // 应用名称
	/**
	 * Stays 0 if never set; no lower bound is enforced, so zero or negative counts pass through.
	 */
	public int buyNum; // 购买商品的个数
	/**
	 * Its accessors keep the underscore, getCps_id and setCps_id, unlike the camel-case ones.
	 */
	public String cps_id;// CPS渠道编号 

	/**
	 * The field is lowercase channelid while its accessors are getChannelId and setChannelId, so
	 * reflection or JSON mapping by name sees two spellings.
	 */
	public String channelid; // 渠道id
	public int coinNum; // 个数
	public String currencyName; // 货币名
	/**
	 * Free-form string carried unchanged; nothing here parses or limits it.
	 */
	public String extension; // 附加字段
	public String orderID; // 订单ID
	public String paymentType; // 支付方式
	public String productDesc; // 商品描述
	public String productId; // 商品ID
	public String productImageUrl; // 商品图标
	public String productName; // 商品名
	public String payNotifyUrl; // 发货的回调地址

	/**
	 * The only floating-point field; getPrice and setPrice pass it through without rounding to any
	 * currency step.
	 */
	public double price; // 价格
	/**
	 * Kept as text, while ratio beside it is an int; the class does not derive either from the
	 * other.
	 */
	public String rate;
	public int ratio;
	public String roleId; // 角色ID
	/**
	 * An int, whereas vip below is a String, so the two level-like values need different handling
	 * by callers.
	 */
	public int roleLevel; // 角色等级
	public String roleName; // 角色名
	public String rolePartyName; // 角色帮派名
	public String serverId; // 服务器ID
	public String serverName; // 服务器名

	public String unit; // 货币单位

	public String vip; // 角色VIP等级
	public String whoChannel;
	/**
	 * Accessors keep the underscore: getOrder_ctype and setOrder_ctype.
	 */
	public String order_ctype;

	public String getAid() {
		return aid;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public String getChannelId() {
		return channelid;
	}

	public int getCoinNum() {
		return coinNum;
	}

	public String getCps_id() {
		return cps_id;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public String getExtension() {
		return extension;
	}

	public String getOrderID() {
		return orderID;
	}

	public String getOrder_ctype() {
		return order_ctype;
	}

	public String getPayNotifyUrl() {
		return payNotifyUrl;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public double getPrice() {
		return price;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductImageUrl() {
		return productImageUrl;
	}

	public String getProductName() {
		return productName;
	}

	public String getRate() {
		return rate;
	}

	public int getRatio() {
		return ratio;
	}

	public String getRoleId() {
		return roleId;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRolePartyName() {
		return rolePartyName;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getUnit() {
		return unit;
	}

	public String getVip() {
		return vip;
	}

	public String getWhoChannel() {
		return whoChannel;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	/**
	 * Parameter spelled channelId but stored into channelid.
	 */
	public void setChannelId(String channelId) {
		this.channelid = channelId;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public void setCps_id(String cps_id) {
		this.cps_id = cps_id;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setOrder_ctype(String order_ctype) {
		this.order_ctype = order_ctype;
	}

	public void setPayNotifyUrl(String payNotifyUrl) {
		this.payNotifyUrl = payNotifyUrl;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductImageUrl(String productImageUrl) {
		this.productImageUrl = productImageUrl;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRolePartyName(String rolePartyName) {
		this.rolePartyName = rolePartyName;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setWhoChannel(String whoChannel) {
		this.whoChannel = whoChannel;
	}
}
