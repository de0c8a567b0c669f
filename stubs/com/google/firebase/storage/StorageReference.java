// Stand-in for Cloud Storage's StorageReference (see FirebaseStorage).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // Only one leading slash is dropped, whereas the library also collapses repeated and
        // trailing slashes.
        String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    File file() {
        return new File(storage.root(), path);
    }

    public UploadTask putFile(Uri uri) {
        return putFile(uri, null);
    }

    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        InputStream in;
        try {
            in = FirebaseStorage.context().getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            in = null;
        }
        return UploadTask.upload(this, in, metadata);
    }

    public UploadTask putStream(InputStream stream) {
        return putStream(stream, null);
    }

    public UploadTask putStream(InputStream stream, StorageMetadata metadata) {
        return UploadTask.upload(this, stream, metadata);
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        // A missing object fails with a FileNotFoundException here, where the library fails with a
        // StorageException.
        if (!file.isFile()) return Tasks.forException(new FileNotFoundException("Object does not exist at location " + getPath()));
        return Tasks.forResult(Uri.fromFile(file));
    }
}
