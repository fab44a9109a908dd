/*
 * Base type for camera events, marked as an EffectMarker. Its one nested subtype, Launch, carries
 * a single boolean and has value-based equals, hashCode and toString.
 */
package camera;

import app.effect.EffectMarker;

public class CameraEvent implements EffectMarker {

    public static final class Launch extends CameraEvent {

        public final boolean value;

        public Launch(boolean value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Launch)) {
                return false;
            }
            return this.value == ((Launch) obj).value;
        }

        @Override
        public int hashCode() {
            boolean value = this.value;
            // Returns 1 for true and 0 for false; the second test below only ever sees false.
            if (value) {
                return 1;
            }
            return value ? 1 : 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Launch(value=").append(this.value).append(')');
            return sb.toString();
        }
    }
}
