/*
 * Parcelable ConfigData subclass with the same eleven-value constructor. Its parcel layout is ten
 * strings, id through toolbar, which writeToParcel and the Parcel constructor must handle in the
 * same order; hide is not part of it, so it is null after unparcelling, and CREATOR builds
 * instances from that layout.
 */
package com.my1.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Submenu extends ConfigData implements Parcelable {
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
	}


	public Submenu(String id, String pid, String name, String action, String src, String type, String auth, String url, String pos, String toolbar, String hide) {
		super(id, pid, name, action, src, type, auth, url, pos, toolbar, hide);
	}

	public Submenu() {

	}

	/**
	 * Any reordering here must be mirrored in writeToParcel.
	 */
	public Submenu(Parcel in) {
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
	}

	public static final Parcelable.Creator<Submenu> CREATOR = new Parcelable.Creator<Submenu>() {
	  public Submenu createFromParcel(Parcel source) {
	   return new Submenu(source);
	  }
	  public Submenu[] newArray(int size) {
	   return new Submenu[size];
	  }
	};
}
