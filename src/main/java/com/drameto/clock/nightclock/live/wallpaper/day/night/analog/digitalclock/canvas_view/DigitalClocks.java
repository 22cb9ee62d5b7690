/*
 * Draws a digital clock with date text on a View, in one of eight colour and layout styles chosen
 * by the style field, and lets the user drag and pinch it. A self-reposting handler task started
 * in onAttachedToWindow invalidates the view about every millisecond, so onDraw reformats the
 * current time on each frame. onTouchEvent moves the static offsetX and offsetY, and the nested
 * ScaleListener changes the static scale. onDraw clamps those offsets against the canvas, then
 * translates and scales the canvas, and the chosen style draws at positions derived from x1 and
 * y1. Because the offsets, scale and last touch point are static, every instance of the view
 * shares them.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import units.DimensionUnits;

public final class DigitalClocks extends View {
    /**
     * Vertical drag position of the clock's top-left corner in canvas pixels. Like the other
     * static fields, it is shared by every instance; onTouchEvent adds finger movement to it and
     * onDraw clamps it before translating.
     */
    public static float offsetY;
    /**
     * Finger position from the previous touch event, used as the origin of the next drag delta,
     * and static like the offsets.
     */
    public static float lastTouchX;
    public static float lastTouchY = 0.0f;
    /**
     * Zoom applied with canvas.scale, starting at half size; ScaleListener keeps it between 0.3
     * and 1.0.
     */
    public static float scale = 0.5f;
    /**
     * Starts 100 pixels from the left edge; onDraw pulls it back if the scaled clock box would
     * pass the right edge.
     */
    public static float offsetX = 100f;
    /**
     * Created in both constructors with a ScaleListener; onTouchEvent feeds it every event before
     * handling drags.
     */
    public ScaleGestureDetector scaleDetector;
    /**
     * Selects the drawing branch in onDraw. Only 1 to 8 draw anything, so the default 0 leaves the
     * view blank, without even the black background.
     */
    public int style;
    /**
     * Pointer id that drives dragging, or -1 when no finger is tracked.
     */
    public int activePointerId = -1;

    /**
     * Each style reassigns these with fresh SimpleDateFormat objects on every frame, using the
     * default locale and time zone, so the null checks right after them never see null.
     */
    public SimpleDateFormat timeFormat, amPmFormat, monthFormat, yearFormat, weekdayFormat, dayFormat;
    /**
     * Both start at 0 and change only through the setters below; every style computes its text
     * positions as fractions or multiples of them, such as x1 / 2 for the main time.
     */
    public float x1; // x position of the clock text
    public float y1; // y position of the clock text


    /**
     * Only wires the scale detector; style, x1 and y1 stay 0 until set from outside.
     */
    @SuppressLint("DrawAllocation")
    public DigitalClocks(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }


    /**
     * Runs on every invalidate, which the attached-window loop triggers continuously, so each
     * frame reads the clock again. It first bounds the drag offset, then moves and scales the
     * canvas, then lets the style branch paint in that scaled coordinate space.
     */
    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();

        // The clamp box is derived only from the canvas width: w is one fifth of it and h one
        // eighth.
        var w = canvas.getWidth() / 5f;

        var h = canvas.getWidth() / 8f;
        // The box works out to scale times the canvas width across and scale times 0.625 of the
        // width down. For a 1080-pixel-wide canvas at scale 0.5: w = 216, h = 135, scaledWidth =
        // (int)(0.5 * 10 * 108) = 540, scaledHeight = (int)(0.5 * 10 * 67.5) = 337.
        var scaledWidth = (int) (scale * 10 * (w / 2));
        var scaledHeight = (int) (scale * 10 * (h / 2));

        // Lower bounds are applied first, so if the box is larger than the canvas, the upper clamp
        // that follows leaves a negative offset.
        if (offsetX < 0) offsetX = 0f;
        if (offsetY < 0) offsetY = 0f;
        // Continuing the example, offsetX is capped at 1080 - 540 = 540, which keeps the box's
        // right edge on screen.
        if (offsetX > canvas.getWidth() - scaledWidth) offsetX = (canvas.getWidth() - scaledWidth);
        if (offsetY > canvas.getHeight() - scaledHeight) offsetY = (canvas.getHeight() - scaledHeight);
        // Translating before scaling keeps the offset in screen pixels, while x1, y1 and the text
        // sizes shrink or grow around the clock's top-left corner.
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);



        canvas.save();

        // Each branch paints its own black background with drawPaint, which fills the whole clip
        // whatever the transform, so the previous frame is covered before the new text goes on.
        switch (style) {
            case 1: {
                // Style 1 draws cyan bold text. Weekday and year share one line below the time,
                // with the date between them. Every size and gap goes through
                // DimensionUnits.applyDimension with unit code 1 and is truncated to int.
                var space = (int) DimensionUnits.applyDimension(this,1, 30f);
                var stroke = (int) DimensionUnits.applyDimension(this,1, 1.5f);
                var textSize = (int) DimensionUnits.applyDimension(this,1, 60f);
                var textSizeSmall = (int) DimensionUnits.applyDimension(this,1, 13f);
                var textSizeDay = (int) DimensionUnits.applyDimension(this,1, 15f);
                var textSizeMonth = (int) DimensionUnits.applyDimension(this,1, 10f);
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                canvas.drawPaint(paint);
                 yearFormat = new SimpleDateFormat("yyyy");
                 monthFormat = new SimpleDateFormat("MMMM");
                 weekdayFormat = new SimpleDateFormat("EEEE");

                 // hh gives a zero-padded 12-hour hour, so 14:05 shows as 02:05, with the marker
                 // from aa drawn beside it.
                 timeFormat = new SimpleDateFormat("hh:mm");
                 amPmFormat = new SimpleDateFormat("aa");
                 dayFormat = new SimpleDateFormat("dd");

                // Each field calls new Date() separately, so each reads the clock at its own
                // instant, unlike the single Calendar snapshot that styles 2 to 6 use.
                var amPm = amPmFormat == null ? null : amPmFormat.format(new Date().getTime());

                var day = weekdayFormat == null ? null : weekdayFormat.format(new Date().getTime());
                var month = monthFormat == null ? null : monthFormat.format(new Date().getTime());
                var date = dayFormat == null ? null : dayFormat.format(new Date().getTime());
                var year = yearFormat == null ? null : yearFormat.format(new Date().getTime());

                var time = timeFormat == null ? null : timeFormat.format(new Date().getTime());
                 paint.setColor(0xFF00FFEA);
                 paint.setStyle(Paint.Style.FILL);
                 paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                 paint.setTextSize(textSizeDay);
                // The space offset puts this line below the time's baseline at y1; the weekday
                // starts at x1 / 2 and the year at 1.5 times x1.
                canvas.drawText(day == null ? "" : day, x1 / 2, y1 + space, paint);
                canvas.drawText(year == null ? "" : year, (float) (x1 * 1.5), y1 + space, paint);

                paint.setTextSize(textSizeMonth);

                // dd is zero-padded, so only days 1 to 3 match these literals and any other day,
                // for example 15, takes th. The text reads as the day with its suffix, two spaces,
                // then the month name, for example 01st followed by the month.
                if ("01".equals(date)) {
                    canvas.drawText((DimensionUnits.builderOf(date).append("st  ").append(month).toString()), x1, y1 + space, paint);
                } else if ("02".equals(date)) {
                    canvas.drawText((DimensionUnits.builderOf(date).append("nd  ").append(month).toString()), x1, y1 + space, paint);

                } else if ("03".equals(date)) {
                    canvas.drawText((DimensionUnits.builderOf(date).append("rd  ").append(month).toString()), x1, y1 + space, paint);

                } else {
                    canvas.drawText((DimensionUnits.builderOf(date).append("th  ").append(month).toString()), x1, y1 + space, paint);
                }

                 paint.setColor(0xFF00FFEA);
                 paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                 paint.setTextSize(textSizeSmall);
                 paint.setStrokeWidth(stroke);
                    // Only lowercase markers change; a locale that already returns uppercase or
                    // another word passes through unchanged.
                    if (amPm != null) amPm = amPm.replace("am", "AM").replace("pm", "PM");
                    canvas.drawText(amPm == null ? "" : amPm, (float) (x1 * 1.54), y1, paint);
                    // The large size is set only after the marker is drawn, so the marker uses the
                    // small size and the time the large one, both on baseline y1.
                    paint.setTextSize(textSize);
                    canvas.drawText(time == null ? "" : time, x1 / 2, y1, paint);

                // Logs the formatted time on every frame under the timeUpdate tag.
                Log.d("timeUpdate", "" + time);
                break;
            }
            // Style 2 draws magenta text. The weekday sits above the time by the negative dayy
            // offset, year and date sit below it, and the time is drawn filled and then outlined
            // in white.
            case 2: {
                var stroke = (int) DimensionUnits.applyDimension(this,1, 1.5f);
                var textSize = (int) DimensionUnits.applyDimension(this,1, 60f);
                var textSize2 = (int) DimensionUnits.applyDimension(this,1, 60f);
                var textSizeSmall = (int) DimensionUnits.applyDimension(this,1, 13f);
                var textSizeDay = (int) DimensionUnits.applyDimension(this,1, 15f);
                var textSizeMonth = (int) DimensionUnits.applyDimension(this,1, 10f);
                var space = (int) DimensionUnits.applyDimension(this,1, 30f);
                var dayy = (int) DimensionUnits.applyDimension(this,1, -55f);
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                canvas.drawPaint(paint);
                 yearFormat = new SimpleDateFormat("yyyy");
                 monthFormat = new SimpleDateFormat("MMMM");
                 weekdayFormat = new SimpleDateFormat("EEEE");

                 timeFormat = new SimpleDateFormat("hh:mm");
                 amPmFormat = new SimpleDateFormat("aa");
                 dayFormat = new SimpleDateFormat("dd");

                // One Calendar snapshot feeds every field, so time, date and year always describe
                // the same instant.
                var currentTime = Calendar.getInstance();

                // time
                var timeText = timeFormat == null ? null : timeFormat.format(currentTime.getTime());
                var amPm = amPmFormat == null ? null : amPmFormat.format(currentTime.getTime());
                var day = weekdayFormat == null ? null : weekdayFormat.format(currentTime.getTime());
                var month = monthFormat == null ? null : monthFormat.format(currentTime.getTime());
                var date = dayFormat == null ? null : dayFormat.format(currentTime.getTime());
                var year = yearFormat == null ? null : yearFormat.format(currentTime.getTime());

                // the paint object is used to style the text

                paint.setTextSize(textSizeDay);

                paint.setColor(Color.parseColor("#FF00FF"));
                paint.setStyle(Paint.Style.FILL);

                // dayy is negative, which lifts the weekday above the time's baseline; x1 / 1.5
                // puts it left of x1.
                canvas.drawText(day == null ? "" : day, (float) (x1 / 1.5), y1 + dayy, paint);

                paint.setColor(Color.parseColor("#FF00FF"));
                paint.setStyle(Paint.Style.FILL);
                // x1 / 0.9 is about 1.11 times x1, placing the year to the right of the date line
                // that starts at x1 / 1.5.
                canvas.drawText(year == null ? "" : year, (float) (x1 / 0.9), y1 + space, paint);


                paint.setTextSize(textSizeMonth);
                paint.setColor(Color.parseColor("#FF00FF"));
                paint.setStyle(Paint.Style.FILL);


                if ("01".equals(date)) {
                    canvas.drawText((DimensionUnits.builderOf(date).append("st  ").append(month).toString()), (float) (x1 / 1.5), y1 + space, paint);
                } else if ("02".equals(date)) {
                    canvas.drawText((DimensionUnits.builderOf(date).append("nd  ").append(month).toString()), (float) (x1 / 1.5), y1 + space, paint);

                } else if ("03".equals(date)) {
                    canvas.drawText((DimensionUnits.builderOf(date).append("rd  ").append(month).toString()), (float) (x1 / 1.5), y1 + space, paint);

                } else {
                    canvas.drawText((DimensionUnits.builderOf(date).append("th  ").append(month).toString()), (float) (x1 / 1.5), y1 + space, paint);
                }
                if (amPm != null) amPm = amPm.replace("am", "AM").replace("pm", "PM");

                paint.setColor(Color.parseColor("#FF00FF"));
                paint.setTextSize(textSizeSmall);
                paint.setStrokeWidth(stroke);
                canvas.drawText(amPm == null ? "" : amPm, (float) (x1 * 1.54), y1, paint);

                // textSize2 and textSize come from the same value of 60, so the white stroke pass
                // lands exactly over the filled text and forms an outline.
                paint.setTextSize(textSize2);
                canvas.drawText(timeText == null ? "" : timeText, x1 / 2, y1, paint);

                paint.setColor(Color.WHITE);
                // Switching to STROKE after the fill pass draws only the glyph edges in white,
                // using the stroke width set just above.
                paint.setStyle(Paint.Style.STROKE);
                paint.setTextSize(textSize);
                canvas.drawText(timeText == null ? "" : timeText, x1 / 2, y1, paint);
                break;
            }
            // Style 3 draws blue text with the time in the font loaded from fonts/new_digital.ttf.
            // Weekday, date and year sit spaceDay below the time, and the marker sits spaceAmPm
            // below it, toward the left.
            case 3: {
                var stroke = (int) DimensionUnits.applyDimension(this,1, 1.5f);
                var textSize = (int) DimensionUnits.applyDimension(this,1, 70f);
                var textSizeSmall = (int) DimensionUnits.applyDimension(this,1, 13f);
                var textSizeDay = (int) DimensionUnits.applyDimension(this,1, 15f);
                var textSizeMonth = (int) DimensionUnits.applyDimension(this,1, 10f);
                var spaceDay = (int) DimensionUnits.applyDimension(this,1, 40f);
                var spaceAmPm = (int) DimensionUnits.applyDimension(this,1, 25f);
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                canvas.drawPaint(paint);
                 yearFormat = new SimpleDateFormat("yyyy");
                 monthFormat = new SimpleDateFormat("MMMM");
                 weekdayFormat = new SimpleDateFormat("EEEE");

                 timeFormat = new SimpleDateFormat("hh:mm");
                 amPmFormat = new SimpleDateFormat("aa");
                 dayFormat = new SimpleDateFormat("dd");

                var currentTime = Calendar.getInstance();

                // time
                var timeText = timeFormat == null ? null : timeFormat.format(currentTime.getTime());
                var amPm = amPmFormat == null ? null : amPmFormat.format(currentTime.getTime());
                var day = weekdayFormat == null ? null : weekdayFormat.format(currentTime.getTime());
                var month = monthFormat == null ? null : monthFormat.format(currentTime.getTime());
                var date = dayFormat == null ? null : dayFormat.format(currentTime.getTime());
                var year = yearFormat == null ? null : yearFormat.format(currentTime.getTime());

                // the paint object is used to style the text

                paint.setColor(Color.parseColor("#4399CA"));
                paint.setStyle(Paint.Style.FILL);
                paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                paint.setTextSize(textSizeDay);
                canvas.drawText(day == null ? "" : day, x1 / 2, y1 + spaceDay, paint);

                // x1 / 0.7 is about 1.43 times x1, placing the year to the right of the date drawn
                // at x1.
                canvas.drawText(year == null ? "" : year, (float) (x1 / 0.7), y1 + spaceDay, paint);

                paint.setTextSize(textSizeMonth);
                if ("01".equals(date)) {
                    canvas.drawText((DimensionUnits.builderOf(date).append("st  ").append(month).toString()), x1, y1 + spaceDay, paint);
                } else if ("02".equals(date)) {
                    canvas.drawText((DimensionUnits.builderOf(date).append("nd  ").append(month).toString()), x1, y1 + spaceDay, paint);

                } else if ("03".equals(date)) {
                    canvas.drawText((DimensionUnits.builderOf(date).append("rd  ").append(month).toString()), x1, y1 + spaceDay, paint);

                } else {
                    canvas.drawText((DimensionUnits.builderOf(date).append("th  ").append(month).toString()), x1, y1 + spaceDay, paint);
                }
                if (amPm != null) amPm = amPm.replace("am", "AM").replace("pm", "PM");

                paint.setColor(Color.parseColor("#4399CA"));
                paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                paint.setTextSize(textSizeSmall);
                paint.setStrokeWidth(stroke);
                // Unlike styles 1 and 2, the marker goes below the time at x1 / 1.2 rather than
                // beside it.
                canvas.drawText(amPm == null ? "" : amPm, (float) (x1 / 1.2), y1 + spaceAmPm, paint);


                // Typeface.createFromAsset reads the font from the app's assets on every frame;
                // the path must match a file bundled under assets/fonts, or the call throws.
                paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/new_digital.ttf"));
                paint.setTextSize(textSize);
                canvas.drawText(timeText == null ? "" : timeText, (float) (x1 / 1.5), y1, paint);
                break;
            }
            // Style 4 uses the style 2 layout but draws every piece in STROKE style in cyan,
            // giving outlined text with no fill.
            case 4: {
                var stroke = (int) DimensionUnits.applyDimension(this,1, 1.5f);
                var textSize = (int) DimensionUnits.applyDimension(this,1, 60f);
                var textSizeSmall = (int) DimensionUnits.applyDimension(this,1, 13f);
                var textSizeDay = (int) DimensionUnits.applyDimension(this,1, 15f);
                var textSizeMonth = (int) DimensionUnits.applyDimension(this,1, 10f);
                var space = (int) DimensionUnits.applyDimension(this,1, 30f);
                var dayy = (int) DimensionUnits.applyDimension(this,1, -55f);
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                canvas.drawPaint(paint);
                 yearFormat = new SimpleDateFormat("yyyy");
                 monthFormat = new SimpleDateFormat("MMMM");
                 weekdayFormat = new SimpleDateFormat("EEEE");

                 timeFormat = new SimpleDateFormat("hh:mm");
                 amPmFormat = new SimpleDateFormat("aa");
                 dayFormat = new SimpleDateFormat("dd");

                var currentTime = Calendar.getInstance();

                // time
                var timeText = timeFormat == null ? null : timeFormat.format(currentTime.getTime());
                var amPm = amPmFormat == null ? null : amPmFormat.format(currentTime.getTime());
                var day = weekdayFormat == null ? null : weekdayFormat.format(currentTime.getTime());
                var month = monthFormat == null ? null : monthFormat.format(currentTime.getTime());
                var date = dayFormat == null ? null : dayFormat.format(currentTime.getTime());
                var year = yearFormat == null ? null : yearFormat.format(currentTime.getTime());

                // the paint object is used to style the text

                paint.setColor(Color.parseColor("#10EAEE"));
                // STROKE with the default hairline width draws the weekday, year and date as thin
                // outlines; the wider stroke is set only later, for the marker and time.
                paint.setStyle(Paint.Style.STROKE);
                paint.setTextSize(textSizeDay);
                paint.setColor(Color.parseColor("#10EAEE"));
                paint.setStyle(Paint.Style.STROKE);

                canvas.drawText(day == null ? "" : day, (float) (x1 / 1.5), y1 + dayy, paint);


                paint.setColor(Color.parseColor("#10EAEE"));
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawText(year == null ? "" : year, (float) (x1 / 0.9), y1 + space, paint);



                // The date string is built once and then drawn, with the same suffix rule as the
                // other styles.
                String dd = null;
                if ("01".equals(date)) {
                    dd = ((DimensionUnits.builderOf(date).append("st  ").append(month).toString()));
                } else if ("02".equals(date)) {
                    dd = ((DimensionUnits.builderOf(date).append("nd  ").append(month).toString()));
                } else if ("03".equals(date)) {
                    dd = ((DimensionUnits.builderOf(date).append("rd  ").append(month).toString()));
                } else {
                    dd = ((DimensionUnits.builderOf(date).append("th  ").append(month).toString()));
                }


                paint.setTextSize(textSizeMonth);
                paint.setColor(Color.parseColor("#10EAEE"));
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawText(dd, (float) (x1 / 1.5), y1 + space, paint);

                if (amPm != null) amPm = amPm.replace("am", "AM").replace("pm", "PM");

                paint.setColor(Color.parseColor("#10EAEE"));
                paint.setTextSize(textSizeSmall);
                paint.setStrokeWidth(stroke);
                canvas.drawText(amPm == null ? "" : amPm, (float) (x1 * 1.54), y1, paint);


                paint.setTextSize(textSize);
                canvas.drawText(timeText == null ? "" : timeText, x1 / 2, y1, paint);
                break;
            }
            // Style 5 draws only the time and marker, in grey bold. The marker sits at x1 / 2.5,
            // left of the time at x1 / 2, on the same baseline.
            case 5: {
                var stroke = (int) DimensionUnits.applyDimension(this,1, 1.5f);
                var textSize = (int) DimensionUnits.applyDimension(this,1, 60f);
                var textSizeSmall = (int) DimensionUnits.applyDimension(this,1, 13f);
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                canvas.drawPaint(paint);
                 monthFormat = new SimpleDateFormat("MMMM");
                 timeFormat = new SimpleDateFormat("hh:mm");
                 amPmFormat = new SimpleDateFormat("aa");
                 dayFormat = new SimpleDateFormat("dd");


                var currentTime = Calendar.getInstance();

                // time
                var timeText = timeFormat == null ? null : timeFormat.format(currentTime.getTime());
                var amPm = amPmFormat == null ? null : amPmFormat.format(currentTime.getTime());
                if (amPm != null) amPm = amPm.replace("am", "AM").replace("pm", "PM");


                paint.setColor(Color.parseColor("#B7B7B7"));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#B7B7B7"));
                paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                paint.setTextSize(textSizeSmall);
                paint.setStrokeWidth(stroke);

                canvas.drawText(amPm == null ? "" : amPm, (float) (x1 / 2.5), y1, paint);
                paint.setTextSize(textSize);
                canvas.drawText(timeText == null ? "" : timeText, x1 / 2, y1, paint);
                break;

            }
            // Style 6 draws in cyan. Time and weekday use the digital asset font, with the weekday
            // lifted above by dayy, and the marker in default bold beside the time.
            case 6: {
                var stroke = (int) DimensionUnits.applyDimension(this,1, 1.5f);
                var textSize = (int) DimensionUnits.applyDimension(this,1, 70f);
                var textSizeSmall = (int) DimensionUnits.applyDimension(this,1, 13f);
                var textSizeDay = (int) DimensionUnits.applyDimension(this,1, 20f);
                var dayy = (int) DimensionUnits.applyDimension(this,1, -55f);
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                canvas.drawPaint(paint);


                 monthFormat = new SimpleDateFormat("MMMM");
                 weekdayFormat = new SimpleDateFormat("EEEE");

                 timeFormat = new SimpleDateFormat("hh:mm");
                 amPmFormat = new SimpleDateFormat("aa");
                 dayFormat = new SimpleDateFormat("dd");

                var currentTime = Calendar.getInstance();

                // time
                var timeText = timeFormat == null ? null : timeFormat.format(currentTime.getTime());
                var amPm = amPmFormat == null ? null : amPmFormat.format(currentTime.getTime());
                var day = weekdayFormat == null ? null : weekdayFormat.format(currentTime.getTime());
                if (amPm != null) amPm = amPm.replace("am", "AM").replace("pm", "PM");

                // the paint object is used to style the text

                paint.setColor(Color.parseColor("#2BF4F2"));
                paint.setStyle(Paint.Style.FILL);
                paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // The loaded typeface is kept in a local so it can be restored for the time after
                // the marker switches back to bold.
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/new_digital.ttf");
                paint.setTypeface(typeface);
                paint.setTextSize(textSizeDay);
                canvas.drawText(day == null ? "" : day, (float) (x1 / 1.5), y1 + dayy, paint);

                paint.setColor(Color.parseColor("#2BF4F2"));
                paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                paint.setTextSize(textSizeSmall);
                paint.setStrokeWidth(stroke);
                canvas.drawText(amPm == null ? "" : amPm, (float) (x1 * 1.54), y1, paint);
                paint.setTypeface(typeface);
                paint.setTextSize(textSize);
                canvas.drawText(timeText == null ? "" : timeText, (float) (x1 / 1.5), y1, paint);
                break;
            }
            // Styles 7 and 8 are delegated to helpers that paint their own background and use the
            // same text positions as style 2.
            case 7: {
                drawYellowRed(canvas);
                break;
            }
            case 8: {
                drawBlueOutlined(canvas);
                break;
            }
        }

        super.onDraw(canvas);
    }

    /**
     * Constructor used when the view is inflated from a layout. Like the one-argument form, it
     * only creates the scale detector.
     */
    public DigitalClocks(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * Style 8 uses the style 2 layout in blue: weekday, year, date and marker in #4591C1, and the
     * time filled in blue and then traced in white with STROKE. All fields come from one Calendar
     * snapshot.
     */
    public final void drawBlueOutlined(Canvas canvas) {
        var stroke = (int) DimensionUnits.applyDimension(this,1, 1.5f);
        var textSize = (int) DimensionUnits.applyDimension(this,1, 60f);
        var textSize2 = (int) DimensionUnits.applyDimension(this,1, 60f);
        var textSizeSmall = (int) DimensionUnits.applyDimension(this,1, 13f);
        var textSizeDay = (int) DimensionUnits.applyDimension(this,1, 15f);
        var textSizeMonth = (int) DimensionUnits.applyDimension(this,1, 10f);
        var space = (int) DimensionUnits.applyDimension(this,1, 30f);
        var dayy = (int) DimensionUnits.applyDimension(this,1, -55f);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawPaint(paint);
         yearFormat = new SimpleDateFormat("yyyy");
         monthFormat = new SimpleDateFormat("MMMM");
         weekdayFormat = new SimpleDateFormat("EEEE");

         timeFormat = new SimpleDateFormat("hh:mm");
         amPmFormat = new SimpleDateFormat("aa");
         dayFormat = new SimpleDateFormat("dd");

        var currentTime = Calendar.getInstance();

        // time
        var timeText = timeFormat == null ? null : timeFormat.format(currentTime.getTime());
        var amPm = amPmFormat == null ? null : amPmFormat.format(currentTime.getTime());
        var day = weekdayFormat == null ? null : weekdayFormat.format(currentTime.getTime());
        var month = monthFormat == null ? null : monthFormat.format(currentTime.getTime());
        var date = dayFormat == null ? null : dayFormat.format(currentTime.getTime());
        var year = yearFormat == null ? null : yearFormat.format(currentTime.getTime());

        paint.setTextSize(textSizeDay);

        paint.setColor(Color.parseColor("#4591C1"));
        paint.setStyle(Paint.Style.FILL);

        canvas.drawText(day == null ? "" : day, (float) (x1 / 1.5), y1 + dayy, paint);

        paint.setColor(Color.parseColor("#4591C1"));
        paint.setStyle(Paint.Style.FILL);
        // The year is placed at x1 / 0.9 and the date line at x1 / 1.5, both space below the time,
        // as in style 2.
        canvas.drawText(year == null ? "" : year, (float) (x1 / 0.9), y1 + space, paint);


        paint.setTextSize(textSizeMonth);
        paint.setColor(Color.parseColor("#4591C1"));
        paint.setStyle(Paint.Style.FILL);


        if ("01".equals(date)) {
            canvas.drawText((DimensionUnits.builderOf(date).append("st  ").append(month).toString()), (float) (x1 / 1.5), y1 + space, paint);
        } else if ("02".equals(date)) {
            canvas.drawText((DimensionUnits.builderOf(date).append("nd  ").append(month).toString()), (float) (x1 / 1.5), y1 + space, paint);

        } else if ("03".equals(date)) {
            canvas.drawText((DimensionUnits.builderOf(date).append("rd  ").append(month).toString()), (float) (x1 / 1.5), y1 + space, paint);

        } else {
            canvas.drawText((DimensionUnits.builderOf(date).append("th  ").append(month).toString()), (float) (x1 / 1.5), y1 + space, paint);
        }

        if (amPm != null) amPm = amPm.replace("am", "AM").replace("pm", "PM");

        paint.setColor(Color.parseColor("#4591C1"));
        paint.setTextSize(textSizeSmall);
        paint.setStrokeWidth(stroke);
        canvas.drawText(amPm == null ? "" : amPm, (float) (x1 * 1.54), y1, paint);

        paint.setTextSize(textSize2);
        canvas.drawText(timeText == null ? "" : timeText, x1 / 2, y1, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(textSize);
        canvas.drawText(timeText == null ? "" : timeText, x1 / 2, y1, paint);

    }

    /**
     * Style 7 uses the style 2 positions in bold: weekday, year and date in red, marker and time
     * in yellow. Like style 1, each field reads a fresh Date.
     */
    public final void drawYellowRed(Canvas canvas) {
        var stroke = (int) DimensionUnits.applyDimension(this,1, 1.5f);
        var textSize = (int) DimensionUnits.applyDimension(this,1, 60f);
        var textSizeSmall = (int) DimensionUnits.applyDimension(this,1, 13f);
        var textSizeDay = (int) DimensionUnits.applyDimension(this,1, 15f);
        var textSizeMonth = (int) DimensionUnits.applyDimension(this,1, 10f);
        var space = (int) DimensionUnits.applyDimension(this,1, 30f);
        var dayy = (int) DimensionUnits.applyDimension(this,1, -55f);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawPaint(paint);


         yearFormat = new SimpleDateFormat("yyyy");
         monthFormat = new SimpleDateFormat("MMMM");
         weekdayFormat = new SimpleDateFormat("EEEE");

         timeFormat = new SimpleDateFormat("hh:mm");
         amPmFormat = new SimpleDateFormat("aa");
         dayFormat = new SimpleDateFormat("dd");

        // time
        var time = timeFormat == null ? null : timeFormat.format(new Date().getTime());
        var amPm = amPmFormat == null ? null : amPmFormat.format(new Date().getTime());
        var day = weekdayFormat == null ? null : weekdayFormat.format(new Date().getTime());
        var month = monthFormat == null ? null : monthFormat.format(new Date().getTime());
        var date = dayFormat == null ? null : dayFormat.format(new Date().getTime());
        var year = yearFormat == null ? null : yearFormat.format(new Date().getTime());


        // the paint object is used to style the text

        paint.setColor(Color.parseColor("#F9FD52"));
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        paint.setTextSize(textSizeDay);
        // Red replaces the yellow set just above before anything is drawn; yellow comes back only
        // for the marker and time.
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(day == null ? "" : day, (float) (x1 / 1.5), y1 + dayy, paint);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(year == null ? "" : year, (float) (x1 / 0.9), y1 + space, paint);

        String dd = null;
        if ("01".equals(date)) {
            dd = ((DimensionUnits.builderOf(date).append("st  ").append(month).toString()));
        } else if ("02".equals(date)) {
            dd = ((DimensionUnits.builderOf(date).append("nd  ").append(month).toString()));
        } else if ("03".equals(date)) {
            dd = ((DimensionUnits.builderOf(date).append("rd  ").append(month).toString()));
        } else {
            dd = ((DimensionUnits.builderOf(date).append("th  ").append(month).toString()));
        }

        paint.setTextSize(textSizeMonth);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(dd, (float) (x1 / 1.5), y1 + space, paint);

        if (amPm != null) amPm = amPm.replace("am", "AM").replace("pm", "PM");

        // The paint still has the small month size until the next line, so the size must be reset
        // before the marker is drawn.
        paint.setColor(Color.parseColor("#F9FD52"));
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        paint.setTextSize(textSizeSmall);
        paint.setStrokeWidth(stroke);
        canvas.drawText(amPm == null ? "" : amPm, (float) (x1 * 1.54), y1, paint);


        paint.setTextSize(textSize);
        canvas.drawText(time == null ? "" : time, x1 / 2, y1, paint);
    }


    /**
     * Starts a self-rescheduling runnable on the view's handler, which is available while the view
     * is attached. Each run calls postInvalidate and reposts itself with a 1 ms delay, so onDraw
     * and its date formatting repeat as fast as the handler delivers them.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keep redrawing through the view's handler
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                postInvalidate();
                // Reposting this same instance keeps the loop alive until onDetachedFromWindow
                // clears the handler's queue.
                getHandler().postDelayed(this, 1);
            }
        }, 1);
    }

    /**
     * A null token removes every pending callback and message on that handler, not only the redraw
     * runnable, which ends the loop started on attach.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getHandler().removeCallbacksAndMessages(null);
    }

    /**
     * Getter and setter pairs for x1 and y1 under their $app_release names. Since no layout step
     * recomputes these values, a new value moves every piece of text on the next frame.
     */
    public final float getX1$app_release() {
        return x1;
    }


    public final void setX1$app_release(float x1) {
        this.x1 = x1;
    }

    public final float getY1$app_release() {
        return y1;
    }

    /**
     * Like the x1 setter, this takes effect at the next redraw, which the running loop triggers
     * within about a millisecond.
     */
    public final void setY1$app_release(float y1) {
        this.y1 = y1;
    }


    /**
     * Always returns true, which claims the whole gesture so move and up events keep arriving;
     * even an exception is printed and reported as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {


            // Let the ScaleGestureDetector inspect all events.
            if (scaleDetector != null) scaleDetector.onTouchEvent(ev);
            // Masking with ACTION_MASK strips the pointer index bits, so multi-touch actions such
            // as ACTION_POINTER_UP match their cases.
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {


                    final float x = ev.getX();
                    final float y = ev.getY();
                    // A new gesture resets the drag origin to the first finger, so the next move
                    // does not jump by the distance from the previous gesture.
                    lastTouchX = x;
                    lastTouchY = y;

                    // Save the ID of this pointer.
                    activePointerId = ev.getPointerId(0);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Find the index of the active pointer and fetch its position.
                    final int pointerIndex = ev.findPointerIndex(activePointerId);
                    // If activePointerId is -1 or that pointer is gone, findPointerIndex returns
                    // -1 and getX throws, which the catch below absorbs.
                    final float x = ev.getX(pointerIndex);
                    final float y = ev.getY(pointerIndex);
                    assert scaleDetector != null;
                    // During a pinch the offsets stay put, but the last touch point is still
                    // updated below, so the drag does not jump when the pinch ends.
                    final boolean isScaleGestureInProgress = scaleDetector.isInProgress();
                    if (!isScaleGestureInProgress) {
                        // Calculate the distance moved.
                        final float dx = x - lastTouchX;
                        final float dy = y - lastTouchY;
                        // Example: the last touch at (200, 300) and this one at (230, 290) grow
                        // offsetX by 30 and shrink offsetY by 10; onDraw clamps the result later.
                        offsetX += dx;
                        offsetY += dy;
                    }
                    invalidate();
                    // Remember this touch position for the next move event.
                    lastTouchX = x;
                    lastTouchY = y;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Ends the drag, so moves arriving without a new down find no active pointer.
                    activePointerId = -1;
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // The lifted pointer's index is packed into the action bits; masking and
                    // shifting extracts it as a plain index such as 0 or 1.
                    final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = ev.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        // When the tracked finger lifts, another of the first two pointers takes
                        // over: index 0 lifting hands control to index 1, and any other index
                        // hands it to index 0. That pointer's position becomes the new drag
                        // origin.
                        lastTouchX = ev.getX(newPointerIndex);
                        lastTouchY = ev.getY(newPointerIndex);
                        activePointerId = ev.getPointerId(newPointerIndex);
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    // A cancelled gesture is handled like a release.
                    activePointerId = -1;
                    break;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

    }

    /**
     * Pinch handler fed by scaleDetector; it changes the static scale that onDraw applies with
     * canvas.scale.
     */
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Example: scale 0.5 with a factor of 1.4 gives 0.7; a factor of 2.5 gives 1.25, which
            // the next line clamps to 1.0.
            scale *= detector.getScaleFactor();
            // Keep the scale between 0.3 and 1.0.
            scale = Math.max(0.3f, Math.min(scale, 1.0f));
            getMatrix().setScale(scale, scale);

            // Redrawing makes onDraw recompute the clamp box for the new scale, so the offsets may
            // be pulled back on screen.
            invalidate();
            return true;
        }
    }
}
