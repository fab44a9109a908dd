package app.text;

/**
 * Supplies a value of type T to the caller.
 */
public interface Supplier<T> {
  /**
   * Returns the value of type T.
   *
   * @return value of the type T
   */
  T get();
}
