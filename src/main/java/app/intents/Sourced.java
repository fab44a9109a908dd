/*
 * Lets an object report a source string through a single accessor method.
 */
package app.intents;

public interface Sourced {
    String getSource();
}
