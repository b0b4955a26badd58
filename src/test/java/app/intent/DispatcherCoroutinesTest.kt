/*
 * Checks that UriCoroutine and InputEventCoroutine hand their calls to one shared Dispatcher, and
 * that PrefetchCoroutine then returns those calls in order as URI and event pairs.
 */
package app.intent

import android.net.Uri
import android.view.MotionEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatcherCoroutinesTest {
    @Test
    fun coroutinesHandCallsToManager() = runBlocking {
        val dispatcher = Dispatcher()
        val uri = Uri.parse("https://example.com/source")
        // A down event at (1, 1). The URI-only call is expected to pair with null and the event
        // call with this event.
        val event = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        UriCoroutine(dispatcher, uri).invoke(this)
        InputEventCoroutine(dispatcher, uri, event).invoke(this)
        assertEquals(listOf(uri to null, uri to event), PrefetchCoroutine(dispatcher).invoke(this))
    }
}
