/*
 * Draws one analog frame from the values the last update stored. update only copies its arguments
 * and draw reads them, so the time shown is the Date passed to update, not the moment of drawing.
 * The caller's Paint is drawn with directly, and it is left coloured red afterwards.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.clockface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Analog clock of Wallpaper_service/ClockWallpaperService: a dial with twelve marks and hour,
 * minute and second hands at the given time, centred across the canvas at the given height.
 */
public final class AnalogClockDrawer {
    /** Hand colours; the engine's hands setting picks one. */
    private static final int[] HAND_COLORS = {Color.WHITE, Color.RED, Color.YELLOW, Color.CYAN};

    private final Context context;
    private int centerY;
    private int size;
    /**
     * These defaults let draw run before any update: size is 0, so the radius is 0 and everything
     * collapses onto the centre.
     */
    private Date date = new Date();
    private Paint paint = new Paint();
    private boolean showDate;
    private int hands;

    public AnalogClockDrawer(Context context) {
        this.context = context;
    }

    /** centerY: the dial's centre; size: its diameter; hands: the hand colour index. */
    public void update(int centerY, int size, Date date, Paint paint, boolean showDate, int hands) {
        this.centerY = centerY;
        this.size = size;
        this.date = date;
        this.paint = paint;
        this.showDate = showDate;
        this.hands = hands;
    }

    public void draw(Canvas canvas) {
        float centerX = canvas.getWidth() / 2f;
        float radius = size / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, radius, paint);
        for (int mark = 0; mark < 12; mark++) {
            // Each mark is 30 degrees from the last. Using sin for x and minus cos for y puts 0
            // degrees at twelve o'clock and turns clockwise. Each mark runs from 0.85 of the
            // radius out to the rim.
            double angle = Math.toRadians(mark * 30);
            canvas.drawLine(centerX + (float) Math.sin(angle) * radius * 0.85f, centerY - (float) Math.cos(angle) * radius * 0.85f,
                    centerX + (float) Math.sin(angle) * radius, centerY - (float) Math.cos(angle) * radius, paint);
        }
        Calendar time = Calendar.getInstance();
        time.setTime(date);
        int minute = time.get(Calendar.MINUTE);
        int second = time.get(Calendar.SECOND);
        // floorMod keeps any index in range: a hands value of 5 gives RED, and -1 gives CYAN.
        paint.setColor(HAND_COLORS[Math.floorMod(hands, HAND_COLORS.length)]);
        // Calendar.HOUR runs from 0 to 11; at 3:30 the hour hand is at (3 + 30/60) * 30 = 105
        // degrees.
        drawHand(canvas, centerX, (time.get(Calendar.HOUR) + minute / 60f) * 30, radius * 0.5f);
        // At 20 minutes 30 seconds the minute hand is at (20 + 0.5) * 6 = 123 degrees.
        drawHand(canvas, centerX, (minute + second / 60f) * 6, radius * 0.75f);
        paint.setColor(Color.RED);
        // The second hand moves in whole seconds and is red whatever the hands setting.
        drawHand(canvas, centerX, second * 6, radius * 0.9f);
        if (showDate) {
            Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
            text.setColor(Color.WHITE);
            text.setTextAlign(Paint.Align.CENTER);
            text.setTextSize(radius / 6);
            canvas.drawText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(date), centerX, centerY + radius * 0.45f, text);
        }
    }

    private void drawHand(Canvas canvas, float centerX, float degrees, float length) {
        double angle = Math.toRadians(degrees);
        canvas.drawLine(centerX, centerY, centerX + (float) Math.sin(angle) * length, centerY - (float) Math.cos(angle) * length, paint);
    }
}
