/*
 * Checked exception carrying a message and an integer error code.
 */
package exception;

public final class CredentialException extends Exception {
    public final ErrorInfo info;

    /**
     * The code is kept inside a new ErrorInfo.
     */
    public CredentialException(int code, String message) {
        super(message);
        this.info = new ErrorInfo(code);
    }

    public static final class ErrorInfo {
        public final int code;

        public ErrorInfo(int code) {
            this.code = code;
        }
    }
}
