package operators

import kotlinx.coroutines.flow.FlowCollector
import mapping.ValueMapper

/**
 * Emits each value downstream after the mapper maps it.
 */
class ForwardingCollector(
    val downstream: FlowCollector<Any?>,
    val mapper: ValueMapper,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Each value is mapped once, then emitted, suspending until downstream takes it.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit(mapper.map(value))
    }
}
