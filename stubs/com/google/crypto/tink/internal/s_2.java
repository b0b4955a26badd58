// Stand-in for a renamed class of Tink's package (the served package lacks it), with two roles. As
// the report sender it sends the queued reports with the data collection token; there is no report
// server here, so it sends the reports it holds (none) and keeps the token it was handed. As the
// playback queue tracker it keeps the period info (a), the queue (b), the current (d), playing (e)
// and reading (f) periods, and the last timeline it was updated from.
package com.google.crypto.tink.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class s_2 {
    public String token;
    public Object a;
    public Object b;
    public Object d;
    public Object e;
    public Object f;
    public Object timeline;

    /** The period the player is in: the playing period, the head of the queue. */
    public static mediasource.PeriodId j(Object player, collect.FixedList queue, mediasource.PeriodId playing, timeline.PeriodInfo info) {
        // Always the playing period, whatever the arguments; ExoPlayer's tracker works this out
        // from the player's current position.
        return playing;
    }

    public void t(Object timeline) {
        this.timeline = timeline;
    }

    public Task p(Executor executor, String token) {
        return Tasks.call(executor, () -> {
            this.token = token;
            return null;
        });
    }
}
