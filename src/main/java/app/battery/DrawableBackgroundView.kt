package app.battery

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View

/**
 * Full-screen view that paints an optional Drawable stretched to the canvas size before the normal
 * View drawing.
 */
class DrawableBackgroundView : View {
    private var backgroundDrawable: Drawable? = null

    /**
     * A path that yields no Drawable leaves the background null, so only the default View drawing
     * happens.
     */
    constructor(context: Context, drawablePath: String?) : this(context) {
        // Load the Drawable from the specified path
        backgroundDrawable = Drawable.createFromPath(drawablePath)
    }
    constructor(context: Context) : super(context) {
        Log.d("workingPic", "0menu_backgrounds")
    }
    constructor(context: Context,n:Int) : this(context) {
        Log.d("workingPic", "n ${n}  menu_backgrounds")
    }
    /**
     * The fallback 200x200 bounds are only set when the canvas is null, and the draw then bails
     * out, so they never reach the screen.
     */
    override fun onDraw(canvas: Canvas?) {
        if (backgroundDrawable != null) {
            // Set bounds for the background drawable, 200x200 when there is no canvas
            backgroundDrawable!!.setBounds(0, 0, canvas?.width ?: 200, canvas?.height ?: 200)
        }
        // Draw the background drawable on the canvas
        if (backgroundDrawable != null) {
            // A null canvas falls back to the plain View draw and skips the save below.
            backgroundDrawable!!.draw(canvas ?: return super.onDraw(canvas))
        }
        canvas?.save()
        super.onDraw(canvas)
    }
}
