/*
 * Hooks mirroring Application's attachBaseContext, configuration change, create and terminate,
 * each taking the same argument as the Application method.
 */
package com.my1.sdk.interfaces;

import android.content.Context;
import android.content.res.Configuration;

public abstract interface IApplicationListener
{
    public abstract void onProxyAttachBaseContext(Context context);

    public abstract void onProxyConfigurationChanged(Configuration configuration);

    public abstract void onProxyCreate();

    public abstract void onTerminate();
}
