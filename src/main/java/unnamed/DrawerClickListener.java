package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import b0.e.a.c.r.c0_2;

import gun0912.tedimagepicker.TedImagePickerActivity;

import i0.p.c.h;

/**
 * Kinds 1 and 2 run the same picker action; kind 3 flips the binding's flag F.
 */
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
            TedImagePickerActivity.A((TedImagePickerActivity)this.target);
         } else if (kind == 2) {
            TedImagePickerActivity.A((TedImagePickerActivity)this.target);
         } else if (kind == 3) {
            TedImagePickerActivity.u((TedImagePickerActivity)this.target).s(TedImagePickerActivity.u((TedImagePickerActivity)this.target).F ^ true);
         } else {
            throw null;
         }
      } else {
         DrawerLayout drawer = TedImagePickerActivity.u((TedImagePickerActivity)this.target).n;
         h.b(drawer, "binding.drawerLayout");
         // Toggles the drawer: closes it when open, otherwise opens the start-side drawer.
         if (c0_2.H(drawer)) {
            c0_2.k(drawer);
         } else if (!c0_2.H(drawer)) {
            // 8388611 is Gravity.START; a missing start drawer throws IllegalArgumentException.
            View drawerView = drawer.d(8388611);
            if (drawerView == null) {
               throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.i(8388611));
            }

            drawer.o(drawerView, true);
         }
      }

   }
}
