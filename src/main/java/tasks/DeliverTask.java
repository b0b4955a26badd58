/*
 * A Runnable that hands its stored value to the flusher's owner, cast to a Consumer, when run; an
 * owner of any other type makes run throw ClassCastException.
 */
package tasks;

import java.util.function.Consumer;

import sqlite.Flusher;

/**
 * Delivers a call's value to the flusher's owner.
 */
public final class DeliverTask implements Runnable {
    public final int kind;
    public final Flusher flusher;
    public final Object value;

    public DeliverTask(int kind, Flusher flusher, Object value) {
        this.kind = kind;
        this.flusher = flusher;
        this.value = value;
    }

    @Override
    public void run() {
        ((Consumer) flusher.owner).accept(value);
    }
}
