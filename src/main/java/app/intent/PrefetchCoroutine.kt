/*
 * A suspend function object whose invocation returns the result of the owner's manager fetch call,
 * ignoring the scope.
 */
package app.intent

import kotlinx.coroutines.CoroutineScope

class PrefetchCoroutine(val owner: Dispatcher) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = owner.manager.fetch()
}
