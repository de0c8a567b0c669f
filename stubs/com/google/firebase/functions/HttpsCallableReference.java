// Stand-in for Cloud Functions' HttpsCallableReference (see FirebaseFunctions).
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call() {
        return call(null);
    }

    public Task<HttpsCallableResult> call(Object data) {
        try {
            // This completes before returning, unlike the library's call, which sends an HTTPS
            // request and completes later.
            return Tasks.forResult(new HttpsCallableResult(CallableServer.INSTANCE.call(name, data)));
        } catch (FirebaseFunctionsException e) {
            return Tasks.forException(e);
        } catch (RuntimeException e) {
            return Tasks.forException(new FirebaseFunctionsException(String.valueOf(e.getMessage()),
                    FirebaseFunctionsException.Code.INTERNAL, null));
        }
    }
}
