/*
 * Four Firebase option strings; CorePlugin fills them, null when a key is absent.
 */
package firebasecore;

public final class OptionsMessage {
    public String apiKey;
    public String appId;
    public String messagingSenderId;
    public String projectId;
}
