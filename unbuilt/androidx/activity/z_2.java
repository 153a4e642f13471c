/*
 * Wraps an a0_2 target as a no-argument Invokable that calls d() on it and returns the shared
 * VoidResult instance.
 */
package androidx.activity;

import actions.ActionHolder;
import functions.Invokable;
import results.VoidResult;

public final class z_2 extends ActionHolder implements Invokable {

   /**
    * Only picks a switch branch, and every branch makes the same call, so any int value gives the
    * same result.
    */
   public final int kind;

   public z_2(int kind, a0_2 target) {
      super(target);
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      VoidResult result = VoidResult.INSTANCE;
      // The cast to a0_2 happens only at call time, so a target of another type throws
      // ClassCastException there.
      Object obj = this.target;
      int k = this.kind;
      // Every kind ends up calling d() on the target.
      switch(k) {
         case 0:
            switch(k) {
               case 0:
                  ((a0_2)obj).d();
                  break;
               default:
                  ((a0_2)obj).d();
               }

            // Callers get the VoidResult.INSTANCE singleton rather than null.
            return result;
         default:
            switch(k) {
               case 0:
                  ((a0_2)obj).d();
                  break;
               default:
                  ((a0_2)obj).d();
            }

            return result;
      }
   }
}
