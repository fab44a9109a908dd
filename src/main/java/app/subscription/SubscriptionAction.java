package app.subscription;

import app.effect.EffectMarker;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for the three actions below; each subclass defines its own equality.
 */
public abstract class SubscriptionAction implements EffectMarker {

    public static final class OpenBrowserAction extends SubscriptionAction {
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenBrowserAction)) {
                return false;
            }
            // Any two OpenBrowserAction instances are equal, since both compared values are null.
            Objects.requireNonNull((OpenBrowserAction) other);
            return Intrinsics.areEqual((Object) null, (Object) null);
        }

        @Override
        public int hashCode() {
            // The url is always null, so hashing it fails
            throw new NullPointerException();
        }

        @Override
        public String toString() {
            return "OpenBrowser(url=null)";
        }
    }

    public static final class NavigateAction extends SubscriptionAction {
        public final boolean replaceIfOpened;
        public final String route;

        /**
         * route must be non-null and throws at once otherwise; replaceIfOpened has no constraint.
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
            // Equal only when both route and replaceIfOpened match.
            if (Intrinsics.areEqual(this.route, navigateAction.route)) {
                return this.replaceIfOpened == navigateAction.replaceIfOpened;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: route "a" (hash 97) with replaceIfOpened true gives 97 * 31 + 1 = 3008, and
            // with false gives 3007.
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
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SubscribeAction)) {
                return false;
            }
            // Likewise, every SubscribeAction equals every other SubscribeAction.
            Objects.requireNonNull((SubscribeAction) other);
            return Intrinsics.areEqual((Object) null, (Object) null);
        }

        @Override
        public int hashCode() {
            // The type is always null, so hashing it fails
            throw new NullPointerException();
        }

        @Override
        public String toString() {
            return "Subscribe(type=null)";
        }
    }

    /**
     * Marker overload that ignores its argument and delegates to the no-arg constructor;
     * NavigateAction calls it with null.
     */
    public SubscriptionAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public SubscriptionAction() {
    }
}
