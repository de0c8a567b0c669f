// Stand-in for Cloud Functions for Firebase (com.google.firebase:firebase-functions): callables run
// in process on CallableServer, the app's server, over the Firestore stand-in.
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) instance = new FirebaseFunctions();
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
