/*
 * Calls exit on MYUser after the game starts and checks that the game's listener got onExit with
 * code 42 and that the last log line under the MyAnalyse tag is exit.
 */
package jobs;

import static org.junit.Assert.assertEquals;

import com.my2.sdk.plugin.MYUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class ExitJobTest extends JobTestBase {

	@Test
	public void exitTellsTheGameAndAnalytics() throws Exception {
		startGame();
		MYUser.getInstance().exit();
		assertEquals("onExit(42, exit)", lastResult("onExit"));
		List<ShadowLog.LogItem> analytics = ShadowLog.getLogsForTag("MyAnalyse");
		assertEquals("exit", analytics.get(analytics.size() - 1).msg);
	}
}
