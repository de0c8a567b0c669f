// Stand-in for Cloud Firestore's FieldValue (see FirebaseFirestore): delete() and increment().
package com.google.firebase.firestore;

public final class FieldValue {
    // null means delete the field
    final Number increment;

    private FieldValue(Number increment) {
        this.increment = increment;
    }

    public static FieldValue delete() {
        return new FieldValue(null);
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }

    public static FieldValue increment(double d) {
        return new FieldValue(d);
    }
}
