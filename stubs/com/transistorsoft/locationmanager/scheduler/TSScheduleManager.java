// Stand-in for the location SDK's schedule manager: only the ordering of schedules by start time.
package com.transistorsoft.locationmanager.scheduler;

public class TSScheduleManager {
    public static int b(Schedule a, Schedule b) {
        return Long.compare(a.start, b.start);
    }
}
