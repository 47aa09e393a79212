/*
 * Detects shakes from accelerometer readings: the constructor registers at the game sampling rate,
 * and each accepted reading turns the change since the previous accepted reading into a speed,
 * calling the listener's onShake when it reaches the threshold. Readings within 70 ms of the last
 * accepted one are dropped. A listener must be set before a fast enough movement arrives.
 */
package app.monitor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 通过加速度传感器检测摇晃
 */
public class ShakeDetector implements SensorEventListener {

    /**
     * Compared with speed computed below: a change of 21 m/s² across 70 ms gives 21 / 70 * 10000 =
     * 3000, exactly the threshold.
     */
    private static final int FORCE_THRESHOLD = 3000;
    private static final int TIME_THRESHOLD = 70;//两次加速度检测之间的时间间隔

    public Context mContext;
    public SensorManager sensorManager;
    public Sensor sensor;
    public OnShakeListener listener;
    public float lastX = 0.0f;
    public float lastY = 0.0f;
    public float lastZ = 0.0f;
    /**
     * Starts at 0, so the first reading always passes the interval check, and its huge interval
     * makes its speed close to zero even though it is measured against zeros.
     */
    public long lastUpdateTime;

    public ShakeDetector(Context context) {
        mContext = context;
        start();
    }

    /**
     * set listener
     *
     * @param listener shake listener
     */
    public void setListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastUpdateTime;
        // Skipped readings update neither the time nor the last values, so the next accepted
        // reading is compared with the last accepted one.
        if (timeInterval < TIME_THRESHOLD) {
            return;
        }
        lastUpdateTime = currentTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float x1 = x - lastX;
        float y1 = y - lastY;
        float z1 = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        double speed = Math.sqrt(x1 * x1 + y1 * y1 + z1 * z1) / timeInterval * 10000;

        //达到速度阀值，发出提示
        if (speed >= FORCE_THRESHOLD) {
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * start shake listen
     */
    public void start() {
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * stop shake listen
     */
    public void stop() {
        // Unregisters this listener from all sensors it was registered for.
        sensorManager.unregisterListener(this);
    }

    public interface OnShakeListener {
        public void onShake();
    }


}
