/*
 * Closed set of one-shot actions a subscription screen can emit as effects: opening a URL in a
 * browser, navigating to a route, or starting a purchase of a product that may replace an older
 * one. Each subclass is an immutable value class whose equality, hash and text cover all its
 * fields, so two actions built from the same values compare equal.
 */
package app.subscription;

import app.effect.EffectMarker;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SubscriptionAction implements EffectMarker {

    /**
     * Carries the non-null URL to open; the constructor rejects null before storing it.
     */
    public static final class OpenBrowserAction extends SubscriptionAction {
        public final String url;

        public OpenBrowserAction(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenBrowserAction)) {
                return false;
            }
            // Equal when the urls are equal.
            return Intrinsics.areEqual(this.url, ((OpenBrowserAction) Objects.requireNonNull(other)).url);
        }

        @Override
        public int hashCode() {
            // Hash is exactly the URL's hash, consistent with equals comparing only the URL.
            return this.url.hashCode();
        }

        @Override
        public String toString() {
            return "OpenBrowser(url=" + this.url + ")";
        }
    }

    public static final class NavigateAction extends SubscriptionAction {
        public final boolean replaceIfOpened;
        public final String route;

        /**
         * Route must not be null; replaceIfOpened is stored as given, and both take part in
         * equality.
         */
        public NavigateAction(String route, boolean replaceIfOpened) {
            super(null);
            Intrinsics.checkNotNullParameter(route, "route");
            this.route = route;
            this.replaceIfOpened = replaceIfOpened;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigateAction)) {
                return false;
            }
            NavigateAction navigateAction = (NavigateAction) other;
            if (Intrinsics.areEqual(this.route, navigateAction.route)) {
                return this.replaceIfOpened == navigateAction.replaceIfOpened;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Route hash times 31, plus 1 when replaceIfOpened is set or 0 when not: a route hash
            // of 10 with replaceIfOpened true gives 311.
            return (this.replaceIfOpened ? 1 : 0) + (this.route.hashCode() * 31);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Navigate(");
            sb.append("route=");
            sb.append(this.route);
            sb.append(',');
            sb.append(' ');
            sb.append("replaceIfOpened=");
            sb.append(this.replaceIfOpened);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class SubscribeAction extends SubscriptionAction {
        /** The subscription product to buy, and the one it replaces (null when none). */
        public final String productId;
        public final String oldProductId;

        /**
         * Only productId is checked for null; oldProductId may be null and is then compared
         * null-safely, hashed as 0 and printed as null.
         */
        public SubscribeAction(String productId, String oldProductId) {
            Intrinsics.checkNotNullParameter(productId, "productId");
            this.productId = productId;
            this.oldProductId = oldProductId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SubscribeAction)) {
                return false;
            }
            SubscribeAction subscribeAction = (SubscribeAction) Objects.requireNonNull(other);
            return Intrinsics.areEqual(this.productId, subscribeAction.productId) && Intrinsics.areEqual(this.oldProductId, subscribeAction.oldProductId);
        }

        @Override
        public int hashCode() {
            // A productId hash of 2 with no old product gives 2*31+0 = 62.
            return this.productId.hashCode() * 31 + (this.oldProductId == null ? 0 : this.oldProductId.hashCode());
        }

        @Override
        public String toString() {
            // Prints productId under the label type and oldProductId under old.
            return "Subscribe(type=" + this.productId + ", old=" + this.oldProductId + ")";
        }
    }

    /**
     * Kotlin synthetic constructor: the marker argument is ignored and construction goes to the
     * no-arg constructor, which NavigateAction reaches by passing null.
     */
    public SubscriptionAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public SubscriptionAction() {
    }
}
