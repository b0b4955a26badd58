// Stand-in for androidx.fragment's transition support (the served package lacks the renamed members
// the code calls): the shared transition handler.
package androidx.fragment.app;

public class r0_2 {
    public static final w0_2 a = new w0_2();
}
