/*
 * Supplies the Context it was built with, the global Picasso instance, one shared Otto Bus and one
 * shared Jackson ObjectMapper to the injection graph. The bus and mapper live in static volatile
 * fields, so every module instance hands out the same objects, created lazily on first request.
 */
package com.melvetro.socialweb.mobile.common;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/*
 * This module exposes the Context, Picasso, the Otto Bus singleton and the safe Jackson ObjectMapper
 */
@Module
public class LSWCommonInjectModule {
    public static final String SAFE_OBJECT_MAPPER = "safeObjectMapper";
    private Context context;
    static volatile Bus busSingleton;
    static volatile ObjectMapper safeObjectMapperSingleton;

    public LSWCommonInjectModule(Context context) {
        this.context = context;
    }

    @Provides
    Context provideContext() {
        return this.context;
    }

    @Provides
    Picasso providerPicasso() {
        return Picasso.get();
    }

    @Provides
    Bus provideBus() {
        return getBus();
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the bus is set, and the second
     * check inside the lock stops two threads from both creating a bus; ThreadEnforcer.ANY lets
     * any thread post or register.
     */
    private static Bus getBus() {
        if (busSingleton == null) {
            synchronized (Bus.class) {
                if (busSingleton == null) {
                    busSingleton = new Bus(ThreadEnforcer.ANY);
                }
            }
        }
        return busSingleton;
    }



    @Named(SAFE_OBJECT_MAPPER)
    @Provides
    ObjectMapper provideSafeObjectMapper() {
        return getSafeObjectMapper();
    }

    private static ObjectMapper getSafeObjectMapper() {
        if (safeObjectMapperSingleton == null) {
            synchronized (ObjectMapper.class) {
                if (safeObjectMapperSingleton == null) {
                    safeObjectMapperSingleton = new ObjectMapper();
                    // Unknown JSON properties are ignored instead of failing, and an empty string
                    // read where an object is expected becomes null.
                    safeObjectMapperSingleton.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    safeObjectMapperSingleton.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                }
            }
        }
        return safeObjectMapperSingleton;
    }
}
