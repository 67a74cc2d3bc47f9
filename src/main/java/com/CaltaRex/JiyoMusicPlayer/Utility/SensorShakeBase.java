package com.CaltaRex.JiyoMusicPlayer.Utility;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Holds the shake detection that screens register with the SensorManager for the accelerometer.
 */
public final class SensorShakeBase {

    private SensorShakeBase() {
    }

    /**
     * Turns accelerometer readings into shakes: a reading above SHAKE_THRESHOLD_GRAVITY times the
     * earth's gravity is a shake. Shakes closer together than SHAKE_SLOP_TIME_MS count once, and
     * the count starts over after SHAKE_COUNT_RESET_TIME_MS without a shake.
     */
    public static class ShakeDetector implements SensorEventListener {
        private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
        private static final int SHAKE_SLOP_TIME_MS = 500;
        private static final int SHAKE_COUNT_RESET_TIME_MS = 3000;

        private OnShakeListener listener;
        private long lastShakeTime;
        private int shakeCount;

        public interface OnShakeListener {
            /** count is 1 for the first shake of a series, 2 for the next one, and so on. */
            void onShake(int count);
        }

        public ShakeDetector() {
        }

        public void setOnShakeListener(OnShakeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (listener == null || event.values == null || event.values.length < 3
                    || (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)) {
                return;
            }
            float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
            float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
            float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
            // Lying still, the force is about 1 g whatever the device's orientation.
            double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
            if (gForce <= SHAKE_THRESHOLD_GRAVITY) {
                return;
            }
            long now = System.currentTimeMillis();
            if (lastShakeTime + SHAKE_SLOP_TIME_MS > now) {
                return;
            }
            if (lastShakeTime + SHAKE_COUNT_RESET_TIME_MS < now) {
                shakeCount = 0;
            }
            lastShakeTime = now;
            shakeCount++;
            listener.onShake(shakeCount);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
