/*
 * Destination pattern "comments/{id}" with one placeholder and a shared INSTANCE, index 0.
 */
package app.navigation3;

public final class CommentsByIdRoute extends Route {
    public static final CommentsByIdRoute INSTANCE = new CommentsByIdRoute();

    public CommentsByIdRoute() {
        super("comments/{id}", 0, 2);
    }
}
