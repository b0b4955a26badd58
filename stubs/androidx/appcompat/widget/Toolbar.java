// Stand-in for appcompat's Toolbar (not served by the registries here): v() shows the overflow
// menu, n() hides it.
package androidx.appcompat.widget;

public class Toolbar {
    public boolean overflowMenuShown;

    public void v() {
        overflowMenuShown = true;
    }

    public void n() {
        overflowMenuShown = false;
    }
}
