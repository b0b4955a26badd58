// Stand-in for androidx.work's Data (the served package lacks the renamed members the code calls):
// its values, in a.
package androidx.work;

import java.util.HashMap;
import java.util.Map;

public class Data {
    public final Map<String, Object> a = new HashMap<>();
}
