package com.evberio.fitsw.application;

import backend.BackendServer;

/**
 * Robolectric's application for every test and for the start command (it picks "Test" + the manifest's application
 * class by name): the backend stand-in runs and fitsw.server points at it before the app makes its first call, and the
 * manifest's Picasso, androidx.startup (WorkManager) and Iconics providers start as a device starts them (Robolectric starts no
 * providers by itself). androidx's AndroidViewModelFactory keeps the first application it serves in a static field; a
 * device has one application per process, Robolectric one per test, so each test's application clears it.
 */
public class TestFitswApplication extends FitswApplication {
    @Override
    public void onCreate() {
        BackendServer.shared();
        try {
            java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "com.evberio.fitsw.com.squareup.picasso");
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "com.evberio.fitsw.androidx-startup");
        org.robolectric.Robolectric.setupContentProvider(com.mikepenz.iconics.IconicsContentProvider.class,
                "com.evberio.fitsw.iconics.core.provider");
        super.onCreate();
    }
}
