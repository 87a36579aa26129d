/*
 * Drags the view it is attached to by adding each finger movement to the view's translation.
 */
package com.bramerel.squarephotolab.MultiTouchListener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a finger drag the view it is set on.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger;
                // coordinates relative to the view would shift with each step.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
        // Returning true claims the gesture, so the MOVE events after DOWN reach this listener.
        return true;
    }
}
