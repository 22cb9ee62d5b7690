// Stand-in for the CircleProgressView library (not served): a plain View that keeps the value it is given
// (0 to 100) and draws it as an arc, so a download's progress shows.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private float value;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * XML attributes reach only View here; unlike the library, which reads its styled attributes,
     * stroke width and colour are fixed.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12f);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(8f, 8f, getWidth() - 8f, getHeight() - 8f, -90f, 360f * value / 100f, false, paint);
    }
}
