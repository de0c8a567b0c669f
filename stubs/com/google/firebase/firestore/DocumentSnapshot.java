// Stand-in for Cloud Firestore's DocumentSnapshot (see FirebaseFirestore); toObject maps fields by name, as Gson does.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    Object state() {
        return Arrays.asList(reference.getPath(), data);
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data == null ? null : FirebaseFirestore.copyMap(data);
    }

    public boolean contains(String field) {
        // A field stored as null counts as absent here, while Firestore's contains reports it as
        // present.
        return data != null && FirebaseFirestore.field(data, field) != null;
    }

    public Object get(String field) {
        return data == null ? null : FirebaseFirestore.copy(FirebaseFirestore.field(data, field));
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public Long getLong(String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    public Double getDouble(String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.doubleValue();
    }

    public <T> T toObject(Class<T> valueType) {
        // Ignores @PropertyName and getters or setters, which Firestore's own mapper honours.
        return data == null ? null : FirebaseFirestore.toObject(data, valueType);
    }
}
