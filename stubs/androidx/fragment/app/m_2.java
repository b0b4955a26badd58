// Stand-in for androidx.fragment's FragmentManager (not served by the registries here): o tells a
// pop from a push, a is its transition handler.
package androidx.fragment.app;

public class m_2 {
    public boolean o;
    public w0_2 a = r0_2.a;
}
