// Stand-in for the Huawei UCS network capability (a sign-in service no registry serves); it is only handed on.
package com.huawei.wisesecurity.ucs.credential.outer;

public interface NetworkCapability {
}
