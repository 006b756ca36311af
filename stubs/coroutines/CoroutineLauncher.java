// Stand-in for the R8-outlined kotlinx.coroutines launch$default that the app calls as
// coroutines.CoroutineLauncher.launch(scope, context, block, defaultsMask): app.coroutine's.
package coroutines;

public final class CoroutineLauncher extends app.coroutine.CoroutineLauncher {
}
