/*
 * Destination pattern with provider and email placeholders, which createRoute fills in with
 * concrete values.
 */
package app.navigation3;

public final class AuthNavigationArgsRoute extends Route {
    public static final AuthNavigationArgsRoute INSTANCE = new AuthNavigationArgsRoute();

    public AuthNavigationArgsRoute() {
        super("auth_navigation/{provider}/{email}", 0, 2);
    }

    /**
     * Joins the values as given, with no encoding: createRoute("p", "e") returns
     * "auth_navigation/p/e", a slash inside either value adds a path segment, and a null argument
     * becomes the text "null".
     */
    public final String createRoute(String provider, String email) {
        return "auth_navigation/" + provider + "/" + email;
    }
}
