package data.timestamps;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import app.model.VideoTimestamp;

import kotlin.Unit;

public interface VideoTimestampDao {

    Object insert(final VideoTimestamp ts, Continuation<? super Unit> continuation);

    /**
     * Yields the first stored timestamp for the video, or null when there is none.
     */
    LiveData<VideoTimestamp> loadTimestamps(final String videoId);

    /** The stored timestamp for the video, or null when there is none; a blocking read, off the main thread. */
    VideoTimestamp getTimestamp(final String videoId);
}
