// Stand-in for Cloud Firestore's CollectionReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public DocumentReference document() {
        return document(FirebaseFirestore.autoId());
    }

    /**
     * Any path is taken here; real Firestore throws IllegalArgumentException when the result is
     * not a document path, as with "a/b".
     */
    public DocumentReference document(String documentPath) {
        int slash = documentPath.lastIndexOf('/');
        if (slash < 0) return new DocumentReference(firestore, path, documentPath);
        return new DocumentReference(firestore, path + "/" + documentPath.substring(0, slash), documentPath.substring(slash + 1));
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document();
        reference.set(data);
        return Tasks.forResult(reference);
    }
}
