/*
 * Click handler for SplashFragment: kind 0 hides the intro and starts checkApiKey, and kind 1
 * finishes the host activity. Any other kind throws NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import sk.melroza.ui.splash.SplashFragment;

public final class SplashClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public SplashClickListener(int kind, Object target) {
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
            Activity activity = ((SplashFragment)this.target).getActivity();
            // getActivity returns null once the fragment is detached, so a late click then does
            // nothing.
            if (activity != null) {
               activity.finish();
            }

         }
      } else {
         ((SplashFragment)this.target).setIntroVisible(false);
         ((SplashFragment)this.target).checkApiKey();
      }
   }
}
