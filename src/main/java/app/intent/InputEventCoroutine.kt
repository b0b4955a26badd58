/*
 * A suspend function object that, when invoked, registers the stored uri together with the input
 * event through the owner's manager and ignores the scope.
 */
package app.intent

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope

class InputEventCoroutine(
    val owner: Dispatcher,
    val uri: Uri,
    val event: InputEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.manager.registerWithEvent(uri, event)
    }
}
