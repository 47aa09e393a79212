/*
 * Watches sensor readings for a shake; when one is seen, it vibrates for 200 ms and sends message
 * code 10 to sdk.handler.
 */
package app.sdk.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Message;

import com.my1.sdk.GameSDK;

public class ShakeListener implements SensorEventListener {
    public final GameSDK sdk;
    public ShakeListener(GameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // This expects at least three values, as the accelerometer reports them in m/s² for x, y
        // and z.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // 任一轴加速度超过阈值即视为摇晃
        float shakeThreshold = 19;
        // A reading above 19 on any single axis counts, which is about twice gravity. A phone at
        // rest reads roughly 9.8 on one axis and does not trigger, while a swing giving x of -21
        // does because of Math.abs. Every such reading sends another message, so one shake can
        // send several.
        if (Math.abs(x) > shakeThreshold || Math.abs(y) > shakeThreshold || Math.abs(z) > shakeThreshold) {
            sdk.vibrator.vibrate(200);
            Message msg = new Message();
            msg.what = 10;
            sdk.handler.sendMessage(msg);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }
}
