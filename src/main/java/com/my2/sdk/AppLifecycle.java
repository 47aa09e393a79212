/*
 * Callback interface for Application events: base context attach, configuration change and
 * creation, each receiving its Context, Configuration or Application, plus a separate init() hook.
 */
package com.my2.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 
 * Application 的生命周期
 *
 */
public interface AppLifecycle {
	public void onAttachBaseContext(Context base);

    public void onConfigurationChanged(Configuration newConfig);

    public void onApplicationCreate(Application application);
    
    /**
     * Application初始化进行的动作部分
     */
    public void init();
}
