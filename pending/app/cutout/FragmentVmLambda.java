package app.cutout;

import ae.h_2;

import androidx.activity.result.d_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * One class serves several lazy lookups for a fragment, and tag picks which object b() returns.
 * Tag 0 is the one used by CutoutChildrenFragment.
 */
public final class FragmentVmLambda extends h_2 implements zd.a_2 {
   /**
    * Fixed at construction, so each instance always returns the same kind of object.
    */
   public final int tag;
   public final Fragment fragment;

   public FragmentVmLambda(int tag, Fragment fragment) {
      super(0);
      this.tag = tag;
      this.fragment = fragment;
   }

   /**
    * Tags 1, 3, 6, 8, 10 and so on up to 28 return a ViewModelStore. Tag 5 returns the fragment
    * itself. Every other tag, including unlisted ones such as 29 or -1, returns a
    * ViewModelProvider.Factory. A new tag only needs a case here.
    */
   @Override
   public final Object b() {
      switch (this.tag) {
         case 0: return this.viewModelFactory();
         case 1: return this.viewModelStore();
         case 2: return this.viewModelFactory();
         case 3: return this.viewModelStore();
         case 4: return this.viewModelFactory();
         // The only tag that skips both helpers; callers get the Fragment, not a ViewModel object.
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
         default: return this.viewModelFactory();
      }
   }

   /**
    * Every branch makes the same call, so the case list does not change the result. Which tags
    * reach this method is decided only in b().
    */
   public final ViewModelProvider.Factory viewModelFactory() {
      switch (this.tag) {
         case 0: return d_2.k(this.fragment, "requireActivity().defaultViewModelProviderFactory");
         case 2: return d_2.k(this.fragment, "requireActivity().defaultViewModelProviderFactory");
         case 4: return d_2.k(this.fragment, "requireActivity().defaultViewModelProviderFactory");
         case 7: return d_2.k(this.fragment, "requireActivity().defaultViewModelProviderFactory");
         case 9: return d_2.k(this.fragment, "requireActivity().defaultViewModelProviderFactory");
         case 11: return d_2.k(this.fragment, "requireActivity().defaultViewModelProviderFactory");
         case 13: return d_2.k(this.fragment, "requireActivity().defaultViewModelProviderFactory");
         case 15: return d_2.k(this.fragment, "requireActivity().defaultViewModelProviderFactory");
         case 17: return d_2.k(this.fragment, "requireActivity().defaultViewModelProviderFactory");
         case 19: return d_2.k(this.fragment, "requireActivity().defaultViewModelProviderFactory");
         case 21: return d_2.k(this.fragment, "requireActivity().defaultViewModelProviderFactory");
         case 23: return d_2.k(this.fragment, "requireActivity().defaultViewModelProviderFactory");
         case 25: return d_2.k(this.fragment, "requireActivity().defaultViewModelProviderFactory");
         case 27: return d_2.k(this.fragment, "requireActivity().defaultViewModelProviderFactory");
         default: return d_2.k(this.fragment, "requireActivity().defaultViewModelProviderFactory");
      }
   }

   /**
    * As with the factory, every branch is identical; the tag matters only through the mapping in
    * b().
    */
   public final ViewModelStore viewModelStore() {
      switch (this.tag) {
         case 1: return d_2.l(this.fragment, "requireActivity().viewModelStore");
         case 3: return d_2.l(this.fragment, "requireActivity().viewModelStore");
         case 6: return d_2.l(this.fragment, "requireActivity().viewModelStore");
         case 8: return d_2.l(this.fragment, "requireActivity().viewModelStore");
         case 10: return d_2.l(this.fragment, "requireActivity().viewModelStore");
         case 12: return d_2.l(this.fragment, "requireActivity().viewModelStore");
         case 14: return d_2.l(this.fragment, "requireActivity().viewModelStore");
         case 16: return d_2.l(this.fragment, "requireActivity().viewModelStore");
         case 18: return d_2.l(this.fragment, "requireActivity().viewModelStore");
         case 20: return d_2.l(this.fragment, "requireActivity().viewModelStore");
         case 22: return d_2.l(this.fragment, "requireActivity().viewModelStore");
         case 24: return d_2.l(this.fragment, "requireActivity().viewModelStore");
         case 26: return d_2.l(this.fragment, "requireActivity().viewModelStore");
         default: return d_2.l(this.fragment, "requireActivity().viewModelStore");
      }
   }
}
