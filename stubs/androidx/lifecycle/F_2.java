// Stand-in for androidx.lifecycle's process lifecycle owner (the served package lacks the renamed
// members the code calls): started (a) and resumed (b) counts, pause (c) and stop (d) sent flags,
// and its registry f, which keeps each event it is handed.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class F_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final Registry f = new Registry();

    public static class Registry {
        public final List<Lifecycle.Event> events = new ArrayList<>();

        public void e(Lifecycle.Event event) {
            // Events are only recorded; LifecycleRegistry would move its state and notify
            // observers.
            events.add(event);
        }
    }
}
