/*
 * Concrete binding for a world clock screen with a clock list, a search panel and an analog clock
 * view. mapBindings fills a 20-slot array; slots 1 and 2 become ImageFilterBinding's filter view
 * and filter button, and the other views are only cast into locals. The constructor creates two
 * ClickListeners with this binding as listener and ids 1 and 2, sets dirty bit 8 and requests a
 * rebind. The first executeBindings pass then attaches the listeners to the two views. onClick is
 * empty and no fields are observed, so passes with bit 8 clear change nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.WorldClockView;

import app.callback.ClickListener;

public final class WorldClockSearchBinding extends ImageFilterBinding
        implements ClickListener.Listener {

    /**
     * Child ids take slots 3 to 19; slots 0 to 2 are the root ConstraintLayout, the filter view
     * and the filter button, which the constructor casts accordingly.
     */
    public static final SparseIntArray viewIndexes;

    /**
     * Uses id 2 and is attached to filterButton.
     */
    public final ClickListener buttonClickListener;
    /**
     * Uses id 1 and is attached to filterView.
     */
    public final ClickListener viewClickListener;
    /**
     * Only bit 8 is ever tested: the constructor sets it and executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();

        viewIndexes.put(R.id.tvTitle, 3);
        viewIndexes.put(R.id.cityName, 4);
        viewIndexes.put(R.id.countryName, 5);
        viewIndexes.put(R.id.dateTime, 6);
        viewIndexes.put(R.id.onlyTime, 7);
        viewIndexes.put(R.id.analogClock1, 8);
        viewIndexes.put(R.id.bottomLayout, 9);
        viewIndexes.put(R.id.recyclerWorldClockItems, 10);
        viewIndexes.put(R.id.list_empty_text, 11);
        viewIndexes.put(R.id.bottomLayoutSearch, 12);
        viewIndexes.put(R.id.searchCard, 13);
        viewIndexes.put(R.id.edt_search_text, 14);
        viewIndexes.put(R.id.iv_clear_text, 15);
        viewIndexes.put(R.id.cancelBtn, 16);
        viewIndexes.put(R.id.searchBtn, 17);
        viewIndexes.put(R.id.recyclerWorldClockItemsSearch, 18);
        viewIndexes.put(R.id.noDataText, 19);
    }

    public WorldClockSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 20 is one above the highest index, noDataText at 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, viewIndexes));
    }

    private WorldClockSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root,
                (ImageFilterView) views[1], (ImageFilterButton) views[2]);

        // These locals keep no reference, but each cast throws at construction if the layout's
        // view in that slot has another type.
        WorldClockView workClock_1 = (WorldClockView) views[8];
        ConstraintLayout clBottomBar = (ConstraintLayout) views[9];
        ConstraintLayout clBottomBar1 = (ConstraintLayout) views[12];
        TextView tvCancel = (TextView) views[16];
        TextView tvCityName = (TextView) views[4];
        TextView tvCountryName = (TextView) views[5];
        TextClock whiteTextClock = (TextClock) views[6];
        EditText edtSearchText = (EditText) views[14];
        ImageView ivClearText = (ImageView) views[15];
        TextView listEmptyText = (TextView) views[11];
        TextView tvNoData = (TextView) views[19];
        TextClock whiteTextClock1 = (TextClock) views[7];
        RecyclerView recyclerWorldClockItems = (RecyclerView) views[10];
        RecyclerView recyclerWorldClockItemsSearch = (RecyclerView) views[18];
        ImageView tvSearch = (ImageView) views[17];
        MaterialCardView searchCard = (MaterialCardView) views[13];
        TextView tvTitle = (TextView) views[3];

        // The tags on the two base views and the root are cleared once mapBindings has matched
        // them.
        this.filterView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.filterButton.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Both listeners must exist before the pass that attaches them to the views.
        this.buttonClickListener = new ClickListener(this, 2);
        this.viewClickListener = new ClickListener(this, 1);

        synchronized (this) {
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object o, int fieldId) {
        return false;
    }

    /**
     * Does nothing for any view or position, so clicks on either view have no effect here.
     */
    @Override
    public final void onClick(View view, int position) {}

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // For example, right after construction the flags are 8 and 8 & 0x8 is nonzero, so both
        // listeners are attached; a later pass with flags 0 skips this block.
        final boolean dirty = (dirtyFlags & 0x8L) != 0;
        if (dirty) {
            this.filterView.setOnClickListener(this.viewClickListener);
            this.filterButton.setOnClickListener(this.buttonClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same monitor as the writes in the constructor and executeBindings.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
