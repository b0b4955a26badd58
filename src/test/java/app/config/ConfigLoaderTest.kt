/*
 * Robolectric tests for ConfigLoader's helpers: asset reading, cached preferences, return-type
 * checks, running a block in a coroutine scope, and guarding reflection. The file-wide suppression
 * lets the tests reach internal coroutine types such as ScopeCoroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlinx.coroutines.internal.ScopeCoroutine
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigLoaderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun readsAssetText() {
        // the framework's own assets are the ones Robolectric serves here
        assertTrue(ConfigLoader.readAsset(context, "geoid_map/README.md").isNotEmpty())
        // Null, a bare slash and a missing path each give an empty string rather than an error.
        assertEquals("", ConfigLoader.readAsset(context, null))
        assertEquals("", ConfigLoader.readAsset(context, "/"))
        assertEquals("", ConfigLoader.readAsset(context, "conf/missing.json"))
    }

    @Test
    fun keepsFirstAegisPrefs() {
        // Clearing the cache makes this test see the first creation whatever ran before.
        ConfigLoader.prefs = null
        val prefs = ConfigLoader.getPrefs(context)
        prefs.edit().putString("k", "v").commit()
        assertSame(prefs, ConfigLoader.getPrefs(context))
        // The cached instance is the aegis file in device-protected storage, as a fresh context
        // reading the committed value shows.
        assertEquals("v", context.createDeviceProtectedStorageContext().getSharedPreferences("aegis", 0).getString("k", null))
    }

    @Test
    fun checksReturnType() {
        val method = Any::class.java.getMethod("toString")
        // toString returns String, so the String class matches; Int maps to primitive int and does
        // not.
        assertTrue(ConfigLoader.hasReturnType(method, String::class as ClassBasedDeclarationContainer))
        assertFalse(ConfigLoader.hasReturnType(method, Int::class as ClassBasedDeclarationContainer))
    }

    private fun scope() = ScopeCoroutine(EmptyCoroutineContext, Continuation<Any?>(EmptyCoroutineContext) {})

    @Test
    fun invokesBlockInScope() {
        val done = scope()
        // A plain result is returned and completes the scope.
        assertEquals(42, ConfigLoader.invokeSafely(done, done) { _, _ -> 42 })
        assertTrue(done.isCompleted)
        val failing = scope()
        val error = IllegalStateException("x")
        try {
            // The block throws; the same exception must come back unchanged and the scope must end
            // cancelled.
            ConfigLoader.invokeSafely(failing, failing) { _, _ -> throw error }
            fail()
        } catch (e: IllegalStateException) {
            assertSame(error, e)
        }
        assertTrue(failing.isCancelled)
        val suspended = scope()
        // COROUTINE_SUSPENDED is handed back as is and leaves the scope incomplete.
        assertSame(COROUTINE_SUSPENDED, ConfigLoader.invokeSafely(suspended, suspended) { _, _ -> COROUTINE_SUSPENDED })
        assertFalse(suspended.isCompleted)
    }

    @Test
    fun guardsReflection() {
        assertTrue(ConfigLoader.guardReflection("m") { true })
        assertFalse(ConfigLoader.guardReflection("m") { false })
        // ClassNotFoundException or NoSuchMethodException from the block becomes false, and a null
        // name is accepted.
        assertFalse(ConfigLoader.guardReflection("m") { Class.forName("no.Such"); true })
        assertFalse(ConfigLoader.guardReflection(null) { Any::class.java.getMethod("none"); true })
    }
}
