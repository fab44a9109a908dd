package app.imagestate

import android.graphics.drawable.Drawable

/** The state of an image load that app.imageload reports: idle, loading, loaded or failed. */
sealed class ImageLoadState {
    /** Nothing is loading (the target was cleared). */
    object Idle : ImageLoadState()

    /** Loading; progress runs from 0 to 1. */
    data class Loading(val progress: Float) : ImageLoadState()

    /** Loaded into drawable. */
    data class Success(val drawable: Drawable?) : ImageLoadState()

    /** Failed; drawable is the error placeholder, if any. */
    data class Failure(val drawable: Drawable?) : ImageLoadState()
}
