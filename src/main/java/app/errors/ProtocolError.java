/*
 * BaseError subclass, open to further subclassing, carrying only a message.
 */
package app.errors;

import base.BaseError;

public class ProtocolError extends BaseError {
   public ProtocolError(String message) {
      super(message);
   }
}
