/*
 * Pairs a fixed Controller with a mutable current name, null until set.
 */
package viewstate;

public final class Session {
    public final Controller controller;
    public String currentName;

    public Session(Controller controller) {
        this.controller = controller;
    }
}
