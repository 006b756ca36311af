/*
 * Runs androidx.startup Initializer classes once per process. discoverAndInitialize collects the
 * classes named in the given metadata Bundle. doInitialize builds each one through its no-argument
 * constructor, initializes its dependencies first, and caches the created component per class. The
 * getInstance singleton owns the application context, the discovered class set and the component
 * cache, so repeated requests return the cached component.
 */
package startup.init;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import gallery.ai.photoeditor.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {

    public static final Object lock;
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashMap initializedComponents;
    public final HashSet discoveredClasses;

    static {
        lock = new Object();
    }

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.initializedComponents = new HashMap();
    }

    /**
     * Double-checked locking on the volatile field creates a single instance; the context passed
     * on later calls is ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }

        return instance;
    }

    public final void discoverAndInitialize(Bundle metadata) {
        String startupValue = this.appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // One in-progress set is shared across all top-level classes, so a cycle through
                // any of them is detected.
                HashSet initializing = new HashSet();
                Iterator iterator = metadata.keySet().iterator();

                // Metadata entries whose value is the startup marker name initializer classes
                while(iterator.hasNext()) {
                    String key = (String)iterator.next();
                    String value = metadata.getString(key, (String)null);
                    if (startupValue.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        // Classes that don't implement Initializer are left out; a name that
                        // doesn't resolve aborts discovery with StartupException.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            this.discoveredClasses.add(clazz);
                        }
                    }
                }

                // Discovery finishes before any initialization starts; run order then follows the
                // HashSet's iteration and each class's dependencies.
                iterator = this.discoveredClasses.iterator();

                while(iterator.hasNext()) {
                    Class<?> clazz = (Class)iterator.next();
                    this.doInitialize(clazz, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }

    }

    public final Object doInitialize(Class clazz, HashSet initializing) {
        boolean traceEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(clazz.getSimpleName());
            }

            // A class still in the in-progress set is being initialized further up the call chain.
            // For example, with A depending on B and B on A: A is added, then B is added, then B
            // asks for A, which is found here.
            if (!initializing.contains(clazz)) {
                Object component;
                if (!this.initializedComponents.containsKey(clazz)) {
                    initializing.add(clazz);

                    try {
                        Constructor<Initializer> ctor = clazz.getDeclaredConstructor();
                        Initializer cast = ctor.newInstance();
                        List dependencies = cast.dependencies();
                        if (!dependencies.isEmpty()) {
                            Iterator iterator = dependencies.iterator();

                            while(iterator.hasNext()) {
                                Class dependency = (Class)iterator.next();
                                // Already cached dependencies are skipped, and dependency
                                // components are not passed to this initializer's create.
                                if (!this.initializedComponents.containsKey(dependency)) {
                                    this.doInitialize(dependency, initializing);
                                }
                            }
                        }

                        component = cast.create(this.appContext);
                        // The class leaves the in-progress set only after create succeeds, and its
                        // component is then cached for later lookups.
                        initializing.remove(clazz);
                        this.initializedComponents.put(clazz, component);
                    } catch (Throwable throwable) {
                        // Any failure, including a cycle error thrown by a nested call, reaches
                        // the caller wrapped in StartupException.
                        throw new StartupException(throwable);
                    }
                } else {
                    component = this.initializedComponents.get(clazz);
                }

                Object result = component;
                return result;
            } else {
                String message = String.format("Cannot initialize %s. Cycle detected.", clazz.getName());
                throw new IllegalStateException(message);
            }
        } finally {
            Trace.endSection();
        }
    }
}
