/*
 * Looks up and removes app instances in the shared registry map, holding the map's lock for each
 * lookup and removal. forName throws when nothing is stored under the name; delete marks the
 * instance so that a second call throws, then removes its name from the map.
 */
package apps;

import app.dispatch.Registry;

/**
 * An app instance registered under its name until deleted.
 */
public final class AppInstance {
    public final String name;
    private boolean deleted;

    public AppInstance(String name) {
        this.name = name;
    }

    public static AppInstance forName(String name) {
        synchronized (Registry.entries) {
            AppInstance instance = (AppInstance) Registry.entries.get(name);
            if (instance == null) {
                throw new IllegalStateException("No app named " + name + " is registered");
            }
            return instance;
        }
    }

    /** Unregisters the instance; a second delete throws. */
    public void delete() {
        synchronized (Registry.entries) {
            if (deleted) {
                throw new IllegalStateException("App " + name + " was deleted");
            }
            deleted = true;
            Registry.entries.remove(name);
        }
    }
}
