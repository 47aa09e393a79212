package com.my2.sdk;

public interface IAnalytics extends MethodSupportChecker {

	int PLUGIN_TYPE = 5;

	/**
	 * 资源赠送数据统计
	 * 
	 * @param point_name
	 *            元宝，金币，等虚拟游戏中货币名称
	 * @param type
	 *            类型
	 * @param numbers
	 *            赠送数量
	 * @param reason
	 *            赠送原因
	 */
	public void bonus(String point_name, int type, double numbers, int reason);

	/**
	 * 用户购买数据统计
	 * 
	 * @param name
	 *            元宝，金币，等虚拟游戏中货币名称
	 * @param number
	 *            数量
	 * @param price
	 *            各单价
	 */
	public void buy(String name, int number, double price);
	
	/**
	 * 等级数据统计
	 * 
	 * @param level
	 *            玩家等级
	 */
	public void levelup(int level);
	
	/**
	 * 资源消耗数据统计
	 * 
	 * @param buy_name
	 *            用户购买的物品名称
	 * @param numbers
	 *            数量
	 * @param price
	 *            各单价
	 */
	public void use(String buy_name, int numbers, double price);
	
	/**
	 * 任务数据上报
	 * 建议每个模块的"开始"标签和"结束"标签成对上报
	 * @param action 行为名称
	 * @param remarks 关于该行为的描述
	 */
	public void startTask(String action,String remarks);
	public void failTask(String action );
	public void finishTask(String action );
	
	/**
	 * 支付数据统计
	 * 
	 * @param rmb
	 *            真实货币价格
	 * @param bonusrmb
	 *            赠送数量的真实货币价格
	 */
	public void pay(double rmb, int bonusrmb);

	/**
	 * 登录数据统计
	 * 
	 * @param userId
	 *            用户ID
	 */
	public void login(String userId);

	/**
	 * 玩家登出信息上报
	 */
	public void logout();

	/**
	 * 关卡开始
	 * @param levelId 关卡ID
	 */
	public void startLevel(String levelId);

	/**
	 * 关卡失败
	 * @param levelId 关卡ID
	 */
	public void failLevel(String levelId);

	/**
	 * 关卡完成
	 * @param levelId 关卡ID
	 */
	public void finishLevel(String levelId);
}
