/*
 * Builds the onboarding screen's binding from its root view: mapBindings collects seventeen slots
 * by id and binding tag, thirteen go to the parent as typed views, and an included layout is bound
 * separately. Nothing is bound afterwards; executeBindings only clears the one pending flag.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class OnboardingBinding extends OnboardingBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Id slots run from 3 to 16; slot 1 (the ad container) and slot 2 (the included layout)
        // are found by binding tag, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg, 3);
        sViewsWithIds.put(R.id.mainSlideViewPager, 4);
        sViewsWithIds.put(R.id.bottomViewBg, 5);
        sViewsWithIds.put(R.id.bottomView, 6);
        sViewsWithIds.put(R.id.bottomViewHumpImg, 7);
        sViewsWithIds.put(R.id.bottomViewHumpImgg, 8);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.title, 9);
        sViewsWithIds.put(R.id.body, 10);
        sViewsWithIds.put(R.id.indicatorOne, 11);
        sViewsWithIds.put(R.id.indicatorTwo, 12);
        sViewsWithIds.put(R.id.indicatorThree, 13);
        sViewsWithIds.put(R.id.indicatorFour, 14);
        sViewsWithIds.put(R.id.nextBtn, 15);
        sViewsWithIds.put(R.id.skipBtn, 16);
    }

    public long mDirtyFlags = -1L;

    public OnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots for indices 0 to 16. Slots 5 and 7, bottomViewBg and bottomViewHumpImg, are
        // found but not passed to the parent.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private OnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[12]
                , (androidx.viewpager.widget.ViewPager) bindings[4]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[9]
        );
        // Clears the binding tags on the tagged ad container and the root.
        this.adContainer.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Slot 2 is null when the included layout is absent from the inflated view; it is bound
        // only when present.
        Object includedView = bindings[2];
        if (includedView != null) {
            NativeAdButtonTopBinding.bind((View) includedView);
        }
        // Stores this binding on the root so DataBindingUtil.getBinding can return it later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // One bit, so the first scheduled pass runs executeBindings, which clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Nothing is bound here; only the pending flags are cleared.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // Reports whether any change is still waiting to be bound.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: no observable is registered, so no change ever asks for a rebind.
        return false;
    }
}
