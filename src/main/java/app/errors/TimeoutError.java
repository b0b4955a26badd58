/*
 * Final BaseError subclass whose constructor just forwards its message.
 */
package app.errors;

import base.BaseError;

public final class TimeoutError extends BaseError {
   public TimeoutError(String message) {
      super(message);
   }
}
