/*
 * Contract for payment plugins, registered under plugin type 2 from Constants.
 */
package com.my2.sdk;

public interface IPay extends MethodSupportChecker {

	public final static int PLUGIN_TYPE = Constants.PLUGIN_TYPE_PAY;

	public void payResultFromGame(int payStatus);
	public void pay(PayParams payParams);

}
