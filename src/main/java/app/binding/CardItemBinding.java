/*
 * Holds the views of a card layout behind a MaterialCardView root. The constructor takes the views
 * already found and runs no lookup or null check. Some fields are stored as plain View or TextView
 * even though the constructor requires more specific types.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
   public final int layoutId;
   public final ViewGroup root;

   public final View divider;

   public final TextView subtitleText;

   public final View preview;

   public final MaterialTextView titleText;

   public final View spacer;

   public final View icon;

   public final Button secondaryButton;

   public final MaterialButton primaryButton;

   public CardItemBinding(final MaterialCardView root, final MaterialCardView divider, final MaterialTextView titleText, final ImageView icon, final MaterialTextView subtitleText, final MaterialButton primaryButton, final MaterialButton secondaryButton, final RecyclerView preview, final Space spacer) {
      // layoutId is fixed at 0, so getRoot always takes the MaterialCardView branch.
      this.layoutId = 0;
      this.root = root;
      // The divider is itself a MaterialCardView.
      this.divider = divider;
      this.titleText = titleText;
      this.icon = icon;
      this.subtitleText = subtitleText;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.preview = preview;
      this.spacer = spacer;
   }

   @Override
   public final View getRoot() {
      // The root's type depends on the layout variant
      switch (this.layoutId) {
         case 0:
            return (MaterialCardView) this.root;
         default:
            // Reached only for a layoutId other than 0, which this constructor never sets.
            return (LinearLayoutCompat) this.root;
      }
   }
}
