/*
 * Click handler for the network-unstable dialog's button: any press asks the given GameSDK to
 * check the network again using the SDK's own context.
 */
package app.sdk.core;

import android.content.DialogInterface;

import com.my1.sdk.GameSDK;

/**
 * “网络不稳定”提示框的按钮：点击后重新检查网络
 */
public class NetworkDialogListener implements DialogInterface.OnClickListener {
    public final GameSDK sdk;
    public NetworkDialogListener(GameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sdk.checkNetwork(sdk.getContext());
    }
}
