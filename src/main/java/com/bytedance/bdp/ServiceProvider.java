/*
 * Looks up MiniAppService instances by class key through one shared provider. The private
 * constructor fills a map with one factory per supported key. Each factory holds an instance
 * created when the provider is built, so repeated getService calls for the same key return the
 * same object. Keys with no factory are logged through DebugUtil and yield null.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

import com.tt.miniapphost.util.DebugUtil;

import java.util.HashMap;
import java.util.Map;

public class ServiceProvider {

    public static ServiceProvider getInstance() {
        return SingletonHolder.instance;
    }

    private ServiceProvider() {
        // The key is the class callers pass to getService, while the stored instance may be an
        // implementing class, as with HostServiceImpl, ExtensionServiceImpl and
        // FeatureServiceImpl.
        serviceFactories.put(HostService.class, new ServiceFactory() {
            private HostServiceImpl service = new HostServiceImpl();

            @NonNull
            @Override
            public MiniAppService create() {
                return service;
            }
        });

        serviceFactories.put(RuntimeService.class, new ServiceFactory() {
            private RuntimeService service = new RuntimeService();

            @NonNull
            @Override
            public MiniAppService create() {
                return service;
            }
        });

        serviceFactories.put(ContextService.class, new ServiceFactory() {
            private ContextService service = new ContextService();

            @NonNull
            @Override
            public MiniAppService create() {
                return service;
            }
        });

        serviceFactories.put(ExtensionService.class, new ServiceFactory() {
            private ExtensionService service = new ExtensionServiceImpl();

            @NonNull
            @Override
            public MiniAppService create() {
                return service;
            }
        });

        serviceFactories.put(FeatureService.class, new ServiceFactory() {
            private FeatureService service = new FeatureServiceImpl();

            @NonNull
            @Override
            public MiniAppService create() {
                return service;
            }
        });
    }

    /**
     * Written only in the constructor, so lookups never change it.
     */
    private Map<Class, ServiceFactory> serviceFactories = new HashMap<>();

    @NonNull
    public <T extends MiniAppService> T getService(Class<T> serviceClazz) {
        ServiceFactory serviceFactory = serviceFactories.get(serviceClazz);

        if (serviceFactory == null) {
            DebugUtil.outputError("ServiceProvider", serviceClazz + "No corresponding implementation class");
            return null;
        }


        // The cast is unchecked; it relies on each factory being registered under a key its
        // instance actually implements.
        return (T) serviceFactory.create();
    }

    public interface ServiceFactory {
        @NonNull
        MiniAppService create();
    }

    /**
     * Holder idiom: the provider is built when SingletonHolder is first initialized, which the JVM
     * does once.
     */
    public static class SingletonHolder {
        public static ServiceProvider instance = new ServiceProvider();
    }
}
