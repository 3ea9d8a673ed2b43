/*
 * A custom view that owns one ScanDrawable and forwards drawing, sizing, touch gestures and
 * keyboard keys to it. Every touch goes first to a ScaleGestureDetector, whose pinches reach
 * onScale, then to a GestureDetector, whose drags, confirmed single taps and double-tap events
 * reach the drawable's matching handlers. After a confirmed tap or a key press this view
 * invalidates itself so onDraw repaints the drawable. For scroll, scale and double taps it only
 * returns the drawable's result. The remaining setters and getters pass puzzle data, background
 * colour and zoom straight through.
 */
package com.zenrivio.WordGame.View;

import android.content.Context;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.zenrivio.WordGame.Data.PuzzleItems.ScanData;
import com.zenrivio.WordGame.Utils.MeasureUtils;

/**
 * The grid on the game screen: hands drawing, size, touches and the on-screen keyboard's keys to
 * its ScanDrawable, and redraws after each change.
 */
public class ScanSurfaceView extends View implements KeyboardView.OnKeyboardActionListener {

    private ScanDrawable mScanDrawable;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;

    public ScanSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanDrawable = new ScanDrawable(this);

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // This value only feeds the detector's handled result, since onTouchEvent returns
                // true on its own.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return mScanDrawable.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A tap selects a word. GameTest shows that a second tap on the same cell switches
                // to the crossing word. The invalidate repaints the new selection.
                mScanDrawable.onSingleTapConfirmed(e);
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // This callback gets the down, moves and up of the second tap, and the drawable
                // decides what each one means.
                return mScanDrawable.onDoubleTapEvent(e);
            }
        });

        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return mScanDrawable.onScale(detector);
            }
        });
    }

    public void setScanData(ScanData scanData) {
        mScanDrawable.setScanData(scanData);
    }

    public void setBgColor(String color) {
        mScanDrawable.setBackgroundColor(color);
    }

    public float getZoomValue() {
        return mScanDrawable.getScaleFactor();
    }

    public void setZoomValue(float zoom) {
        // GameTest checks that a pinched zoom comes back when the puzzle reopens. The reopened
        // cell width there equals the fitted width times this factor.
        mScanDrawable.setScaleFactor(zoom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mScanDrawable.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forwarded after super so the drawable can fit its cells to the new w and h.
        mScanDrawable.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view's own size is fixed first, then the drawable reads the same measure specs.
        setMeasuredDimension(MeasureUtils.getMeasurement(widthMeasureSpec, getSuggestedMinimumWidth()),
                MeasureUtils.getMeasurement(heightMeasureSpec, getSuggestedMinimumHeight()));
        mScanDrawable.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, scale first. Returning true claims the gesture at
        // ACTION_DOWN, and without that the view would get no further events of it.
        mScaleGestureDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * A key's code is the letter it types; the delete key clears the current cell.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // KEYCODE_DELETE is negative, so it cannot collide with a letter's code.
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            mScanDrawable.deleteLetter();
        } else {
            // Any other code is cast straight to a char, so each letter key must carry its
            // character code. For example, Cyrillic 'с' is 1089.
            mScanDrawable.inputLetter((char) primaryCode);
        }
        invalidate();
    }

    /**
     * The rest of the interface's methods are left empty, so only onKey changes the grid.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
