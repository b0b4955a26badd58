package widgets;

import android.content.Context;
import android.view.View;

/**
 * A view that shows its pressed state, and may hold an action waiting for the press to end.
 */
public class PressableView extends View {
    /**
     * Null when no action waits; this class never clears or runs it.
     */
    public Runnable pendingAction;

    public PressableView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
