/*
 * Immutable snapshot of a subscription screen's state: two loading flags, the current Subscription
 * or null, an error message string and a URL string. New states come from copy$default, which
 * starts from an existing state and uses a bit mask to choose which fields to keep. Value equality
 * and hashing cover all five fields.
 */
package app.subscription;



import app.model.Subscription;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionViewModelState {
    public final String errorMessageResId;
    public final boolean isLoading;
    public final boolean isLoadingSubscriptionChange;
    public final Subscription subscription;
    public final String stripeUrl;

    /**
     * Passes mask 31, with every default bit set: both flags become false, subscription becomes
     * null, and both strings become the empty string, since the mask-taking constructor
     * substitutes those values.
     */
    public SubscriptionViewModelState() {
        this(false, false, null, null, null, 31);
    }

    /**
     * Both strings are checked for null before any field is set, so every instance holds non-null
     * strings, which hashCode relies on; subscription may be null.
     */
    public SubscriptionViewModelState(boolean isLoading, boolean isLoadingSubscriptionChange, Subscription subscription, String errorMessageResId, String stripeUrl) {
        Intrinsics.checkNotNullParameter(errorMessageResId, "errorMessageResId");
        Intrinsics.checkNotNullParameter(stripeUrl, "stripeUrl");
        this.isLoading = isLoading;
        this.isLoadingSubscriptionChange = isLoadingSubscriptionChange;
        this.subscription = subscription;
        this.errorMessageResId = errorMessageResId;
        this.stripeUrl = stripeUrl;
    }

    // Kotlin default-arguments constructor; the subscription and string arguments are not read
    public SubscriptionViewModelState(boolean isLoading, boolean isLoadingSubscriptionChange, Subscription subscription, String errorMessageResId, String stripeUrl, int mask) {
        // Bit 1 sets isLoading to false and bit 2 sets isLoadingSubscriptionChange to false. Bits
        // 8 and 16 turn the two strings into empty strings. Subscription is passed as null
        // whatever bit 4 says.
        this((mask & 1) != 0 ? false : isLoading, (mask & 2) != 0 ? false : isLoadingSubscriptionChange, null, (mask & 8) != 0 ? "" : null, (mask & 16) != 0 ? "" : null);
    }

    // Kotlin copy with default arguments; the string arguments are not read
    public static SubscriptionViewModelState copy$default(SubscriptionViewModelState state, boolean isLoading, boolean isLoadingSubscriptionChange, Subscription subscription, String errorMessageResId, String stripeUrl, int mask) {
        // Each mask bit means keep the value from state: 1 isLoading, 2
        // isLoadingSubscriptionChange, 4 subscription, 8 errorMessageResId, 16 stripeUrl. Mask 30
        // (2+4+8+16), for example, takes isLoading from the argument and keeps every other field
        // from state.
        if ((mask & 1) != 0) {
            isLoading = state.isLoading;
        }
        boolean newIsLoading = isLoading;
        if ((mask & 2) != 0) {
            isLoadingSubscriptionChange = state.isLoadingSubscriptionChange;
        }
        boolean newIsLoadingSubscriptionChange = isLoadingSubscriptionChange;
        if ((mask & 4) != 0) {
            subscription = state.subscription;
        }
        Subscription newSubscription = subscription;
        String newErrorMessageResId;
        if ((mask & 8) != 0) {
            newErrorMessageResId = state.errorMessageResId;
        } else {
            newErrorMessageResId = null;
        }
        String newStripeUrl;
        if ((mask & 16) != 0) {
            newStripeUrl = state.stripeUrl;
        } else {
            newStripeUrl = null;
        }
        Objects.requireNonNull(state);
        Intrinsics.checkNotNullParameter(newErrorMessageResId, "errorMessageResId");
        Intrinsics.checkNotNullParameter(newStripeUrl, "stripeUrl");
        return new SubscriptionViewModelState(newIsLoading, newIsLoadingSubscriptionChange, newSubscription, newErrorMessageResId, newStripeUrl);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscriptionViewModelState)) {
            return false;
        }
        SubscriptionViewModelState subscriptionViewModelState = (SubscriptionViewModelState) other;
        // Flags are compared directly and the object fields null-safely; the first differing field
        // returns false.
        if (this.isLoading != subscriptionViewModelState.isLoading || this.isLoadingSubscriptionChange != subscriptionViewModelState.isLoadingSubscriptionChange || !Intrinsics.areEqual(this.subscription, subscriptionViewModelState.subscription) || !Intrinsics.areEqual(this.errorMessageResId, subscriptionViewModelState.errorMessageResId)) {
            return false;
        }
        return Intrinsics.areEqual(this.stripeUrl, subscriptionViewModelState.stripeUrl);
    }

    @Override
    public int hashCode() {
        // Folds with multiplier 31 over isLoading, the change flag, subscription (0 when null),
        // errorMessageResId and stripeUrl, with booleans as 1 or 0: both flags false, no
        // subscription, an error hash of 2 and a URL hash of 3 give 2*31+3 = 65.
        int iHashCode = (((this.isLoading ? 1 : 0) * 31) + (this.isLoadingSubscriptionChange ? 1 : 0)) * 31;
        Subscription currentSubscription = this.subscription;
        return this.stripeUrl.hashCode() + (((iHashCode + (currentSubscription == null ? 0 : currentSubscription.hashCode())) * 31) + this.errorMessageResId.hashCode()) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SubscriptionViewModelState(");
        sb.append("isLoading=");
        sb.append(this.isLoading);
        sb.append(',');
        sb.append(' ');
        sb.append("isLoadingSubscriptionChange=");
        sb.append(this.isLoadingSubscriptionChange);
        sb.append(',');
        sb.append(' ');
        sb.append("subscription=");
        sb.append(this.subscription);
        sb.append(',');
        sb.append(' ');
        sb.append("errorMessageResId=");
        sb.append(this.errorMessageResId);
        sb.append(',');
        sb.append(' ');
        sb.append("stripeUrl=");
        return sb.append(this.stripeUrl).append(')').toString();
    }
}
