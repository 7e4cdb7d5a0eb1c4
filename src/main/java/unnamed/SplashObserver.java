/*
 * LiveData observer that opens one of SplashFragment's dialogs with the received DtoCheckApi: kind
 * 0 opens the info dialog, kind 1 the action dialog and kind 2 the notice dialog. Any other kind
 * throws NullPointerException when a value arrives. The value is cast unchecked, so the observed
 * LiveData must carry DtoCheckApi.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.dto.DtoCheckApi;

import i0.p.c.h;

import sk.melroza.ui.splash.SplashFragment;

public final class SplashObserver<T> implements Observer {
   public final int kind;
   public final Object target;

   public SplashObserver(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      int kind = this.kind;
      DtoCheckApi dto;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               throw null;
            } else {
               dto = (DtoCheckApi)value;
               SplashFragment noticeFragment = (SplashFragment)this.target;
               h.b(dto, "it");
               SplashFragment.showNoticeDialog(noticeFragment, dto);
            }
         } else {
            dto = (DtoCheckApi)value;
            SplashFragment actionFragment = (SplashFragment)this.target;
            h.b(dto, "it");
            SplashFragment.showActionDialog(actionFragment, dto);
         }
      } else {
         dto = (DtoCheckApi)value;
         SplashFragment infoFragment = (SplashFragment)this.target;
         h.b(dto, "it");
         SplashFragment.showInfoDialog(infoFragment, dto);
      }

   }
}
