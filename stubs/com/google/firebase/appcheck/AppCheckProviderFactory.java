// Stand-in for Firebase App Check's AppCheckProviderFactory (see FirebaseAppCheck).
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}
