/*
 * Mutable message of an app's name, options, data collection flag and plugin constants.
 */
package firebasecore;

import java.util.Map;

public final class AppMessage {
    public String name;
    public OptionsMessage options;
    public Boolean dataCollectionEnabled;
    public Map pluginConstants;
}
