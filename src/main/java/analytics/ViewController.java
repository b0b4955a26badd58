package analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a view's analytics events, and times how long it is shown.
 */
public final class ViewController {
    public final ViewTimer timer = new ViewTimer();
    public final List<ViewEvent> sent = new ArrayList<>();

    public ResourcePref currentEventTime() {
        return new ResourcePref(System.currentTimeMillis());
    }

    /**
     * Stamps type and time onto the event object itself; resending the same object adds it again.
     */
    public void sendEvent(ResourcePref time, int type, ViewEvent event) {
        event.type = type;
        event.timeMillis = time.timeMillis;
        sent.add(event);
    }
}
