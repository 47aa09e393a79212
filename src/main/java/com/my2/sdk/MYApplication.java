/*
 * Application subclass that relays process lifecycle events to the MYSDK singleton and holds a
 * user id and a channel user id, both starting as "0". The system calls attachBaseContext before
 * onCreate, so MYSDK loads its parameters and builds its lifecycle proxies before onAppCreate
 * hands them the application.
 */
package com.my2.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

public class MYApplication extends Application {

    private static MYApplication instance;

    private String uid;// 用户id
    private String channelUserId;// 用户渠道id

    public MYApplication() {
        uid = "0";
        channelUserId = "0";
    }

    /**
     * Nothing in this class stores the system-created object in instance, so this lazily builds
     * its own object. That object's ids start at "0" and are separate from those of the running
     * application.
     */
    public static MYApplication getInstance() {
        if (instance == null) {
            instance = new MYApplication();
        }
        return instance;
    }

    public String getChannelUserId() {
        return this.channelUserId;
    }

    public String getUid() {
        return this.uid;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before MYSDK is touched, so classes in secondary dex files,
        // including ones loaded by name during plugin setup, can be found.
        MultiDex.install(this);
        Log.w("my", "attachBaseContext()");
        MYSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.w("my", "onConfigurationChanged()");
        MYSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.w("my", "onCreate()");
        MYSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onTerminate() {
        MYSDK.getInstance().onTerminate();
    }
}
