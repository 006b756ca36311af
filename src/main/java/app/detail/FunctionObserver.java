/*
 * Wraps a Kotlin one-argument function as a LiveData Observer that passes each changed value to
 * it. Equality and hash code follow the wrapped function. Two wrappers around the same function
 * therefore compare equal, so an observer added with one wrapper can be matched by another.
 */
package app.detail;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
   public final Function1 function;
   public final int kind;

   public FunctionObserver(Function1 function, int kind) {
      this.kind = kind;
      if (kind != 1) {
         this.function = function;
      } else {
         this.function = function;
      }
   }

   @Override
   public final Function1 getFunctionDelegate() {
      return this.function;
   }

   /**
    * Equal only to an object that is both an Observer and a FunctionAdapter and whose delegate
    * equals this function; every other object gives false.
    */
   @Override
   public final boolean equals(Object other) {
      boolean notEqual = false;
      Function1 function = this.function;
      int kind = this.kind;
      boolean result = notEqual;
      FunctionAdapter adapter;
      switch(kind) {
      case 0:
         result = notEqual;
         if (!(other instanceof Observer)) {
            return false;
         }

         result = notEqual;
         if (other instanceof FunctionAdapter) {
            adapter = (FunctionAdapter)other;
            result = Intrinsics.areEqual(function, adapter.getFunctionDelegate());
         }
         break;
      default:
         if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
            return result;
         }

         adapter = (FunctionAdapter)other;
         result = Intrinsics.areEqual(function, adapter.getFunctionDelegate());
      }

      return result;
   }

   /**
    * Hashes the delegate, matching equals, so equal wrappers land in the same hash bucket.
    */
   @Override
   public final int hashCode() {
      int kind = this.kind;
      Function1 function = this.function;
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
         this.function.invoke(value);
         break;
      default:
         this.function.invoke(value);
      }

   }
}
