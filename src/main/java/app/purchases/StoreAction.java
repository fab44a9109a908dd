/*
 * Defines two value actions typed as EffectMarker: Navigation carries a route string and Update
 * carries a list of purchased item ids. Each subclass bases equals and hashCode on its single
 * field, so two actions with equal payloads are equal. The base constructor takes a
 * DefaultConstructorMarker that it ignores.
 */
package app.purchases;

import app.effect.EffectMarker;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class StoreAction implements EffectMarker {

    /**
     * The marker is never read; both subclasses pass null.
     */
    public StoreAction(DefaultConstructorMarker marker) {
    }

    public static final class Navigation extends StoreAction {

        public final String route;

        public Navigation(String route) {
            super(null);
            // The non-null route lets hashCode call route.hashCode without a guard.
            Intrinsics.checkNotNullParameter(route, "route");
            this.route = route;
        }

        public String toString() {
            return "Navigation(route=" + this.route + ')';
        }

        public int hashCode() {
            return this.route.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof StoreAction.Navigation)) {
                return false;
            } else {
                StoreAction.Navigation that = (StoreAction.Navigation) other;
                return Intrinsics.areEqual(this.route, that.route);
            }
        }
    }

    public static final class Update extends StoreAction {

        public final List<String> purchasedItemsIds;

        public Update(List<String> purchasedItemsIds) {
            super(null);
            // The non-null check lets hashCode call the list's hashCode directly; list equality
            // follows the List contract, element by element in order.
            Intrinsics.checkNotNullParameter(purchasedItemsIds, "purchasedItemsIds");
            this.purchasedItemsIds = purchasedItemsIds;
        }

        public String toString() {
            return "Update(purchasedItemsIds=" + this.purchasedItemsIds + ')';
        }

        public int hashCode() {
            return this.purchasedItemsIds.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof StoreAction.Update)) {
                return false;
            } else {
                StoreAction.Update that = (StoreAction.Update) other;
                return Intrinsics.areEqual(this.purchasedItemsIds, that.purchasedItemsIds);
            }
        }
    }
}
