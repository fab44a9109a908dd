/*
 * Holds an immutable snapshot of an audio album page: loading, load-more and error flags, the
 * albums loaded so far, a next-page key, the subscription and whether more can be fetched. New
 * snapshots come from the static copy, whose bit mask picks which fields to keep from the current
 * state, while the masked constructor fills defaults. equals and hashCode cover all seven fields,
 * so snapshots with the same values are equal. isSubscriptionActive compares the subscription end
 * time against the device clock.
 */
package app.audio2;

import app.flow.FlowUtils;

import app.model.AudioAlbumItem;
import app.model.Subscription;

import java.util.List;

import kotlin.collections.EmptyList;


import kotlin.jvm.internal.Intrinsics;

public final class AudioPageViewState {

    public final boolean isLoading;
    public final boolean isLoadingMore;
    public final boolean hasError;

    public final List<AudioAlbumItem> albums;
    public final String nextPageStartKey;

    public final Subscription subscription;
    public final boolean canLoadMore;

    public AudioPageViewState(
        boolean isLoading,
        boolean isLoadingMore,
        boolean hasError,
        List<AudioAlbumItem> albums,
        String nextPageStartKey,
        Subscription subscription,
        boolean canLoadMore
    ) {
        // albums is the only reference checked; nextPageStartKey and subscription may be null, and
        // hashCode and equals guard those nulls.
        Intrinsics.checkNotNullParameter(albums, "albums");
        this.isLoading = isLoading;
        this.isLoadingMore = isLoadingMore;
        this.hasError = hasError;
        this.albums = albums;
        this.nextPageStartKey = nextPageStartKey;
        this.subscription = subscription;
        this.canLoadMore = canLoadMore;
    }

    public AudioPageViewState() {
        // Mask 127 sets bits 0 through 6, so none of the values passed here is used: the result
        // has isLoading true, every other flag false, an empty album list, and a null key and
        // subscription.
        this(false, false, false, null, null, null, false, 127);
    }

    public boolean isSubscriptionActive() {
        Subscription subscription = this.subscription;
        // end is compared with System.currentTimeMillis, so the result is true only while the end
        // lies strictly in the future; a null subscription hands null to FlowUtils.longOrZero
        // instead of a time.
        long end = FlowUtils.longOrZero(subscription != null ? Long.valueOf(subscription.end) : null);
        return end > System.currentTimeMillis();
    }

    public AudioPageViewState(
        boolean isLoading,
        boolean isLoadingMore,
        boolean hasError,
        List albums,
        String nextPageStartKey,
        Subscription subscription,
        boolean canLoadMore,
        int mask
    ) {
        // Each set bit replaces its argument with a default: bit 0 forces isLoading true, bits 1,
        // 2 and 6 force false, and bit 3 substitutes an empty list; nextPageStartKey and
        // subscription are null whatever the mask.
        this(
            ((mask & 0b00000001) != 0) ? true : isLoading,
            ((mask & 0b00000010) != 0) ? false : isLoadingMore,
            ((mask & 0b00000100) != 0) ? false : hasError,
            ((mask & 0b00001000) != 0) ? EmptyList.INSTANCE : albums,
            null,
            null,
            ((mask & 0b01000000) != 0) ? false : canLoadMore
        );
    }

    public static AudioPageViewState copy(
        AudioPageViewState currentState,
        boolean isLoading,
        boolean isLoadingMore,
        boolean hasError,
        List albums,
        String nextPageStartKey,
        Subscription subscription,
        boolean canLoadMore,
        int mask
    ) {
        // A set bit keeps the field from currentState and a clear bit takes the argument; for
        // example, mask 126 (every bit but bit 0) with isLoading true copies currentState with
        // only isLoading changed. currentState is read only for set bits.
        isLoading = ((mask & 0b00000001) != 0) ? currentState.isLoading : isLoading;
        isLoadingMore = ((mask & 0b00000010) != 0) ? currentState.isLoadingMore : isLoadingMore;
        hasError = ((mask & 0b00000100) != 0) ? currentState.hasError : hasError;
        albums = ((mask & 0b00001000) != 0) ? currentState.albums : albums;
        nextPageStartKey = ((mask & 0b00010000) != 0) ? currentState.nextPageStartKey : nextPageStartKey;
        subscription = ((mask & 0b00100000) != 0) ? currentState.subscription : subscription;
        canLoadMore = ((mask & 0b01000000) != 0) ? currentState.canLoadMore : canLoadMore;

        // Routing through the checking constructor means a null albums argument with bit 3 clear
        // throws.
        return new AudioPageViewState(
            isLoading,
            isLoadingMore,
            hasError,
            albums,
            nextPageStartKey,
            subscription,
            canLoadMore
        );
    }

    public String toString() {
        return "AudioPageViewState(isLoading=" + this.isLoading + ", isLoadingMore=" + this.isLoadingMore + ", error=" + this.hasError + ", albums=" + this.albums + ", nextPageStartKey=" + this.nextPageStartKey + ", subscription=" + this.subscription + ", canLoadMore=" + this.canLoadMore + ')';
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, booleans as 1 or 0 and a null
        // key or subscription as 0.
        int result = (this.isLoading ? 1 : 0) * 31;
        result = (result + (this.isLoadingMore ? 1 : 0)) * 31;
        result = (result + (this.hasError ? 1 : 0)) * 31;
        result = (result + this.albums.hashCode()) * 31;
        result = (result + (this.nextPageStartKey == null ? 0 : nextPageStartKey.hashCode())) * 31;
        result = (result + (this.subscription == null ? 0 : subscription.hashCode())) * 31;
        return result + (this.canLoadMore ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AudioPageViewState)) {
            return false;
        } else {
            AudioPageViewState that = (AudioPageViewState) other;
            // Compares the same fields as hashCode; Intrinsics.areEqual treats two nulls as equal.
            if (this.isLoading != that.isLoading) {
                return false;
            } else if (this.isLoadingMore != that.isLoadingMore) {
                return false;
            } else if (this.hasError != that.hasError) {
                return false;
            } else if (!Intrinsics.areEqual(this.albums, that.albums)) {
                return false;
            } else if (!Intrinsics.areEqual(this.nextPageStartKey, that.nextPageStartKey)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subscription, that.subscription)) {
                return false;
            } else {
                return this.canLoadMore == that.canLoadMore;
            }
        }
    }
}
