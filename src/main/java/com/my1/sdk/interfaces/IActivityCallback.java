/*
 * Methods named after the Activity lifecycle callbacks plus onActivityResult and onBackPressed,
 * for an implementer to receive those events; onCreate takes no Bundle.
 */
package com.my1.sdk.interfaces;

import android.content.Intent;

public interface IActivityCallback {

    public void onCreate();

    public void  onResume();

    public void  onStart();

    public void  onNewIntent(Intent intent);

    public void  onRestart();

    public void  onPause();

    public void  onStop();

    public void  onActivityResult(int requestCode, int resultCode, Intent data);

    public void  onDestroy();

    public void  onBackPressed();

}
