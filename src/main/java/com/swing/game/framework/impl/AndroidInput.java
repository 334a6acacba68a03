/*
 * Records touches as TouchEvents from the view's listener and hands them out in batches. onTouch
 * appends under this object's lock and getTouchEvents drains the buffer, so each event is
 * delivered once and in order. Accelerometer readings simply overwrite two fields that the getters
 * return. Key events are never produced.
 */
package com.swing.game.framework.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.swing.game.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches of the first pointer on the view, in raw view pixels, and the accelerometer. Touches
 * arrive on the UI thread and are taken on the GL thread, so both sides lock this object.
 */
public class AndroidInput implements Input, OnTouchListener, SensorEventListener {
    List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
    float accelX, accelY;

    public AndroidInput(Context context, View view) {
        view.setOnTouchListener(this);

        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor manager or an accelerometer nothing is registered, and both readings
        // stay 0.
        if (manager != null) {
            Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null)
                manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TouchEvent touchEvent = new TouchEvent();
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            touchEvent.type = TouchEvent.TOUCH_DOWN;
            break;
        case MotionEvent.ACTION_MOVE:
            touchEvent.type = TouchEvent.TOUCH_DRAGGED;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            touchEvent.type = TouchEvent.TOUCH_UP;
            break;
        // Other actions, such as a second finger going down, are consumed but not recorded.
        default:
            return true;
        }
        // Coordinates are those of the first pointer, in view pixels, truncated toward zero.
        touchEvent.x = (int) event.getX();
        touchEvent.y = (int) event.getY();
        synchronized (this) {
            touchEventsBuffer.add(touchEvent);
        }
        // Returning true makes the view keep sending the rest of the gesture.
        return true;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        // Copies, then clears, so a later touch lands in the buffer for the next call; with
        // nothing pending the list is empty.
        List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
        touchEventsBuffer.clear();
        return touchEvents;
    }

    @Override
    public List<KeyEvent> getKeyEvents() {
        return new ArrayList<KeyEvent>();
    }

    @Override
    public float getAccelX() {
        return accelX;
    }

    @Override
    public float getAccelY() {
        return accelY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values 0 and 1 are the acceleration along the device's x and y axes in m/s², gravity
        // included.
        accelX = event.values[0];
        accelY = event.values[1];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
