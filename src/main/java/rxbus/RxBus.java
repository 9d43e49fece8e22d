/*
 * Process-wide event bus: one lazily created singleton holds a serialized PublishSubject, post
 * pushes each event into it, and toObservable or ofType filter that single stream by class.
 * Subscribers see only events posted after they subscribe, because a PublishSubject replays
 * nothing.
 */
package rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** App-wide event bus: post(event) reaches every current subscriber of that event's type. */
public final class RxBus {

    /**
     * Volatile, so a thread that skips the lock in getInstance still sees a fully constructed bus.
     */
    private static volatile RxBus instance;

    /**
     * Serialized, so post may be called from several threads at once without interleaving onNext
     * calls.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                // Checked again under the lock, so two threads that both saw null create only one
                // bus.
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static RxBus getDefault() {
        return getInstance();
    }

    /** All events posted on the bus. */
    public static Observable<Object> events() {
        return getInstance().bus;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public <T> Observable<T> ofType(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
