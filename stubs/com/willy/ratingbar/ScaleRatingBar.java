// Stand-in for SimpleRatingBar's ScaleRatingBar (JitPack only, not reachable here): the platform
// RatingBar, so a tap picks a rating that getRating() reads back; no scale animation.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {
    /**
     * Only the layout constructor; the library also has others.
     */
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
