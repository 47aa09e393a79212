/*
 * Contract for share plugins, identified by the hard-coded plugin type 4.
 */
package com.my2.sdk;

public interface IShare extends MethodSupportChecker {

	public final static int PLUGIN_TYPE = 4;
	public void share(ShareParams sp);

}
