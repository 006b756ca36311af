package com.bumptech.glide;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Stand-in for an R8-merged static helper class that the app's build files under a Glide name: its
 * {@code i} is fragment-ktx's createViewModelLazy(fragment, viewModelClass, storeProducer,
 * extrasProducer, factoryProducer). It hands on to androidx.lifecycle.ViewModelLazy; a null
 * factory producer means the fragment's own default factory, a null extras producer the empty
 * extras (as in the library).
 */
public final class d_2 {
    private d_2() {
    }

    @SuppressWarnings("unchecked")
    public static <VM extends ViewModel> ViewModelLazy<VM> i(final Fragment fragment, KClass<VM> viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        Function0<ViewModelProvider.Factory> factory = factoryProducer != null ? factoryProducer : new Function0<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory invoke() {
                return fragment.getDefaultViewModelProviderFactory();
            }
        };
        Function0<CreationExtras> extras = extrasProducer != null ? extrasProducer : new Function0<CreationExtras>() {
            @Override
            public CreationExtras invoke() {
                return CreationExtras.Empty.INSTANCE;
            }
        };
        return new ViewModelLazy<>(viewModelClass, storeProducer, factory, extras);
    }
}
