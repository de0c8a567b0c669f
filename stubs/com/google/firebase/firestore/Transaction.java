// Stand-in for Cloud Firestore's Transaction (see FirebaseFirestore): reads at once, writes when the function returns.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    final List<Runnable> writes = new ArrayList<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        // Reads after writes are allowed here; Firestore's transactions throw for them.
        return documentRef.snapshot();
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        return set(documentRef, data, null);
    }

    public Transaction set(DocumentReference documentRef, Object data, SetOptions options) {
        Map<String, Object> fields = FirebaseFirestore.normalizeMap(data);
        writes.add(() -> firestore.write(documentRef.collectionPath, documentRef.id, fields, options != null));
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        return update(documentRef, DocumentReference.fieldsOf(field, value, moreFieldsAndValues));
    }

    public Transaction update(DocumentReference documentRef, Map<String, Object> data) {
        if (firestore.read(documentRef.collectionPath, documentRef.id) == null) {
            throw new IllegalStateException(new FirebaseFirestoreException("No document to update: " + documentRef.getPath(),
                    FirebaseFirestoreException.Code.NOT_FOUND));
        }
        Map<String, Object> fields = FirebaseFirestore.normalizeMap(data);
        writes.add(() -> {
            try {
                firestore.update(documentRef.collectionPath, documentRef.id, fields);
            } catch (FirebaseFirestoreException e) {
                throw new IllegalStateException(e);
            }
        });
        return this;
    }

    public Transaction delete(DocumentReference documentRef) {
        writes.add(() -> firestore.remove(documentRef.collectionPath, documentRef.id));
        return this;
    }
}
