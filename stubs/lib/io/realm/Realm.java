// Stand-in for io.realm.Realm (io.realm:realm-android-library 10.11.1; the real library needs native
// code and a Gradle-only bytecode transformer, see inventory/DEPS.md). An in-memory object store:
// every instance of one configuration (same name) sees the same objects, for the life of the
// process, as a real Realm file would be shared. Writes happen only inside executeTransaction, one
// transaction at a time; a transaction that throws puts back the objects it added or deleted.
// An instance is used only on the thread that opened it, and not after close(), as with Realm.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Realm implements java.io.Closeable {
    public interface Transaction {
        void execute(Realm realm);
    }

    static volatile Context applicationContext;
    private static volatile RealmConfiguration defaultConfiguration;
    /** Objects of each model class, by configuration name. */
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> store;
    private final Thread thread = Thread.currentThread();
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Map<Class<?>, List<RealmObject>> s = STORES.get(configuration.name);
            if (s == null) {
                s = new LinkedHashMap<>();
                STORES.put(configuration.name, s);
            }
            store = s;
        }
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            setDefaultConfiguration(new RealmConfiguration.Builder().build());
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call makes a new instance in this stub, unlike Realm, which hands back the same
        // reference-counted instance for repeated calls on one thread, each call needing its own
        // close().
        return new Realm(configuration);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        synchronized (store) {
            Map<Class<?>, List<RealmObject>> before = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> e : store.entrySet()) {
                before.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            inTransaction = true;
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                // On a throw, this stub restores only which objects each class list holds, so
                // field values set on existing objects during the transaction stay changed. Realm
                // instead discards every change of the cancelled transaction.
                store.clear();
                store.putAll(before);
                throw e;
            } finally {
                inTransaction = false;
            }
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkWritable();
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName(), e);
        }
        List<RealmObject> objects = store.get(clazz);
        if (objects == null) {
            objects = new ArrayList<>();
            store.put(clazz, objects);
        }
        objects.add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void deleteAll() {
        checkWritable();
        store.clear();
    }

    public void close() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        closed = true;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    void checkWritable() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> objects(Class<E> clazz) {
        // Here a read from another thread waits while a transaction holds the store. Realm readers
        // do not wait; they see the last committed version.
        synchronized (store) {
            List<RealmObject> objects = store.get(clazz);
            return objects == null ? new ArrayList<>() : new ArrayList<>((List<E>) objects);
        }
    }

    void remove(List<? extends RealmObject> objects) {
        Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(objects);
        for (List<RealmObject> list : store.values()) {
            list.removeIf(gone::contains);
        }
    }
}
