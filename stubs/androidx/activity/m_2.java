// Stand-in for an androidx.activity holder (the served package lacks the renamed members the code
// calls): its pending runnable b.
package androidx.activity;

public class m_2 {
    public Runnable b;
}
