// Stand-in for the R8-outlined androidx.lifecycle viewModelScope getter that the app calls as
// async.ViewModelScopeKt.getViewModelScope(viewModel): it hands on to the real
// ViewModelKt.getViewModelScope.
package async;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

public final class ViewModelScopeKt {
    private ViewModelScopeKt() {
    }

    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
