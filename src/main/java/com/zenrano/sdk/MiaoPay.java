/*
 * Payment plugin that hands pay requests and game-reported results to the shared MiaoSdk
 * singleton, along with the activity it was built with; it reports no optional method as
 * supported.
 */
package com.zenrano.sdk;

import android.app.Activity;

import com.my2.sdk.IPay;
import com.my2.sdk.PayParams;

public class MiaoPay implements IPay {
	
    private Activity context;

    public MiaoPay(Activity context) {
        this.context = context;
    }


    @Override
    public void pay(PayParams params) {
    	MiaoSdk.getInstance().pay(context, params);
    }

    @Override
    public void payResultFromGame(int resultCode) {
    	MiaoSdk.getInstance().payResultFromGame(resultCode);
    }


    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
