/*
 * A suspend function object that registers the stored uri with the owner's manager when invoked
 * and does not use the scope.
 */
package app.intent

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

class UriCoroutine(
    val owner: Dispatcher,
    val uri: Uri,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.manager.register(uri)
    }
}
