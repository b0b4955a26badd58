package engine;

import storage.RequestConfig;

import java.util.List;
import java.util.function.Function;

/**
 * Runs a batch of steps, each a function of the request config, in list order.
 */
public final class BatchRunner {
    public final int kind;
    public final byte flags;
    /** The last step run; -1 before the first. */
    public int index;
    public List items;
    public RequestConfig config;

    public BatchRunner(int kind, byte flags) {
        this.kind = kind;
        this.flags = flags;
    }

    /** Runs the steps after index, or all of them from the start; answers the last step's result. */
    public Object execute(boolean fromStart) {
        if (fromStart) {
            index = -1;
        }
        Object result = null;
        // Pre-increment starts at index + 1, so a step already run is skipped; with an empty list
        // this answers null.
        while (++index < items.size()) {
            // Each item must be a Function of the config, or the cast throws. Afterwards index
            // equals items.size(), so a later execute(false) runs nothing and answers null.
            result = ((Function) items.get(index)).apply(config);
        }
        return result;
    }
}
