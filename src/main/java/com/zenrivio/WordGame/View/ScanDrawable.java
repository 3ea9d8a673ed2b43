/*
 * Draws a crossword-style grid from ScanData onto the host View's canvas and turns pinch, scroll
 * and tap gestures into zoom, pan and cell selection. firstStart fits square cells into the view
 * once ScanData is set and the view has a nonzero width, then applies any stored zoom. After that,
 * scaleView and scrollView change the shared pixel geometry: the grid origin (mLeft, mTop), the
 * cell size and the font sizes. draw paints a background, then letter cells, clue rectangles and
 * image cells in that order. Each cell's pixel position is its grid index times the cell size plus
 * the origin.
 */
package com.zenrivio.WordGame.View;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.zenrivio.WordGame.Data.PuzzleItems.ScanCellAsk;
import com.zenrivio.WordGame.Data.PuzzleItems.ScanCellImg;
import com.zenrivio.WordGame.Data.PuzzleItems.ScanCellLetter;
import com.zenrivio.WordGame.Data.PuzzleItems.ScanData;
import com.zenrivio.WordGame.Utils.Const;

public class ScanDrawable {


    /**
     * Fill for clue rectangles; mAskSelectedPaint is used for the clue that is current.
     */
    private Paint mAskNormalPaint;
    private Paint mAskSelectedPaint;
    private float mBorderWidth;

    /**
     * Current on-screen size of one cell in pixels. firstStart makes width and height equal, and
     * each scale step multiplies both by the same factor.
     */
    private float mCellWidth;
    private float mCellHeight;
    /**
     * Pixel offset of the grid's top-left corner inside the view; it goes negative when a zoomed
     * grid is scrolled.
     */
    private float mTop;
    private float mLeft;
    /**
     * Pixel size of the whole grid, kept equal to the cell count times the cell size.
     */
    private float mWidth;
    private float mHeight;
    private float mNumFontSize;
    private float mLetterFontSize;
    private Paint mBgPaint;

    private Paint mBorderPaint;
    private Paint mLetterPaint;
    private Paint mCellPaint;
    private Paint mCellSelectedPaint;
    private Paint mCellSelectedCurrentPaint;
    private TextPaint mNumPaint;
    /**
     * Border stroke width. Zooming does not scale it, so lines stay thin at any zoom.
     */
    private float mDefaultBorderWidth;
    private Paint mCellBlackPaint;
    private Paint mCellTruePaint;
    private Paint mCellSelectedTruePaint;
    private Paint mCellSelectedTrueCurrentPaint;

    /**
     * Margins kept free at the right and bottom of the view; the viewport is the view size minus
     * these.
     */
    private float mViewBottomMargin;
    private float mViewRightMargin;
    private Paint mCellErrorPaint;
    /**
     * Product of all pinch steps; firstStart reapplies it to the fitted grid.
     */
    private float mScaleFactor;
    private boolean errorMode;
    private float mViewWidth;
    private float mViewHeight;
    /**
     * Usable drawing area, refreshed from the view size on every firstStart call.
     */
    private float mViewPortWidth;
    private float mViewPortHeight;
    /**
     * True until the first successful layout; it keeps firstStart from refitting the grid and
     * undoing the user's zoom and scroll.
     */
    private boolean mIsFirst;
    private Paint mArrowLinePaint;
    private Paint mArrowFillPaint;

    /**
     * Mutable x/y pair used to build arrow polylines before they become a Path.
     */
    private class PointF {

        public void setCoord(float vx, float vy) {
            x = vx;
            y = vy;
        }

        public float x = 0;
        public float y = 0;
    }

    /**
     * An arrow split in two: a stroked polyline and a filled head, drawn with different paints.
     */
    private class ArrowPath {
        public Path mLine = new Path();
        public Path mArrow = new Path();
    }

    private View mView;
    private ScanData mScanData;

    public ScanDrawable(View view) {
        mView = view;
        mDefaultBorderWidth = 1;
        mViewBottomMargin = 5;
        mViewRightMargin = 5;
        errorMode = false;
        mIsFirst = true;
        mScaleFactor = 1;

        createPaints();
    }

    /**
     * Steps the zoom by a fixed 20 percent around the view center.
     */
    public void zoom(boolean zoom) {
        scaleView((zoom) ? 1.2f : 0.8f);
    }

    public boolean onScale(ScaleGestureDetector detector) {
        // The zoom value accumulates each step of the pinch, so it can be saved and given back.
        mScaleFactor *= detector.getScaleFactor();
        scaleView(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    /**
     * The gesture distance is the finger's movement since the last event; scrollView subtracts it
     * from the origin so the grid follows the finger.
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        scrollView(distanceX, distanceY);
        return true;
    }

    /**
     * Maps a tap to grid indices by removing the grid offset, dividing by the cell size and
     * truncating. Example: mLeft 10, cell width 50, tap x 135 gives (135-10)/50 = 2.5, which
     * becomes column 2.
     */
    public boolean onSingleTapConfirmed(MotionEvent e) {
        float cx = e.getX();
        float cy = e.getY();

        cx -= mLeft;
        cy -= mTop;

        // convert to cell coordinates
        cx /= mCellWidth;
        cy /= mCellHeight;

        mScanData.tap((int) cx, (int) cy);
        return true;
    }

    /**
     * Returns true so double taps count as handled, even though nothing is done with them.
     */
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

    public ScanData getScanData() {
        return mScanData;
    }

    /**
     * Triggers layout at once if the view is already measured; otherwise onMeasure or
     * onSizeChanged will do it later.
     */
    public void setScanData(ScanData scanData) {
        mScanData = scanData;
        firstStart();
    }

    public void inputLetter(char c) {
        mScanData.inputLetter(c);
    }

    public void deleteLetter() {
        mScanData.deleteLetter();
    }

    /**
     * The string must be a format Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    public void setBackgroundColor(String colorStr) {
        mBgPaint.setColor(Color.parseColor(colorStr));

    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        firstStart();
    }

    public boolean isShowError() {
        return errorMode;
    }

    /**
     * postInvalidate schedules a redraw and can be called from any thread.
     */
    public void setShowError(boolean error) {
        errorMode = error;
        mView.postInvalidate();
    }

    public float getScaleFactor() {
        return mScaleFactor;
    }

    /**
     * Only stores the factor and redraws. The cell size follows it only when firstStart applies it
     * during the first layout.
     */
    public void setScaleFactor(float scaleFactor) {
        mScaleFactor = scaleFactor;
        mView.postInvalidate();
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        firstStart();
    }

    private void createPaints() {
        mBorderPaint = Const.createDrawablePaint(Paint.Style.STROKE, Color.parseColor("#444444"));

        mArrowLinePaint = Const.createDrawablePaint(Paint.Style.STROKE, Color.parseColor("#444444"));
        mArrowLinePaint.setAntiAlias(true);

        mArrowFillPaint = Const.createDrawablePaint(Paint.Style.FILL, Color.parseColor("#444444"));
        mArrowFillPaint.setAntiAlias(true);

        mCellBlackPaint = Const.createDrawablePaint(Paint.Style.FILL, Color.parseColor("#444444"));
        mCellPaint = Const.createDrawablePaint(Paint.Style.FILL, Color.parseColor("#eeeeee"));
        mCellSelectedPaint = Const.createDrawablePaint(Paint.Style.FILL, Color.parseColor("#AAFFB8"));
        mCellSelectedCurrentPaint = Const.createDrawablePaint(Paint.Style.FILL, Color.parseColor("#59FF7B"));
        mCellTruePaint = Const.createDrawablePaint(Paint.Style.FILL, Color.parseColor("#FCFFB6"));
        mCellSelectedTruePaint = Const.createDrawablePaint(Paint.Style.FILL, Color.parseColor("#FAFF76"));
        mCellSelectedTrueCurrentPaint = Const.createDrawablePaint(Paint.Style.FILL, Color.parseColor("#59FF7B"));
        mCellErrorPaint = Const.createDrawablePaint(Paint.Style.FILL, Color.RED);

        mBgPaint = Const.createDrawablePaint(Paint.Style.FILL, Color.GRAY);

        mNumPaint = Const.createTextPaint(Paint.Style.FILL, Color.parseColor("#111111"));
        mLetterPaint = Const.createDrawablePaint(Paint.Style.FILL, Color.parseColor("#333333"));

        mNumPaint.setAntiAlias(true);
        mNumPaint.setTextAlign(Paint.Align.CENTER);

        mLetterPaint.setAntiAlias(true);

        mAskNormalPaint = Const.createDrawablePaint(Paint.Style.FILL, Color.parseColor("#A2D5F7"));
        mAskSelectedPaint = Const.createDrawablePaint(Paint.Style.FILL, Color.parseColor("#ffc0c0"));
    }

    /**
     * The viewport size is refreshed on every call, even after the first layout, so scrolling and
     * scaling clamp against the current view size.
     */
    private void firstStart() {
        updateViewSizeData();
        if (!mIsFirst) return;
        if (mScanData == null) return;
        if (!isViewInit()) return;
        int cellCountW = mScanData.mWidth;
        int cellCountH = mScanData.mHeight;
        // Cells are square with the smaller of the two fits, so the whole grid is visible.
        // Example: a viewport of 495x295 and a 5x5 grid gives cw 99 and ch 59, so size is 59, the
        // grid is 295 wide, and it is centered with mLeft = 247.5 - 147.5 = 100.
        float cw = mViewPortWidth / cellCountW;
        float ch = mViewPortHeight / cellCountH;
        float size;
        if (cw < ch) size = cw; else size = ch;

        mWidth = cellCountW * size;
        mHeight = cellCountH * size;
        mCellWidth = size;
        mCellHeight = size;

        mTop = 0;
        // When width is the limiting side, the grid fills the width exactly, so it starts at the
        // left edge.
        mLeft = (cw < ch) ? 0 : mViewPortWidth / 2 - mWidth / 2;

        // Clue numbers and letters are sized as fixed fractions of the cell, 17 and 75 percent,
        // and scale together with it.
        mNumFontSize = mCellWidth * 0.17f;
        mLetterFontSize = mCellWidth * 0.75f;

        mBorderWidth = mDefaultBorderWidth;
        updatePaints();
        // A zoom value given before the layout is applied to the fitted grid.
        scaleView(mScaleFactor);
        mIsFirst = false;
    }

    private void updatePaints() {
        mNumPaint.setTextSize(mNumFontSize);
        mLetterPaint.setTextSize(mLetterFontSize);

        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    /**
     * Clamps each axis so the grid cannot be dragged past an edge. An axis where the grid fits the
     * viewport does not move at all. Example: viewport 300, grid 500, mLeft -150, distanceX 100
     * gives -250; -250 + 500 < 300, so it clamps to -200.
     */
    private void scrollView(float distanceX, float distanceY) {
        float vLeft = mLeft;
        float vTop = mTop;

        float dx = distanceX;
        float dy = distanceY;

        if (mWidth <= mViewPortWidth) {
            dx = 0;
        } else {
            vLeft -= dx;
            if (vLeft > 0) {
                vLeft = 0;
            } else if (vLeft + mWidth < mViewPortWidth) {
                vLeft = mViewPortWidth - mWidth;
            }
        }

        if (mHeight <= mViewPortHeight) {
            dy = 0;
        } else {
            vTop -= dy;
            if (vTop > 0) {
                vTop = 0;
            } else if (vTop + mHeight < mViewPortHeight) {
                vTop = mViewPortHeight - mHeight;
            }
        }
        // The view redraws only when at least one axis could scroll and the gesture moved along
        // it.
        if (dx != 0 || dy != 0) {
            mLeft = vLeft;
            mTop = vTop;
            mView.postInvalidate();
        }
    }

    /**
     * Scales every size by the same factor and keeps the pixel under the focus point fixed. On an
     * axis where the scaled grid fits the viewport, the grid is centered horizontally or pinned to
     * the top. Otherwise the origin is not clamped here.
     */
    private void scaleView(float scale, float focusX, float focusY) {
        float newCellWidth = mCellWidth * scale;
        float newCellHeight = mCellHeight * scale;

        float newWidth = mWidth * scale;
        float newHeight = mHeight * scale;

        float newNumFontSize = mNumFontSize * scale;
        float newLetterFontSize = mLetterFontSize * scale;

        // scale around the focus point
        float dx = mLeft - focusX;
        float dy = mTop - focusY;
        dx *= scale;
        dy *= scale;
        float newTop = dy + focusY;
        float newLeft = dx + focusX;

        if (newWidth <= mViewPortWidth) {
            newLeft = mViewPortWidth / 2 - newWidth / 2;
        }
        if (newHeight <= mViewPortHeight) {
            newTop = 0;
        }


        // apply new parameters..
        mCellWidth = newCellWidth;
        mCellHeight = newCellHeight;

        mWidth = newWidth;
        mHeight = newHeight;

        mNumFontSize = newNumFontSize;
        mLetterFontSize = newLetterFontSize;

        mLeft = newLeft;
        mTop = newTop;

        updatePaints();
        mView.postInvalidate();
    }

    /**
     * Uses the view center as the focus; integer division rounds it down to a whole pixel.
     */
    private void scaleView(float scale) {
        scaleView(scale, mView.getWidth() / 2, mView.getHeight() / 2);
    }

    /**
     * Nothing is drawn, not even the background, until ScanData is set. Clues and images are drawn
     * after letters, so they cover any letter cells they overlap.
     */
    public void draw(Canvas canvas) {
        //draw bg
        if (mScanData == null) return;
        canvas.drawRect(0, 0, mView.getWidth(), mView.getHeight(), mBgPaint);
        {
            //draw letters
            for (int i = 0; i < mScanData.mLetterCells.size(); i++) {
                drawLetter(canvas, mScanData.mLetterCells.get(i));
            }
            //draw asks
            for (int i = 0; i < mScanData.mAskCells.size(); i++) {
                drawAsk(canvas, mScanData.mAskCells.get(i));
            }
            //draw images
            for (int i = 0; i < mScanData.mImgCells.size(); i++) {
                drawImg(canvas, mScanData.mImgCells.get(i));
            }
        }
    }

    /**
     * Converts grid indices to a pixel rectangle, picks a fill by cell state, then draws the
     * border, up to two arrows and the letter on top.
     */
    private void drawLetter(Canvas canvas, ScanCellLetter cell) {
        float cx = cell.mLeft * mCellWidth;
        float cy = cell.mTop * mCellHeight;

        float left = (mLeft + cx);
        float top = (mTop + cy);
        float right = left + mCellWidth;
        float bottom = top + mCellHeight;


        Paint bgPaint;
        // For cells where isTrue holds, current beats selected, and the error color never shows.
        // For other cells, current still comes first, and the red error fill appears only while
        // error mode is on.
        if (cell.isTrue()) {
            if (cell.isCurrent()) {
                bgPaint = mCellSelectedTrueCurrentPaint;
            } else
                if (cell.isSelected()) {
                bgPaint = mCellSelectedTruePaint;
            } else {
                bgPaint = mCellTruePaint;
            }
        } else {
            if (cell.isCurrent()) {
                bgPaint = mCellSelectedCurrentPaint;
            } else
                if (cell.isSelected()) {
                    if (errorMode && cell.isError()) {
                        bgPaint = mCellErrorPaint;
                    } else {
                        bgPaint = mCellSelectedPaint;
                    }
                } else
                    if (errorMode && cell.isError()) {
                        bgPaint = mCellErrorPaint;
                    } else {
                        bgPaint = mCellPaint;
                    }

        }
        canvas.drawRect(left, top, right, bottom, bgPaint);
        // The border is stroked after the fill so the fill cannot cover it.
        canvas.drawRect(left, top, right, bottom, mBorderPaint);
        if (cell.mDir != null && !cell.mDir.isEmpty()) {
            // getArrowPath builds new paths on each call, so offsetting them into this cell's
            // position does not carry over to the next cell.
            ArrowPath arrow = getArrowPath(cell.mDir);
            if (arrow != null) {
                arrow.mLine.offset(left, top);
                arrow.mArrow.offset(left, top);
                canvas.drawPath(arrow.mLine, mArrowLinePaint);
                canvas.drawPath(arrow.mArrow, mArrowFillPaint);
            }
        }
        if (cell.mDir2 != null && !cell.mDir2.isEmpty()) {
            ArrowPath arrow = getArrowPath(cell.mDir2);
            if (arrow != null) {
                arrow.mLine.offset(left, top);
                arrow.mArrow.offset(left, top);
                canvas.drawPath(arrow.mLine, mArrowLinePaint);
                canvas.drawPath(arrow.mArrow, mArrowFillPaint);
            }
        }


        String strLetter = String.valueOf(cell.getViewLetter());

        Const.Size size = Const.getTextSize(strLetter, mLetterPaint);

        // Centers the measured letter box in the cell. drawText takes a baseline y, so the box
        // height is added back to place the bottom of the box at the baseline.
        float tx = mCellWidth / 2f - (size.width / 2);
        float ty = mCellHeight / 2f - (size.height / 2);
        canvas.drawText(strLetter, left + tx, top + ty + size.height, mLetterPaint);
    }

    /**
     * Triangle with its tip at the origin pointing in +x, one twelfth of a cell long and one
     * seventh of a cell tall, so it can be moved onto a line's end point.
     */
    private Path getRightArrow() {
        Path p = new Path();
        p.setFillType(Path.FillType.EVEN_ODD);
        p.moveTo(0, 0);
        p.lineTo(-mCellWidth / 12, mCellHeight/14);
        p.lineTo(-mCellWidth / 12, -mCellHeight/14);
        p.lineTo(0, 0);
        return p;
    }
    /**
     * Same head turned to point in +y, with its tip at the origin.
     */
    private Path getDownArrow() {
        Path p = new Path();
        p.setFillType(Path.FillType.EVEN_ODD);
        p.moveTo(0, 0);
        p.lineTo(-mCellWidth/14, -mCellHeight / 12);
        p.lineTo(mCellWidth/14, -mCellHeight / 12);
        p.lineTo(0, 0);
        return p;
    }

    PointF[] createPoints(int count) {
        PointF[] points = new PointF[count];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF();
        }
        return points;
    }

    /**
     * Spec "r" or "d" gives a stub one sixth of a cell long from the middle of the left or top
     * edge. A two-part spec "from:to" starts at the edge or corner named by the first part and
     * then turns right or down for another sixth. Any other count of parts returns an ArrowPath
     * whose paths are still empty.
     */
    private ArrowPath getArrowPath(String spec) {
        String dir[] = spec.split(":");
        PointF pa[] = null;
        Path arrow = null;
        switch (dir.length) {
            case 1: {
                pa = createPoints(2);
                if (dir[0].equals("r")) {
                    pa[0].setCoord(0, mCellHeight / 2);
                    pa[1].setCoord(mCellWidth / 6, mCellHeight / 2);
                    arrow = getRightArrow();
                } else if (dir[0].equals("d")) {
                    pa[0].setCoord(mCellWidth / 2, 0);
                    pa[1].setCoord(mCellWidth / 2, mCellHeight / 6);
                    arrow = getDownArrow();
                }
                break;
            }
            case 2: {
                String d0 = dir[0];
                String d1 = dir[1];
                // Always false, so the turning segment is always one sixth of a cell.
                final boolean half = false;
                pa = createPoints(3);
                if (d0.equals("l")) { //to left
                    pa[0].setCoord(mCellWidth, mCellHeight / 2);
                    pa[1].setCoord(mCellWidth - mCellWidth / 6, mCellHeight / 2);
                } else if (d0.equals("u")) { //to up
                    pa[0].setCoord(mCellWidth / 2, mCellHeight);
                    pa[1].setCoord(mCellWidth / 2, mCellHeight - mCellHeight / 6);
                } else if (d0.equals("r")) { //to right
                    pa[0].setCoord(0, mCellHeight / 2);
                    pa[1].setCoord(mCellWidth / 6, mCellHeight / 2);
                } else if (d0.equals("d")) { //to down
                    pa[0].setCoord(mCellWidth / 2, 0);
                    pa[1].setCoord(mCellWidth / 2, mCellHeight / 6);
                } else if (d0.equals("lu")) { //to left-up
                    pa[0].setCoord(mCellWidth, mCellHeight);
                    pa[1].setCoord(mCellWidth - mCellWidth / 6, mCellHeight - mCellHeight / 6);
                } else if (d0.equals("ru")) { //to right-up
                    pa[0].setCoord(0, mCellHeight);
                    pa[1].setCoord(mCellWidth / 6, mCellHeight - mCellHeight / 6);
                } else if (d0.equals("ld")) { //to left-down
                    pa[0].setCoord(mCellWidth, 0);
                    pa[1].setCoord(mCellWidth - mCellWidth / 6, mCellHeight / 6);
                } else if (d0.equals("rd")) { //to right-down
                    pa[0].setCoord(0, 0);
                    pa[1].setCoord(mCellWidth / 6, mCellHeight / 6);
                }
                // Example: "l:d" with a 60 px cell gives points (60,30), (50,30) and (50,40), with
                // a down-pointing head whose tip is at (50,40).
                if (d1.equals("r")) {
                    float dx = (half) ? mCellWidth / 10 : mCellWidth / 6;
                    pa[2].setCoord(pa[1].x + dx, pa[1].y);
                    arrow = getRightArrow();
                } else if (d1.equals("d")) {
                    float dy = (half) ? mCellHeight / 10 : mCellHeight / 6;
                    pa[2].setCoord(pa[1].x, pa[1].y + dy);
                    arrow = getDownArrow();
                }
                break;
            }
        }
        ArrowPath aPath = new ArrowPath();
        Path line = new Path();

        if (pa != null) {
            line.moveTo(pa[0].x, pa[0].y);
            for (int i = 1; i < pa.length; i++) {
                line.lineTo(pa[i].x, pa[i].y);
            }
            // the arrow head sits at the end of the line
            arrow.offset(pa[pa.length - 1].x, pa[pa.length - 1].y);
            aPath.mLine = line;
            aPath.mArrow = arrow;
        }

        return aPath;
    }

    /**
     * Height of the glyph bounds of this exact text, not the font's line height.
     */
    private float getTextHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Clue cells span mWidth x mHeight grid cells, so their rectangle is scaled from those counts
     * rather than from a single cell.
     */
    private void drawAsk(Canvas canvas, ScanCellAsk cell) {
        float cx = cell.mLeft * mCellWidth;
        float cy = cell.mTop * mCellHeight;
        float width = cell.mWidth * mCellWidth;
        float height = cell.mHeight * mCellHeight;

        float left = (mLeft + cx);
        float top = (mTop + cy);

        float right = left + width;
        float bottom = top + height;

        Paint bgPaint;
        if (cell.isCurrent()) {
            bgPaint = mAskSelectedPaint;
        } else {
            bgPaint = mAskNormalPaint;
        }

        canvas.drawRect(left, top, right, bottom , bgPaint);
        canvas.drawRect(left, top, right, bottom, mBorderPaint);

        String s = cell.mText1;
        // Wraps the clue text to the rectangle's width with the clue-number paint, so long clues
        // break into several lines.
        StaticLayout layout = new StaticLayout(s, mNumPaint, (int)width, Layout.Alignment.ALIGN_NORMAL, 1, 1, true);
        // save and restore keep the translation below from shifting the cells drawn after this
        // one.
        canvas.save();

        float textHeight = getTextHeight(s, mNumPaint);
        int numberOfTextLines = layout.getLineCount();
        // mNumPaint is center-aligned, so the layout is moved to the rectangle's horizontal middle
        // rather than its left edge.
        float textXCoordinate = left + width/2;
        // Centers the text block vertically, estimating its height from the line count and one
        // extra line, using the glyph height of the whole string. Example: height 100, top 0, two
        // lines, glyph height 10 gives y = 50 - 30/2 = 35.
        float textYCoordinate = height / 2 + top - (numberOfTextLines * textHeight + textHeight) / 2;

        // Draw the text.
        canvas.translate(textXCoordinate, textYCoordinate);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Image cells are stretched to fill their grid rectangle, with no border or state coloring.
     */
    private void drawImg(Canvas canvas, ScanCellImg cell) {
        float cx = cell.mLeft * mCellWidth;
        float cy = cell.mTop * mCellHeight;
        float width = cell.mWidth * mCellWidth;
        float height = cell.mHeight * mCellHeight;

        float left = (mLeft + cx);
        float top = (mTop + cy);

        float right = left + width;
        float bottom = top + height;

        // mPng names a drawable of the app, stretched over the clue's rectangle.
        int resId = mView.getResources().getIdentifier(cell.mPng, "drawable", mView.getContext().getPackageName());
        Drawable image = mView.getResources().getDrawable(resId);
        image.setBounds((int) left, (int) top, (int) right, (int) bottom);
        image.draw(canvas);
    }

    private void updateViewSizeData() {
        mViewWidth = mView.getWidth();
        mViewHeight = mView.getHeight();

        mViewPortWidth = mViewWidth - mViewRightMargin;
        mViewPortHeight = mViewHeight - mViewBottomMargin;
    }

    /**
     * A zero width means the view has not been laid out yet, so no cell size can be computed.
     */
    private boolean isViewInit() {
        return mView.getWidth() > 0;
    }
}
