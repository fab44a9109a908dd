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
            // A throwable from get resumes the continuation with a failure. Any throwable from
            // the resume call leaves run as is, because rethrow hides it from the compiler
            // rather than wrapping it.
            this.continuation.resumeWith(resultOf(this.future));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Returns the value of the future, or a failure result holding the cause it failed with.
    private static Object resultOf(com.google.common.util.concurrent.ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider> future) {
        try {
            return future.get();
        } catch (java.util.concurrent.ExecutionException failed) {
            return kotlin.ResultKt.createFailure(failed.getCause() != null ? failed.getCause() : failed);
        } catch (Throwable thrown) {
            return kotlin.ResultKt.createFailure(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
