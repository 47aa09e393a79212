/*
 * Shows the floating button when it receives a message whose what is 10, the value ShakeListener
 * sends to sdk.handler.
 */
package app.sdk.core;

import android.os.Handler;
import android.os.Message;

import com.my1.sdk.GameSDK;

public class FloatButtonHandler extends Handler {
    public final GameSDK sdk;
    public FloatButtonHandler(GameSDK sdk) {
        this.sdk = sdk;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Other message codes are ignored; the context comes from the stored sdk, while the call
        // itself goes through the singleton.
        if (msg.what == 10) {
            GameSDK.getInstance().showFloatButton(sdk.mContext);
        }
    }
};
