package data.timestamps;

import androidx.lifecycle.LiveData;

import app.coroutine.Continuation;

import app.model.VideoTimestamp;

import app.primitives.Unit;

public interface VideoTimestampDao {

    Object insert(final VideoTimestamp ts, Continuation<? super Unit> continuation);

    /**
     * Yields the first stored timestamp for the video, or null when there is none.
     */
    LiveData<VideoTimestamp> loadTimestamps(final String videoId);
}
