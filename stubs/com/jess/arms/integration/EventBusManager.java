// Small working replacement for MVPArms' EventBusManager, written from its callers: an event bus
// that calls the registered objects' @org.simple.eventbus.Subscriber methods whose tag equals the
// post's tag and whose one parameter accepts the event, on the main thread.
package com.jess.arms.integration;

import android.os.Handler;
import android.os.Looper;

import org.simple.eventbus.Subscriber;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBusManager {
    private static final EventBusManager sInstance = new EventBusManager();
    private final List<Object> mSubscribers = new CopyOnWriteArrayList<>();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return sInstance;
    }

    /** Registers an object that has @Subscriber methods; registering twice changes nothing. */
    public void register(Object subscriber) {
        if (!mSubscribers.contains(subscriber) && !subscriberMethods(subscriber.getClass()).isEmpty()) {
            mSubscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void clear() {
        mSubscribers.clear();
    }

    public void post(Object event) {
        post(event, Subscriber.DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        for (Object subscriber : mSubscribers) {
            for (Method m : subscriberMethods(subscriber.getClass())) {
                if (m.getAnnotation(Subscriber.class).tag().equals(tag) && m.getParameterTypes()[0].isInstance(event)) {
                    deliver(subscriber, m, event);
                }
            }
        }
    }

    private void deliver(Object subscriber, Method m, Object event) {
        Runnable call = () -> {
            if (!mSubscribers.contains(subscriber)) {
                return;
            }
            try {
                m.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        };
        // This stub always delivers on the main thread and never reads the Subscriber annotation's
        // mode, while AndroidEventBus honours that mode, such as ASYNC or POST.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            new Handler(Looper.getMainLooper()).post(call);
        }
    }

    /** One-parameter @Subscriber methods of the app's classes in the hierarchy; an override counts once. */
    private static List<Method> subscriberMethods(Class<?> type) {
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = type; c != null && !c.getName().startsWith("android") && !c.getName().startsWith("java"); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1
                        && seen.add(m.getName() + m.getParameterTypes()[0].getName())) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        return methods;
    }
}
