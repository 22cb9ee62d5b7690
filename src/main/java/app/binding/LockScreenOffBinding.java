/*
 * Holds the root layout of the lock-screen-off screen and a view model field that subclasses
 * supply through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel;

public abstract class LockScreenOffBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }

    public final ConstraintLayout rootLayout;
    public LockScreenOffViewModel viewModel;
    public LockScreenOffBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
        ) {
        // Unlike the other abstract bindings in this package, it reserves one observed-field slot,
        // so a subclass can watch one observable field.
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
    }
    public abstract void setViewModel(LockScreenOffViewModel viewModel);
}
