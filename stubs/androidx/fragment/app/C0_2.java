// Stand-in for androidx.fragment's transition info (the served package lacks the renamed members
// the code calls): the fragment it is for.
package androidx.fragment.app;

public class C0_2 {
    public final F_2 c;

    public C0_2(F_2 c) {
        this.c = c;
    }
}
