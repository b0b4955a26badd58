package executors;

import futures.SettableFuture;

/**
 * The future of work handed to an executor; the work completes it.
 */
public final class DelegatingFuture extends SettableFuture {
}
