/*
 * Final BaseError subclass holding a message given to BaseError's constructor.
 */
package app.errors;

import base.BaseError;

public final class TransportError extends BaseError {
   public TransportError(String message) {
      super(message);
   }
}
