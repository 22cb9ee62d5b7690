package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Abstract binding for the home tabs layout, holding the tab bar, the pager, the progress bar and
 * the page indicator.
 */
public abstract class HomeTabsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ImageFilterView pageIndicator;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    static {
        // A constant zero that is not read in this class.
        DEFAULT_VALUE = 0;
    }

    public HomeTabsBinding(Object _bindingComponent, View _root
        , ImageFilterView pageIndicator
        , ConstraintLayout rootLayout
        , ProgressBar progressBar
        , TabLayout tabLayout
        , ViewPager2 viewPager
        ) {
        // Zero observable local fields, so nothing in this layout is watched for changes through
        // the base class.
        super(0, _root, _bindingComponent);
        this.pageIndicator = pageIndicator;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
