/*
 * Destination "service_terms" with a shared INSTANCE, identical in string and index to
 * AuthServiceTermsRoute.
 */
package app.navigation3;

public final class ServiceTermsRoute extends Route {
    public static final ServiceTermsRoute INSTANCE = new ServiceTermsRoute();

    public ServiceTermsRoute() {
        super("service_terms", 0, 2);
    }
}
