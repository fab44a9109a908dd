/*
 * Adapts CameraX's image-saved callback to two Kotlin functions. On success it passes a file Uri
 * built from the stored File. On failure it logs the ImageCaptureException and passes it to the
 * error function.
 */
package camera;

import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import java.io.File;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.format.AppLogger;

public final class PhotoCaptureCallback implements ImageCapture.OnImageSavedCallback {

    public final Function1<ImageCaptureException, kotlin.Unit> errorCallback;
    public final File file;
    public final Function1<Uri, kotlin.Unit> successCallback;

    @SuppressWarnings("unchecked")
    public PhotoCaptureCallback(Function1<? super ImageCaptureException, kotlin.Unit> errorCallback, File file, Function1<? super Uri, kotlin.Unit> successCallback) {
        this.errorCallback = (Function1<ImageCaptureException, kotlin.Unit>) errorCallback;
        this.file = file;
        this.successCallback = (Function1<Uri, kotlin.Unit>) successCallback;
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        Intrinsics.checkNotNullParameter(outputFileResults, "outputFileResults");
        // The Uri comes from the File given at construction, not from outputFileResults. It names
        // the saved image only when the capture wrote to that same file.
        Uri savedUri = Uri.fromFile(this.file);
        Function1<Uri, kotlin.Unit> callback = this.successCallback;
        Intrinsics.checkNotNullExpressionValue(savedUri, "savedUri");
        callback.invoke(savedUri);
    }

    @Override
    public void onError(ImageCaptureException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Logging runs before the error function, so the failure is recorded even if that function
        // throws.
        AppLogger.INSTANCE.logError("kilo", "Take photo error:", exception);
        this.errorCallback.invoke(exception);
    }
}
