/*
 * Immutable snapshot of cart screen state: two loading flags, the cart's video items, purchased
 * item ids, a map from id to order status, and a checkout URL. Instances are never changed in
 * place. A new state is built through copy$default, which takes each field flagged in its mask
 * from the old instance and the others from its arguments, then runs the full constructor. The
 * no-argument constructor yields the empty starting state. equals, hashCode and toString cover all
 * six fields, so two states with equal contents compare equal.
 */
package app.effect;


import com.garbetor.syc.domain.model.OrderStatus;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import app.model.VideoItem;

public final class CartState {

    /**
     * True while the checkout URL is being fetched; false in the default state.
     */
    public final boolean         loadingStripeUrl;
    public final boolean         loadingCartItems;
    public final List<VideoItem> cartItems;
    public final List<String>    purchasedItemsIds;
    /**
     * Order status per String key, held under the narrower type the constructor casts to.
     */
    public final Map<String, OrderStatus> orderStatusMap;
    /**
     * Checkout URL; the empty string in the default state, and rejected by the null checks when
     * null.
     */
    public final String stripeUrl;


    /**
     * Mask 63 is 1+2+4+8+16+32, which sets all six default bits: both flags false, two empty
     * lists, an empty map and an empty URL.
     */
    public CartState() {
        this(false, false, null, null, null,null,63);
    }

    /**
     * Default-argument constructor: each mask bit selects the default for one parameter, in
     * declaration order, from bit 1 for loadingStripeUrl to bit 32 for stripeUrl.
     */
    public CartState(boolean loadingStripeUrl, boolean loadingCartItems, List cartItems, List purchasedItemsIds, Map orderStatusMap, String stripeUrl,int mask) {
        loadingStripeUrl = (mask & 1) != 0 ? false : loadingStripeUrl;
        loadingCartItems = (mask & 2) != 0 ? false : loadingCartItems;
        cartItems = (mask & 4) != 0 ? EmptyList.INSTANCE : null;
        purchasedItemsIds = (mask & 8) != 0 ? EmptyList.INSTANCE : null;
        Map emptyMap = (mask & 16) != 0 ? kotlin.collections.MapsKt.emptyMap() : null;
        stripeUrl = (mask & 32) != 0 ?"" : null;

        // These Kotlin checks throw, naming the parameter in the message, if a reference field is
        // still null at this point.
        Intrinsics.checkNotNullParameter(cartItems, "cartItems");
        Intrinsics.checkNotNullParameter(purchasedItemsIds, "purchasedItemsIds");
        Intrinsics.checkNotNullParameter(emptyMap, "orderStatusMap");
        Intrinsics.checkNotNullParameter(stripeUrl, "stripeUrl");
        this.loadingStripeUrl = loadingStripeUrl;
        this.loadingCartItems = loadingCartItems;
        this.cartItems = cartItems;
        this.purchasedItemsIds = purchasedItemsIds;
        this.orderStatusMap = emptyMap;
        this.stripeUrl = stripeUrl;
    }

    /**
     * Full constructor: the four reference arguments must be non-null, and the booleans are stored
     * as given.
     */
    public CartState(boolean loadingStripeUrl, boolean loadingCartItems, List<VideoItem> cartItems, List<String> purchasedItemsIds, Map<String, ? extends OrderStatus> orderStatusMap, String stripeUrl) {
        Intrinsics.checkNotNullParameter(cartItems, "cartItems");
        Intrinsics.checkNotNullParameter(purchasedItemsIds, "purchasedItemsIds");
        Intrinsics.checkNotNullParameter(orderStatusMap, "orderStatusMap");
        Intrinsics.checkNotNullParameter(stripeUrl, "stripeUrl");
        this.loadingStripeUrl = loadingStripeUrl;
        this.loadingCartItems = loadingCartItems;
        this.cartItems = cartItems;
        this.purchasedItemsIds = purchasedItemsIds;
        // The cast only narrows the static type; the same map object is stored.
        this.orderStatusMap = (Map<String, OrderStatus>) orderStatusMap;
        this.stripeUrl = stripeUrl;
    }

    /**
     * Copy with selective overrides: bit 1 keeps loadingStripeUrl, 2 loadingCartItems, 4
     * cartItems, 8 purchasedItemsIds, 16 orderStatusMap and 32 stripeUrl from cartViewState, and a
     * clear bit takes the argument instead. For example, mask 61 (every bit but 2) with
     * loadingCartItems true gives a copy that differs only in that flag.
     */
    public static CartState copy$default(CartState cartViewState, boolean loadingStripeUrl, boolean loadingCartItems, List items, List purchasedItemsIds, Map orderStatusMap, String stripeUrl,int mask) {
        if ((mask & 1) != 0) {
            loadingStripeUrl = cartViewState.loadingStripeUrl;
        }
        boolean newLoadingStripeUrl = loadingStripeUrl;
        if ((mask & 2) != 0) {
            loadingCartItems = cartViewState.loadingCartItems;
        }
        boolean newLoadingCartItems = loadingCartItems;
        if ((mask & 4) != 0) {
            items = cartViewState.cartItems;
        }
        List cartItems = items;
        if ((mask & 8) != 0) {
           purchasedItemsIds = cartViewState.purchasedItemsIds;
        }
        if ((mask & 16) != 0) {
            orderStatusMap = cartViewState.orderStatusMap;
        }
        if ((mask & 32) != 0) {
            stripeUrl = cartViewState.stripeUrl;
        }

        // With a null source, any set mask bit already throws at its field read above; with mask 0
        // the failure happens here.
        Objects.requireNonNull(cartViewState);
        Intrinsics.checkNotNullParameter(cartItems, "cartItems");
        Intrinsics.checkNotNullParameter(purchasedItemsIds, "purchasedItemsIds");
        Intrinsics.checkNotNullParameter(orderStatusMap, "orderStatusMap");
        Intrinsics.checkNotNullParameter(stripeUrl, "stripeUrl");
        return new CartState(newLoadingStripeUrl, newLoadingCartItems, cartItems, purchasedItemsIds, orderStatusMap,stripeUrl);
    }


    /**
     * Flags are compared by value and the other fields through Intrinsics.areEqual, which also
     * accepts nulls.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CartState)) {
            return false;
        }
        CartState cartViewState = (CartState) obj;
        return this.loadingStripeUrl == cartViewState.loadingStripeUrl && this.loadingCartItems == cartViewState.loadingCartItems && Intrinsics.areEqual(this.cartItems, cartViewState.cartItems) && Intrinsics.areEqual(this.purchasedItemsIds, cartViewState.purchasedItemsIds) && Intrinsics.areEqual(this.orderStatusMap, cartViewState.orderStatusMap) && Intrinsics.areEqual(this.stripeUrl, cartViewState.stripeUrl);
    }

    /**
     * Folds the fields with multiplier 31, counting each flag as 1 or 0, over the same fields that
     * equals compares.
     */
    public int hashCode() {
        return this.stripeUrl.hashCode() + ((this.orderStatusMap.hashCode() + (((((this.loadingStripeUrl ? 1 : 0) * 31) + (this.loadingCartItems ? 1 : 0)) * 31 + this.cartItems.hashCode()) * 31 + this.purchasedItemsIds.hashCode()) * 31) * 31);
    }

    public String toString() {
        return "CartState(loadingStripeUrl=" + this.loadingStripeUrl + ", loadingCartItems=" + this.loadingCartItems + ", cartItems=" + this.cartItems + ", purchasedItemsIds=" + this.purchasedItemsIds + ", orderStatusMap=" + this.orderStatusMap + ", stripeUrl="+stripeUrl+")";
    }
}
