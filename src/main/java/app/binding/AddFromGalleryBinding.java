/*
 * Binds the gallery-picker screen through data binding. The static table maps four view ids to
 * binding slots, and the public constructor resolves the root's views into a five-slot array. The
 * private constructor then hands the button, back image and list to the superclass. No variables
 * or observed fields exist, so the dirty flags only track the single rebind requested at
 * construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class AddFromGalleryBinding extends RecyclerButtonBinding {
   /**
    * Slot 0 is not listed here; the private constructor reads it as the root ConstraintLayout.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts with every bit set; the constructor narrows it to 1 before asking for a rebind.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.backImg, 1);
      sViewsWithIds.put(R.id.tvTitle, 2);
      sViewsWithIds.put(R.id.addFromGallery, 3);
      sViewsWithIds.put(R.id.recyclerView, 4);
   }

   public AddFromGalleryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
   }

   private AddFromGalleryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (MaterialButton) bindings[3], (ImageFilterView) bindings[1], (RecyclerView) bindings[4]);
      ((ConstraintLayout) bindings[0]).setTag((Object) null);
      // Tagging the root with this binding lets DataBindingUtil.getBinding find it again from the
      // view.
      root.setTag(R.id.dataBinding, this);
      synchronized (this) {
         // Written under the same lock that executeBindings and hasPendingBindings use, so a flag
         // set here is never lost to a clear on another thread.
         this.mDirtyFlags = 1L;
      }
      // requestRebind schedules executeBindings, which clears the flag; until then
      // hasPendingBindings reports true.
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      // Nothing is bound; only the pending state is cleared
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable is registered, so field changes never mark this binding dirty.
      return false;
   }
}
