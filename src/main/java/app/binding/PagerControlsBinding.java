/*
 * Holds a pager, dismiss and action buttons, a handle image and two extra views. The binding is
 * built by one of two constructors, and variant records which one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

public final class PagerControlsBinding implements ViewBinding {
   public final MaterialButton dismissButton;
   public final MaterialButton actionButton;
   public final ImageView handleImage;
   public final View contentView;
   public final ViewPager2 pager;
   public final ConstraintLayout rootLayout;
   public final View backgroundView;
   public final int variant;

   /**
    * Here the ImageView is the fourth argument; in the other constructor it is the fifth. The
    * static types of those two arguments pick the constructor, and this one records variant 1.
    */
   public PagerControlsBinding(ConstraintLayout rootView, MaterialButton btnDismiss, MaterialButton btnAction, ImageView ivHandle, View textSettingsRoot, View fullScreenBackground, ViewPager2 pager) {
      super();
      this.variant = 1;
      this.rootLayout = rootView;
      this.dismissButton = btnDismiss;
      this.actionButton = btnAction;
      this.handleImage = ivHandle;
      this.contentView = textSettingsRoot;
      this.backgroundView = fullScreenBackground;
      this.pager = pager;
   }

   /**
    * Variant 0. Parameter names differ from the fields they fill, so follow each assignment line
    * rather than the names.
    */
   public PagerControlsBinding(ConstraintLayout bottomSheetRoot, MaterialButton switchGroup, MaterialButton switchBorders, View clockStyleRoot, ImageView previewHolder, View fontSelectionRoot, ViewPager2 tabs) {
      super();
      this.variant = 0;
      this.rootLayout = bottomSheetRoot;
      this.dismissButton = switchGroup;
      this.actionButton = switchBorders;
      this.contentView = clockStyleRoot;
      this.handleImage = previewHolder;
      this.backgroundView = fontSelectionRoot;
      this.pager = tabs;
   }

   public final ConstraintLayout getRootLayout() {
      return this.rootLayout;
   }

   @Override
   public final View getRoot() {
      // Every variant returns rootLayout, because the switch has only a default branch.
      int variant = this.variant;
      ConstraintLayout rootLayout = this.rootLayout;
      switch(variant) {
      default:
         return rootLayout;
      }
   }
}
