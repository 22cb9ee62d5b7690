/*
 * Holds the view references of the onboarding screen: an ad container, background, title and body
 * text, a slide ViewPager, four indicator views, next and skip buttons and the bottom area. It
 * keeps no variables and reserves no observable slots, so a subclass only supplies the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class OnboardingBaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
    public static final int DEFAULT_VALUE;
    public final FrameLayout adContainer;
    public final ImageView bg;
    public final TextView body;
    public final View bottomView;
    public final ImageView bottomViewHumpImgg;
    public final View indicatorFour;
    public final View indicatorOne;
    public final View indicatorThree;
    public final View indicatorTwo;
    public final ViewPager mainSlideViewPager;
    public final TextView nextBtn;
    public final TextView skipBtn;
    public final TextView title;

    static {
        DEFAULT_VALUE = 0;
    }

    public OnboardingBaseBinding(Object _bindingComponent, View _root
        , FrameLayout adContainer
        , ImageView bg
        , TextView body
        , View bottomView
        , ImageView bottomViewHumpImgg
        , View indicatorFour
        , View indicatorOne
        , View indicatorThree
        , View indicatorTwo
        , ViewPager mainSlideViewPager
        , TextView nextBtn
        , TextView skipBtn
        , TextView title
    ) {
        // Zero local fields: no LiveData or observable can be registered through
        // updateLiveDataRegistration on this binding.
        super(_bindingComponent, _root, 0);
        // Each reference is final: whatever the subclass passes here, including null, stays for
        // the binding's lifetime.
        this.adContainer = adContainer;
        this.bg = bg;
        this.body = body;
        this.bottomView = bottomView;
        this.bottomViewHumpImgg = bottomViewHumpImgg;
        this.indicatorFour = indicatorFour;
        this.indicatorOne = indicatorOne;
        this.indicatorThree = indicatorThree;
        this.indicatorTwo = indicatorTwo;
        this.mainSlideViewPager = mainSlideViewPager;
        this.nextBtn = nextBtn;
        this.skipBtn = skipBtn;
        this.title = title;
    }
}
