// Stand-in for androidx.fragment's menu host (the served package lacks the renamed members the code
// calls): it counts the times its menu was invalidated.
package androidx.fragment.app;

public class K_2 {
    public int menuInvalidations;

    public void invalidateMenu() {
        menuInvalidations++;
    }
}
