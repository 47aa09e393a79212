/*
 * Handles the message-count reply before the floating ball is shown. On success it recomputes
 * GameSDK.redPointFlag from the parsed counts and binding state; on either outcome it calls
 * showFloatBall.
 */
package app.sdk.core;

import com.my1.sdk.GameSDK;
import com.my1.sdk.bean.MessageHint;
import com.my1.sdk.model.UserModel;

import org.json.JSONObject;

import sdk.net.api.RequestExecutor;

public class MessageHintCallback implements RequestExecutor.ResultCallback<JSONObject> {
    public final GameSDK sdk;
    public MessageHintCallback(GameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void callbackError(String error) {
        //获取消息失败，显示悬浮框
        sdk.manager.showFloatBall();
    }

    @Override
    public void callbackSuccess(JSONObject object) {
        //获取消息成功后，重新给redPointFlag赋值，调用showFloatBall

        MessageHint.getInstance().jsonParse(object);

        // The flag is true if any one check holds. For example, newGiftMum 0, newMsgNum 0,
        // getPhoneBind() 1 and getIdcardBind() 0 still give true. On error this step is skipped
        // and the previous value is kept.
        GameSDK.redPointFlag = MessageHint.getInstance().newGiftMum != 0 ||
                MessageHint.getInstance().newMsgNum != 0 || UserModel.getInstance().getPhoneBind() == 0
                || UserModel.getInstance().getIdcardBind() == 0;

        sdk.manager.showFloatBall();
    }
}
