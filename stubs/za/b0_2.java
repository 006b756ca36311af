package za;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.comparisons.ComparisonsKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Stand-in for an R8-merged static helper class (as the app's build names it). Each member hands
 * on to the library function it stood for: z = androidx.lifecycle viewModelScope, t = kotlin
 * compareValues. (The app's own confirm-dialog helpers R8 put in the same class, N and O, are not
 * library code and are not here.)
 */
public final class b0_2 {
    private b0_2() {
    }

    /** androidx.lifecycle.ViewModelKt.getViewModelScope. */
    public static CoroutineScope z(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** kotlin.comparisons.ComparisonsKt.compareValues. */
    public static <T extends Comparable<?>> int t(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
