/*
 * Click handler for MainFragment: kind 0 starts checkAppleLogin, and kind 1 runs
 * bridge.pageBlock() in the fragment's page through a javascript: URL. Any other kind throws
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import sk.melroza.ui.main.MainFragment;

public final class MainClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public MainClickListener(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            throw null;
         } else {
            ((MainFragment)this.target).loadUrl("javascript:bridge.pageBlock()");
         }
      } else {
         ((MainFragment)this.target).checkAppleLogin();
      }
   }
}
