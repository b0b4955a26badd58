package player;

import java.util.function.Consumer;

import app.sound.ComponentWrapper;

/**
 * Hands a value to the listener that its owner keeps. Kind 24: decoder stats.
 */
public final class Action implements Runnable {
    public final int kind;
    public final ComponentWrapper owner;
    public final Object value;

    public Action(int kind, ComponentWrapper owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    /**
     * owner.extra must hold a Consumer when this runs, or the cast throws; kind has no effect on
     * run.
     */
    @Override
    public void run() {
        ((Consumer) owner.extra).accept(value);
    }
}
