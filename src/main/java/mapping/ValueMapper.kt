package mapping

/**
 * Maps each value of a flow.
 */
fun interface ValueMapper {
    /**
     * Called for each value in order; both the value and the result may be null.
     */
    fun map(value: Any?): Any?
}
