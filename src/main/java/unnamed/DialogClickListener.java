/*
 * Dialog button listener whose kind picks how callback is called. Kinds 0 and 1 pass the clicked
 * dialog to a one-argument Kotlin function, and kinds 2 and 3 call a no-argument function. The
 * button index which is never read, and any other kind throws NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import i0.p.c.h;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
   public final int kind;
   public final Object callback;

   public DialogClickListener(int kind, Object callback) {
      super();
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int kind = this.kind;
      Object callback;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               if (kind != 3) {
                  throw null;
               }

               ((kotlin.jvm.functions.Function0)this.callback).invoke();
            } else {
               ((kotlin.jvm.functions.Function0)this.callback).invoke();
            }
         } else {
            // callback must be a Function1 for kinds 0 and 1 and a Function0 for kinds 2 and 3, or
            // the cast throws ClassCastException.
            callback = this.callback;
            h.b(dialog, "dialog");
            ((kotlin.jvm.functions.Function1)callback).invoke(dialog);
         }
      } else {
         callback = this.callback;
         h.b(dialog, "dialog");
         ((kotlin.jvm.functions.Function1)callback).invoke(dialog);
      }
   }
}
