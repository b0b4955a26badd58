// Stand-in for appcompat's Toolbar (the served package lacks the renamed members the code calls):
// v() shows the overflow menu, n() hides it.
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
