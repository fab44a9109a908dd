/*
 * Models an image's load lifecycle as four states: Idle, Loading with a progress value, Success
 * holding the loaded drawable, and Failure holding an optional error drawable. The base class has
 * only a marker-taking constructor, and every subclass passes null to it. Success, Failure and
 * Loading compare and hash by their single field, while Idle is one shared instance.
 */
package app.imageload;

import android.graphics.drawable.Drawable;

import unnamed.StringFormatUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ImageState {
    /**
     * The marker argument is never read, so subclasses pass null.
     */
    public ImageState(DefaultConstructorMarker marker) {
    }

    public static final class Failure
    extends ImageState {
        /**
         * May be null; equals and hashCode accept null as a valid value, hashing it to 0.
         */
        public final Drawable errorDrawable;

        public Failure(Drawable drawable) {
            super(null);
            this.errorDrawable = drawable;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Failure)) {
                return false;
            }
            return Intrinsics.areEqual(this.errorDrawable, ((Failure)object).errorDrawable);
        }

        public int hashCode() {
            Drawable drawable = this.errorDrawable;
            return drawable == null ? 0 : drawable.hashCode();
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Failure(errorDrawable=");
            stringBuilder.append((Object)this.errorDrawable);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    public static final class Idle
    extends ImageState {
        /**
         * Idle has no fields and does not override equals, so comparisons rely on identity; a
         * separately constructed Idle is not equal to this instance.
         */
        public static final Idle INSTANCE;

        static {
            INSTANCE = new Idle();
        }

        public Idle() {
            super(null);
        }
    }

    public static final class Loading
    extends ImageState {
        /**
         * No range check is made; any float, including NaN or values above 1, is stored as given.
         */
        public final float progress;

        public Loading(float f) {
            super(null);
            this.progress = f;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Loading)) {
                return false;
            }
            // Boxing makes this Float.equals, so NaN equals NaN while 0.0f and -0.0f are unequal,
            // which stays consistent with Float.hashCode below.
            return Intrinsics.areEqual(Float.valueOf(this.progress), Float.valueOf(((Loading)object).progress));
        }

        public int hashCode() {
            return Float.hashCode(this.progress);
        }

        public String toString() {
            return StringFormatUtils.concatWithFloat("Loading(progress=", this.progress, ")");
        }
    }

    public static final class Success
    extends ImageState {
        /**
         * May be null, which hashes to 0.
         */
        public final Drawable drawable;

        public Success(Drawable drawable) {
            super(null);
            this.drawable = drawable;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Success)) {
                return false;
            }
            return Intrinsics.areEqual(this.drawable, ((Success)object).drawable);
        }

        public int hashCode() {
            Drawable drawable = this.drawable;
            return drawable == null ? 0 : drawable.hashCode();
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Success(drawable=");
            stringBuilder.append((Object)this.drawable);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }
}
