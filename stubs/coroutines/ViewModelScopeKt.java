// Stand-in for the R8-outlined androidx.lifecycle viewModelScope getter that the app calls as
// coroutines.ViewModelScopeKt.viewModelScope(viewModel), .getViewModelScope(viewModel) or .getScope(viewModel): it hands on to the real
// ViewModelKt.getViewModelScope. app.coroutine's, async's and coroutine.ScopeProvider are this class.
package coroutines;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

public class ViewModelScopeKt {
    protected ViewModelScopeKt() {
    }

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return viewModelScope(viewModel);
    }

    /** The same getter under the name SelectFragment calls. */
    public static CoroutineScope getScope(ViewModel viewModel) {
        return viewModelScope(viewModel);
    }
}
