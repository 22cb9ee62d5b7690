package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel;

/**
 * Abstract binding for the lock-screen-off layout; it holds the root layout and the bound view
 * model.
 */
public abstract class LockScreenOffBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public LockScreenOffViewModel viewModel;
    public LockScreenOffBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
        ) {
        // The 1 reserves one observable local field, which the concrete subclass uses to watch the
        // view model.
        super(1, _root, _bindingComponent);
        this.rootLayout = rootLayout;
    }
    public abstract void setViewModel(LockScreenOffViewModel viewModel);
}
