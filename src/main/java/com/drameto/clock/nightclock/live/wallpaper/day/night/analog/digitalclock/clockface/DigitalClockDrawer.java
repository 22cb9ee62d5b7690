/*
 * Draws one digital frame. update stores the size, position, colours and font, while draw reads
 * the current time itself at each call, so the display advances without further updates. All
 * drawing uses a copy of the caller's Paint, so its colour, size and alignment changes never reach
 * the caller's Paint.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.clockface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import clock.ClockView;

/**
 * Digital clock of Wallpaper_service/DigitalClock_Wallpaper_Service: the current time (with
 * seconds when asked) centred on the canvas at the given height, the date below it.
 */
public final class DigitalClockDrawer {
    private final Context context;
    private float size;
    private float centerY;
    private Paint paint = new Paint();
    private boolean showSeconds;
    private boolean showDate;
    private int timeColor;
    private int secondsColor;
    private int dateColor;
    private String fontName;

    public DigitalClockDrawer(Context context) {
        this.context = context;
    }

    /** size: the text size is an eighth of it; fontName: "1" to "3" (see ClockView.typeface). */
    public void update(float size, float centerY, Paint paint, boolean showSeconds, boolean showDate,
            int timeColor, int secondsColor, int dateColor, String fontName) {
        this.size = size;
        this.centerY = centerY;
        this.paint = paint;
        this.showSeconds = showSeconds;
        this.showDate = showDate;
        this.timeColor = timeColor;
        this.secondsColor = secondsColor;
        this.dateColor = dateColor;
        this.fontName = fontName;
    }

    public void draw(Canvas canvas) {
        Date now = new Date();
        Paint text = new Paint(paint);
        text.setStyle(Paint.Style.FILL);
        text.setTypeface(ClockView.typeface(fontName));
        text.setTextSize(size / 8);
        // "HH" gives 24-hour time, such as 21:05.
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now);
        // Without seconds this string is empty, and drawing it below draws nothing.
        String seconds = showSeconds ? new SimpleDateFormat(":ss", Locale.getDefault()).format(now) : "";
        // The whole string is measured so that time and seconds are centred together: on a
        // 1080-pixel canvas with 400 pixels of text, x is 340.
        float x = (canvas.getWidth() - text.measureText(time + seconds)) / 2;
        text.setColor(timeColor);
        canvas.drawText(time, x, centerY, text);
        text.setColor(secondsColor);
        // The seconds start where the time's measured width ends, so the two parts join even
        // though they are coloured differently.
        canvas.drawText(seconds, x + text.measureText(time), centerY, text);
        if (showDate) {
            text.setTextSize(size / 22);
            text.setColor(dateColor);
            // Centre alignment is set only for the date, after the left-aligned time has been
            // drawn.
            text.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(DateFormat.getDateInstance(DateFormat.FULL).format(now), canvas.getWidth() / 2f, centerY + size / 10, text);
        }
    }
}
