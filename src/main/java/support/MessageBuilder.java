/*
 * Returns a new StringBuilder seeded with the given text.
 */
package support;

public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
