/*
 * Forwards long clicks to a handler that receives neither the view nor the id.
 */
package app.callback;

import android.view.View;

/** The generated long-click callback: hands a long click on to the binding. */
public final class LongClickListener implements View.OnLongClickListener {
    final Listener mListener;
    final int mSourceId;

    public LongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View callbackArg_0) {
        // The handler's result is returned unchanged. true consumes the long click, so the view
        // does not also perform its click.
        return mListener.onCallbackLongClick();
    }

    public interface Listener {
        boolean onCallbackLongClick();
    }
}
