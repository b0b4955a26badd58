// Stand-in for androidx.fragment's FragmentManager (the served package lacks the renamed members
// the code calls): o tells a pop from a push, a is its transition handler.
package androidx.fragment.app;

public class m_2 {
    public boolean o;
    public w0_2 a = r0_2.a;
}
