// Stand-in for androidx.fragment's transition effect (the served package lacks the renamed members
// the code calls): the manager it runs for, and whether it completed.
package androidx.fragment.app;

public class e_2 {
    public final m_2 c;
    public boolean completed;

    public e_2(m_2 c) {
        this.c = c;
    }
}
