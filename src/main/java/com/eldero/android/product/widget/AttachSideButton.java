/*
 * Button that follows the finger once a move goes more than 8 px from the press. On release it
 * slides over 200 ms to whichever horizontal edge of its parent its centre is nearer. Each press
 * resets the last raw position and the drag flag. A drag's release reaches the base class as a
 * cancel, so no click fires; gestures without a drag pass through unchanged.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A floating button that can be dragged; when let go it attaches to the nearer side of its
 * parent. A tap without a drag is a normal click.
 */
public class AttachSideButton extends AppCompatButton {
    private float downX;
    private float downY;
    private boolean dragged;

    public AttachSideButton(Context context) {
        super(context);
    }

    public AttachSideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during the drag,
                // which would shift view-relative coordinates.
                downX = event.getRawX();
                downY = event.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once a gesture is a drag, every move is applied; the 8 px threshold only decides
                // whether the gesture becomes a drag.
                if (dragged || Math.abs(dx) > 8 || Math.abs(dy) > 8) {
                    dragged = true;
                    setX(getX() + dx);
                    setY(getY() + dy);
                    // Resetting the anchor makes each move apply only the step since the previous
                    // event.
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    View parent = (View) getParent();
                    if (parent != null) {
                        // Example: with a parent 1000 wide and a button 100 wide at x 420, the
                        // centre is 470 < 500, so it goes to 0; at x 460 the centre is 510, so it
                        // goes to 900.
                        boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
                        animate().x(left ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
                    }
                    // A copy set to ACTION_CANCEL clears the base class's pressed state without
                    // performing the click, and the copy is recycled after use.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
