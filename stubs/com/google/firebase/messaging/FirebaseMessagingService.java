// Stand-in for firebase-messaging's FirebaseMessagingService: the base of the app's push service,
// with the two callbacks it overrides. No push reaches this device here (FCM's servers send them).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
