// Stands in for com.google.android.play.core.tasks.Task (Play Core tasks API) with the members the app calls,
// b(executor, listener) and h(listener) being addOnSuccessListener / addOnFailureListener under shrunk names.
// The stand-in tasks are complete from the start, so listeners run when added.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public abstract class Task<ResultT> {
    public abstract boolean isSuccessful();

    public abstract ResultT getResult();

    public abstract Exception getException();

    public abstract Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener);

    /** addOnSuccessListener(executor, listener) */
    public abstract Task<ResultT> b(Executor executor, OnSuccessListener<? super ResultT> listener);

    /** addOnFailureListener(listener) */
    public abstract Task<ResultT> h(OnFailureListener listener);

    /** A task holding its outcome from the start. */
    public static <T> Task<T> failed(Exception e) {
        return new Completed<>(null, e);
    }

    static final class Completed<T> extends Task<T> {
        private final T result;
        private final Exception exception;

        Completed(T result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override public boolean isSuccessful() { return exception == null; }
        @Override public Exception getException() { return exception; }

        @Override
        public T getResult() {
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }

        @Override
        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            listener.onComplete(this);
            return this;
        }

        @Override
        public Task<T> b(Executor executor, OnSuccessListener<? super T> listener) {
            if (exception == null) executor.execute(() -> listener.onSuccess(result));
            return this;
        }

        @Override
        public Task<T> h(OnFailureListener listener) {
            if (exception != null) listener.onFailure(exception);
            return this;
        }
    }
}
