// Stand-in for androidx.fragment's Fragment (the served package lacks the renamed members the code
// calls): it counts the times its enter transition callback is asked for.
package androidx.fragment.app;

public class F_2 {
    public int enterTransitionCallbackRequests;

    public Object getEnterTransitionCallback() {
        enterTransitionCallbackRequests++;
        return null;
    }
}
