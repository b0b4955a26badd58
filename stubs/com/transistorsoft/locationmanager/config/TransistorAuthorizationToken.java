// Stand-in for the location SDK's authorization token (the SDK and its token server are a host,
// not rebuilt here): with no server, a token request or refresh fails.
package com.transistorsoft.locationmanager.config;

import android.content.Context;

import com.transistorsoft.locationmanager.adapter.callback.TSCallback;

public class TransistorAuthorizationToken {
    public static void c(String url, Context context, TSCallback callback) {
        callback.onFailure("token server unreachable: " + url);
    }

    public static void b(TSCallback callback) {
        callback.onFailure("token server unreachable");
    }
}
