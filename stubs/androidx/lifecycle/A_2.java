// Stand-in for androidx.lifecycle's MutableLiveData (the served package lacks the renamed members
// the code calls): d() sets the value, and each value set is kept in order.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class A_2<T> {
    public final List<T> values = new ArrayList<>();

    public void d(T value) {
        // Every value is kept, unlike LiveData, which holds only the latest.
        values.add(value);
    }
}
