/*
 * Destination "privacy_policy" with a shared INSTANCE, the same string PrivacyPolicyRoute
 * registers.
 */
package app.navigation3;

public final class AuthPrivacyPolicyRoute extends Route {
    public static final AuthPrivacyPolicyRoute INSTANCE = new AuthPrivacyPolicyRoute();

    public AuthPrivacyPolicyRoute() {
        super("privacy_policy", 0, 2);
    }
}
