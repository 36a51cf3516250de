/*
 * Maps values to x positions along a track that is inset by padding and by one thumb radius at
 * each end. It draws a grey full track, a pink selected segment and two thumbs, and turns touches
 * into values. A press picks a thumb and sets mDragging. Each move converts x back to a value,
 * rounds it to the step, keeps the thumbs one step apart and clamps it, then redraws and notifies
 * only if a value changed. setRules and setValue re-clamp the thumbs without notifying.
 */
package com.galbeto.flirt.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块范围选择条：两个滑块在 min..max 之间拖动，值按步长取整，拖动时回调。
 */
public class RangeSeekBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private float mMin = 0f;
    private float mMax = 100f;
    private float mStep = 1f;
    private float mLeft = 0f;
    private float mRight = 100f;
    /** 0 none, 1 the left thumb, 2 the right thumb is being dragged. */
    private int mDragging;
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * The bar spans min to max. Values move in steps of step; with cells above 1 they snap to
     * that many equal cells instead. The thumbs stay at least one step apart.
     */
    public void setRules(float min, float max, float step, int cells) {
        mMin = min;
        mMax = max;
        // Example: min 18, max 98 and cells 4 give a step of 20, so values snap to 18, 38, 58, 78
        // and 98; with cells 0 or 1 the given step is used.
        mStep = cells > 1 ? (max - min) / cells : step;
        // Re-clamps the current thumbs into the new range; the one-step gap is kept only by
        // moveTo, not here.
        setValue(mLeft, mRight);
    }

    /**
     * Moves the thumbs without calling the listener, and ends a drag in progress (so a listener
     * that resets the bar is not called again by the same drag).
     */
    public void setValue(float left, float right) {
        mDragging = 0;
        mLeft = clamp(left, mMin, mMax);
        // The right thumb is clamped from the left one, so right is never below left.
        mRight = clamp(right, mLeft, mMax);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 32 dp of content plus padding, resolved against the parent's spec; the
        // width takes what the parent offers.
        int height = (int) (32 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float radius() {
        return 10 * mDensity;
    }

    private float toX(float value) {
        float start = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - start;
        // With min equal to max every value sits at the track start, which avoids a division by
        // zero. Example: track start 40, width 300, range 0 to 100, so value 50 lands at 190.
        return mMax == mMin ? start : start + width * (value - mMin) / (mMax - mMin);
    }

    private float toValue(float x) {
        float start = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - start;
        // A zero or negative width, as before layout, yields min.
        float value = width <= 0 ? mMin : mMin + (x - start) / width * (mMax - mMin);
        if (mStep > 0) {
            // Rounding is relative to min: with min 18 and step 5, a raw 29.4 gives 18 +
            // round(2.28) * 5 = 28.
            value = mMin + Math.round((value - mMin) / mStep) * mStep;
        }
        // Clamping after rounding keeps a value that rounded past max inside the bar.
        return clamp(value, mMin, mMax);
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Vertical centre of the area inside the top and bottom padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mPaint.setStrokeWidth(4 * mDensity);
        mPaint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawLine(toX(mMin), cy, toX(mMax), cy, mPaint);
        mPaint.setColor(Color.parseColor("#DE5C8D"));
        // The selected segment and both thumbs share the pink colour set here.
        canvas.drawLine(toX(mLeft), cy, toX(mRight), cy, mPaint);
        canvas.drawCircle(toX(mLeft), cy, radius(), mPaint);
        canvas.drawCircle(toX(mRight), cy, radius(), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar takes no touches, so they fall through to the views below it.
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie the one that has room to move.
                float dl = Math.abs(x - toX(mLeft));
                float dr = Math.abs(x - toX(mRight));
                // When the thumbs sit together, a press left of them takes the left thumb, and a
                // press at or right of them takes the right thumb.
                mDragging = dl < dr || (dl == dr && x < toX(mLeft)) ? 1 : 2;
                // The press itself moves the chosen thumb to the touched value.
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        float value = toValue(x);
        float left = mLeft;
        float right = mRight;
        if (mDragging == 1) {
            // The left thumb stops one step below the right one: with right 60 and step 5, a drag
            // to 70 leaves left at 55.
            left = Math.min(value, mRight - mStep);
        } else if (mDragging == 2) {
            right = Math.max(value, mLeft + mStep);
        }
        left = clamp(left, mMin, mMax);
        right = clamp(right, left, mMax);
        // Returns early when nothing changed, so the listener is called only for real changes and
        // not on every move event.
        if (left == mLeft && right == mRight) {
            return;
        }
        mLeft = left;
        mRight = right;
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeft, mRight);
        }
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max);
    }
}
