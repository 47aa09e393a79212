/*
 * Carries a menu item between components. writeToParcel writes the eleven ConfigData strings and
 * then the navibuttons list. The Parcel constructor reads them back in the same sequence, and
 * CREATOR uses it to rebuild instances.
 */
package com.my1.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 主菜单项：ConfigData 的 Parcelable 形式，另带顶部导航按钮列表 navibuttons。
 * 写入与读取的顺序必须一致。
 */
public class Main extends ConfigData implements Parcelable {

	/**
	 * Initialised at declaration, so the list exists before either constructor body runs;
	 * readTypedList in the Parcel constructor then has a list to fill.
	 */
	public ArrayList<Navibutton> navibuttons = new ArrayList<Navibutton>();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(pid);
		dest.writeString(name);
		dest.writeString(action);
		dest.writeString(src);
		dest.writeString(type);
		dest.writeString(auth);
		dest.writeString(url);
		dest.writeString(pos);
		dest.writeString(toolbar);
		dest.writeString(hide);
		// Written last and read last. A new field must go at the same place in both writeToParcel
		// and the Parcel constructor, or every later read shifts.
		dest.writeTypedList(navibuttons);
	}

	public Main(String id, String pid, String name, String action, String src, String type, String auth, String url, String pos, String toolbar, String hide) {
		super(id, pid, name, action, src, type, auth, url, pos, toolbar, hide);
	}

	/**
	 * This constructor calls the implicit no-argument ConfigData constructor, then fills each
	 * field from the parcel in write order.
	 */
	public Main(Parcel in) {
		id = in.readString();
		pid = in.readString();
		name = in.readString();
		action = in.readString();
		src = in.readString();
		type = in.readString();
		auth = in.readString();
		url = in.readString();
		pos = in.readString();
		toolbar = in.readString();
		hide = in.readString();
		in.readTypedList(navibuttons, Navibutton.CREATOR);
	}

	public static final Parcelable.Creator<Main> CREATOR = new Parcelable.Creator<Main>() {
		public Main createFromParcel(Parcel source) {
			return new Main(source);
		}

		public Main[] newArray(int size) {
			return new Main[size];
		}
	};
}
