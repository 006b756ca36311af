// Stand-in for the R8-outlined androidx.lifecycle viewModelScope getter (lifecycle-viewmodel-ktx's
// ViewModelKt.getViewModelScope) that the app calls under the name coroutine.ScopeProvider: it
// hands on to the real viewModelScope.
package coroutine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object ScopeProvider {
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
