/*
 * Models the actions a screen can dispatch as a closed family of final nested subclasses of one
 * abstract base. Actions without data are singletons reached through INSTANCE, and since they keep
 * Object.equals they compare by identity. Actions carrying data compare, hash and print by value
 * over their fields, in the style of Kotlin data classes. Every subclass passes a mask of 1 to the
 * base constructor, so the inherited source is the empty string. Only the two playlist-change
 * intents replace that value, by overriding getSource with a field of their own.
 */
package app.intents;

import app.category.Category;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.model.AudioAlbumItem;
import app.model.AudioTrackItem;
import app.model.Channel;
import app.model.VideoItem;
import app.model.VideoTimestamp;
import kotlin.Unit;
import kotlin.text.StringsKt;

import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController;

import java.util.List;

import unnamed.StringConcatUtils;

/**
 * Base of every intent; it implements Sourced through one final field that is set once in the
 * constructor.
 */
public abstract class ViewIntent implements Sourced {

    // Bit 0 of the mask selects the empty default source; otherwise the source stays null.
    public ViewIntent(String source, int i) {
        // The source argument is never read; with the mask of 1 that every subclass passes, the
        // field ends up as "" rather than null.
        this.source = (i & 1) != 0 ? "" : null;
    }

    @Override
    public String getSource() {
        return source;
    }

    /**
     * The two playlist-change subclasses hide this field rather than overwrite it, so code reading
     * it through a ViewIntent reference still sees "" even though getSource returns the subclass
     * value.
     */
    public final String source;

    /**
     * Payload-free singleton; a freshly constructed Idle is not equal to INSTANCE, so match it by
     * type or against INSTANCE only.
     */
    public static final class Idle extends ViewIntent {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null, 1);
        }
    }

    /**
     * Same singleton pattern as Idle, with identity equality and the inherited empty source.
     */
    public static final class Load extends ViewIntent {
        public static final Load INSTANCE = new Load();

        public Load() {
            super(null, 1);
        }
    }

    /**
     * Another payload-free singleton; compare against INSTANCE or by type.
     */
    public static final class Retry extends ViewIntent {
        public static final Retry INSTANCE = new Retry();

        public Retry() {
            super(null, 1);
        }
    }

    /**
     * Payload-free singleton like Load and Retry.
     */
    public static final class Refresh extends ViewIntent {
        public static final Refresh INSTANCE = new Refresh();

        public Refresh() {
            super(null, 1);
        }
    }

    /**
     * Opens a playlist by id and records, at construction, whether the id carries the "p_" prefix.
     */
    public static final class OpenPlayList extends ViewIntent {
        public final String playlistId;
        /**
         * Derived from playlistId and never passed in, so it always agrees with the id it was
         * computed from.
         */
        public final boolean isUserPlaylist;

        public OpenPlayList(String playlistId) {
            super(null, 1);
            Intrinsics.checkNotNullParameter(playlistId, "playlistId");
            this.playlistId = playlistId;
            // Playlist ids with the "p_" prefix are marked separately.
            this.isUserPlaylist = StringsKt.startsWith(playlistId, "p_", false);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OpenPlayList)) return false;
            OpenPlayList otherOpenPlayList = (OpenPlayList) other;
            if (!Intrinsics.areEqual(this.playlistId, otherOpenPlayList.playlistId)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.playlistId.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("OpenPlayList(playlistId=");
            sb.append(this.playlistId);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Carries the removed video ids, the playlist they left and a source supplied by the caller.
     */
    public static final class OnVideosRemovedFromPlaylist extends ViewIntent {
        public final List<String> videoIds;
        public final String playlistId;
        /**
         * Hides the inherited source field of the same name; the base copy still holds "".
         */
        public final String source;

        public OnVideosRemovedFromPlaylist(List<String> videoIds, String playlistId, String source) {
            super(null, 1);
            Intrinsics.checkNotNullParameter(videoIds, "videoIds");
            Intrinsics.checkNotNullParameter(playlistId, "playlistId");
            this.videoIds = videoIds;
            this.playlistId = playlistId;
            this.source = source;
        }

        @Override
        public String getSource() {
            return source;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OnVideosRemovedFromPlaylist)) return false;
            OnVideosRemovedFromPlaylist otherOnVideosRemovedFromPlaylist = (OnVideosRemovedFromPlaylist) other;
            if (!Intrinsics.areEqual(this.videoIds, otherOnVideosRemovedFromPlaylist.videoIds)) return false;
            if (!Intrinsics.areEqual(this.playlistId, otherOnVideosRemovedFromPlaylist.playlistId)) return false;
            if (!Intrinsics.areEqual(this.source, otherOnVideosRemovedFromPlaylist.source)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.videoIds.hashCode() * 31;
            int x = (i + this.playlistId.hashCode()) * 31;
            return this.source.hashCode() + x;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("OnVideosRemovedFromPlaylist(videoIds=");
            sb.append(this.videoIds);
            sb.append(", playlistId=");
            sb.append(this.playlistId);
            sb.append(", source=");
            sb.append(this.source);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Counterpart of the removal intent; it carries whole VideoItem objects instead of ids and
     * overrides the source in the same way.
     */
    public static final class OnVideosAddedToPlaylist extends ViewIntent {
        public final List<VideoItem> videos;
        public final String playlistId;
        public final String source;

        public OnVideosAddedToPlaylist(List<VideoItem> videos, String playlistId, String source) {
            super(null, 1);
            Intrinsics.checkNotNullParameter(playlistId, "playlistId");
            this.videos = videos;
            this.playlistId = playlistId;
            this.source = source;
        }

        @Override
        public String getSource() {
            return source;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OnVideosAddedToPlaylist)) return false;
            OnVideosAddedToPlaylist otherOnVideosAddedToPlaylist = (OnVideosAddedToPlaylist) other;
            if (!Intrinsics.areEqual(this.videos, otherOnVideosAddedToPlaylist.videos)) return false;
            if (!Intrinsics.areEqual(this.playlistId, otherOnVideosAddedToPlaylist.playlistId)) return false;
            if (!Intrinsics.areEqual(this.source, otherOnVideosAddedToPlaylist.source)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.videos.hashCode() * 31;
            int x = (i + this.playlistId.hashCode()) * 31;
            return this.source.hashCode() + x;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("OnVideosAddedToPlaylist(videos=");
            sb.append(this.videos);
            sb.append(", playlistId=");
            sb.append(this.playlistId);
            sb.append(", source=");
            sb.append(this.source);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Requests playback of a video from a start time, optionally with a playlist controller and
     * the link it came from.
     */
    public static final class OpenVideo extends ViewIntent {
        public final VideoItem video;
        public final float time;
        public final PlayListDetailController playListController;
        public final String fromLink;

        /**
         * The int is a default-argument mask whose bits follow parameter position; bits 0 and 1,
         * for video and time, are ignored.
         */
        public OpenVideo(VideoItem video, float time, PlayListDetailController playListController, String fromLink, int i) {
            super(null, 1);
            Intrinsics.checkNotNullParameter(video, "video");
            // Value 4 (bit 2) drops playListController and value 8 (bit 3) drops fromLink, so mask
            // 12 keeps only video and time while mask 0 keeps all four arguments.
            PlayListDetailController controller = ((i & 4) != 0) ? null : playListController;
            fromLink = ((i & 8) != 0) ? null : fromLink;
            this.video = video;
            this.time = time;
            this.playListController = controller;
            this.fromLink = fromLink;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OpenVideo)) return false;
            OpenVideo otherOpenVideo = (OpenVideo) other;
            if (!Intrinsics.areEqual(this.video, otherOpenVideo.video)) return false;
            if (!Intrinsics.areEqual(Float.valueOf(this.time), otherOpenVideo.time)) return false;
            if (!Intrinsics.areEqual(this.playListController, otherOpenVideo.playListController)) return false;
            if (!Intrinsics.areEqual(this.fromLink, otherOpenVideo.fromLink)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = (this.video.hashCode() * 31 + Float.hashCode(this.time)) * 31;
            PlayListDetailController playListDetailController = this.playListController;
            // i stays 0 when fromLink is null and otherwise takes the link's hash.
            int i = 0;
            int hashPlayListDetailController;
            if (playListDetailController == null) {
                hashPlayListDetailController = 0;
            } else {
                hashPlayListDetailController = playListDetailController.hashCode();
            }
            result = (result + hashPlayListDetailController) * 31;
            String str = this.fromLink;
            if (str != null) i = str.hashCode();
            return result + i;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("OpenVideo(video=");
            sb.append(this.video);
            sb.append(", time=");
            sb.append(this.time);
            sb.append(", playListController=");
            sb.append(this.playListController);
            sb.append(", fromLink=");
            sb.append(this.fromLink);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Carries a url together with a no-argument callback; this class only stores them and never
     * invokes the callback.
     */
    public static final class CheckReadyToHandleIntentUrl extends ViewIntent {
        public final String url;
        public final Function0<Unit> onReady;

        public CheckReadyToHandleIntentUrl(String url, Function0<Unit> function) {
            super(null, 1);
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
            this.onReady = function;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CheckReadyToHandleIntentUrl)) return false;
            CheckReadyToHandleIntentUrl otherCheckReadyToHandleIntentUrl = (CheckReadyToHandleIntentUrl) other;
            if (!Intrinsics.areEqual(this.url, otherCheckReadyToHandleIntentUrl.url)) return false;
            if (!Intrinsics.areEqual(this.onReady, otherCheckReadyToHandleIntentUrl.onReady)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Folds url and callback with 31, mirroring equals.
            int x = this.url.hashCode() * 31;
            return this.onReady.hashCode() + x;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("CheckReadyToHandleIntentUrl(url=");
            sb.append(this.url);
            sb.append(", onReady=");
            sb.append(this.onReady);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Opens an album, optionally pointing at one track in it.
     */
    public static final class OpenAudioAlbum extends ViewIntent {
        public final AudioAlbumItem album;
        public final String trackId;

        /**
         * Mask value 2 (bit 1) replaces trackId with null, so (album, "t1", 2) stores null while
         * (album, "t1", 0) keeps "t1"; bit 0 has no effect on album.
         */
        public OpenAudioAlbum(AudioAlbumItem album, String trackId, int i) {
            super(null, 1);
            Intrinsics.checkNotNullParameter(album, "album");
            this.album = album;
            this.trackId = ((i & 2) != 0) ? null : trackId;
        }

        /**
         * Stores both values as given, without the mask handling or the album null check of the
         * other constructor.
         */
        public OpenAudioAlbum(AudioAlbumItem album, String trackId) {
            super(null, 1);
            this.album = album;
            this.trackId = trackId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OpenAudioAlbum)) return false;
            OpenAudioAlbum otherOpenAudioAlbum = (OpenAudioAlbum) other;
            if (!Intrinsics.areEqual(this.album, otherOpenAudioAlbum.album)) return false;
            if (!Intrinsics.areEqual(this.trackId, otherOpenAudioAlbum.trackId)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int hashAlbum = this.album.hashCode() * 31;
            String track = this.trackId;
            return hashAlbum + (track == null ? 0 : track.hashCode());
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("OpenAudioAlbum(album=");
            sb.append(this.album);
            sb.append(", trackId=");
            sb.append(this.trackId);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Starts album playback, optionally from a given track and optionally shuffled.
     */
    public static final class PlayAudioAlbum extends ViewIntent {
        public final AudioAlbumItem album;
        public final AudioTrackItem fromTrack;
        public final boolean shuffle;

        /**
         * Mask value 2 clears fromTrack and value 4 forces shuffle to false; mask 6 with shuffle
         * true therefore gives no start track and no shuffle.
         */
        public PlayAudioAlbum(AudioAlbumItem album, AudioTrackItem fromTrack, boolean shuffle, int i) {
            super(null, 1);
            Intrinsics.checkNotNullParameter(album, "album");
            fromTrack = ((i & 2) != 0) ? null : fromTrack;
            shuffle = ((i & 4) != 0) ? false : shuffle;
            this.album = album;
            this.fromTrack = fromTrack;
            this.shuffle = shuffle;
        }

        /**
         * Takes all three values as given, with no mask defaults applied.
         */
        public PlayAudioAlbum(AudioAlbumItem album, AudioTrackItem fromTrack, boolean shuffle) {
            super(null, 1);
            Intrinsics.checkNotNullParameter(album, "album");
            this.album = album;
            this.fromTrack = fromTrack;
            this.shuffle = shuffle;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PlayAudioAlbum)) return false;
            PlayAudioAlbum otherPlayAudioAlbum = (PlayAudioAlbum) other;
            if (!Intrinsics.areEqual(this.album, otherPlayAudioAlbum.album)) return false;
            if (!Intrinsics.areEqual(this.fromTrack, otherPlayAudioAlbum.fromTrack)) return false;
            if (this.shuffle != otherPlayAudioAlbum.shuffle) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int x = this.album.hashCode() * 31;
            AudioTrackItem track = this.fromTrack;
            x = (x + (track == null ? 0 : track.hashCode())) * 31;
            return x + (this.shuffle ? 1 : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("PlayAudioAlbum(album=");
            sb.append(this.album);
            sb.append(", fromTrack=");
            sb.append(this.fromTrack);
            sb.append(", shuffle=");
            sb.append(this.shuffle);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Opens a channel; all of its value semantics come from the Channel it wraps.
     */
    public static final class OpenChannel extends ViewIntent {
        public final Channel channel;

        public OpenChannel(Channel channel) {
            super(null, 1);
            Intrinsics.checkNotNullParameter(channel, "channel");
            this.channel = channel;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OpenChannel)) return false;
            OpenChannel otherOpenChannel = (OpenChannel) other;
            if (!Intrinsics.areEqual(this.channel, otherOpenChannel.channel)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.channel.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("OpenChannel(channel=");
            sb.append(this.channel);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Opens a category; equality and hash delegate to the wrapped Category.
     */
    public static final class OpenCategory extends ViewIntent {
        public final Category category;

        public OpenCategory(Category category) {
            super(null, 1);
            Intrinsics.checkNotNullParameter(category, "category");
            this.category = category;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OpenCategory)) return false;
            OpenCategory otherOpenCategory = (OpenCategory) other;
            if (!Intrinsics.areEqual(this.category, otherOpenCategory.category)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.category.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("OpenCategory(category=");
            sb.append(this.category);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Payload-free singleton with identity equality, like the other object intents.
     */
    public static final class Play extends ViewIntent {
        public static final Play INSTANCE = new Play();

        public Play() {
            super(null, 1);
        }
    }

    /**
     * Payload-free singleton; compare against INSTANCE.
     */
    public static final class Back extends ViewIntent {
        public static final Back INSTANCE = new Back();

        public Back() {
            super(null, 1);
        }
    }

    /**
     * Payload-free singleton with the inherited empty source.
     */
    public static final class Dismiss extends ViewIntent {
        public static final Dismiss INSTANCE = new Dismiss();

        public Dismiss() {
            super(null, 1);
        }
    }

    /**
     * Payload-free singleton; a new instance is not equal to INSTANCE.
     */
    public static final class Close extends ViewIntent {
        public static final Close INSTANCE = new Close();

        public Close() {
            super(null, 1);
        }
    }

    /**
     * Payload-free singleton like Close.
     */
    public static final class Share extends ViewIntent {
        public static final Share INSTANCE = new Share();

        public Share() {
            super(null, 1);
        }
    }

    /**
     * Payload-free singleton like Share.
     */
    public static final class Search extends ViewIntent {
        public static final Search INSTANCE = new Search();

        public Search() {
            super(null, 1);
        }
    }

    /**
     * Reports a sign-in, flagged by whether it was as a guest.
     */
    public static final class OnSignIn extends ViewIntent {
        public final boolean isGuest;

        public OnSignIn(boolean isGuest) {
            super(null, 1);
            this.isGuest = isGuest;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OnSignIn)) return false;
            OnSignIn otherOnSignIn = (OnSignIn) other;
            if (this.isGuest != otherOnSignIn.isGuest) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return isGuest ? 1 : 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("OnSignIn(isGuest=");
            sb.append(this.isGuest);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Reports a change in subscriber status as a single flag.
     */
    public static final class OnIsSubscriberChanged extends ViewIntent {
        public final boolean isSubscriber;

        public OnIsSubscriberChanged(boolean isSubscriber) {
            super(null, 1);
            this.isSubscriber = isSubscriber;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OnIsSubscriberChanged)) return false;
            OnIsSubscriberChanged otherOnIsSubscriberChanged = (OnIsSubscriberChanged) other;
            if (this.isSubscriber != otherOnIsSubscriberChanged.isSubscriber) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Same 1/0 boolean hash as OnSignIn.
            return isSubscriber ? 1 : 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("OnIsSubscriberChanged(isSubscriber=");
            sb.append(this.isSubscriber);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Reports an activity resume, marked by whether it is the first one.
     */
    public static final class OnActivityResume extends ViewIntent {
        public final boolean isFirstResume;

        public OnActivityResume(boolean isFirstResume) {
            super(null, 1);
            this.isFirstResume = isFirstResume;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OnActivityResume)) return false;
            OnActivityResume otherOnActivityResume = (OnActivityResume) other;
            if (this.isFirstResume != otherOnActivityResume.isFirstResume) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Returns 1 for a first resume and 0 otherwise.
            return isFirstResume ? 1 : 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("OnActivityResume(isFirstResume=");
            sb.append(this.isFirstResume);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Announces an available update with its version, a force flag and two callbacks.
     */
    public static final class NewAppUpdate extends ViewIntent {
        public final String newVersion;
        public final boolean isForceUpdate;
        public final Function0<Unit> onUpdate;
        /**
         * This is the shape a suspending no-argument function takes on the JVM: it receives a
         * Continuation and returns either a result or the suspension marker.
         */
        public final Function1<Continuation<? super Unit>, Object> onPostpone;

        public NewAppUpdate(String newVersion, boolean isForceUpdate, Function0<Unit> onUpdate,
                Function1<? super Continuation<? super Unit>, ? extends Object> onPostpone) {
            super(null, 1);
            Intrinsics.checkNotNullParameter(newVersion, "newVersion");
            this.newVersion = newVersion;
            this.isForceUpdate = isForceUpdate;
            this.onUpdate = onUpdate;
            // A wildcard-typed Function1 cannot be cast straight to the exact generic type, so the
            // cast passes through the raw Function1; generics are erased, so at runtime the same
            // object is stored unchecked.
            this.onPostpone = (Function1<Continuation<? super Unit>, Object>) (Function1) onPostpone;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NewAppUpdate)) return false;
            NewAppUpdate otherNewAppUpdate = (NewAppUpdate) other;
            if (!Intrinsics.areEqual(this.newVersion, otherNewAppUpdate.newVersion)) return false;
            if (this.isForceUpdate != otherNewAppUpdate.isForceUpdate) return false;
            if (!Intrinsics.areEqual(this.onUpdate, otherNewAppUpdate.onUpdate)) return false;
            if (!Intrinsics.areEqual(this.onPostpone, otherNewAppUpdate.onPostpone)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int hashNewVersion = this.newVersion.hashCode();
            int i = 31;
            hashNewVersion *= i;
            hashNewVersion += (isForceUpdate ? 1 : 0);
            hashNewVersion *= i;
            hashNewVersion += this.onUpdate.hashCode();
            hashNewVersion *= i;
            hashNewVersion += this.onPostpone.hashCode();
            return hashNewVersion;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("NewAppUpdate(newVersion=");
            sb.append(this.newVersion);
            sb.append(", isForceUpdate=");
            sb.append(this.isForceUpdate);
            sb.append(", onUpdate=");
            sb.append(this.onUpdate);
            sb.append(", onPostpone=");
            sb.append(this.onPostpone);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Carries a new last-watched position for a video.
     */
    public static final class UpdateVideoLastPosition extends ViewIntent {
        public final VideoTimestamp timestamp;

        public UpdateVideoLastPosition(VideoTimestamp timestamp) {
            super(null, 1);
            this.timestamp = timestamp;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UpdateVideoLastPosition)) return false;
            UpdateVideoLastPosition otherUpdateVideoLastPosition = (UpdateVideoLastPosition) other;
            if (!Intrinsics.areEqual(this.timestamp, otherUpdateVideoLastPosition.timestamp)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the wrapped timestamp's own hash, with no extra mixing.
            return this.timestamp.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("UpdateVideoLastPosition(timestamp=");
            sb.append(this.timestamp);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Reports a change to the auto-play setting as a single on/off flag.
     */
    public static final class OnAutoPlayRelatedVideosSettingChanged extends ViewIntent {
        public final boolean isOn;

        public OnAutoPlayRelatedVideosSettingChanged(boolean isOn) {
            super(null, 1);
            this.isOn = isOn;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OnAutoPlayRelatedVideosSettingChanged)) return false;
            OnAutoPlayRelatedVideosSettingChanged otherOnAutoPlayRelatedVideosSettingChanged = (OnAutoPlayRelatedVideosSettingChanged) other;
            if (this.isOn != otherOnAutoPlayRelatedVideosSettingChanged.isOn) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return isOn ? 1 : 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("OnAutoPlayRelatedVideosSettingChanged(isOn=");
            sb.append(this.isOn);
            sb.append(')');
            return sb.toString();
        }
    }
}
