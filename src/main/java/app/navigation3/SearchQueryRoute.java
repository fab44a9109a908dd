/*
 * Destination pattern "search/{query}" with one placeholder, beyond SearchRoute's plain "search".
 */
package app.navigation3;

public final class SearchQueryRoute extends Route {
    public static final SearchQueryRoute INSTANCE = new SearchQueryRoute();

    public SearchQueryRoute() {
        super("search/{query}", 0, 2);
    }
}
