/*
 * Abstract data-binding base for the countdown timer layout. It keeps final references to nine
 * views that a subclass picks out of its mapped view array and passes to the constructor, in a
 * fixed argument order. The static inflate method goes through DataBindingUtil with
 * R.layout.fragment_counter. setVariable ignores every id, so a view model can only be supplied
 * through setViewModel, which each subclass implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.count_down.EasyCountDownTextview;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel;

public abstract class AodApplyBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * This only schedules a rebind and sets no dirty bits, so a subclass's executeBindings sees
     * whatever flags it already holds.
     */
    @Override public void invalidateAll() { requestRebind(); }

    public static final int DEFAULT_ID;

    public final View buttonsView;
    public final ImageView circularSeekView;
    public final EasyCountDownTextview countDownView;
    public final ImageFilterView backArrowView;
    public final MaterialButton pauseButton;
    public final MaterialButton resumeButton;
    public final MaterialButton startButton;
    public final MaterialButton resetButton;
    public final MaterialButton startTimeButton;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * DataBindingUtil picks the concrete binding for fragment_counter, and the generic result is
     * cast to this type at the call.
     */
    public static AodApplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_counter, root, attachToRoot);
    }

    /**
     * The argument named startResetArg becomes resetButton and startTimeSetArg becomes
     * startTimeButton, so a subclass must pass the slots in this exact order.
     */
    public AodApplyBinding(Object bindingComponent, View root, View buttonViewsArg, ImageView circularSeekArg, EasyCountDownTextview countDownArg, ImageFilterView backArrowArg, MaterialButton pauseBtnArg, MaterialButton resume_btnArg, MaterialButton startBtnArg, MaterialButton startResetArg, MaterialButton startTimeSetArg) {
        // The 0 is the count of observed local fields, so this base registers no observables of
        // its own.
        super(bindingComponent, root, 0);
        this.buttonsView = buttonViewsArg;
        this.circularSeekView = circularSeekArg;
        this.countDownView = countDownArg;
        this.backArrowView = backArrowArg;
        this.pauseButton = pauseBtnArg;
        this.resumeButton = resume_btnArg;
        this.startButton = startBtnArg;
        this.resetButton = startResetArg;
        this.startTimeButton = startTimeSetArg;
    }

    /**
     * Subclasses decide whether the model is kept or bound; the base class never calls this
     * method.
     */
    public abstract void setViewModel(ApplyWPAODViewModel viewmodel);
}
