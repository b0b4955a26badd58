package jobs;

import android.content.Intent;

/**
 * One piece of queued work: its intent, and the call that says it is done.
 */
public interface WorkItem {
    Intent getIntent();

    /**
     * Call once the work for the intent is finished.
     */
    void complete();
}
