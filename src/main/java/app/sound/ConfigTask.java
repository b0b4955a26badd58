package app.sound;

/**
 * A configuration task kept by a looper-role wrapper until it stops.
 */
public final class ConfigTask {
}
