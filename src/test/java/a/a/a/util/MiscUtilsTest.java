/*
 * Robolectric tests for two MiscUtils readers. One looks up META-INF entry names in the app's own
 * APK file; the other loads a properties asset into a map.
 */
package a.a.a.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MiscUtilsTest {

	@Test
	public void metaInfoValueIsTheEntryNameAfterItsFirstUnderscore() throws Exception {
		// Builds a temporary zip used as the APK. Only entry names matter, so the entries are left
		// empty.
		File apk = File.createTempFile("app", ".apk");
		apk.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			for (String name : new String[] {"META-INF/MANIFEST.MF", "META-INF/SDKchannel_jf_007", "META-INF/plain"})
				zip.putNextEntry(new ZipEntry(name));
		}
		final ApplicationInfo info = new ApplicationInfo();
		// Overrides getApplicationInfo so readMetaInfoValue takes sourceDir from this info object,
		// which the test repoints between assertions.
		Context ctx = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public ApplicationInfo getApplicationInfo() {
				return info;
			}
		};
		info.sourceDir = apk.getPath();
		// The entry META-INF/SDKchannel_jf_007 matches the key SDKchannel. The result is the text
		// after the first underscore, jf_007, with any later underscores kept.
		assertEquals("jf_007", MiscUtils.readMetaInfoValue(ctx, "SDKchannel"));
		// An entry with no underscore, an absent key, and (below) an unreadable file all give "0".
		assertEquals("0", MiscUtils.readMetaInfoValue(ctx, "plain"));
		assertEquals("0", MiscUtils.readMetaInfoValue(ctx, "absent"));
		// Pointing sourceDir at a nonexistent path exercises the failure case.
		info.sourceDir = apk.getPath() + ".missing";
		assertEquals("0", MiscUtils.readMetaInfoValue(ctx, "SDKchannel"));
	}

	@Test
	public void assetPropertiesAreReadOrNullWhenMissing() {
		Context ctx = RuntimeEnvironment.getApplication();
		// These values come from the test assets: GAME_ID is 1001, plugin type 1 maps to the user
		// class and type 2 to the pay class.
		Map<String, String> params = MiscUtils.getAssetPropConfig(ctx, "_my_developer_config.properties");
		assertEquals("1001", params.get("GAME_ID"));
		Map<String, String> plugins = MiscUtils.getAssetPropConfig(ctx, "_my_plugin_config.properties");
		assertEquals("com.zenrano.sdk.MiaoUser", plugins.get("1"));
		assertEquals("com.zenrano.sdk.MiaoPay", plugins.get("2"));
		// A missing asset gives null rather than an empty map, which is why
		// PluginFactory.initPlugin guards against a null plugin map.
		assertNull(MiscUtils.getAssetPropConfig(ctx, "absent.properties"));
	}
}
