/*
 * Adapts the platform's checked-change callback to one shared handler. Many instances can feed the
 * same handler, told apart by the id each one carries.
 */
package app.callback;

import android.widget.CompoundButton;

/** The generated checked-change callback: hands a change on to the binding with its source id. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CheckedChangeCallback mListener;
    final int mSourceId;

    public CheckedChangeListener(CheckedChangeCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
        // The argument order changes here: sourceId comes first, whereas ClickListener passes the
        // view before the id.
        mListener.onCheckedChanged(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface CheckedChangeCallback {
        void onCheckedChanged(int sourceId, CompoundButton view, boolean isChecked);
    }
}
