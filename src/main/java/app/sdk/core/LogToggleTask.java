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
                sdk.pendingFlag = false;
                sdk.log_rg.clearCheck();
                sdk.pendingFlag = true;
            }else{
                sdk.logDialog.dismiss();
            }
            	
            sdk.logger.start();

        }
    }
}
