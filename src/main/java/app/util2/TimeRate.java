/*
 * Stores a duration, a count and a time unit; getRate() combines them into one double whose
 * formula depends on the unit.
 */
package app.util2;

import java.util.concurrent.TimeUnit;

public class TimeRate {
    public long duration;
    public TimeUnit unit;
    public long count;

    public TimeRate(long duration, long count, TimeUnit unit) {
        this.duration = duration;
        this.count = count;
        this.unit = unit;
    }

    /**
     * Sub-second units scale duration per count by units per second, e.g. 500 ns over count 1000
     * gives 0.5 × 1e9 = 5e8. Other units divide duration by count converted to seconds, e.g.
     * MINUTES, count 2, duration 600 gives 600 / 120 = 5.0. A zero count yields Infinity or NaN
     * rather than an exception.
     */
    public double getRate() {
        switch (unit) {
            case NANOSECONDS:
                return ((double) duration / count * TimeUnit.SECONDS.toNanos(1));
            case MICROSECONDS:
                return ((double) duration / count * TimeUnit.SECONDS.toMicros(1));
            case MILLISECONDS:
                return ((double) duration / count * TimeUnit.SECONDS.toMillis(1));
        }
        return ((double) duration / unit.toSeconds(count));
    }
}
