/*
 * Destination "privacy_policy" with a shared INSTANCE, the same string AuthPrivacyPolicyRoute
 * registers.
 */
package app.navigation3;

public final class PrivacyPolicyRoute extends Route {
    public static final PrivacyPolicyRoute INSTANCE = new PrivacyPolicyRoute();

    public PrivacyPolicyRoute() {
        super("privacy_policy", 0, 2);
    }
}
