/*
 * Destination "service_terms" with a shared INSTANCE, matching ServiceTermsRoute in string and
 * index.
 */
package app.navigation3;

public final class AuthServiceTermsRoute extends Route {
    public static final AuthServiceTermsRoute INSTANCE = new AuthServiceTermsRoute();

    public AuthServiceTermsRoute() {
        super("service_terms", 0, 2);
    }
}
