/*
 * Runs a Runnable on an executor, and after each successful call submits the same object again.
 * Two atomic slots hold the Future of the first submission and the Future of the latest
 * resubmission; dispose puts the FINISHED sentinel in both and cancels what they held.
 */
package scheduling.tasks;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a Runnable repeatedly on an ExecutorService, resubmitting itself
 * after each successful run.
 */
public final class RepeatingTask implements Callable<Void>, Disposable {

    public final Runnable RunnableOnTaskSuccess;

    public final java.util.concurrent.atomic.AtomicReference<Future<?>> runFuture;

    public final java.util.concurrent.atomic.AtomicReference<Future<?>> resubmitFuture;

    public final ExecutorService executor;

    public static final FutureTask<Void> FINISHED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);

    public Thread runner;

    public RepeatingTask(Runnable runnable, ExecutorService executor) {
        this.RunnableOnTaskSuccess = runnable;
        this.runFuture = new java.util.concurrent.atomic.AtomicReference<>();
        this.resubmitFuture = new java.util.concurrent.atomic.AtomicReference<>();
        this.executor = executor;
    }

    @Override
    public Void call() throws Exception {
        // Records the running thread so that a cancel issued from this thread does not interrupt
        // it.
        runner = Thread.currentThread();
        try {
            RunnableOnTaskSuccess.run();

            // run successfully, resubmit itself
            setResubmitFuture(executor.submit(this));
            runner = null;
        } catch (Throwable ex) {
            runner = null;
            RxJavaPlugins.onError(ex);
        }
        return null;
    }

    public void setRunFuture(Future<?> f) {
        // Loops until the compare-and-set wins; once FINISHED is stored, a late Future is
        // cancelled instead of kept.
        for(;;) {
            Future<?> o = runFuture.get();
            if (o == FINISHED) {
                f.cancel(runner != Thread.currentThread());
                return;
            }
            if (runFuture.compareAndSet(o, f)) {
                return;
            }
        }
    }

    public void setResubmitFuture(Future<?> f) {
        for(;;) {
            Future<?> o = resubmitFuture.get();
            if (o == FINISHED) {
                f.cancel(runner != Thread.currentThread());
                return;
            }
            if (resubmitFuture.compareAndSet(o, f)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        // getAndSet makes a second dispose see FINISHED and cancel nothing.
        Future<?> a = runFuture.getAndSet(FINISHED);
        if (a != null && a != FINISHED) {
            a.cancel(runner != Thread.currentThread());
        }
        a = resubmitFuture.getAndSet(FINISHED);
        if (a != null && a != FINISHED) {
            a.cancel(runner != Thread.currentThread());
        }
    }

    @Override
    public boolean isDisposed() {
        // Checks runFuture alone, since dispose sets both slots to FINISHED.
        return runFuture.get() == FINISHED;
    }
}
