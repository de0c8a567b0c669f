// Stand-in for Cloud Storage's UploadTask (see FirebaseStorage): copies the bytes into the app's
// files dir, then completes.
package com.google.firebase.storage;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private final TaskSnapshot snapshot;

    private UploadTask(TaskCompletionSource<TaskSnapshot> source, TaskSnapshot snapshot) {
        super(source.getTask());
        this.snapshot = snapshot;
    }

    /**
     * Copies on the calling thread and returns a completed task, unlike Firebase, which uploads in
     * the background.
     */
    static UploadTask upload(StorageReference reference, InputStream in, StorageMetadata metadata) {
        TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
        TaskSnapshot snapshot = new TaskSnapshot(reference, metadata);
        File file = reference.file();
        file.getParentFile().mkdirs();
        if (in == null) {
            source.setException(new FileNotFoundException("Nothing to upload to " + reference.getPath()));
            return new UploadTask(source, snapshot);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                snapshot.bytes += n;
            }
            source.setResult(snapshot);
        } catch (Exception e) {
            source.setException(e);
        }
        return new UploadTask(source, snapshot);
    }

    @Override
    TaskSnapshot getSnapshot() {
        return snapshot;
    }

    public static class TaskSnapshot {
        private final StorageReference storage;
        private final StorageMetadata metadata;
        long bytes;

        TaskSnapshot(StorageReference storage, StorageMetadata metadata) {
            this.storage = storage;
            this.metadata = metadata;
        }

        public long getBytesTransferred() {
            return bytes;
        }

        /**
         * Same as bytes written, unlike Firebase, where this is the full size of the upload.
         */
        public long getTotalByteCount() {
            return bytes;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }
    }
}
