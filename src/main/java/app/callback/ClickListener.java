/*
 * One object per view lets a single handler serve many views, told apart by the id fixed at
 * construction.
 */
package app.callback;

import android.view.View;

/**
 * The click callback the data binding compiler generates for the app's layouts: hands a click on
 * to the binding together with the source id the binding gave it.
 */
public final class ClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // View first, then id, the reverse of CheckedChangeListener's order.
        mListener.onClick(callbackArg_0, mSourceId);
    }

    public interface Listener {
        void onClick(View view, int sourceId);
    }
}
