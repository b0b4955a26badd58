/*
 * Final BaseError subclass that only passes a caller-supplied message upward.
 */
package app.errors;

import base.BaseError;

public final class AuthError extends BaseError {
   public AuthError(String message) {
      super(message);
   }
}
