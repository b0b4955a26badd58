/*
 * Drives ComponentWrapper through the roles its different constructors select. Each role is
 * checked by what lands in its target and extra fields, or by what its calls return. The flow
 * roles run under runBlocking and are collected with toList. Tests that post to a main-looper
 * Handler call idle() before asserting, so the posted work has run.
 */
package app.sound

import android.media.AudioAttributes
import android.media.MediaCodec
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.A_2
import codec.DecoderStats
import engine.MessageBridge
import filter.FilteringParser
import future.ResultFuture
import futures.SettableFuture
import handlers.LoopHandler
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import mapping.ValueMapper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import outcome.CallResult
import player.SampleSink
import playlist.MasterPlaylist
import playlist.PlaylistParser
import render.FrameController
import sound.SoundLogger
import sound.SoundSource
import sqlite.Flusher
import work.*
import java.nio.ByteBuffer
import java.util.function.Consumer

@RunWith(RobolectricTestRunner::class)
class ComponentWrapperTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun looperAndCryptoRoles() {
        val wrapper = ComponentWrapper(Looper.getMainLooper())
        // The looper constructor wraps its looper in a LoopHandler and keeps it as extra.
        assertSame(Looper.getMainLooper(), (wrapper.extra as LoopHandler).looper)
        (wrapper.target as ArrayList<ConfigTask>).add(ConfigTask())
        // stop is called once a ConfigTask is queued in target, and it must return without
        // throwing.
        ComponentWrapper.stop(wrapper)
        val crypto = ComponentWrapper(MediaCodec.CryptoInfo())
        // Given a CryptoInfo, the wrapper's extra becomes a CryptoInfo.Pattern.
        assertTrue(crypto.extra is MediaCodec.CryptoInfo.Pattern)
        // With role 11 and two strings, toString joins them with a comma and a space.
        assertEquals("a, b", ComponentWrapper(11, "a", "b").toString())
    }

    @Test
    fun operationPublishesStatesAndCompletesFuture() {
        val operation = ComponentWrapper()
        // A new operation has already published RUNNING once to its live-data target, whose values
        // list keeps each value in order.
        val states = (operation.target as A_2<Any?>).values
        assertEquals(listOf(TaskOperation.RUNNING), states)
        val success = SuccessState()
        // A success state completes the future in extra with that same state. A FailureState
        // instead completes it with a Failure that carries the error.
        operation.dispatchEvent(success)
        assertSame(success, (operation.extra as ResultFuture).value)
        val failed = ComponentWrapper()
        val error = IllegalStateException()
        failed.dispatchEvent(FailureState(error))
        assertSame(error, ((failed.extra as ResultFuture).value as SettableFuture.Failure).cause)
    }

    @Test
    fun channelAnswersLocalizationCalls() {
        var handler: MessageBridge.Handler? = null
        // The bridge constructor registers handlers. The test keeps the one registered for the
        // localization channel.
        ComponentWrapper(MessageBridge { channel, h -> if (channel == "flutter/localization") handler = h })
        val replies = mutableListOf<String>()
        // Each call is a JSON message. getStringResource with an unknown key answers [null]. An
        // unknown method answers notImplemented with the method's name.
        for (call in listOf("""{"method":"Localization.getStringResource","args":{"key":"none"}}""", """{"method":"other"}""")) {
            handler!!.onMessage(ByteBuffer.wrap(call.toByteArray())) { replies.add(String(it.array())) }
        }
        assertEquals(listOf("[null]", """["notImplemented","other",null]"""), replies)
    }

    @Test
    fun flowsMapValuesOrHandUpstreamFailure() = runBlocking {
        // Role 3 maps each upstream value through the mapper, so 1 and 2 become 2 and 4.
        assertEquals(listOf(2, 4), ComponentWrapper(3, flowOf(1, 2), ValueMapper { (it as Int) * 2 }).toList())
        val caught = mutableListOf<Throwable>()
        val action: suspend kotlinx.coroutines.flow.FlowCollector<Any?>.(Throwable) -> Unit = { caught.add(it) }
        val failure = IllegalStateException()
        // Role 7 hands an upstream exception to the action instead of throwing from toList. The
        // empty flow never calls the action, so exactly one failure is caught.
        ComponentWrapper(7, flow<Any?> { emit(1); throw failure }, action).toList()
        ComponentWrapper(7, emptyFlow<Any?>(), action).toList()
        assertEquals(listOf(failure), caught)
    }

    @Test
    fun parsersFilterTheStoredKeys() {
        val master = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1\nlow.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2\nhigh.m3u8\n"
        // With key list [1], the default parser keeps only the master playlist variant at index 1,
        // which is high.m3u8.
        val parser = ComponentWrapper(0, com.google.crypto.tink.internal.i_2(), listOf(1)).createDefaultParser() as FilteringParser
        assertEquals(listOf("high.m3u8"), (parser.parse(master.byteInputStream()) as MasterPlaylist).variants)
        // With an empty key list, createParser wraps a PlaylistParser and keeps both variants.
        val created = ComponentWrapper(0, null, listOf<Any?>()).createParser(null, null) as FilteringParser
        assertTrue(created.parser is PlaylistParser)
        assertEquals(2, (created.parse(master.byteInputStream()) as MasterPlaylist).variants.size)
    }

    @Test
    fun postsStatsResultsAndFrameTasks() {
        val handler = Handler(Looper.getMainLooper())
        val received = mutableListOf<Any?>()
        val stats = DecoderStats()
        // Role 0 with a handler and a consumer posts the stats object to the consumer.
        ComponentWrapper(0, handler, Consumer<Any?> { received.add(it) }).dispatch(stats)
        ComponentWrapper(0, Flusher(Consumer<Any?> { received.add(it) }), handler).apply {
            // A code-0 result passes its value on to the flusher's consumer. The code-3 result
            // adds nothing.
            postResult(CallResult(0, "value"))
            postResult(CallResult(3, null))
        }
        // Both deliveries are posted to the main looper, so they appear in received only after
        // idling.
        idle()
        assertEquals(listOf(stats, "value"), received)

        val sink = object : SampleSink {}
        val controller = FrameController(handler)
        val output = ComponentWrapper(0, sink, controller)
        // track returns the wrapped sink for track ids 1 and 2.
        assertSame(sink, output.track(1, 2))
        // endTracks posts to the controller's handler, so tracksEnded is set only after idling.
        output.endTracks()
        idle()
        assertTrue(controller.tracksEnded)
    }

    @Test
    fun oneSoundPoolPerAttributes() {
        val pools = ComponentWrapper(SoundLogger())
        val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()
        pools.getSoundPool(SoundSource(attributes))
        pools.getSoundPool(SoundSource(attributes))
        pools.getSoundPool(SoundSource(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build()))
        pools.getSoundPool(SoundSource(null))
        // The game attributes are requested twice but share one pool. The alarm attributes and the
        // null attributes each add a pool, which makes 3 entries in the HashMap kept as extra.
        assertEquals(3, (pools.extra as HashMap<*, *>).size)
    }
}
