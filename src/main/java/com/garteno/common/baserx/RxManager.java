package com.garteno.common.baserx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理RxBus的订阅和取消: on(name, action) listens to one named event until clear(); post(name,
 * content) delivers content, on the main thread, to every listener of that name in the process.
 */
public class RxManager {

    /**
     * Listeners of every RxManager, by event name.
     */
    private static final Map<String, List<Subject<Object, Object>>> BUS = new HashMap<>();

    /**
     * This manager's own listeners, so clear() takes away only these.
     */
    private final Map<String, List<Subject<Object, Object>>> mSubjects = new HashMap<>();
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @SuppressWarnings("unchecked")
    public <T> void on(String eventName, Action1<T> action1) {
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        synchronized (BUS) {
            add(BUS, eventName, subject);
        }
        add(mSubjects, eventName, subject);
        mCompositeSubscription.add(subject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> action1.call((T) content), Throwable::printStackTrace));
    }

    public static void post(String eventName, Object content) {
        List<Subject<Object, Object>> subjects;
        synchronized (BUS) {
            List<Subject<Object, Object>> listed = BUS.get(eventName);
            if (listed == null) {
                return;
            }
            subjects = new ArrayList<>(listed);
        }
        for (Subject<Object, Object> subject : subjects) {
            subject.onNext(content);
        }
    }

    /**
     * Ends this manager's listeners; called when its screen or presenter goes away.
     */
    public void clear() {
        mCompositeSubscription.clear();
        synchronized (BUS) {
            for (Map.Entry<String, List<Subject<Object, Object>>> entry : mSubjects.entrySet()) {
                List<Subject<Object, Object>> listed = BUS.get(entry.getKey());
                if (listed != null) {
                    listed.removeAll(entry.getValue());
                    if (listed.isEmpty()) {
                        BUS.remove(entry.getKey());
                    }
                }
            }
        }
        mSubjects.clear();
    }

    private static void add(Map<String, List<Subject<Object, Object>>> map, String eventName, Subject<Object, Object> subject) {
        List<Subject<Object, Object>> list = map.get(eventName);
        if (list == null) {
            list = new ArrayList<>();
            map.put(eventName, list);
        }
        list.add(subject);
    }
}
