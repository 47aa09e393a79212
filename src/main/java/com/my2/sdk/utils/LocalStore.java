/*
 * Singleton that keeps two values in separate private SharedPreferences files: a generated UUID
 * and the device id saved by DeviceIdUtil.
 */
package com.my2.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.my2.sdk.PrefKeys;

import java.util.UUID;

public class LocalStore {
	private static LocalStore instance = null;
    private static byte[] lock = new byte[0];
    
    private LocalStore(){
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static LocalStore getInstance(){
        if(instance == null){
            synchronized (lock) {
                if(instance == null){
                    instance = new LocalStore();
                }
            }
        }
        return instance;
    }

    @SuppressLint("NewApi")
	public String getUuid(Context context){
        SharedPreferences sp = context.getSharedPreferences(PrefKeys.activeIdfvKey, Context.MODE_PRIVATE);
        // The default is a fresh random UUID, so the first call, with nothing stored, returns a
        // new one and saves it, and later calls return the saved value. An empty stored value is
        // also replaced by a new UUID.
        String uuid = sp.getString(PrefKeys.firstInstallFlagKey, UUID.randomUUID().toString());
        if(uuid.isEmpty()){
            uuid = UUID.randomUUID().toString();
            saveUuid(context, uuid);
        } else {
            saveUuid(context, uuid);
        }
        return uuid;
      
    }

    public void saveUuid(Context context, String newUuid){
        SharedPreferences sp = context.getSharedPreferences(PrefKeys.activeIdfvKey, Context.MODE_PRIVATE);
        sp.edit().putString(PrefKeys.firstInstallFlagKey, newUuid).apply();
    }
    

    @SuppressLint("NewApi")
    public String getStoredDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PrefKeys.deviceNoKey, Context.MODE_PRIVATE);
        // Returns "" when no id has been saved, which DeviceIdUtil treats as nothing cached.
        return sp.getString(PrefKeys.deviceNoFlagKey, "");
    }
    
    public void saveDeviceId(Context context, String newDeviceId) {
        SharedPreferences sp = context.getSharedPreferences(PrefKeys.deviceNoKey, Context.MODE_PRIVATE);
        sp.edit().putString(PrefKeys.deviceNoFlagKey, newDeviceId).apply();
    }
}
