// Stand-in for AndroidEventBus's EventBus (org.simple.eventbus, not served): a reflective event bus.
// post(event, tag) calls every registered @Subscriber method whose tag equals the tag and whose one
// parameter accepts the event (a primitive parameter accepts its boxed event, e.g. boolean/Boolean).
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<Registration> registrations = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Registers the object's @Subscriber methods; registering an object twice has no effect. */
    public void register(Object subscriber) {
        List<Registration> found = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                Class<?>[] params = method.getParameterTypes();
                if (annotation == null || params.length != 1) {
                    continue;
                }
                // an overriding method in a subclass hides the one it overrides
                if (!seen.add(method.getName() + "(" + params[0].getName() + ")")) {
                    continue;
                }
                method.setAccessible(true);
                found.add(new Registration(subscriber, method, annotation.tag(), box(params[0])));
            }
        }
        synchronized (registrations) {
            for (Registration r : registrations) {
                if (r.target == subscriber) {
                    return;
                }
            }
            registrations.addAll(found);
        }
    }

    public void unregister(Object subscriber) {
        synchronized (registrations) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                if (registrations.get(i).target == subscriber) {
                    registrations.remove(i);
                }
            }
        }
    }

    public void post(Object event, String tag) {
        List<Registration> matching = new ArrayList<>();
        synchronized (registrations) {
            for (Registration r : registrations) {
                if (r.tag.equals(tag) && r.paramType.isInstance(event)) {
                    matching.add(r);
                }
            }
        }
        for (final Registration r : matching) {
            deliver(r, event);
        }
    }

    /**
     * The Subscriber's mode is never read, so every call runs on the main looper, either directly
     * or through a main Handler, whereas AndroidEventBus also calls subscribers on the posting
     * thread (POST) or on a background thread (ASYNC).
     */
    private void deliver(final Registration r, final Object event) {
        // ThreadMode.MAIN is the only mode the app uses
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.invoke(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (isRegistered(r)) {
                        r.invoke(event);
                    }
                }
            });
        }
    }

    private boolean isRegistered(Registration r) {
        synchronized (registrations) {
            return registrations.contains(r);
        }
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }

    private static final class Registration {
        final Object target;
        final Method method;
        final String tag;
        final Class<?> paramType;

        Registration(Object target, Method method, String tag, Class<?> paramType) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.paramType = paramType;
        }

        void invoke(Object event) {
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
