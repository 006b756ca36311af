// Stand-in for the R8-outlined androidx.lifecycle viewModelScope getter that the app calls as
// async.ViewModelScopeKt.getViewModelScope(viewModel): coroutines.ViewModelScopeKt.
package async;

public final class ViewModelScopeKt extends coroutines.ViewModelScopeKt {
}
