/*
 * Draws an analog clock face: a filled dial, twelve pointer dots and three hands, all centred in
 * the view. onSizeChanged fixes the view size and dial radius. onDraw uses those with
 * pointOnCircle to place every dot and hand end. The hour, minute and second values are step
 * counts that pointOnCircle turns into angles measured from the top. Colours and hand widths come
 * from the AnalogClockView styleable attributes, with the field initialisers as fallbacks.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.colckView;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.media.b_2;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.TickRunnable;

public final class AnalogClockView extends View {
    public float viewHeight;
    public float viewWidth;
    public Handler handler = new Handler();
    public float dialRadius;
    /**
     * These are step counts, not degrees: onDraw scales the hour by 30 and the minute and second
     * by 6. So hour 3, minute 15 and second 15 all point to the right.
     */
    public float hourAngle;
    public float minuteAngle;
    public int secondAngle;

    public int dialColor = -7829368;
    public int pointerColor = -1;

    public int hourHandColor = -16711936;
    public int minuteHandColor = -256;
    public int secondHandColor = -65536;
    public Paint mDialPaint;
    public Paint mPointerPaint;


    /**
     * Stroke widths in pixels for Paint.setStrokeWidth. Each can be overridden by a layout
     * attribute.
     */
    public float hourHandWidth = 15;
    public float minuteHandWidth = 12;
    public float secondHandWidth = 8;

    public Runnable tickRunnable;
    public Paint txt;


    public AnalogClockView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        this.txt = new Paint(1);
        this.txt.setColor(-16777216);
        this.txt.setStyle(Paint.Style.FILL_AND_STROKE);
        this.txt.setTextAlign(Paint.Align.CENTER);
        this.txt.setTextSize(40);

        this.tickRunnable = new TickRunnable(this, 3);
        this.setupAttributes(attrs);
        this.setupAttributes(attrs);
    }

    private final void setupAttributes(AttributeSet attrs) {
        // Attributes are read by position (0 dial, 5 pointer, 1 hour, 3 minute, 6 second, 2/4/7
        // widths). These indices must match the attribute order of R.styleable.AnalogClockView,
        // and the current field values are the defaults.
        TypedArray typedArray = this.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AnalogClockView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.theme.obtainStyl…le.AnalogClockView, 0, 0)");
        this.dialColor = typedArray.getColor(0, this.dialColor);
        this.pointerColor = typedArray.getColor(5, this.pointerColor);
        this.hourHandColor = typedArray.getColor(1, this.hourHandColor);
        this.minuteHandColor = typedArray.getColor(3, this.minuteHandColor);
        this.secondHandColor = typedArray.getColor(6, this.secondHandColor);
        this.hourHandWidth = typedArray.getFloat(2, this.hourHandWidth);
        this.minuteHandWidth = typedArray.getFloat(4, this.minuteHandWidth);
        this.secondHandWidth = typedArray.getFloat(7, this.secondHandWidth);
        // The TypedArray must not be read after recycle, so every value is copied out first.
        typedArray.recycle();
    }

    // x and y of the point at the given radius from the view's centre, angle measured in steps of angelCoff degrees
    public final ArrayList<Float> pointOnCircle(float i, float radius, int angelCoff) {
        ArrayList<Float> arrayList = new ArrayList<>(2);

        double x = radius;
        // Adding 270 degrees puts step 0 at the top. With i = 0 the angle is 3π/2, cos is 0 and x
        // is width/2. With i = 3 and angelCoff 30 the angle is 360 degrees, cos is 1 and x is
        // width/2 + radius.
        double angel = Math.PI * (angelCoff * i + 270) / 180;
        double y = x;
        arrayList.add(0, (float) (Math.cos(angel) * x + (getWidth() / 2)));
        // y comes from b_2.d, given the angle, the radius and half the view height.
        arrayList.add(1, (float) (b_2.d(angel, y, getHeight() / 2)));
        return arrayList;
    }

    public final void drawHand(Canvas canvas, int color, float width, ArrayList<Float> xyData) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. A new Paint per call means hands never share colour or
        // width state.
        Paint p2 = new Paint(1);
        p2.setColor(color);
        p2.setStrokeWidth(width);
        if (canvas != null) {
            float f = this.viewWidth;
            float f2 = 2;
            // The line starts at the centre taken from viewWidth and viewHeight. These equal the
            // getWidth and getHeight used by pointOnCircle once onSizeChanged has run.
            float centreX = f / f2;
            float f3 = this.viewHeight / f2;
            Object obj = xyData.get(0);
            Intrinsics.checkNotNullExpressionValue(obj, "xyData[0]");
            float floatValue = ((Number) obj).floatValue();
            Object obj2 = xyData.get(1);
            Intrinsics.checkNotNullExpressionValue(obj2, "xyData[1]");
            canvas.drawLine(centreX, f3, floatValue, ((Number) obj2).floatValue(), p2);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paints are rebuilt on every draw, so a change to dialColor or pointerColor shows on
        // the next redraw.
        this.mDialPaint = new Paint(1);
        Paint paint = this.mDialPaint;
        paint.setColor(this.dialColor);
        this.mPointerPaint = new Paint(1);
        Paint paint2 = this.mPointerPaint;
        paint2.setColor(this.pointerColor);
        if (canvas != null) {
            float f = this.viewWidth;
            float f2 = 2;
            float centreX = f / f2;
            float f3 = this.viewHeight / f2;
            float radius = this.dialRadius;
            Paint paint3 = this.mDialPaint;
            if (paint3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDialPaint");
                throw null;
            }
            canvas.drawCircle(centreX, f3, radius, paint3);
        }
        float f4 = dialRadius;
        // Dots sit 60 px inside the dial edge. For a 1000×800 view the dial radius is 320, giving
        // a 260 px ring, and the hands reach 130, 180 and 230 px from the centre.
        float f5 = f4 - 60.0f;
        int i2 = 0;
        // Twelve dots of radius 20, placed 30 degrees apart starting from the top.
        while (i2 < 12) {
            ArrayList<Float> pointerCircleData = pointOnCircle((float) i2, f5, 30);
            if (canvas != null) {
                Object pcFirst = pointerCircleData.get(0);
                Intrinsics.checkNotNullExpressionValue(pcFirst, "xyData[0]");
                float fx = ((Number) pcFirst).floatValue();
                Object pcLast = pointerCircleData.get(1);
                Intrinsics.checkNotNullExpressionValue(pcLast, "xyData[1]");
                float fy = ((Number) pcLast).floatValue();
                Paint paint4 = this.mPointerPaint;
                if (paint4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPointerPaint");
                    throw null;
                }
                float pointerWidth = 20;
                canvas.drawCircle(fx, fy, pointerWidth, paint4);
            }
            i2++;
        }
        // The hands are drawn hour, minute, then second, so each later hand is painted over the
        // earlier ones.
        drawHand(canvas, hourHandColor, hourHandWidth, pointOnCircle(hourAngle, f5 - 130, 30));
        drawHand(canvas, minuteHandColor, minuteHandWidth, pointOnCircle(minuteAngle, f5 - 80, 6));
        drawHand(canvas, secondHandColor, secondHandWidth, pointOnCircle(secondAngle, f5 - 30, 6));
    }

    @Override
    public void onSizeChanged(int width, int height, int old_width, int old_height) {
        super.onSizeChanged(width, height, old_width, old_height);
        viewWidth = width;
        viewHeight = height;
        // The dial diameter is 80% of the shorter side. For example, 1000×800 gives 800 × 0.8 / 2
        // = 320. Until the first size change the radius stays 0.
        dialRadius = (float) ((double) StrictMath.min(viewWidth, viewHeight) * 0.8 / 2);
    }
}
