package app.video.state;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDraggingState {

    public final float y;
    public final float width;
    public final float height;
    public final Boolean isDraggingDown;
    public final float progress;

    /**
     * Initializes the dragging state with default values.
     */
    public VideoDraggingState() {
        // Mask 31 sets every bit: y, width and height become 0, isDraggingDown null and progress
        // 1.0. The default state therefore reports isProgressComplete() as true and
        // isProgressAtStart() as false.
        this(0, 0, 0, null, 0, 31);
    }

    /**
     * Constructor to initialize the dragging state.
     *
     * @param y the y coordinate of the dragging state
     * @param width the width of the dragging state
     * @param height the height of the dragging state
     * @param isDraggingDown whether the video is being dragged down
     * @param progress the progress of the dragging state
     */
    public VideoDraggingState(final float y, final float width, final float height, final Boolean isDraggingDown, final float progress) {
        this.y = y;
        this.width = width;
        this.height = height;
        this.isDraggingDown = isDraggingDown;
        this.progress = progress;
    }

    /**
     * Initializes the dragging state, using defaults for the values flagged in the mask;
     * isDraggingDown defaults to null.
     *
     * @param n the y coordinate of the dragging state
     * @param n2 the width of the dragging state
     * @param n3 the height of the dragging state
     * @param b whether the video is being dragged down
     * @param progress the progress of the dragging state
     * @param i bit mask of the values to replace with defaults
     */
    public VideoDraggingState(final float n, final float n2, final float n3, final Boolean b, float progress, final int i) {
        // Bit 8 makes isDraggingDown null. The progress default is
        // 1.0, unlike the 0 used for the other floats.
        this((i & 0x1) != 0x0 ? 0.0f : n, (i & 0x2) != 0x0 ? 0.0f : n2, (i & 0x4) != 0x0 ? 0.0f : n3, (i & 0x8) != 0x0 ? null : b, (i & 0x10) != 0x0 ? 1.0f : progress);
    }

    /**
     * Gets the remaining progress of the dragging state.
     *
     * @return the remaining progress
     */
    public final float getRemaining() {
        // The result is not clamped: progress 0.25 gives 0.75, and progress 1.5 gives -0.5.
        return 1.0f - this.progress;
    }

    /** The bottom of the dragged player: its top (y) plus its height. */
    public final float getMaxY() {
        return y + height;
    }

    public final boolean isProgressAtStart() {
        // Negative progress also counts as the start. For progress strictly between 0 and 1, both
        // this and isProgressComplete() are false.
        return this.progress <= 0.0f;
    }

    public final boolean isProgressComplete() {
        return this.progress >= 1.0f;
    }


    /**
     * A set bit keeps the field from videoDraggingState, and a clear bit takes the argument. For
     * example, n4 = 0x17 keeps y, width, height and progress and takes draggingDown.
     */
    public static VideoDraggingState copy(final VideoDraggingState videoDraggingState, float n, float n2, float n3, Boolean draggingDown, float progress, final int n4) {
        if ((n4 & 0x1) != 0x0) {
            n = videoDraggingState.y;
        }
        if ((n4 & 0x2) != 0x0) {
            n2 = videoDraggingState.width;
        }
        if ((n4 & 0x4) != 0x0) {
            n3 = videoDraggingState.height;
        }
        if ((n4 & 0x8) != 0x0) {
            draggingDown = videoDraggingState.isDraggingDown;
        }
        if ((n4 & 0x10) != 0x0) {
            progress = videoDraggingState.progress;
        }
        Objects.requireNonNull(videoDraggingState);
        return new VideoDraggingState(n, n2, n3, draggingDown, progress);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoDraggingState)) {
            return false;
        }
        final VideoDraggingState videoDraggingState = (VideoDraggingState)o;
        return Float.compare(this.y, videoDraggingState.y) == 0 && Float.compare(this.width, videoDraggingState.width) == 0 && Float.compare(this.height, videoDraggingState.height) == 0 && Intrinsics.areEqual(this.isDraggingDown, videoDraggingState.isDraggingDown) && Float.compare(this.progress, videoDraggingState.progress) == 0;
    }

    @Override
    public int hashCode() {
        // Floats are hashed through Float.floatToIntBits, the same bit view Float.equals compares,
        // and a null isDraggingDown contributes 0.
        int result = Float.floatToIntBits(this.y) * 31;
        result = (result + Float.floatToIntBits(this.width)) * 31;
        result = (result + Float.floatToIntBits(this.height)) * 31;
        final Boolean isDraggingDown = this.isDraggingDown;
        int hashCode;
        if (isDraggingDown == null) {
            hashCode = 0;
        }
        else {
            hashCode = isDraggingDown.hashCode();
        }
        result = (result + hashCode) * 31;
        return result + Float.floatToIntBits(this.progress);
    }

    @Override
    public String toString() {
        return "VideoDraggingState(y=" + this.y + ", width=" + this.width + ", height=" + this.height + ", isDraggingDown=" + this.isDraggingDown + ", progress=" + this.progress + ')';
    }
}
