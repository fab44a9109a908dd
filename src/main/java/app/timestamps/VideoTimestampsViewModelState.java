/*
 * Mutable state holder for a timestamps screen: a loading flag, a list of timestamps and an
 * observable list of recently watched video pairs. The mask constructor fills in defaults for
 * masked arguments and then rejects null lists. Equality, hashing and toString cover all three
 * fields.
 */
package app.timestamps;

import androidx.compose.runtime.snapshots.SnapshotStateList;


import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import app.model.VideoItem;

public final class VideoTimestampsViewModelState {
    /**
     * All fields are public and mutable, so equals and hashCode follow their current values;
     * reassigning one changes the hash of an instance already stored in a hashed collection.
     */
    public List<Object> videoTimestamps;
    public SnapshotStateList<Pair<VideoItem, Object>> recentlyWatchedVideos;

    public boolean loadingVideoTimestamps;

    public VideoTimestampsViewModelState() {
        // Mask 7 sets all three bits: loading is false, the list is the shared empty list, and the
        // recently watched list is a new snapshot list.
        this(false, null, null, 7);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public VideoTimestampsViewModelState(boolean loadingVideoTimestamps, List list, SnapshotStateList snapshotStateList, int mask) {
        if ((mask & 1) != 0) {
            loadingVideoTimestamps = false;
        }

        if ((mask & 2) != 0) {
            list = EmptyList.INSTANCE;
        }

        if ((mask & 4) != 0) {
            // A fresh SnapshotStateList for each defaulted instance keeps separate states from
            // sharing recently watched entries.
            snapshotStateList = new SnapshotStateList();
        }
        Intrinsics.checkNotNullParameter(list, "videoTimestamps");
        Intrinsics.checkNotNullParameter(snapshotStateList, "recentlyWatchedVideos");
        this.loadingVideoTimestamps = loadingVideoTimestamps;
        this.videoTimestamps = list;
        this.recentlyWatchedVideos = snapshotStateList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoTimestampsViewModelState)) {
            return false;
        }
        VideoTimestampsViewModelState videoTimestampsViewModels = (VideoTimestampsViewModelState) obj;
        if (this.loadingVideoTimestamps != videoTimestampsViewModels.loadingVideoTimestamps) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoTimestamps, videoTimestampsViewModels.videoTimestamps)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recentlyWatchedVideos, videoTimestampsViewModels.recentlyWatchedVideos)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean z = this.loadingVideoTimestamps;
        // Computes (flag * 31 + timestamps hash) * 31 + recent list hash, counting true as 1.
        int hash = (((z ? 1 : 0) * 31) + this.videoTimestamps.hashCode()) * 31;
        return this.recentlyWatchedVideos.hashCode() + hash;
    }

    @Override
    public String toString() {
        return new StringBuilder("VideoTimestampsViewModelState(loadingVideoTimestamps=")
                .append(this.loadingVideoTimestamps).append(", videoTimestamps=")
                .append(this.videoTimestamps).append(", recentlyWatchedVideos=")
                .append(this.recentlyWatchedVideos).append(')').toString();
    }
}
