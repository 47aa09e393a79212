/*
 * Payment plugin whose PLUGIN_TYPE of 2 differs from IUser's 1.
 */
package com.my1.sdk.interfaces;

import com.my1.sdk.bean.PayParams;

public interface IPay extends IPlugin{
    int PLUGIN_TYPE = 2;
    void pay(PayParams payParams);
}
