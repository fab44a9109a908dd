/*
 * Holds a shared function instance plus two static helpers for hashing and string building.
 */
package unnamed;

import androidx.camera.core.ImageCapture;

public final class ImageCaptureMapper implements androidx.arch.core.util.Function {

    public static final ImageCaptureMapper instance = new ImageCaptureMapper();

    public static int combineHash(float floatToCombine, int firstToMultiply, int secondToCombine) {
        // For f = 0.0f, a = 7, b = 31 the result is (0 + 7) * 31 = 217; -0.0f has different bits,
        // so it hashes differently.
        return (Float.floatToIntBits(floatToCombine) + firstToMultiply) * secondToCombine;
    }

    public static String appendIntAndString(StringBuilder stringBuilder, int anInt, String appended) {
        stringBuilder.append(anInt);
        stringBuilder.append(appended);
        // Returns the builder's full content, not only the appended part, and leaves the builder
        // changed.
        return stringBuilder.toString();
    }

    @Override
    public Object apply(Object obj) {
        // A non-ImageCaptureConfig input throws ClassCastException; otherwise the result is null.
        androidx.camera.core.impl.ImageCaptureConfig input = (androidx.camera.core.impl.ImageCaptureConfig) obj;
        ImageCapture.Defaults captureConstant = ImageCapture.DEFAULT_CONFIG;
        return null;
    }
}
