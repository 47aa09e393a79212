/*
 * Returns a device identifier, using the telephony API that fits the running Android version.
 */
package com.zenrano.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class MiaoUtil {
    public static String getIMEI(Context context){
        try{
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = "";

            // Android O and up use getImei, M to N use getDeviceId(0), and older versions use
            // getDeviceId().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imei = tm.getDeviceId(0);
            } else{
                imei = tm.getDeviceId();
            }


            // An empty id, or any exception, such as a null id failing here, falls back to the
            // ANDROID_ID setting.
            if(imei.isEmpty()){
                imei = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            return imei;
        } catch (Exception e){
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

}
