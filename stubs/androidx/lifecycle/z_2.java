// Stand-in for androidx.lifecycle's LiveData (the served package lacks the renamed members the code
// calls): a value posted from any thread waits in f until it is set.
package androidx.lifecycle;

public class z_2 {
    /** Marks that no value is pending. */
    public static final Object k = new Object();

    public final Object a = new Object();
    public volatile Object f = k;
    public Object value;
    public int version;

    public void f(Object newValue) {
        // No main-thread check and no observers notified, unlike LiveData's setValue.
        value = newValue;
        version++;
    }
}
