package work;

/**
 * A worker's result: the work should run again later.
 */
public final class RetryResult {
}
