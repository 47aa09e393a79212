/*
 * Parcelable ConfigData subclass that ConfigMessage.parse builds for the buttons nested under a
 * main entry. Its parcel layout is ten strings, id through toolbar, written and read in the same
 * order; CREATOR rebuilds instances from that layout.
 */
package com.my1.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Navibutton extends ConfigData implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor exactly; hide is not among the written
     * fields, so an unparcelled copy has hide null.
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


    public Navibutton(String id, String pid, String name, String action, String src, String type, String auth, String url, String pos, String toolbar, String hide) {
        super(id, pid, name, action, src, type, auth, url, pos, toolbar, hide);
    }

    public Navibutton() {

    }

    /**
     * Reads the same ten strings in write order, leaving hide at its default null.
     */
    public Navibutton(Parcel in) {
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

    public static final Parcelable.Creator<Navibutton> CREATOR = new Parcelable.Creator<Navibutton>() {
        public Navibutton createFromParcel(Parcel source) {
            return new Navibutton(source);
        }
        public Navibutton[] newArray(int size) {
            return new Navibutton[size];
        }
    };
}
