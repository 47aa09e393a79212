/*
 * Parcelable ConfigData subclass that ConfigMessage.parse builds for each toolbar submenu entry.
 * Its parcel layout is id, pid, name, action, src, type, url, pos, toolbar, hide, which
 * writeToParcel and the Parcel constructor must keep identical; auth is outside that layout and
 * comes back null.
 */
package com.my1.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Toolbar extends ConfigData implements Parcelable {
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
		dest.writeString(url);
		dest.writeString(pos);
		dest.writeString(toolbar);
		dest.writeString(hide);
	}


	public Toolbar(String id, String pid, String name, String action, String src, String type, String auth, String url, String pos, String toolbar, String hide) {
		super(id, pid, name, action, src, type, auth, url, pos, toolbar, hide);
	}

	public Toolbar() {

	}

	/**
	 * Reads in exactly the write order; inserting auth on one side only would shift url and every
	 * later field.
	 */
	public Toolbar(Parcel in) {
		id = in.readString();
		pid = in.readString();
		name = in.readString();
		action = in.readString();
		src = in.readString();
		type = in.readString();
		url = in.readString();
		pos = in.readString();
		toolbar = in.readString();
		hide = in.readString();
	}

	public static final Parcelable.Creator<Toolbar> CREATOR = new Parcelable.Creator<Toolbar>() {
		public Toolbar createFromParcel(Parcel source) {
			return new Toolbar(source);
		}

		public Toolbar[] newArray(int size) {
			return new Toolbar[size];
		}
	};
}
