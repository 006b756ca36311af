// Stand-in for the R8-outlined androidx.lifecycle viewModelScope getter that the app calls as
// app.coroutine.ViewModelScopeKt.viewModelScope(viewModel) or .getViewModelScope(viewModel): it hands on to the real
// ViewModelKt.getViewModelScope.
package app.coroutine;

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
}
