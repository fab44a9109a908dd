/*
 * Plain "comments" destination with a shared INSTANCE; CommentsByIdRoute adds an id placeholder.
 */
package app.navigation3;

public final class CommentsRoute extends Route {
    public static final CommentsRoute INSTANCE = new CommentsRoute();

    public CommentsRoute() {
        super("comments", 0, 2);
    }
}
