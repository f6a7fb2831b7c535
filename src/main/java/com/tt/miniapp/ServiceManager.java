/*
 * Registry of services keyed by their class, starting with a LifeCycleManager. Services are built
 * reflectively from a constructor taking the application, stored, and later looked up by class.
 */
package com.tt.miniapp;

import com.tt.miniapphost.AppLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {

    public AppbrandApplication host;

    public Map<Class, ServiceBase> services;


    public ServiceManager(AppbrandApplication host) {
        this.host = host;
        this.services = new HashMap<>();

        LifeCycleManager lifeCycleManager = new LifeCycleManager(host);
        this.services.put(LifeCycleManager.class, lifeCycleManager);

    }

    @SuppressWarnings("unused")
    public <T extends ServiceBase> T getService(Class<T> clazz) {
        // Returns null for a class never stored; the unchecked cast relies on createService
        // storing each instance under its own class.
        return (T) this.services.get(clazz);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public <T extends ServiceBase> T createService(Class<T> clazz) {
        T service = null;
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor(AppbrandApplication.class);
            constructor.setAccessible(true);

            service = constructor.newInstance(host);

            // Replaces any instance already stored for this class.
            services.put(clazz, service);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {


            AppLog.e("AppbrandServiceManager", "Register service failed: " + clazz.getSimpleName(), e);
            // Nothing is stored on failure, so any previous entry for this class stays.
            return null;
        }
        return service;
    }
}
