// Stand-in for Cloud Functions' FirebaseFunctionsException (see FirebaseFunctions).
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

public class FirebaseFunctionsException extends FirebaseException {
    /**
     * The library's Code enum has many more values than these three.
     */
    public enum Code { INVALID_ARGUMENT, NOT_FOUND, INTERNAL }

    private final Code code;
    private final Object details;

    public FirebaseFunctionsException(String message, Code code, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public Code getCode() {
        return code;
    }

    public Object getDetails() {
        return details;
    }
}
