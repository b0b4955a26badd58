// Stand-in for androidx.fragment's Fragment (not served by the registries here): it counts the
// times its enter transition callback is asked for.
package androidx.fragment.app;

public class F_2 {
    public int enterTransitionCallbackRequests;

    public Object getEnterTransitionCallback() {
        enterTransitionCallbackRequests++;
        return null;
    }
}
