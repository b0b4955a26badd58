package queue;

import java.util.ArrayList;

/**
 * Items run in order; while a blocker is set, the queue waits.
 */
public final class TaskQueue {
    public final ArrayList pending = new ArrayList();
    /**
     * Non-null holds the queue; null lets pending items run in order.
     */
    public Object blocker;
}
