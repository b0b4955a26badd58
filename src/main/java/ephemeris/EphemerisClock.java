package ephemeris;

public final class EphemerisClock {
    /** A broadcast ephemeris is fit for four hours. */
    public static final long VALIDITY_MS = 4L * 60L * 60L * 1000L;

    private EphemerisClock() {
    }

    public static long expiryTime() {
        // Now plus 14,400,000 ms, on the wall clock, so a change to the system clock moves it.
        return System.currentTimeMillis() + VALIDITY_MS;
    }
}
