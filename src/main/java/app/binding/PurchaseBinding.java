/*
 * Concrete binding for a purchase screen with three plan rows, each made of a frame, an icon, a
 * bold text, a detail text and two price texts. The screen also has separator lines, title images,
 * a remove-ads text and a buy button. mapBindings fills a 29-slot array from viewIndexes. The
 * private constructor passes the buy button, the back arrow and the three lines up to
 * TitleBarBinding and only casts the rest into locals. Dirty bit 1 is set at construction and
 * cleared by executeBindings, which binds nothing, and no field changes are observed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class PurchaseBinding extends TitleBarBinding {

    /**
     * Children take slots 1 to 28 in layout order, and slot 0 is the tagged root, which the
     * constructor casts to ConstraintLayout.
     */
    public static final SparseIntArray viewIndexes;

    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();

        viewIndexes.put(R.id.ifvBackArrow, 1);
        viewIndexes.put(R.id.tvHomeTitle, 2);
        viewIndexes.put(R.id.mainFrame, 3);
        viewIndexes.put(R.id.titleImg1, 4);
        viewIndexes.put(R.id.titleImg, 5);
        viewIndexes.put(R.id.firstFrame, 6);
        viewIndexes.put(R.id.firstM, 7);
        viewIndexes.put(R.id.firstMText, 8);
        viewIndexes.put(R.id.firstMTextDetail, 9);
        viewIndexes.put(R.id.firstMTextPrice, 10);
        viewIndexes.put(R.id.firstMTextDetailPrice, 11);
        viewIndexes.put(R.id.lineOne, 12);
        viewIndexes.put(R.id.secondFrame, 13);
        viewIndexes.put(R.id.secondM, 14);
        viewIndexes.put(R.id.secondMText, 15);
        viewIndexes.put(R.id.secondMTextDetail, 16);
        viewIndexes.put(R.id.secondMTextPrice, 17);
        viewIndexes.put(R.id.secondMTextDetailPrice, 18);
        viewIndexes.put(R.id.lineTwo, 19);
        viewIndexes.put(R.id.threeFrame, 20);
        viewIndexes.put(R.id.threeM, 21);
        viewIndexes.put(R.id.threeMText, 22);
        viewIndexes.put(R.id.threeMTextDetail, 23);
        viewIndexes.put(R.id.threeMTextPrice, 24);
        viewIndexes.put(R.id.threeMTextDetailPrice, 25);
        viewIndexes.put(R.id.lineThree, 26);
        viewIndexes.put(R.id.removeAds, 27);
        viewIndexes.put(R.id.buyBtn, 28);
    }

    public PurchaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 29 is one above the highest index, buyBtn at 28.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIndexes));
    }

    private PurchaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // Through TitleBarBinding's names, the buy button (slot 28) lands in titleView and the
        // back arrow (slot 1) in iconView. lineOne (12), lineThree (26) and lineTwo (19) go to
        // firstView, secondView and thirdView in that order.
        super(bindingComponent, root, (TextView) views[28], (ImageFilterView) views[1],
                (View) views[12], (View) views[26], (View) views[19]);

        // These locals keep no reference, but each cast still throws at construction if the view
        // in that slot has a different type in the layout.
        ConstraintLayout firstFrame = (ConstraintLayout) views[6];
        ImageFilterView first = (ImageFilterView) views[7];
        TextView tvFirstBold = (TextView) views[8];
        TextView tvFirstDetail = (TextView) views[9];
        // For each row the detail price sits in the slot after the price: for example,
        // firstMTextPrice is 10 and firstMTextDetailPrice is 11.
        TextView tvFirstDetailPrice = (TextView) views[11];
        TextView tvFirstPrice = (TextView) views[10];
        ConstraintLayout mainFrame = (ConstraintLayout) views[3];
        TextView removeAds = (TextView) views[27];

        ConstraintLayout secondFrame = (ConstraintLayout) views[13];
        ImageFilterView second = (ImageFilterView) views[14];
        TextView tvSecondBold = (TextView) views[15];
        TextView tvSecondDetail = (TextView) views[16];
        TextView tvSecondDetailPrice = (TextView) views[18];
        TextView tvSecondPrice = (TextView) views[17];

        ConstraintLayout threeFrame = (ConstraintLayout) views[20];
        ImageFilterView three = (ImageFilterView) views[21];
        TextView tvThreeBold = (TextView) views[22];
        TextView tvThreeDetail = (TextView) views[23];
        TextView tvThreeDetailPrice = (TextView) views[25];
        TextView tvThreePrice = (TextView) views[24];

        ImageFilterView imgTitle = (ImageFilterView) views[5];
        ImageFilterView imgTitle1 = (ImageFilterView) views[4];
        TextView tvTitle = (TextView) views[2];

        ((ConstraintLayout) views[0]).setTag(null);
        // Storing the binding on the root lets DataBindingUtil find it for this view later.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Bit 1 marks the initial bind as pending until executeBindings clears it.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object o, int fieldId) {
        // No observables are registered, so nothing ever requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
