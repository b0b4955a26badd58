// Stand-in for androidx.activity's full-draw reporter (the served package lacks the renamed members
// the code calls): a() runs the reporters waiting for the first full draw, once.
package androidx.activity;

import java.util.ArrayList;
import java.util.List;

public class o_2 {
    public final List<Runnable> reporters = new ArrayList<>();

    public static void a(o_2 reporter) {
        for (Runnable runnable : reporter.reporters) {
            runnable.run();
        }
        reporter.reporters.clear();
    }
}
