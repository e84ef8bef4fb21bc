/*
 * Stores the latest created activity in statics for code that has no Context, and forwards
 * accelerometer readings into AppThread's event queue.
 */
package com.telteza;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

/**
 * The running activity, kept in static fields for the bridges. Accelerometer readings go to the
 * game while the sensor is enabled.
 */
public class JletActivity extends Activity implements SensorEventListener {
    public static Context context = null;
    public static JletActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        instance = this;
    }

    public void enableSensor(boolean enable, boolean foreground) {
        // Registers at game rate; disabling unregisters this listener from every sensor.
        SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (enable)
            sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        else
            sm.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The values are copied because the framework may reuse the event's array, and the event's
        // value is the sensor type.
        AppThread.postEvent(AppThread.EVENT_SENSOR, event.sensor.getType(), event.values.clone());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
