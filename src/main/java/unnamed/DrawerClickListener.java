/*
 * Click handler for TedImagePickerActivity, dispatched on kind. Kind 0 toggles the navigation
 * drawer, kinds 1 and 2 forward the click to the top or bottom done view, and kind 3 flips the
 * album-opened flag in the binding. Every branch reaches the binding through binding(), which
 * reads it back from the content view's first child on each call rather than holding a reference.
 * Any other kind throws NullPointerException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import gun0912.tedimagepicker.databinding.ActivityTedImagePickerBinding;

import gun0912.tedimagepicker.TedImagePickerActivity;

import i0.p.c.h;

public final class DrawerClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public DrawerClickListener(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind == 1) {
            // performClick runs whatever listener the done view has, so both buttons share one
            // done path.
            binding(this.target).viewDoneTop.getRoot().performClick();
         } else if (kind == 2) {
            binding(this.target).viewDoneBottom.getRoot().performClick();
         } else if (kind == 3) {
            // XOR with true negates the current flag.
            binding(this.target).setIsAlbumOpened(binding(this.target).getIsAlbumOpened() ^ true);
         } else {
            throw null;
         }
      } else {
         DrawerLayout drawer = binding(this.target).drawerLayout;
         h.b(drawer, "binding.drawerLayout");
         if (drawer.isOpen()) {
            drawer.close();
         } else if (!drawer.isOpen()) {
            drawer.openDrawer(8388611, true);
         }
      }

   }

   /** the picker's data binding (its content view's root) */
   private static ActivityTedImagePickerBinding binding(Object target) {
      return DataBindingUtil.getBinding(((ViewGroup) ((TedImagePickerActivity) target).findViewById(android.R.id.content)).getChildAt(0));
   }
}
