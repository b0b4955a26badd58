package render;

import android.os.Handler;

/**
 * Renders frames on its handler's thread, once the stream's tracks are known.
 */
public final class FrameController {
    public final Handler handler;
    /**
     * volatile: set on the handler's thread and read from others without locking.
     */
    public volatile boolean tracksEnded;

    public FrameController(Handler handler) {
        this.handler = handler;
    }
}
