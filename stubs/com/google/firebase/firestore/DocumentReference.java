// Stand-in for Cloud Firestore's DocumentReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String collectionPath;
    final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return collectionPath + "/" + id;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public CollectionReference getParent() {
        return new CollectionReference(firestore, collectionPath);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, getPath() + "/" + collectionPath);
    }

    DocumentSnapshot snapshot() {
        return new DocumentSnapshot(this, firestore.read(collectionPath, id));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public Task<Void> set(Object data) {
        return set(data, null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        // Any SetOptions means a plain merge here, while real Firestore's mergeFields options
        // merge only the named fields.
        firestore.write(collectionPath, id, FirebaseFirestore.normalizeMap(data), options != null);
        firestore.notifyListeners();
        // The task is already complete on return, while real Firestore completes it only once the
        // write is confirmed.
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> data) {
        try {
            firestore.update(collectionPath, id, FirebaseFirestore.normalizeMap(data));
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
        firestore.notifyListeners();
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return update(fieldsOf(field, value, moreFieldsAndValues));
    }

    static Map<String, Object> fieldsOf(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new HashMap<>();
        data.put(field, value);
        // An odd trailing argument is dropped here; real Firestore throws IllegalArgumentException
        // when field names and values don't pair up.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            data.put(String.valueOf(moreFieldsAndValues[i]), moreFieldsAndValues[i + 1]);
        }
        return data;
    }

    public Task<Void> delete() {
        firestore.remove(collectionPath, id);
        firestore.notifyListeners();
        return Tasks.forResult(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return new Listening<>(firestore, this::snapshot, listener);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).getPath().equals(getPath());
    }

    @Override
    public int hashCode() {
        return getPath().hashCode();
    }
}
