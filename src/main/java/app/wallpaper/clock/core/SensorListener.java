/*
 * Receives Android sensor events through one callback.
 */
package app.wallpaper.clock.core;

import android.hardware.SensorEvent;

/**
 * The Sensorlistener.
 */
public interface SensorListener {

	public void onSensorChanged(SensorEvent event);

}
