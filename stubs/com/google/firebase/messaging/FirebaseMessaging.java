// Stand-in for Firebase Messaging (the served package lacks the renamed members the code calls,
// such as c(); its server is not rebuilt here): it keeps the auto-init flag it is given.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public final AutoInit e = new AutoInit();

    public static FirebaseMessaging c() {
        return INSTANCE;
    }

    public void h(Boolean enabled) {
        e.enabled = enabled;
    }

    public static class AutoInit {
        /**
         * The flag lives only in memory; Firebase Messaging keeps the auto-init setting in shared
         * preferences.
         */
        Boolean enabled = Boolean.TRUE;

        public Boolean e() {
            return enabled;
        }
    }
}
