package app.core;

import java.util.concurrent.Callable;

/**
 * Starts work and answers its Task.
 */
public interface TaskCallable extends Callable {
}
