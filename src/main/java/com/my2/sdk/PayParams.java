/*
 * Mutable holder for one purchase. Each field has a getter and a setter that do no validation.
 * Fields keep their defaults (null, 0 or 0.0) until they are set, and toString lists every field
 * on one line.
 */
package com.my2.sdk;

/**
 * 支付参数
 */
public class PayParams {
	private String productId; // 商品ID
	private String productName; // 商品名称
	private String productDesc; // 商品描述
	/**
	 * This integer ratio is kept apart from the String rate field; setting one never updates the
	 * other.
	 */
	private int ratio; // 货币兑换游戏币的比率
	private int buyNum; // 购买个数
	/**
	 * Stored as given; nothing here derives it from the other fields, so buyNum 2 at ratio 10 does
	 * not set coinNum to 20.
	 */
	private int coinNum; // 游戏币数量
	private String serverId; // 服务器ID
	private String serverName;// 服务器名称
	private String roleId;// 角色ID
	private String roleName; // 角色名称
	private int roleLevel; // 角色等级
	private String payNotifyUrl; // 支付回调接口URL
	private String vip; // vip等级
	private String orderID; // 游戏订单号
	private String extension; // 支付扩展参数
	private String appName;// 游戏名
	private String rate;// 兑换比率
	private String rolePartyName;// 角色所属公会或帮派名字
	private String unit;// 虚拟币单位
	/**
	 * A float holds amounts only approximately, such as 0.1, and a whole value like 6 prints as
	 * 6.0 in toString.
	 */
	private float price;// 支付金额
	private String productImageUrl;// 商品图片URL
	/**
	 * Defaults to null until setCurrencyName is called, and toString then prints
	 * currencyName='null'.
	 */
	private String currencyName;
	/**
	 * Set only through setAid; this class never copies in the adapter's static aid.
	 */
	private String aid;
	/**
	 * Defaults to null, and like every setter here, setOrder_ctype accepts any value, including
	 * null.
	 */
	private String order_ctype;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * Returns 0 when never set, which cannot be told apart from an explicit 0.
	 */
	public int getBuyNum() {
		return buyNum;
	}

	public int getCoinNum() {
		return coinNum;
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

	/**
	 * Returns 0.0 when the price was never set.
	 */
	public float getPrice() {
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

	/**
	 * No range check, so zero or negative counts are stored unchanged.
	 */
	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * Stored as given; toString embeds it verbatim, with no escaping of quote characters.
	 */
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setOrder_ctype(String order_ctype) {
		this.order_ctype = order_ctype;
	}

	public void setPayNotifyUrl(String payNotifyUrl) {
		this.payNotifyUrl = payNotifyUrl;
	}

	/**
	 * Negative or NaN prices are stored unchanged.
	 */
	public void setPrice(float price) {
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


	@Override
	public String toString() {
		// String fields are quoted, so an unset one prints as 'null' inside the quotes; numeric
		// fields are unquoted, for example ratio=0 when unset.
		return "PayParams{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", ratio=" + ratio +
                ", buyNum=" + buyNum +
                ", coinNum=" + coinNum +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", payNotifyUrl='" + payNotifyUrl + '\'' +
                ", vip='" + vip + '\'' +
                ", orderID='" + orderID + '\'' +
                ", extension='" + extension + '\'' +
                ", appName='" + appName + '\'' +
                ", rate='" + rate + '\'' +
                ", rolePartyName='" + rolePartyName + '\'' +
                ", unit='" + unit + '\'' +
                ", price=" + price +
                ", productImageUrl='" + productImageUrl + '\'' +
                ", currencyName='" + currencyName + '\'' +
                ", aid='" + aid + '\'' +
                ", order_ctype='" + order_ctype + '\'' +
                '}';
	}
}
