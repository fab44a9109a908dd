package camera;

import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import java.io.File;

import app.functions.l_2;

import kotlin.jvm.internal.Intrinsics;

import app.format.AppLogger;

public final class PhotoCaptureCallback implements ImageCapture.OnImageSavedCallback {

    public final l_2<ImageCaptureException, bk.d_2> errorCallback;
    public final File file;
    public final l_2<Uri, bk.d_2> successCallback;

    @SuppressWarnings("unchecked")
    public PhotoCaptureCallback(l_2<? super ImageCaptureException, bk.d_2> errorCallback, File file, l_2<? super Uri, bk.d_2> successCallback) {
        this.errorCallback = (l_2<ImageCaptureException, bk.d_2>) errorCallback;
        this.file = file;
        this.successCallback = (l_2<Uri, bk.d_2>) successCallback;
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        Intrinsics.checkNotNullParameter(outputFileResults, "outputFileResults");
        // The Uri is built from the file given at construction, not from outputFileResults, so it
        // points at the photo only if that file is the capture's output target.
        Uri savedUri = Uri.fromFile(this.file);
        l_2<Uri, bk.d_2> callback = this.successCallback;
        Intrinsics.checkNotNullExpressionValue(savedUri, "savedUri");
        callback.l(savedUri);
    }

    @Override
    public void onError(ImageCaptureException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // The error is logged before the callback runs, so it is recorded even if the callback
        // throws.
        AppLogger.INSTANCE.logError("kilo", "Take photo error:", exception);
        this.errorCallback.l(exception);
    }
}
