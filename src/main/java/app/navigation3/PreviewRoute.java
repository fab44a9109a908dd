/*
 * Destination "preview" with a shared INSTANCE; mask 2 forces its index to 0.
 */
package app.navigation3;

public final class PreviewRoute extends Route {
    public static final PreviewRoute INSTANCE = new PreviewRoute();

    public PreviewRoute() {
        super("preview", 0, 2);
    }
}
