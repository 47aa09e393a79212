/*
 * Robolectric tests for the menu and config beans. They cover JSON parsing in ConfigMessage,
 * VersionMessage and MessageHint, and the Parcelable round trip of Main, Navibutton, Toolbar,
 * Submenu and Item, including the fields each bean drops.
 */
package com.my1.sdk.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuBeansTest {

	/**
	 * Joins the eleven shared fields with |. String.join writes a null field as "null", so a
	 * missing field shows as empty or as null depending on the bean.
	 */
	static String fields(ConfigData d) {
		return String.join("|", d.id, d.pid, d.name, d.action, d.src, d.type, d.auth, d.url, d.pos, d.toolbar, d.hide);
	}

	/**
	 * Writes the bean into a Parcel, rewinds to position 0 so reading starts at the first byte,
	 * and rebuilds the bean with the given CREATOR.
	 */
	static <T extends Parcelable> T roundTrip(Parcelable in, Parcelable.Creator<T> creator) {
		Parcel p = Parcel.obtain();
		in.writeToParcel(p, 0);
		p.setDataPosition(0);
		T out = creator.createFromParcel(p);
		p.recycle();
		return out;
	}

	@Test
	public void configVersionAndMessageAnswersAreParsed() throws Exception {
		ConfigMessage config = new ConfigMessage();
		// JSONObject accepts the unquoted keys and single-quoted strings used here.
		config.jsonParse(new JSONObject("{main:{submenu:[{id:'1',pid:'0',name:'个人中心',action:'more',src:'more.png',type:'1',"
				+ "auth:'1',url:'http://c/more',pos:'0',toolbar:'1',hide:'0'},{id:'2',name:'客服',action:'kf'}]},"
				+ "toolbar:{submenu:[{id:'1',name:'个人中心',action:'more'}]},ver:'7',icons:'http://c/icons/',"
				+ "contact_menu:{website:'http://c',qq:'QQ: 1',phone:'tel: 2'}}"));
		assertEquals("1|0|个人中心|more|more.png|1|1|http://c/more|0|1|0", fields(config.getMainData().get(0)));
		// Fields absent from a JSON item parse as empty strings, not null.
		assertEquals("2||客服|kf|||||||", fields(config.getMainData().get(1)));
		// Entries under the toolbar node are built as Toolbar objects.
		assertEquals(Toolbar.class, config.getToolbarData().get(0).getClass());
		// The version, icon URL and contact fields are static on ConfigMessage, so they persist
		// across parses.
		assertEquals("7 http://c/icons/ http://c QQ: 1 tel: 2", ConfigMessage.configVersion + " " + ConfigMessage.iconsUrl + " "
				+ ConfigMessage.website + " " + ConfigMessage.qq + " " + ConfigMessage.phone);
		// no contact node: the earlier contact stays; no toolbar node: an empty list
		config.jsonParse(new JSONObject("{main:{submenu:[]}}"));
		assertEquals("QQ: 1", ConfigMessage.qq);
		assertTrue(config.getToolbarData().isEmpty());

		// VersionMessage reads the ver object into static fields.
		VersionMessage.getInstance().jsonParse(new JSONObject("{ver:{suspensionswitch:'1',ver:'2.0',logswitch:'1'}}"));
		assertEquals("1 2.0 1", VersionMessage.suspensionswitch + " " + VersionMessage.ver + " " + VersionMessage.logswitch);
		VersionMessage.getInstance().jsonParse(new JSONObject("{ver:{ver:'2.1'}}"));
		// Keys missing from a later parse are reset: suspensionswitch to "0" and logswitch to
		// empty.
		assertEquals("0 2.1 ", VersionMessage.suspensionswitch + " " + VersionMessage.ver + " " + VersionMessage.logswitch);

		MessageHint hint = new MessageHint();
		hint.jsonParse(new JSONObject("{NEW_MSG_NUM:3,NEW_GIFT_NUM:'2'}"));
		// NEW_MSG_NUM given as a number and NEW_GIFT_NUM given as a string read as 3 and 2; the
		// empty object next resets both to 0.
		assertEquals("3 2", hint.newMsgNum + " " + hint.newGiftMum);
		hint.jsonParse(new JSONObject("{}"));
		assertEquals("0 0", hint.newMsgNum + " " + hint.newGiftMum);
	}

	@Test
	public void menuBeansSurviveAParcel() {
		Main main = new Main("1", "0", "消息", "msg", "msg.png", "1", "1", "http://c/msg", "0", "1", "0");
		// Two child Navibuttons exercise the nested list written inside Main's parcel.
		main.navibuttons.add(new Navibutton("11", "1", "收件箱", "in", "in.png", "2", "1", "http://c/in", "2", "0", "0"));
		main.navibuttons.add(new Navibutton("12", "1", "返回", "back", "back.png", "2", "1", "http://c/back", "1", "0", "0"));
		Main m = roundTrip(main, Main.CREATOR);
		assertEquals(fields(main), fields(m));
		assertEquals(2, m.navibuttons.size());
		// The Navibutton's hide comes back null after the round trip, although it was "0" before.
		assertEquals("11|1|收件箱|in|in.png|2|1|http://c/in|2|0|null", fields(m.navibuttons.get(0)));
		assertEquals("返回", m.navibuttons.get(1).name);
		// Toolbar leaves out auth, Submenu leaves out hide
		assertEquals("3|0|礼包|gift|gift.png|1|null|http://c/gift|0|1|1", fields(roundTrip(
				new Toolbar("3", "0", "礼包", "gift", "gift.png", "1", "1", "http://c/gift", "0", "1", "1"), Toolbar.CREATOR)));
		assertEquals("4|3|码|code|code.png|1|1|http://c/code|0|0|null", fields(roundTrip(
				new Submenu("4", "3", "码", "code", "code.png", "1", "1", "http://c/code", "0", "0", "1"), Submenu.CREATOR)));
		// Item has ten fields and no hide, and all ten survive the round trip.
		Item item = roundTrip(new Item("5", "0", "kf", "kf", "kf.png", "1", "0", "http://c/kf", "3", "0"), Item.CREATOR);
		assertEquals("5|0|kf|kf|kf.png|1|0|http://c/kf|3|0", String.join("|", item.id, item.pid, item.name, item.action,
				item.src, item.type, item.auth, item.url, item.pos, item.toolbar));
	}
}
