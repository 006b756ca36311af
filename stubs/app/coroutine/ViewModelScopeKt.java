// Stand-in for the R8-outlined androidx.lifecycle viewModelScope getter that the app calls as
// app.coroutine.ViewModelScopeKt.getViewModelScope(viewModel): coroutines.ViewModelScopeKt.
package app.coroutine;

public final class ViewModelScopeKt extends coroutines.ViewModelScopeKt {
}
