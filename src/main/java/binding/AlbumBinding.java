/*
 * Wraps the dialog_view_album layout and keeps references to its back button, folder name,
 * progress bar and photo grid. The views are looked up once, when the layout is inflated.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

/** View binding of one album's photos (dialog_view_album): back, folder name, progress, grid. */
public final class AlbumBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final TextView tvDirName;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Private, so inflate is the only way to build a binding.
     */
    private AlbumBinding(ConstraintLayout rootView, ImageView ivBack, TextView tvDirName, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvDirName = tvDirName;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AlbumBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent means the root's layout_ attributes are ignored until it is
        // added to a container.
        View root = inflater.inflate(R.layout.dialog_view_album, null, false);
        // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
        // ClassCastException. A missing id leaves its field null.
        return new AlbumBinding((ConstraintLayout) root, root.findViewById(R.id.ivBack), root.findViewById(R.id.tvDirName),
                root.findViewById(R.id.progressBar), root.findViewById(R.id.recyclerView));
    }
}
