/*
 * Supplies, on each invoke() call, the host activity's default ViewModelProvider.Factory, the
 * activity's ViewModelStore or the fragment itself, picked by the integer tag given at
 * construction. invoke() maps the tag to one of the two helper methods, and every branch of their
 * own switches makes the same call. Nothing is cached, and every factory or store comes through
 * requireActivity(), so those calls throw IllegalStateException when the fragment is not attached
 * to an activity.
 */
package app.cutout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * One class serves several lazy lookups for a fragment, and tag picks which object invoke() returns.
 * Tag 0 is the one used by CutoutChildrenFragment.
 */
public final class FragmentVmLambda extends Lambda implements Function0 {
   /**
    * Fixed per instance; e.g. 14 returns the store, 15 the factory and 5 the fragment, and any
    * value above 28 or below 0 falls through to the factory.
    */
   public final int tag;
   public final Fragment fragment;

   public FragmentVmLambda(int tag, Fragment fragment) {
      // Arity 0, matching the no-argument invoke() of Function0.
      super(0);
      this.tag = tag;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // Tags 0, 2 and 4 give the factory and tags 1 and 3 the store; after tag 5 the pattern
      // flips, so odd tags 7 to 27 give the factory and even tags 6 to 28 the store.
      switch (this.tag) {
         case 0: return this.viewModelFactory();
         case 1: return this.viewModelStore();
         case 2: return this.viewModelFactory();
         case 3: return this.viewModelStore();
         case 4: return this.viewModelFactory();
         // The only tag that returns the fragment itself rather than something taken from its
         // activity.
         case 5: return this.fragment;
         case 6: return this.viewModelStore();
         case 7: return this.viewModelFactory();
         case 8: return this.viewModelStore();
         case 9: return this.viewModelFactory();
         case 10: return this.viewModelStore();
         case 11: return this.viewModelFactory();
         case 12: return this.viewModelStore();
         case 13: return this.viewModelFactory();
         case 14: return this.viewModelStore();
         case 15: return this.viewModelFactory();
         case 16: return this.viewModelStore();
         case 17: return this.viewModelFactory();
         case 18: return this.viewModelStore();
         case 19: return this.viewModelFactory();
         case 20: return this.viewModelStore();
         case 21: return this.viewModelFactory();
         case 22: return this.viewModelStore();
         case 23: return this.viewModelFactory();
         case 24: return this.viewModelStore();
         case 25: return this.viewModelFactory();
         case 26: return this.viewModelStore();
         case 27: return this.viewModelFactory();
         case 28: return this.viewModelStore();
         // Unlisted tags, negative ones included, fall back to the factory.
         default: return this.viewModelFactory();
      }
   }

   /**
    * Every branch makes the same call, so the case list does not change the result. Which tags
    * reach this method is decided only in invoke().
    */
   public final ViewModelProvider.Factory viewModelFactory() {
      switch (this.tag) {
         // Tag 0 from CutoutChildrenFragment lands here, and every call asks the activity again
         // instead of keeping the factory.
         case 0: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
         case 2: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
         case 4: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
         case 7: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
         case 9: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
         case 11: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
         case 13: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
         case 15: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
         case 17: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
         case 19: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
         case 21: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
         case 23: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
         case 25: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
         case 27: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
         default: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
      }
   }

   /**
    * As with the factory, every branch is identical; the tag matters only through the mapping in
    * invoke().
    */
   public final ViewModelStore viewModelStore() {
      switch (this.tag) {
         // Every branch returns the activity's store, so view models kept there are shared with
         // anything else scoped to that activity.
         case 1: return this.fragment.requireActivity().getViewModelStore();
         case 3: return this.fragment.requireActivity().getViewModelStore();
         case 6: return this.fragment.requireActivity().getViewModelStore();
         case 8: return this.fragment.requireActivity().getViewModelStore();
         case 10: return this.fragment.requireActivity().getViewModelStore();
         case 12: return this.fragment.requireActivity().getViewModelStore();
         case 14: return this.fragment.requireActivity().getViewModelStore();
         case 16: return this.fragment.requireActivity().getViewModelStore();
         case 18: return this.fragment.requireActivity().getViewModelStore();
         case 20: return this.fragment.requireActivity().getViewModelStore();
         case 22: return this.fragment.requireActivity().getViewModelStore();
         case 24: return this.fragment.requireActivity().getViewModelStore();
         case 26: return this.fragment.requireActivity().getViewModelStore();
         default: return this.fragment.requireActivity().getViewModelStore();
      }
   }
}
