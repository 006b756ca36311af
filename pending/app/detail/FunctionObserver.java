package app.detail;

import androidx.lifecycle.Observer;

/**
 * Observer equality follows the wrapped function, so two wrappers of one function count as the
 * same observer. Both kinds behave identically.
 */
public final class FunctionObserver implements Observer, ae.e_2 {
   public final zd.l_2 function;
   public final int kind;

   public FunctionObserver(zd.l_2 function, int kind) {
      this.kind = kind;
      if (kind != 1) {
         this.function = function;
      } else {
         this.function = function;
      }
   }

   @Override
   public final zd.l_2 a() {
      return this.function;
   }

   @Override
   public final boolean equals(Object other) {
      boolean notEqual = false;
      zd.l_2 function = this.function;
      int kind = this.kind;
      boolean result = notEqual;
      ae.e_2 adapter;
      switch(kind) {
      case 0:
         result = notEqual;
         // Equal only to another Observer that also exposes a function, and only when the two
         // functions are equal.
         if (!(other instanceof Observer)) {
            return false;
         }

         result = notEqual;
         if (other instanceof ae.e_2) {
            adapter = (ae.e_2)other;
            result = uc.o_2.a(function, adapter.a());
         }
         break;
      default:
         if (!(other instanceof Observer) || !(other instanceof ae.e_2)) {
            return result;
         }

         adapter = (ae.e_2)other;
         result = uc.o_2.a(function, adapter.a());
      }

      return result;
   }

   /**
    * Hashes the function so the result stays consistent with equals.
    */
   @Override
   public final int hashCode() {
      int kind = this.kind;
      zd.l_2 function = this.function;
      switch(kind) {
      case 0:
         return function.hashCode();
      default:
         return function.hashCode();
      }
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.kind) {
      case 0:
         this.function.g(value);
         break;
      default:
         this.function.g(value);
      }

   }
}
