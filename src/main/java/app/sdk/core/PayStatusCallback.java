/*
 * Handles each order status reply from a PayStatusPoller query. A code of 1 or 2 is reported to
 * the SDK with the amount and stops the poller, while any other code, or an error, leaves polling
 * running.
 */
package app.sdk.core;

import org.json.JSONObject;

import app.sdk.core.util.log.LogUtils;
import sdk.net.api.RequestExecutor;

/**
 *  获取订单支付状态接口的回调。
 * 
 */
public class PayStatusCallback implements RequestExecutor.ResultCallback<JSONObject> {
    public final PayStatusPoller poller;
    public PayStatusCallback(PayStatusPoller poller) {
        this.poller = poller;
    }

    @Override
    public void callbackSuccess(JSONObject result) {
        //状态为1或2时告知游戏支付结果，并停止轮询。
        LogUtils.debug("mysdk", "getpaystatus:" + result.toString());
        // optInt returns 0 for a missing or non-numeric code, which counts as not final.
        int payStatus = result.optInt("code");
        String amount = result.optString("amount");

        if (payStatus == 1 || payStatus == 2) {
            poller.sdk.onPayResult(payStatus, amount);
            // Cancelling the CountDownTimer stops further ticks and suppresses onFinish, so no new
            // query starts after a final status.
            poller.cancel();
        }
    }

    @Override
    public void callbackError(String error) { }
}
