/*
 * Makes sure a continuation is resumed at most once, and lets its caller learn through one atomic
 * result field whether the value came before or after suspending. The field starts UNDECIDED, and
 * getOrThrowResult and resumeWith race to change it with compare-and-set. If resumeWith wins, it
 * stores the value and getOrThrowResult returns that value directly. If getOrThrowResult wins, the
 * field becomes COROUTINE_SUSPENDED, and a later resumeWith marks it RESUMED and forwards the
 * value to the delegate.
 */
package app.coroutine;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

public final class SafeContinuation<T> implements Continuation<T>, CoroutineStackFrame {

    /**
     * Gives compare-and-set on the volatile result field without a separate AtomicReference object
     * per instance.
     */
    public static final AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> RESULT_UPDATER =
        (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");

    public final Continuation<T> delegate;

    private volatile Object result;

    public SafeContinuation(Continuation<? super T> continuation) {
        this.delegate = (Continuation<T>) continuation;
        this.result = CoroutineSingletons.UNDECIDED;
    }

    // Returns the result if already resumed, otherwise marks this continuation as suspended.
    public final Object getOrThrowResult() {
        try {
            Object result = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            if (result == undecided) {
                AtomicReferenceFieldUpdater updater = SafeContinuation.RESULT_UPDATER;
                CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed swap means resumeWith stored a value in the meantime, so the field is
                // read again below.
                if (updater.compareAndSet(this, undecided, coroutine_suspended)) {
                    return coroutine_suspended;
                }
                result = this.result;
            }
            // RESUMED means the value has already gone to the delegate, so the caller still sees
            // the suspended marker.
            if (result == CoroutineSingletons.RESUMED) {
                result = CoroutineSingletons.COROUTINE_SUSPENDED;
            } else if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
            return result;
        } catch (Throwable thrown) {
            // Rethrows the same throwable unchanged, checked or not, through the generic cast in
            // rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public void resumeWith(Object obj) {
        while (true) {
            Object current = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            if (current == undecided) {
                // The value arrived before the caller checked, so it is parked for
                // getOrThrowResult; a failed swap goes round the loop again.
                if (RESULT_UPDATER.compareAndSet(this, undecided, obj)) {
                    return;
                }
            } else {
                CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Any state other than UNDECIDED or suspended means a value was already given, so
                // a second resume throws.
                if (current != coroutine_suspended) {
                    throw new IllegalStateException("Already resumed");
                }

                if (RESULT_UPDATER.compareAndSet(this, coroutine_suspended, CoroutineSingletons.RESUMED)) {
                    this.delegate.resumeWith(obj);
                    return;
                }
            }
        }
    }

    /**
     * Starts from a given state instead of UNDECIDED, and unlike the first constructor it rejects
     * a null delegate.
     */
    public SafeContinuation(Continuation<? super T> delegate, Object result) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = (Continuation<T>) delegate;
        this.result = result;
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        Continuation<T> delegate = this.delegate;
        return delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame) delegate : null;
    }

    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public String toString() {
        return new StringBuilder("SafeContinuation for ").append(this.delegate).toString();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
