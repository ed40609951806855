// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common): the default app, bound
// to the application context. getInstance() needs no initializeApp call first: it takes the
// process's Application, as the SDK's own start-up provider would have done.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Replaces any existing default app, unlike Firebase, which returns the existing default app
     * unchanged.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        defaultApp = new FirebaseApp(context.getApplicationContext());
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        Context current = currentApplication();
        if (defaultApp == null || (current != null && defaultApp.applicationContext != current)) {
            if (current == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
            defaultApp = new FirebaseApp(current);
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
