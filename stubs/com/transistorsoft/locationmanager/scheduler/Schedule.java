// Stand-in for the location SDK's schedule entry (no registry serves the SDK): only its start time.
package com.transistorsoft.locationmanager.scheduler;

public class Schedule {
    public final long start;

    public Schedule(long start) {
        this.start = start;
    }
}
