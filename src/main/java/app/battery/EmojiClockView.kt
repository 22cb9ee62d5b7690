/*
 * Paints black, then moves and scales the canvas, draws one face drawable sized to the canvas
 * width, and centres the current HH:mm text on it. Preview views read their position anew on each
 * frame; other views read the saved keys, so a change saved elsewhere shows on the next draw.
 * Every draw asks for another one a second later. Touches report only a quick second tap to the
 * listener.
 */
package app.battery

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.window.layout.d_2
import app.prefs.PreferenceStore2
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel
import listener.TapListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The emoji clock face that the wallpaper services, the AOD screen and the AOD preview build: the
 * current time on the emoji face of the given index. Like the other faces it takes its place and
 * size from the preview's live values, or from the saved wallpaper or AOD keys.
 */
class EmojiClockView(context: Context) : View(context) {
    /**
     * Null until setFace runs. The one-argument constructor never calls it, so such a view draws
     * only black and the time.
     */
    private var face: Drawable? = null
    private var isPreview = true
    private var isAod = false
    private var tapListener: TapListener? = null
    private var lastTapTime: Long = 0
    private val prefs = PreferenceStore2(context)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context, style: Int, isPreview: Boolean, isAod: Boolean) : this(context) {
        this.isPreview = isPreview
        this.isAod = isAod
        setFace(style)
    }

    /** The AOD screen's face: saved AOD place, double taps go to the screen's view model. */
    constructor(context: Context, style: Int, tapListener: LockScreenOffViewModel?) : this(context) {
        this.tapListener = tapListener
        isPreview = false
        isAod = true
        setFace(style)
    }

    private fun setFace(style: Int) {
        // An index outside the list shows the first face.
        face = ContextCompat.getDrawable(context, FACES.getOrElse(style) { FACES[0] })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.BLACK)
        canvas.save()
        if (isPreview) {
            canvas.translate(d_2.j0, d_2.k0)
            canvas.scale(d_2.n0, d_2.n0)
        } else {
            // For AOD the offsets come from scaleAodPosX and scaleAodPosY, and for the wallpaper
            // from scaleWpPosX and scaleWpPosY. A missing key gives an offset of 0.
            val key = if (isAod) "Aod" else "Wp"
            canvas.translate(prefs.getFloat("scale${key}PosX", 0f) ?: 0f, prefs.getFloat("scale${key}PosY", 0f) ?: 0f)
            // The scale keys break that pattern (scaleAODKey or scaleWpKey). With nothing saved,
            // the face draws at half size.
            val scale = prefs.getFloat(if (isAod) "scaleAODKey" else "scaleWpKey", 0.5f) ?: 0.5f
            canvas.scale(scale, scale)
        }
        // The face is as wide as the canvas before scaling; the time sits across its middle.
        val size = canvas.width
        face?.setBounds(0, 0, size, size)
        face?.draw(canvas)
        paint.color = Color.BLACK
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = size / 4f
        val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Calendar.getInstance().time)
        // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs. For
        // example, with ascent -250 and descent 60 on a 1080-pixel canvas, the baseline is 540 +
        // 95 = 635.
        canvas.drawText(time, size / 2f, size / 2f - (paint.ascent() + paint.descent()) / 2, paint)
        canvas.restore()
        // Each draw schedules the next one a second later, so the minutes advance without an
        // outside timer.
        postInvalidateDelayed(1000L)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A second tap within 200 ms is a double tap.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // A tap within 200 ms of the stored one reports the pair and resets the time to 0. A
            // third quick tap then starts a new pair instead of reporting again.
            lastTapTime = if (System.currentTimeMillis() - lastTapTime < 200) {
                // With no listener, as in the preview constructor, the pair is ignored.
                tapListener?.onSingleClick()
                0
            } else {
                System.currentTimeMillis()
            }
        }
        return true
    }

    companion object {
        /** The emoji faces, one per index that the wallpaper and AOD lists offer. */
        @JvmField
        val FACES = intArrayOf(R.drawable.emoji_face_1, R.drawable.emoji_face_2, R.drawable.emoji_face_3, R.drawable.emoji_face_4)
    }
}
