/*
 * Gives each thread its own Long value, starting at 0 until it is set.
 */
package threading;

public final class LongThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return 0L;
    }
}
