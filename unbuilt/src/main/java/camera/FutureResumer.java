package camera;

/**
 * Resumes {@code continuation} with the result of {@code future}.
 */
public final class FutureResumer implements Runnable {

    public final fk.c_2<androidx.camera.lifecycle.c_2> continuation;
    public final ud.a_2<androidx.camera.lifecycle.c_2> future;

    @SuppressWarnings("unchecked")
    public FutureResumer(fk.c_2<? super androidx.camera.lifecycle.c_2> continuation, ud.a_2<androidx.camera.lifecycle.c_2> future) {
        this.continuation = (fk.c_2<androidx.camera.lifecycle.c_2>) continuation;
        this.future = future;
    }

    @Override
    public final void run() {
        try {
            // Any throwable from get or from the resume call leaves run as is, because rethrow
            // hides it from the compiler rather than wrapping it.
            this.continuation.o(this.future.get());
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
