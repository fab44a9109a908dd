/*
 * Defines one-shot UI effects as final subclasses of an abstract base that implements
 * EffectMarker: navigating to a route, opening a checkout URL, and showing a toast from a string
 * resource with a toast type. Each subclass is a value type whose equals and hashCode depend only
 * on its own fields, so two effects built from the same data are equal.
 */
package app.effect;

import com.garbetor.syc.presentation.shared.toast.ToastType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UiEffect implements EffectMarker {

    /**
     * The marker parameter is never read, and every subclass passes null.
     */
    public UiEffect(DefaultConstructorMarker marker) {}

    // Navigate to another screen
    public static final class Navigate extends UiEffect {
        /**
         * Target route; equality and hashing depend only on this value.
         */
        public final String route;

        public Navigate(String route) {
            super(null);
            this.route = route;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Navigate)) {
                return false;
            }
            Navigate navigate = (Navigate) obj;
            return Intrinsics.areEqual(this.route, navigate.route);
        }

        @Override
        public int hashCode() {
            return this.route.hashCode();
        }

        @Override
        public String toString() {
            return "Navigate(route=" + this.route + ")";
        }
    }

    public static final class OpenCheckout extends UiEffect {
        /**
         * Checkout address, checked for null on construction.
         */
        public final String url;

        public OpenCheckout(String url) {
            super(null);
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenCheckout)) {
                return false;
            }
            OpenCheckout openCheckout = (OpenCheckout) obj;
            return Intrinsics.areEqual(this.url, openCheckout.url);
        }

        @Override
        public int hashCode() {
            return this.url.hashCode();
        }

        @Override
        public String toString() {
            return "OpenCheckout(url=" + this.url + ")";
        }
    }

    public static final class ShowToast extends UiEffect {
        /**
         * String resource id of the text, taken from the constructor's message argument.
         */
        public final int textResId;
        public final ToastType type;

        public ShowToast(int message, ToastType type) {
            super(null);
            Intrinsics.checkNotNullParameter(type, "type");
            this.textResId = message;
            this.type = type;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowToast)) {
                return false;
            }
            ShowToast showToast = (ShowToast) obj;
            // The toast type is compared by reference with ==, not through equals.
            return this.textResId == showToast.textResId && this.type == showToast.type;
        }

        @Override
        public int hashCode() {
            // For example, textResId 2 gives type.hashCode() + 62.
            return this.type.hashCode() + (this.textResId * 31);
        }

        @Override
        public String toString() {
            // The printed label is Toast, not the class name ShowToast.
            return "Toast(textResId=" + this.textResId + ", type=" + this.type + ")";
        }
    }
}
