package messaging;

/**
 * The Firebase Messaging plugin.
 */
public final class MessagingPlugin {
}
