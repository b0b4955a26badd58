/*
 * One class serves several unrelated roles, and the constructor picks the role: each constructor
 * stores differently typed objects in target and extra and sometimes sets a kind code. Every
 * method casts target or extra to the type its role needs. A method called on an instance built
 * for another role therefore fails with a ClassCastException or a NullPointerException. The roles
 * include a task list with a loop handler, an operation-state tracker backed by a future, a
 * localization channel, crypto info with a pattern, a per-attribute sound pool cache, a flow, and
 * parser and output-sink callbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaCodec
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.A_2
import app.core.TaskRunner
import audio.LoadCompleteListener
import audio.SoundPoolWrapper
import sqlite.Flusher
import channel.CallHandler
import codec.DecoderStats
import com.google.crypto.tink.internal.i_2
import diagnostics.DebugLog
import engine.MessageBridge
import extract.OutputSink
import extract.SeekMapping
import extract.TrackSink
import filter.FilteringParser
import future.ResultFuture
import handlers.LoopHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import loading.ResponseParser
import mapping.ValueMapper
import messaging.JsonCodec
import messaging.NamedChannel
import operators.ForwardingCollector
import outcome.CallResult
import player.Action
import player.SampleSink
import playlist.MasterPlaylist
import playlist.MediaPlaylist
import playlist.ParserFactory
import playlist.PlaylistParser
import render.FrameController
import render.FrameTask
import sound.SoundLogger
import sound.SoundSource
import status.OperationState
import tasks.DeliverTask
import work.FailureState
import work.SuccessState
import work.TaskOperation

class ComponentWrapper : TaskOperation, Flow<Any?>, ParserFactory, OutputSink {
    /**
     * Only collect (value 7) and toString (value 11) read this; the other methods rely on the
     * field types alone.
     */
    @JvmField
    val kind: Int

    /**
     * A generic constructor: whatever is passed here must match the casts of the methods later
     * called on the instance.
     */
    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * The same role as the constructor above with its parameters in another order; isOuter is
     * ignored.
     */
    constructor(extra: Any?, target: Any?, kind: Int, isOuter: Boolean) {
        this.kind = kind
        this.extra = extra
        this.target = target
    }

    @JvmField
    val target: Any?

    @JvmField
    var extra: Any? = null

    companion object {
        @JvmField
        var enabled: Boolean = false

        @JvmField
        var appContext: Context? = null

        /**
         * Requires target to be an ArrayList, as set by the Looper constructor; it writes one
         * "Crowdsourcing" entry and then one "Config" entry for each element.
         */
        @JvmStatic
        fun stop(wrapper: ComponentWrapper) {
            DebugLog.write("Crowdsourcing", "Stop")
            for (task in wrapper.target as ArrayList<ConfigTask>) {
                DebugLog.write("Config", "Stop")
            }
        }
    }

    /**
     * The task list starts empty, and extra is a LoopHandler bound to the given looper and to this
     * wrapper.
     */
    constructor(looper: Looper) {
        kind = 0
        target = ArrayList<ConfigTask>()
        extra = LoopHandler(this, looper, 9)
    }

    constructor() {
        kind = 5
        target = A_2<Any?>()
        extra = ResultFuture()
        // This must follow both assignments, because dispatchEvent casts target and extra; RUNNING
        // is neither success nor failure, so the future stays pending.
        dispatchEvent(TaskOperation.RUNNING)
    }

    /**
     * The handler is registered on the channel, and extra keeps its null initializer.
     */
    constructor(bridge: MessageBridge) {
        kind = 9
        val handler = CallHandler(this, 19)
        target = NamedChannel(bridge, "flutter/localization", JsonCodec.INSTANCE, null)
        (target as NamedChannel).setHandler(handler)
    }

    /**
     * Returns target as the sink for every id and type; a null target gives null.
     */
    override fun track(id: Int, type: Int): TrackSink? {
        return target as SampleSink?
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (kind == 7) {
            // Collects upstream and hands a caught upstream failure to the stored handler.
            val error = (target as Flow<Any?>).catchImpl(collector)
            // A null result means the upstream finished without an upstream failure, so the
            // handler is skipped.
            if (error != null) {
                val action = extra as suspend FlowCollector<Any?>.(Throwable) -> Unit
                // The handler runs with the downstream collector as its receiver, so it can still
                // emit values after the failure.
                action.invoke(collector, error)
            }
        } else {
            // Every kind other than 7 collects target through a ForwardingCollector built from the
            // downstream collector and the ValueMapper in extra.
            val forwarding = ForwardingCollector(collector, extra as ValueMapper, 2)
            (target as Flow<Any?>).collect(forwarding)
        }
    }

    override fun createParser(masterPlaylist: MasterPlaylist?, previousPlaylist: MediaPlaylist?): ResponseParser? {
        // The list in extra is passed with a new PlaylistParser for the given playlists into a
        // FilteringParser.
        return FilteringParser(PlaylistParser(masterPlaylist, previousPlaylist), extra as List<Any?>)
    }

    fun dispatch(stats: DecoderStats) {
        synchronized(stats) {}
        // A null target drops the stats silently; otherwise the Action runs on the handler's
        // thread, not the caller's.
        val handler = target as Handler?
        if (handler != null) {
            handler.post(Action(24, this, stats))
        }
    }

    fun dispatchEvent(state: OperationState) {
        (target as A_2<Any?>).d(state)
        val future = extra as ResultFuture
        if (state is SuccessState) {
            future.set(state)
        } else if (state is FailureState) {
            future.setException(state.error)
        }
    }

    override fun createDefaultParser(): ResponseParser? {
        // Same as createParser, but it wraps the result of target's j() instead of a new
        // PlaylistParser.
        return FilteringParser((target as i_2).j(), extra as List<Any?>)
    }

    fun postResult(result: CallResult) {
        val code = result.code
        val handler = extra as Handler
        val flusher = target as Flusher
        // Code 0 delivers result.value; any other code posts a TaskRunner carrying that code; both
        // run on the handler in extra.
        if (code == 0) {
            handler.post(DeliverTask(9, flusher, result.value))
        } else {
            handler.post(TaskRunner(flusher, code))
        }
    }

    override fun endTracks() {
            // The frame task is posted to the controller's own handler, so it runs after this
            // callback returns.
            val controller = extra as FrameController
            controller.handler.post(FrameTask(controller, 0))
    }

    /**
     * Seek maps are ignored.
     */
    override fun seekMap(seekMapping: SeekMapping?) {
    }

    /**
     * The pattern is built once here, so each such wrapper carries its own Pattern instance next
     * to the crypto info.
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        kind = 8
        target = cryptoInfo
        extra = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    constructor(logger: SoundLogger) {
        kind = 4
        target = logger
        extra = HashMap<AudioAttributes?, SoundPoolWrapper>()
    }

    fun getSoundPool(source: SoundSource) {
        val attributes = source.audioAttributes()
        val pools = extra as HashMap<AudioAttributes?, SoundPoolWrapper>
        // At most one SoundPool per attribute set; repeated calls with equal attributes reuse the
        // first one, and a null attributes value is a valid key, for a pool with the default
        // attributes.
        if (!pools.containsKey(attributes)) {
            // Each new pool allows at most 32 simultaneous streams, and attributes are set only
            // when non-null.
            val soundPool = SoundPool.Builder().also { if (attributes != null) it.setAudioAttributes(attributes) }
                .setMaxStreams(32).build()
            (target as SoundLogger).log("Create SoundPool with $attributes")
            val wrapper = SoundPoolWrapper(soundPool)
            // The listener is attached before the wrapper is cached, so it is in place before any
            // sound is loaded into this pool.
            soundPool.setOnLoadCompleteListener(LoadCompleteListener(this, wrapper))
            pools[attributes] = wrapper
        }
    }

    override fun toString(): String {
        // Role 11 prints target and extra joined by a comma, so "a" and "b" give "a, b" and a null
        // field prints as "null".
        return if (kind == 11) {
            "${target as String?}, ${extra as String?}"
        } else {
            super.toString()
        }
    }
}
