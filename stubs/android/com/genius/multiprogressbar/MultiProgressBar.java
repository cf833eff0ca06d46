// Stand-in for the MultiProgressBar library (com.genius.multiprogressbar), which no registry here
// serves: only what the app calls, plus its two settings. `steps` segments fill one after another,
// each over `stepDuration` ms; when the last one is full the finish listener is called. The settings
// come from the setters or from the layout attributes app:mpb_steps (integer) and
// app:mpb_stepDuration (integer, ms), looked up by name so this file needs no R class.
package com.genius.multiprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class MultiProgressBar extends View {

    public interface ProgressFinishListener {
        void onProgressFinished();
    }

    private static final long FRAME_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap = 4 * getResources().getDisplayMetrics().density;
    private final int fillColor;
    private int steps = 1;
    private long stepDuration = 5000;
    private long startTime;
    private long elapsed;
    private ProgressFinishListener finishListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsed = SystemClock.uptimeMillis() - startTime;
            invalidate();
            if (elapsed >= steps * stepDuration) {
                elapsed = steps * stepDuration;
                if (finishListener != null) finishListener.onProgressFinished();
            } else {
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public MultiProgressBar(Context context) {
        this(context, null);
    }

    public MultiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        fillColor = theme.getColor(0, Color.DKGRAY);
        theme.recycle();
        int stepsAttr = getResources().getIdentifier("mpb_steps", "attr", context.getPackageName());
        int durationAttr = getResources().getIdentifier("mpb_stepDuration", "attr", context.getPackageName());
        if (attrs != null && stepsAttr != 0) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{stepsAttr});
            steps = ta.getInt(0, steps);
            ta.recycle();
        }
        if (attrs != null && durationAttr != 0) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{durationAttr});
            stepDuration = ta.getInt(0, (int) stepDuration);
            ta.recycle();
        }
    }

    public void setSteps(int steps) {
        this.steps = steps;
        invalidate();
    }

    public void setStepDuration(long stepDuration) {
        this.stepDuration = stepDuration;
    }

    public void setFinishListener(ProgressFinishListener listener) {
        finishListener = listener;
    }

    public void start() {
        handler.removeCallbacks(tick);
        startTime = SystemClock.uptimeMillis();
        elapsed = 0;
        handler.post(tick);
    }

    public void clear() {
        handler.removeCallbacks(tick);
        finishListener = null;
        elapsed = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (4 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float segment = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (steps - 1)) / steps;
        for (int i = 0; i < steps; i++) {
            float filled = Math.max(0f, Math.min(1f, (elapsed - i * stepDuration) / (float) stepDuration));
            paint.setColor(fillColor);
            paint.setAlpha(0x4D);
            canvas.drawRect(left, top, left + segment, bottom, paint);
            paint.setAlpha(0xFF);
            canvas.drawRect(left, top, left + segment * filled, bottom, paint);
            left += segment + gap;
        }
    }
}
