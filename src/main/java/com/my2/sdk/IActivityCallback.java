/*
 * Receives the game activity's lifecycle events, each with the usual Activity arguments plus the
 * activity they come from. Implementers must supply all eleven methods. Passing the activity in
 * lets one implementation serve whichever activity calls it.
 */
package com.my2.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 游戏Activity生命周期的回调，由MYSDK分发给渠道
 */
public interface IActivityCallback {

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity);

    public void onBackPressed(Activity activity);

    public void onConfigurationChanged(Configuration newConfig, Activity activity);

    public void onCreate(Bundle savedInstanceState, Activity activity);

    public void onDestroy(Activity activity);

    public void onNewIntent(Intent intent, Activity activity);

    public void onPause(Activity activity);

    public void onRestart(Activity activity);

    public void onResume(Activity activity);

    public void onStart(Activity activity);

    public void onStop(Activity activity);
}
