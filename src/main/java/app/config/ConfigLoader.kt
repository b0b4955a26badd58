/*
 * Reads text assets, lazily opens one shared preferences store in device-protected storage, and
 * offers small helpers for reflection checks and for running a block inside a scope coroutine.
 * readAsset returns an empty string on every failure path, so callers cannot tell a missing asset
 * from an empty one. getPrefs caches its result in the public prefs field, so the first successful
 * call fixes the store for the rest of the process.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.config

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import com.huawei.hms.framework.common.IoUtils
import com.huawei.hms.framework.common.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

object ConfigLoader {
    /**
     * Cached by getPrefs; because the field is public and mutable, setting it back to null makes
     * the next getPrefs call create the store again.
     */
    @JvmField
    var prefs: SharedPreferences? = null

    @JvmStatic
    fun readAsset(context: Context, filePath: String?): String {
        // A null or empty path returns before any stream is opened.
        if (TextUtils.isEmpty(filePath)) {
            return ""
        }

        val baos = ByteArrayOutputStream()
        var inputStream: InputStream? = null
        try {
            // This checks the device filesystem path, not the asset tree; when it matches, the
            // early return still runs the finally block.
            if (File(filePath).isDirectory) {
                return ""
            }
            inputStream = context.assets.open(filePath!!)
            val buffer = ByteArray(8192)
            var len: Int
            // Copies in 8192-byte chunks until read returns -1; a 20000-byte asset arrives as
            // 8192, 8192 and 3616 bytes.
            while (inputStream.read(buffer).also { len = it } != -1) {
                baos.write(buffer, 0, len)
            }
            baos.flush()
            return String(baos.toByteArray(), charset("UTF-8"))
        } catch (e: IOException) {
            // A missing asset surfaces as an IOException, is logged here and falls through to the
            // empty-string return.
            Logger.w("c", "local config file is not exist.filename is {%s}", filePath)
        } finally {
            // Runs on every exit, including the directory return, where inputStream is still null.
            IoUtils.closeSecure(baos)
            IoUtils.closeSecure(inputStream)
        }
        return ""
    }

    @JvmStatic
    @Synchronized
    fun getPrefs(context: Context): SharedPreferences {
        if (prefs == null) {
            // Device-protected storage can be read before the user first unlocks the device
            // (direct boot).
            prefs = context.createDeviceProtectedStorageContext()
                .getSharedPreferences("aegis", Context.MODE_PRIVATE)
        }
        // The @Synchronized check-then-create makes concurrent first calls share one instance.
        return prefs!!
    }

    /**
     * True only when the declared return type is exactly the container's Java class; a subclass or
     * superclass does not match.
     */
    @JvmStatic
    fun hasReturnType(method: Method, container: ClassBasedDeclarationContainer) = method.returnType == container.jClass

    // Runs the block directly in the scope coroutine; returns COROUTINE_SUSPENDED while it has not completed.
    @JvmStatic
    fun invokeSafely(coroutine: ScopeCoroutine<*>, receiver: ScopeCoroutine<*>, block: (Any?, Any?) -> Any?): Any? {
        // The block receives receiver first and coroutine second; a throw becomes an exceptional
        // result, so it still completes the coroutine.
        val result: Any? = try {
            block(receiver, coroutine)
        } catch (e: Throwable) {
            CompletedExceptionally(e, false)
        }
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        val state = coroutine.makeCompletingOnce(result)
        return when {
            // Children are still running, so the caller sees a suspension rather than a value.
            state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            // An exceptional final state is rethrown to the caller instead of being returned.
            state is CompletedExceptionally -> throw state.cause
            else -> state.unboxState()
        }
    }

    /**
     * Returns check's result and logs message only when the result is false and message is
     * non-null; class or method lookup failures are logged and yield false, while any other
     * exception propagates to the caller.
     */
    @JvmStatic
    fun guardReflection(message: String?, check: () -> Boolean): Boolean { return try { val result = check(); if (!result && message != null) { Log.e("ReflectionGuard", message) }; result } catch (e: ClassNotFoundException) { Log.e("ReflectionGuard", "ClassNotFound: ${message ?: ""}"); false } catch (e: NoSuchMethodException) { Log.e("ReflectionGuard", "NoSuchMethod: ${message ?: ""}"); false } }
}
