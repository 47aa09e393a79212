/*
 * Toggles the log dialog when logswitch is on: if hidden it is shown with no radio checked,
 * otherwise it is dismissed, and then shake detection is re-armed.
 */
package app.sdk.core;

import com.my1.sdk.GameSDK;

public class LogToggleTask implements Runnable {
    public final LogPanelListener panel;
    public LogToggleTask(LogPanelListener panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        GameSDK sdk = panel.sdk;
        if (sdk.logswitch) {
            if(!sdk.logDialog.isShowing()){
                sdk.logDialog.show();
                // Clearing while handling is off resets the selection without triggering
                // LogRadioListener; turning it back on lets the next user choice through.
                sdk.logRadioEnabled = false;
                sdk.log_rg.clearCheck();
                sdk.logRadioEnabled = true;
            }else{
                sdk.logDialog.dismiss();
            }
            	
            // This is reached only when logswitch is true, so with it false the detector stopped
            // in LogPanelListener is not restarted.
            sdk.shakeDetector.start();

        }
    }
}
