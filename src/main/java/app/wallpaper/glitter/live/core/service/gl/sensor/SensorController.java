/*
 * Registers this listener for the device's default rotation-vector sensor on resume and
 * unregisters it on pause, and every event it receives goes straight to the one callback given at
 * construction. The owner drives registration through resume and pause.
 */
package app.wallpaper.glitter.live.core.service.gl.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Forwards rotation-vector events to the callback while resumed. The rate is in events per second;
 * a device without the sensor simply sends nothing.
 */
public class SensorController implements SensorEventListener {

    public final SensorManager sensorManager;
    public final Sensor sensor;
    public final Callback callback;
    public final int samplingPeriodUs;

    public SensorController(Context context, Callback callback, int rate) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor service the sensor stays null, which turns resume and pause into
        // no-ops.
        this.sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        this.callback = callback;
        // Converts events per second to the microsecond period that registerListener takes: a rate
        // of 50 gives 20000. The rate must be non-zero, since 0 throws ArithmeticException.
        this.samplingPeriodUs = 1000000 / rate;
    }

    public void resume() {
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, samplingPeriodUs);
        }
    }

    public void pause() {
        if (sensor != null) {
            // Unregistering by listener alone removes it from every sensor it was registered for.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        callback.onSensorChanged(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface Callback {
        void onSensorChanged(SensorEvent event);
    }
}
