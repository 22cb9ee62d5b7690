/*
 * Draws either an analog dial with hands or a digital time, and optionally a day, date and month
 * line. Everything is taken from public fields set from outside. The shared paint draws the dial
 * and the hands. A text paint is made fresh on every draw. Both take the shadow when it is on.
 */
package clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The clock that service/WidgetService draws into the clock widget's bitmap each second: an
 * analog dial (round, or square when isRect) or, when digital, the time as text; the day, date
 * and month below it as asked. The service sets every field before it draws.
 */
public class ClockView extends View {
    /**
     * Draws show whatever time this holds, so the calendar must be updated before each redraw.
     */
    public Calendar calendar = Calendar.getInstance();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float centerX;
    public float centerY;
    public int radius;
    public int hourColor = Color.WHITE;
    public int minuteColor = Color.WHITE;
    public int secondColor = Color.RED;
    public boolean is24Hour;
    public boolean digital;
    public boolean shadow;
    public boolean isRect;
    public boolean showSeconds;
    public boolean showDate;
    public boolean showDay;
    public boolean showMonth;
    public String font;

    public ClockView(Context context) {
        super(context);
    }

    /** The typeface of a font setting: "2" serif, "3" monospace, any other the default. */
    public static Typeface typeface(String font) {
        // A null font matches neither "2" nor "3", so it gets the default typeface.
        if ("2".equals(font)) {
            return Typeface.SERIF;
        }
        return "3".equals(font) ? Typeface.MONOSPACE : Typeface.DEFAULT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTypeface(typeface(font));
        text.setTextAlign(Paint.Align.CENTER);
        if (shadow) {
            paint.setShadowLayer(8, 4, 4, Color.BLACK);
            text.setShadowLayer(8, 4, 4, Color.BLACK);
        }
        if (digital) {
            // For example, 12-hour with seconds gives "h:mm:ss", which shows 3:07:09.
            String pattern = (is24Hour ? "HH:mm" : "h:mm") + (showSeconds ? ":ss" : "");
            text.setColor(hourColor);
            // The text size scales with the radius, so a radius of 200 gives 100 px text, drawn
            // with its baseline on the centre.
            text.setTextSize(radius / 2f);
            canvas.drawText(new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime()), centerX, centerY, text);
        } else {
            paint.setColor(minuteColor);
            if (isRect) {
                canvas.drawRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius, paint);
            } else {
                canvas.drawCircle(centerX, centerY, radius, paint);
            }
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            // Calendar.HOUR runs 0–11, and each hour is 30 degrees. At 3:30 the hour hand sits at
            // (3 + 30/60) × 30 = 105 degrees.
            drawHand(canvas, (calendar.get(Calendar.HOUR) + minute / 60f) * 30, radius * 0.5f, hourColor);
            // Each minute is 6 degrees, moved on by the seconds. At 30:15 the minute hand sits at
            // (30 + 15/60) × 6 = 181.5 degrees.
            drawHand(canvas, (minute + second / 60f) * 6, radius * 0.75f, minuteColor);
            if (showSeconds) {
                // The second hand jumps in whole 6-degree steps.
                drawHand(canvas, second * 6, radius * 0.9f, secondColor);
            }
        }
        // Each enabled part adds its field and a space. The trim removes the trailing space, so
        // day and month alone give "EEE MMM" and no parts give an empty pattern.
        String pattern = ((showDay ? "EEE " : "") + (showDate ? "d " : "") + (showMonth ? "MMM" : "")).trim();
        if (!pattern.isEmpty()) {
            text.setColor(minuteColor);
            text.setTextSize(radius / 6f);
            // The date line is drawn below the centre at a sixth of the radius in size.
            canvas.drawText(new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime()), centerX, centerY + radius * 0.4f, text);
        }
    }

    private void drawHand(Canvas canvas, float degrees, float length, int color) {
        double angle = Math.toRadians(degrees);
        paint.setColor(color);
        // Angles are measured clockwise from 12. At 0 degrees the tip lands at (centerX, centerY −
        // length), and at 90 degrees at (centerX + length, centerY). The cosine is subtracted
        // because screen y grows downward.
        canvas.drawLine(centerX, centerY, centerX + (float) Math.sin(angle) * length, centerY - (float) Math.cos(angle) * length, paint);
    }
}
