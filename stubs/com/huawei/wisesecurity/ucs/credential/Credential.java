// Stand-in for the Huawei UCS credential (a sign-in service no registry serves): the app id and the
// credential text it was built from.
package com.huawei.wisesecurity.ucs.credential;

public class Credential {
    public final String appId;
    public final String value;

    public Credential(String appId, String value) {
        this.appId = appId;
        this.value = value;
    }
}
