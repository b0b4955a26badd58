package scroll;

import android.view.View;
import android.widget.ListView;

/**
 * Scrolls a list on its own while a touch rests near its edge.
 */
public final class AutoScroller {
    public final View target;
    public final ListView listView;
    public final ScrollRamp ramp = new ScrollRamp();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(ListView listView) {
        // The target and the scrolled list are the same object.
        this.target = listView;
        this.listView = listView;
    }

    /** While the list can still move the way the ramp scrolls. */
    public boolean shouldAnimate() {
        // Zero speed never animates. canScrollList takes 1 for down and -1 for up, so the
        // direction follows the sign of deltaY.
        return ramp.deltaY != 0f && listView.canScrollList(ramp.deltaY > 0f ? 1 : -1);
    }
}
