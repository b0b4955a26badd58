package render;

/**
 * Work for a frame controller on its thread. Kind 0: the tracks are all known.
 */
public final class FrameTask implements Runnable {
    public final FrameController controller;
    public final int kind;

    public FrameTask(FrameController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    /**
     * Sets the flag whatever the kind; nothing here resets it to false.
     */
    @Override
    public void run() {
        controller.tracksEnded = true;
    }
}
