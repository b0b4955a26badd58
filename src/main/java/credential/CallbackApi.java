package credential;

/**
 * Where the callbacks to Dart go: the engine's messenger, and the suffix of this instance's
 * channel names.
 */
public final class CallbackApi {
    public final Object messenger;
    public final Object channelSuffix;

    public CallbackApi(Object messenger, String channelSuffix) {
        this.messenger = messenger;
        this.channelSuffix = channelSuffix;
    }
}
