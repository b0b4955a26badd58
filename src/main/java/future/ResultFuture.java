package future;

import futures.SettableFuture;

/**
 * The future of an operation's outcome.
 */
public final class ResultFuture extends SettableFuture {
}
