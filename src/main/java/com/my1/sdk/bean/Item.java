/*
 * Parcelable record of ten menu-entry strings, shaped like ConfigData but without hide and not
 * extending it. writeToParcel and the Parcel constructor must list the fields in the same order,
 * since a parcel holds no field names; CREATOR lets Android rebuild an Item or an Item array from
 * a parcel.
 */
package com.my1.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {

	public String id;
	public String pid;
	public String name;
	public String action;
	public String src;
	public String type;	//响应的钩子
	public String auth;
	public String url;
	public String pos;	//显示位置
	public String toolbar;


	public Item() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes id through toolbar in declaration order; a null field is written as null and read
	 * back as null.
	 */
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


	public Item(String id, String pid, String name, String action, String src, String type, String auth, String url, String pos, String toolbar) {
		this.id = id;
		this.pid = pid;
		this.name = name;
		this.action = action;
		this.src = src;
		this.type = type;
		this.auth = auth;
		this.url = url;
		this.pos = pos;
		this.toolbar = toolbar;
	}

	public Item(Parcel in) {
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

	/**
	 * Static field Android looks up to unmarshal Item instances.
	 */
	public static final Parcelable.Creator<Item> CREATOR = new Creator<Item>() {
	  public Item createFromParcel(Parcel source) {
	   return new Item(source);
	  }
	  public Item[] newArray(int size) {
	   return new Item[size];
	  }
	};

}
