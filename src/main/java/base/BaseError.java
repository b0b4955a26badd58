package base;

/**
 * Base of the app's error types: an exception that carries only its message.
 */
public class BaseError extends Exception {
   /**
    * Message only; no cause is attached.
    */
   public BaseError(String message) {
      super(message);
   }
}
