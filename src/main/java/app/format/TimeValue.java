/*
 * Pairs a count with a Time unit, defaulting to 0 and Time.UNKNOWN; number stays mutable while
 * unit is fixed.
 */
package app.format;

import com.garbetor.syc.utils.Time;

public final class TimeValue {
    public long number;
    public final Time unit;

    public TimeValue() {
        this(0L, Time.UNKNOWN);
    }

    public TimeValue(long number, Time unit) {
        this.number = number;
        this.unit = unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeValue)) {
            return false;
        }
        TimeValue other = (TimeValue) o;
        if (number != other.number) {
            return false;
        }
        // unit is compared by reference, not with equals.
        return unit == other.unit;
    }

    @Override
    public int hashCode() {
        // Changing number changes the hash, so an instance kept in a hash set must not be modified
        // while it is there.
        return unit.hashCode() + (int) (number ^ (number >>> 32)) * 31;
    }

    @Override
    public String toString() {
        return new StringBuilder("TimeUnit(number=").append(number).append(", unit=").append(unit).append(')')
                .toString();
    }
}
