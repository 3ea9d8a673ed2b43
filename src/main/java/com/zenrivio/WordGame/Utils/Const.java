package com.zenrivio.WordGame.Utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

/**
 * Paint factories and text measuring shared by the drawing code.
 */
public class Const {

    /**
     * Width and height of a text's tight bounds, in pixels.
     */
    public static class Size {
        public float width;
        public float height;
    }

    /**
     * Each call returns a new paint, so a caller can change it without affecting others.
     */
    public static Paint createDrawablePaint(Paint.Style style, int color) {
        Paint paint = new Paint();
        paint.setStyle(style);
        paint.setColor(color);
        return paint;
    }

    public static TextPaint createTextPaint(Paint.Style style, int color) {
        TextPaint paint = new TextPaint();
        paint.setStyle(style);
        paint.setColor(color);
        return paint;
    }

    /**
     * getTextBounds gives the tight box of the drawn glyphs, not the advance width, so an empty
     * string measures 0 x 0.
     */
    public static Size getTextSize(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Size size = new Size();
        size.width = bounds.width();
        size.height = bounds.height();
        return size;
    }
}
