// Stand-in for an androidx.activity holder (not served by the registries here): its pending
// runnable b.
package androidx.activity;

public class m_2 {
    public Runnable b;
}
