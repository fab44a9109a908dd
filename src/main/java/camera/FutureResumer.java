package camera;

/**
 * Resumes {@code continuation} with the result of {@code future}.
 */
public final class FutureResumer implements Runnable {

    public final kotlin.coroutines.Continuation<androidx.camera.lifecycle.ProcessCameraProvider> continuation;
    public final com.google.common.util.concurrent.ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider> future;

    @SuppressWarnings("unchecked")
    public FutureResumer(kotlin.coroutines.Continuation<? super androidx.camera.lifecycle.ProcessCameraProvider> continuation, com.google.common.util.concurrent.ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider> future) {
        this.continuation = (kotlin.coroutines.Continuation<androidx.camera.lifecycle.ProcessCameraProvider>) continuation;
        this.future = future;
    }

    @Override
    public final void run() {
        try {
            // Any throwable from get or from the resume call leaves run as is, because rethrow
            // hides it from the compiler rather than wrapping it.
            this.continuation.resumeWith(this.future.get());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
