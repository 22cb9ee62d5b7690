/*
 * Inflates the alarm delete dialog layout and looks up its message, no, title and yes views by id,
 * failing at once with the name of the first one that is missing. The root and the found views are
 * kept in final fields, and kind picks which layout class getRoot casts the root to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class AlarmDeleteDialogBinding implements ViewBinding {
    public final ViewGroup rootGroup;
    /**
     * Chooses the root's class in getRoot: 0 means LinearLayoutCompat and any other value means
     * ConstraintLayout; inflate always passes 0.
     */
    public final int kind;

    public final TextView messageView;
    public final View noButton;
    public final Object titleView;
    public final View yesButton;

    public AlarmDeleteDialogBinding(
            @NonNull ViewGroup rootView,
            @NonNull TextView messageView,
            @NonNull View noButton,
            @NonNull Object titleView,
            @NonNull View yesButton,
            int kind) {
        this.kind = kind;
        rootGroup = rootView;
        this.messageView = messageView;
        this.noButton = noButton;
        this.titleView = titleView;
        this.yesButton = yesButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        switch (kind) {
            default: {
                 return (ConstraintLayout)rootGroup;
            }
            case 0: {
                 return (LinearLayoutCompat)rootGroup;
            }
        }
    }

    @NonNull
    public static AlarmDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached, so the caller must add
        // it to a window or dialog itself.
        View root = inflater.inflate(R.layout.alarm_delete_dialog, null, false);
        // id always holds the id looked up last, so after a failed lookup it names the missing
        // view; e.g. if message and noBtn are found but title is not, the exception names title.
        int id = com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.message;
        MaterialTextView message = (MaterialTextView) ViewBindings.findChildViewById(root, id);
        if (message != null) {
            id = R.id.noBtn;
            MaterialTextView noBtn = (MaterialTextView) ViewBindings.findChildViewById(root, id);
            if (noBtn != null) {
                id = com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.title;
                MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                if (title != null) {
                    id = R.id.yesBtn;
                    MaterialTextView yesBtn = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                    if (yesBtn != null) {
                        // The cast throws ClassCastException if the layout's top view is not a
                        // LinearLayoutCompat.
                        return new AlarmDeleteDialogBinding((LinearLayoutCompat) root, message, noBtn, title, yesBtn, 0);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
