/*
 * Reacts to a shake by pausing shake detection and, one second later, running LogToggleTask to
 * toggle the log dialog.
 */
package app.sdk.core;

import android.os.Handler;

import app.monitor.ShakeDetector;

import com.my1.sdk.GameSDK;

public class LogPanelListener implements ShakeDetector.OnShakeListener {
    public final GameSDK sdk;
    public LogPanelListener(GameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onShake() {
        // Stopping first keeps further shakes from queueing more toggles. LogToggleTask restarts
        // detection only when logswitch is true, so otherwise detection stays off.
        sdk.shakeDetector.stop();
        // 延时1秒后切换日志面板
        new Handler().postDelayed(new LogToggleTask(this),1000);
    }
}
