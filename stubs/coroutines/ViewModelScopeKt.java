// Stand-in for the R8-outlined androidx.lifecycle viewModelScope getter that the app calls as
// coroutines.ViewModelScopeKt.viewModelScope(viewModel), .getViewModelScope(viewModel) or .getScope(viewModel): it hands on to the real
// ViewModelKt.getViewModelScope.
package coroutines;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

public final class ViewModelScopeKt {
    private ViewModelScopeKt() {
    }

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** The same getter under the name SelectFragment calls. */
    public static CoroutineScope getScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
