package firebasecore;

import java.util.HashMap;
import java.util.Map;

/**
 * The Firebase core plugin: the apps it knows, by name, and their options as messages.
 */
public final class CorePlugin {
    /**
     * Keyed by app name and shared by every caller in the process.
     */
    public static final HashMap apps = new HashMap();

    public static OptionsMessage toOptionsMessage(Map<String, String> options) {
        OptionsMessage message = new OptionsMessage();
        // A key missing from the options leaves its field null.
        message.apiKey = options.get("apiKey");
        message.appId = options.get("appId");
        message.messagingSenderId = options.get("messagingSenderId");
        message.projectId = options.get("projectId");
        return message;
    }
}
