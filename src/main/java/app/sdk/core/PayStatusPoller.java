/*
 * Polls an order's payment status on a CountDownTimer. Each tick after the first 40 seconds, and
 * the finish, issues a query whose reply PayStatusCallback handles; that callback cancels the
 * timer once a final status arrives.
 */
package app.sdk.core;

import android.os.CountDownTimer;

import com.my1.sdk.GameSDK;

import sdk.net.api.ApiRequests;

/**
 * 轮询玩家订单状态
 */
public class PayStatusPoller extends CountDownTimer {
    public final String orderId;
    public final GameSDK sdk;
    public PayStatusPoller(GameSDK sdk, long millisInFuture, long countDownInterval, String orderId) {
        super(millisInFuture, countDownInterval);
        this.sdk = sdk;
        this.orderId = orderId;
    }

    /**
     * Each query gets a new callback tied to this poller so that the callback can cancel it.
     */
    public final void queryPayStatus(){
        PayStatusCallback callback = new PayStatusCallback(this);
        ApiRequests.getOrderStatus(sdk.mContext, orderId, callback);
    }

    /** 获取支付结果
     *@param millisUntilFinished 还剩下的时间 以毫秒为单位
     */
    @Override
    public void onTick(long millisUntilFinished) {
        //超过40秒后，每次tick都查询订单状态
        if ((120000 - millisUntilFinished) > 40000) {
            // Elapsed time is measured against a fixed 120000 ms, not millisInFuture. With 75000
            // ms left, elapsed is 45000 and a query runs; with 85000 ms left, elapsed is 35000 and
            // the tick is skipped.
            queryPayStatus();
        }
    }

    /**
     * One last query runs here even if every earlier reply had a non-final code.
     */
    @Override
    public void onFinish() {
        // 计时结束时再查询一次订单状态
        queryPayStatus();
    }
}
