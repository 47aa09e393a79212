/*
 * Fronts the payment plugin through one shared instance: init() asks PluginFactory for the pay
 * plugin, and the other methods pass calls to it. Until init() has run they do nothing or return
 * false.
 */
package com.my2.sdk.plugin;

import com.my2.sdk.Constants;
import com.my2.sdk.IPay;
import com.my2.sdk.PayParams;
import com.my2.sdk.PluginFactory;
import com.my2.sdk.impl.SimpleDefaultPay;

public class MYPay {
    
    private IPay payPlugin;
    
    private static MYPay instance = null;
    
    private MYPay() {
        
    }
    
    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static MYPay getInstance() {
        if (instance == null) {
            instance = new MYPay();
        }
        return instance;
    }
    
    public void init() {
        // The pay plugin type is requested, and a null result falls back to SimpleDefaultPay, so after
        // init() payPlugin is never null.
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_PAY);
        if (payPlugin == null) {
            payPlugin = new SimpleDefaultPay();
        }
    }
    
    /**
     * Returns false before init(), otherwise the plugin's own answer for the given method name.
     */
    public boolean isSupport(String methodName) {
        if(payPlugin == null){
            return false;
        }
        return payPlugin.isSupportMethod(methodName);
    }
    
    public void pay(PayParams payParams) {
        if(payPlugin == null){
            return;
        }
        payPlugin.pay(payParams);
    }
    
    public void payResultFromGame(int payStatus) {
        if(payPlugin == null){
            return;
        }
        payPlugin.payResultFromGame(payStatus);
    }
}
