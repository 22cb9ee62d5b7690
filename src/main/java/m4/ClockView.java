/*
 * Draws an analog clock onto a caller's canvas. render stores the position, size, time, paint,
 * colours and dial drawable, and draw uses them, so render must come first. draw fits the dial
 * around the centre, then draws three lines out from the centre. Their angles come from the hour,
 * minute and second of the stored date, or of the current time when auto update is on.
 */
package m4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.Calendar;
import java.util.Date;

/**
 * The main-screen wallpaper clock: render() places a face (its dial drawable) and a time; draw()
 * paints the dial and the hour, minute and second hands in colors[0], [1] and [2]. With auto
 * update on, draw() shows the time at the moment it draws.
 */
public final class ClockView {
    private final Context context;
    private float centerX;
    private float centerY;
    private int size;
    private Date date;
    private Paint paint;
    /**
     * Needs at least three entries, because draw reads indices 0 to 2.
     */
    private int[] colors;
    private Drawable dial;
    private boolean autoUpdate;

    public ClockView(Context context) {
        this.context = context;
    }

    public void render(float centerX, float centerY, int size, Date date, Paint paint, int[] colors, int face) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.size = size;
        this.date = date;
        this.paint = paint;
        this.colors = colors;
        // Each render reloads the drawable; an unknown resource id throws
        // Resources.NotFoundException.
        this.dial = context.getDrawable(face);
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public void draw(Canvas canvas) {
        // Before any render there is no dial, so nothing is drawn.
        if (dial == null) {
            return;
        }
        // A size of 200 gives a radius of 100 and a 200 by 200 box centred on the stored point; an
        // odd size loses the half pixel.
        int radius = size / 2;
        dial.setBounds((int) centerX - radius, (int) centerY - radius, (int) centerX + radius, (int) centerY + radius);
        dial.draw(canvas);
        Calendar time = Calendar.getInstance();
        time.setTime(autoUpdate ? new Date() : date);
        int minute = time.get(Calendar.MINUTE);
        int second = time.get(Calendar.SECOND);
        // Calendar.HOUR runs from 0 to 11, at 30 degrees per hour plus the minute fraction: at
        // 3:30 the hand sits at (3 + 0.5) * 30 = 105 degrees.
        drawHand(canvas, (time.get(Calendar.HOUR) + minute / 60f) * 30, radius * 0.5f, colors[0]);
        // Six degrees per minute plus the second fraction: 30 minutes and 30 seconds give 30.5 * 6
        // = 183 degrees.
        drawHand(canvas, (minute + second / 60f) * 6, radius * 0.75f, colors[1]);
        // Uses whole seconds only, so the hand jumps in 6-degree steps.
        drawHand(canvas, second * 6, radius * 0.9f, colors[2]);
    }

    private void drawHand(Canvas canvas, float degrees, float length, int color) {
        double angle = Math.toRadians(degrees);
        // Changes the shared paint's colour, which stays set for any later user of the paint.
        paint.setColor(color);
        // Zero degrees points to twelve. sin gives x and minus cos gives y, because canvas y grows
        // downward, so 90 degrees ends at centreX + length, the three o'clock position.
        canvas.drawLine(centerX, centerY, centerX + (float) Math.sin(angle) * length, centerY - (float) Math.cos(angle) * length, paint);
    }
}
