// Stand-in for an outside class that no registry serves: the report sender that sends the queued
// reports with the data collection token. There is no report server here, so it sends the reports
// it holds (none) and keeps the token it was handed.
package com.google.crypto.tink.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class s_2 {
    public String token;

    public Task p(Executor executor, String token) {
        return Tasks.call(executor, () -> {
            this.token = token;
            return null;
        });
    }
}
