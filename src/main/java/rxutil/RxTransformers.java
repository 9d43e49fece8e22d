/*
 * Builds reusable thread-switching transformers for compose() on all five Rx source types. Each
 * factory returns a new SchedulerTransformer that holds an optional subscribeOn scheduler and a
 * required observeOn scheduler. Every apply overload adds subscribeOn only when that field is
 * non-null, then always adds observeOn. Upstream work therefore runs on io when requested, and
 * emissions, errors and completion are delivered on the Android main thread.
 */
package rxutil;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/** Thread switching for Rx chains: work on the io scheduler, results on the main thread. */
public final class RxTransformers {

    private RxTransformers() {
    }

    /** subscribeOn(io) + observeOn(main). */
    public static <T> SchedulerTransformer<T> applySchedulers() {
        // Schedulers.io() and mainThread() return shared schedulers, so each call allocates only
        // the small transformer object.
        return new SchedulerTransformer<>(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * Same as applySchedulers, and a new instance on each call; transformer and defaultTransformer
     * behave identically.
     */
    public static <T> SchedulerTransformer<T> ioToMain() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> transformer() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> defaultTransformer() {
        return applySchedulers();
    }

    /** observeOn(main) only; the chain keeps the thread it was subscribed on. */
    public static <T> SchedulerTransformer<T> observeOnMain() {
        // A null subscribeOn makes every apply overload skip subscribeOn, so the work stays on the
        // subscribing thread.
        return new SchedulerTransformer<>(null, AndroidSchedulers.mainThread());
    }

    /** One transformer usable with every Rx type's compose(). */
    public static final class SchedulerTransformer<T> implements ObservableTransformer<T, T>,
            FlowableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

        /**
         * May be null, and only observeOnMain passes null; observeOn is never null in the shown
         * factories.
         */
        private final Scheduler subscribeOn;
        private final Scheduler observeOn;

        SchedulerTransformer(Scheduler subscribeOn, Scheduler observeOn) {
            this.subscribeOn = subscribeOn;
            this.observeOn = observeOn;
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // subscribeOn affects the whole upstream wherever it sits, while observeOn moves only
            // what follows it, so the result reaches the caller's downstream on the main thread.
            Observable<T> o = subscribeOn == null ? upstream : upstream.subscribeOn(subscribeOn);
            return o.observeOn(observeOn);
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            Flowable<T> f = subscribeOn == null ? upstream : upstream.subscribeOn(subscribeOn);
            return f.observeOn(observeOn);
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            Single<T> s = subscribeOn == null ? upstream : upstream.subscribeOn(subscribeOn);
            return s.observeOn(observeOn);
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            Maybe<T> m = subscribeOn == null ? upstream : upstream.subscribeOn(subscribeOn);
            return m.observeOn(observeOn);
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            // A Completable has no items, so observeOn only moves the completion or error signal
            // to the main thread.
            Completable c = subscribeOn == null ? upstream : upstream.subscribeOn(subscribeOn);
            return c.observeOn(observeOn);
        }
    }
}
