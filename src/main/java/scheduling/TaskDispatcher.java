package scheduling;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Fetches tokens from its source and keeps the ones that arrived, on its executor.
 */
public final class TaskDispatcher {
    public final TokenSource tokenSource;
    public final Executor executor;
    /**
     * A plain ArrayList with no locking, so add to it and read it only on the executor.
     */
    public final List<Object> tokens = new ArrayList<>();

    public TaskDispatcher(TokenSource tokenSource, Executor executor) {
        this.tokenSource = tokenSource;
        this.executor = executor;
    }

    public interface TokenSource {
        /**
         * Returns a Play services Task whose result arrives asynchronously.
         */
        Task fetch();
    }
}
