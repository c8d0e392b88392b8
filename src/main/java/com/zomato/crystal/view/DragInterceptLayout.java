/*
 * A FrameLayout that passes every touch event it receives to an optional DragListener and then
 * dispatches it to its children as usual, so a listener can watch drags without taking them.
 */
package com.zomato.crystal.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class DragInterceptLayout extends FrameLayout {

    public interface DragListener {

        void onDrag(MotionEvent event);
    }

    public DragListener dragListener;

    public DragInterceptLayout(Context context) {
        super(context);
    }

    public void setOnDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.dragListener != null) {
            DragListener listener = this.dragListener;
            listener.onDrag(ev);
        }

        // The listener returns nothing, so every event still reaches the children.
        return super.dispatchTouchEvent(ev);
    }
}
