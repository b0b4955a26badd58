// Stand-in for androidx.fragment's menu host (not served by the registries here): it counts the
// times its menu was invalidated.
package androidx.fragment.app;

public class K_2 {
    public int menuInvalidations;

    public void invalidateMenu() {
        menuInvalidations++;
    }
}
