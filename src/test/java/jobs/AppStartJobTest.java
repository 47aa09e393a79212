/*
 * Checks what MYApplication does with the proxy classes that the host's meta-data names. It should
 * build each listed proxy and forward attach, create, configuration change and terminate to them
 * in that order. Its start should also load the SDK params, the channel meta-data and the plugin
 * for type 2. Each Proxy records every call it gets into the shared static calls list, tagged with
 * a running instance number.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.my2.sdk.AppLifecycle;
import com.my2.sdk.MYApplication;
import com.my2.sdk.MYSDK;
import com.my2.sdk.PluginFactory;
import com.zenrano.sdk.MiaoPay;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class AppStartJobTest extends JobTestBase {

	/**
	 * Shared by every Proxy instance, so one list shows the order of calls across all proxies; the
	 * test clears it before use.
	 */
	static final List<String> calls = new ArrayList<>();

	/** An app proxy as a game names it in meta-data: keeps each call it gets. */
	public static class Proxy implements AppLifecycle {
		static int made;
		/**
		 * Numbers instances 1, 2, 3 in the order they are made; the test resets made to 0 so the
		 * ids start at 1 in each run.
		 */
		final int id = ++made;
		public void onAttachBaseContext(Context base) { calls.add(id + " attach " + (base != null)); }
		public void onConfigurationChanged(Configuration c) { calls.add(id + " config " + c.orientation); }
		public void onApplicationCreate(Application app) { calls.add(id + " create " + (app instanceof MYApplication)); }
		public void init() { calls.add(id + " terminate"); }
	}

	@Test
	public void appStartLoadsParamsAndDrivesTheNamedProxies() throws Exception {
		Application host = RuntimeEnvironment.getApplication();
		Bundle meta = shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName())
				.applicationInfo.metaData;
		String proxy = Proxy.class.getName();
		// an empty entry and an unknown class are skipped
		meta.putString("_MY_APPLICATION_PROXY_NAME", proxy + ",," + proxy + ",jobs.NoSuchProxy");
		// The list yields two proxies once the empty entry and the unknown class are skipped, and
		// this key adds a third, which is why every call is expected from ids 1 to 3.
		meta.putString("_MY_Game_Application", proxy);
		calls.clear();
		Proxy.made = 0;

		MYApplication app = new MYApplication();
		app.attachBaseContext(host.getBaseContext());
		app.onCreate();
		Configuration land = new Configuration();
		land.orientation = Configuration.ORIENTATION_LANDSCAPE;
		app.onConfigurationChanged(land);
		app.onTerminate();

		List<String> expected = new ArrayList<>();
		// Calls are grouped by step: all three proxies get attach before any of them gets create,
		// so the outer loop runs over steps and the inner loop over ids.
		for (String call : new String[] {"attach true", "create true", "config 2", "terminate"})
			for (int id = 1; id <= 3; id++) expected.add(id + " " + call);
		assertEquals(expected, calls);
		assertEquals("1001", MYSDK.getInstance().getSDKParams().getString("GAME_ID"));
		assertEquals("1001&2002", MYSDK.getInstance().getMetaData().getString("MYchannel#"));
		assertTrue(PluginFactory.getInstance().initPlugin(2) instanceof MiaoPay);
	}
}
