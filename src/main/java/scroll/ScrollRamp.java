package scroll;

/**
 * The speed of an auto scroll over time: it ramps up from start to full, and once stopped ramps
 * down from where it stood to nothing.
 */
public final class ScrollRamp {
    public long startTime;
    /**
     * -1 means not stopped. Until a stop time is set, getValueAt stays on the ramp-up branch.
     */
    public long stopTime = -1L;
    public long lastTime;
    public float stopValue;
    /**
     * Both durations are in milliseconds, the same unit as the times.
     */
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    /** Pixels a millisecond at full speed; the sign gives the direction. */
    public float deltaY;

    public float getValueAt(long time) {
        // Before the start time the value is zero.
        if (time < startTime) {
            return 0f;
        }
        if (stopTime < 0 || time < stopTime) {
            return Math.min(1f, (time - startTime) / (float) rampUpDuration) * 0.5f;
        }
        float down = Math.min(1f, (time - stopTime) / (float) rampDownDuration);
        return (1f - stopValue) + stopValue * down;
    }
}
