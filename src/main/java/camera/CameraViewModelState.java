/*
 * Holds a camera-showing flag, an optional picture Uri, an ExecutorService and an output
 * directory; every field except the flag may be null. copy builds a new instance from an existing
 * one, keeping each field whose mask bit is set and taking the argument for the rest. equals
 * compares the executor and directory with their own equals, so two states match only when they
 * hold equal executor objects.
 */
package camera;

import android.net.Uri;

import java.io.File;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

public final class CameraViewModelState {

    public final boolean isCameraShowing;
    public final Uri pictureUri;
    public final ExecutorService cameraExecutor;
    public final File outputDirectory;

    public CameraViewModelState() {
        // Mask 15 sets bit 1, so the flag becomes false. The mask constructor passes null for the
        // other three fields whatever it receives.
        this(false, (Uri) null, (ExecutorService) null, (File) null, 15);
    }

    /**
     * Mask bits map 1 to isCameraShowing, 2 to pictureUri, 4 to cameraExecutor and 8 to
     * outputDirectory. For example, mask 13 (1+4+8) keeps the flag, executor and directory from
     * the source and takes pictureUri from the argument, so only the Uri changes.
     */
    public static CameraViewModelState copy(CameraViewModelState cameraViewModelState, boolean isCameraShowing, Uri pictureUri, ExecutorService executorService, File file, int mask) {
        if ((mask & 1) != 0) {
            isCameraShowing = cameraViewModelState.isCameraShowing;
        }
        if ((mask & 2) != 0) {
            pictureUri = cameraViewModelState.pictureUri;
        }
        if ((mask & 4) != 0) {
            executorService = cameraViewModelState.cameraExecutor;
        }
        if ((mask & 8) != 0) {
            file = cameraViewModelState.outputDirectory;
        }
        // A null source throws NullPointerException here, even when the mask takes every field
        // from the arguments.
        cameraViewModelState.getClass();
        return new CameraViewModelState(isCameraShowing, pictureUri, executorService, file);
    }

    public CameraViewModelState(boolean isCameraShowing, Uri pictureURI, ExecutorService cameraExecutor, File outputDirectory) {
        this.isCameraShowing = isCameraShowing;
        this.pictureUri = pictureURI;
        this.cameraExecutor = cameraExecutor;
        this.outputDirectory = outputDirectory;
    }

    public CameraViewModelState(boolean isCameraShowing, Uri pictureUri, ExecutorService executorService, File file, int mask) {
        this((mask & 1) != 0 ? false : isCameraShowing, (Uri) null, (ExecutorService) null, (File) null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CameraViewModelState)) {
            return false;
        }
        CameraViewModelState cameraViewModelState = (CameraViewModelState) other;
        if (this.isCameraShowing != cameraViewModelState.isCameraShowing) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pictureUri, cameraViewModelState.pictureUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cameraExecutor, cameraViewModelState.cameraExecutor)) {
            return false;
        }
        return Intrinsics.areEqual(this.outputDirectory, cameraViewModelState.outputDirectory);
    }

    @Override
    public int hashCode() {
        // The flag adds 1 when true and 0 when false. Each nullable field after it adds 0 when
        // null before the next multiply by 31.
        boolean showing = this.isCameraShowing;
        int i = 1;
        if (showing) {
            i = 1;
        } else {
            i = showing ? 1 : 0;
        }
        int hashCode = i * 31;
        Uri uri = this.pictureUri;
        int hashCode2 = (hashCode + (uri == null ? 0 : uri.hashCode())) * 31;
        ExecutorService executorService = this.cameraExecutor;
        int hashCode3 = (hashCode2 + (executorService == null ? 0 : executorService.hashCode())) * 31;
        File file = this.outputDirectory;
        return hashCode3 + (file != null ? file.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CameraViewModelState(isCameraShowing=").append(this.isCameraShowing).append(", pictureURI=").append(this.pictureUri).append(", cameraExecutor=");
        sb.append(this.cameraExecutor).append(", outputDirectory=").append(this.outputDirectory);
        sb.append(')');
        return sb.toString();
    }
}
