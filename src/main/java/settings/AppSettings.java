/*
 * Declares an empty final settings class with no members.
 */
package settings;

public final class AppSettings {
}
