/*
 * Destination "from_df" with a shared INSTANCE; SettingsFromDfRoute uses "fromDF" instead.
 */
package app.navigation3;

public final class FromDfRoute extends Route {
    public static final FromDfRoute INSTANCE = new FromDfRoute();

    public FromDfRoute() {
        super("from_df", 0, 2);
    }
}
