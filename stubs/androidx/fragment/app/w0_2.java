// Stand-in for androidx.fragment's transition handler (the served package lacks the renamed members
// the code calls): c() completes an effect.
package androidx.fragment.app;

public class w0_2 {
    public void c(e_2 effect) {
        effect.completed = true;
    }
}
