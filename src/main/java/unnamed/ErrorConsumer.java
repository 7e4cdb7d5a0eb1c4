/*
 * RxJava error consumer with two kinds that behave alike: each takes the throwable and only
 * requires target to be non-null, throwing NullPointerException otherwise. Any other kind also
 * throws NullPointerException.
 */
package unnamed;

public final class ErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
   public final int kind;
   public final Object target;

   public ErrorConsumer(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Throwable value) {
      int kind = this.kind;
      Throwable error;
      if (kind != 0) {
         if (kind != 1) {
            throw null;
         }

         error = (Throwable)value;
         if (this.target == null) {
            throw null;
         }
      } else {
         error = (Throwable)value;
         if (this.target == null) {
            throw null;
         }
      }

   }
}
