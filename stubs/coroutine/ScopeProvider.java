// Stand-in for the R8-outlined androidx.lifecycle viewModelScope getter that the app calls as
// coroutine.ScopeProvider.viewModelScope(viewModel): coroutines.ViewModelScopeKt.
package coroutine;

public final class ScopeProvider extends coroutines.ViewModelScopeKt {
}
