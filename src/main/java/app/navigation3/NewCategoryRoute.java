/*
 * Destination pattern with one {cat} placeholder and a shared INSTANCE, index 0.
 */
package app.navigation3;

public final class NewCategoryRoute extends Route {
    public static final NewCategoryRoute INSTANCE = new NewCategoryRoute();

    public NewCategoryRoute() {
        super("new_category/{cat}", 0, 2);
    }
}
