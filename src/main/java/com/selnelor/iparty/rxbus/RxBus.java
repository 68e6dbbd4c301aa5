/*
 * Keeps one process-wide PublishSubject inside a SerializedSubject, so post may be called from
 * several threads at once. toObservable filters with ofType, which also passes subclasses. Nothing
 * is replayed to late subscribers, and events arrive on the posting thread unless the subscriber
 * moves them.
 */
package com.selnelor.iparty.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: posted objects reach the subscribers of their type that are subscribed at
 * that moment.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
