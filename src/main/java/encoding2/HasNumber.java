/*
 * Anything that exposes a single int number through getNumber.
 */
package encoding2;

public interface HasNumber {
    int getNumber();
}
