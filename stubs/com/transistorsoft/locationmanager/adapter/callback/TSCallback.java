// Stand-in for the location SDK's callback (the SDK is a host, not rebuilt here).
package com.transistorsoft.locationmanager.adapter.callback;

public interface TSCallback {
    void onSuccess();

    void onFailure(String error);
}
