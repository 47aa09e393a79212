/*
 * Submits a role with data type 2 and again with type 4. Both reports reach the vendor's gserver
 * endpoint with server id, token and a JSON other field. Both also reach role.php with roleData
 * and the token inside channel_result. With TTBUYNumber set before startGame, exactly one
 * create_gamerole event is logged to AppLog, for r1. Clearing MYSDKAdapter2.cid still sends the
 * report but shows a toast naming the missing ids.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.my2.sdk.MYSDK;
import com.my2.sdk.MYSDKAdapter2;
import com.my2.sdk.UserExtraData;
import com.my2.sdk.plugin.MYUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class RoleDataJobTest extends JobTestBase {

	@Test
	public void roleGoesToBothApisAndOnlyACreatedRoleIsAnEvent() throws Exception {
		// the game's parameters turn the create-role analytics on
		MYSDK.getInstance().getSDKParams().put("TTBUYNumber", "1");
		startGame();
		String token = logIn();
		MYUser.getInstance().submitExtraData(role(2, "1"));
		settle();
		MYUser.getInstance().submitExtraData(role(4, "2"));
		settle();

		List<Map<String, String>> vendorRoles = vendor.received("gserver");
		assertEquals(2, vendorRoles.size());
		// Index 1 is the second submission: sid is serverID 12 as text, and other carries its
		// level 2.
		assertEquals("12", vendorRoles.get(1).get("sid"));
		assertEquals(token, vendorRoles.get(1).get("token"));
		JSONObject other = new JSONObject(vendorRoles.get(1).get("other"));
		assertEquals("Hero", other.getString("rolename"));
		assertEquals("2", other.getString("role"));

		List<Map<String, String>> unionRoles = vendor.received("role.php");
		assertEquals(2, unionRoles.size());
		assertEquals("r1", new JSONObject(unionRoles.get(0).get("roleData")).getString("roleId"));
		assertEquals(token, new JSONObject(unionRoles.get(0).get("channel_result")).getString("my_token"));

		int events = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog"))
			if (item.msg.startsWith("event create_gamerole")) {
				assertEquals("event create_gamerole {\"gamerole_id\":\"r1\"}", item.msg);
				events++;
			}
		assertEquals(1, events);

		// without the game's ids the report still goes out, and the missing setting is shown
		MYSDKAdapter2.cid = "";
		MYUser.getInstance().submitExtraData(role(4, "3"));
		settle();
		assertEquals(3, vendor.received("role.php").size());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("CID,GameID"));
	}

	/**
	 * Builds roles that differ only in data type and level, so each report can be told apart by
	 * its level.
	 */
	static UserExtraData role(int type, String level) {
		UserExtraData data = new UserExtraData();
		data.setDataType(type);
		data.setRoleID("r1");
		data.setRoleName("Hero");
		data.setRoleLevel(level);
		data.setServerID(12);
		data.setServerName("S12");
		return data;
	}
}
