// Stand-in for the outside map type the code names (no registry serves it): a hash map.
package com.huawei.location;

import java.util.HashMap;

public class c_2 extends HashMap {
    public c_2(int initialCapacity) {
        super(initialCapacity);
    }
}
