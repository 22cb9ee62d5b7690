/*
 * Holds the views of a tabbed page (a page indicator image, a progress bar, a tab layout and a
 * ViewPager2 inside a root layout) and inflates them from the fragment_background_wallpaper
 * layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class HomeTabsBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * With setVariable returning false and 0 observed-field slots passed below, this class binds
     * no variables; invalidateAll only schedules a rebind.
     */
    @Override public void invalidateAll() { requestRebind(); }

    public static final int DEFAULT_VALUE;
    public final ImageFilterView pageIndicator;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    static {
        DEFAULT_VALUE = 0;
    }

    public HomeTabsBinding(Object _bindingComponent, View _root
        , ImageFilterView pageIndicator
        , ConstraintLayout rootLayout
        , ProgressBar progressBar
        , TabLayout tabLayout
        , ViewPager2 viewPager
        ) {
        // The 0 reserves no slots for observed fields.
        super(_bindingComponent, _root, 0);
        this.pageIndicator = pageIndicator;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /** Inflates fragment_background_wallpaper, the background categories' tabs, without a parent. */
    public static HomeTabsBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the returned root is detached and takes no
        // layout params from any container.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.layout.fragment_background_wallpaper, null, false);
    }
}
