// Stand-in for Cloud Storage for Firebase's StorageReference (com.google.firebase:firebase-storage,
// not served): a file path in the bucket; its download URL points at the insurer's services
// stand-in, and getFile downloads it from there.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;

import stubs.firebase.StubData;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            if (joined.length() > 0) joined.append('/');
            joined.append(segment);
        }
        return new StorageReference(joined.toString());
    }

    public Task<Uri> getDownloadUrl() {
        // This always succeeds, even when no file exists at the path, whereas Firebase fails the
        // task with object-not-found.
        return Tasks.forResult(url());
    }

    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(url(), destinationFile);
    }

    Uri url() {
        Uri.Builder url = Uri.parse(StubData.insurerBase()).buildUpon().appendPath("storage");
        for (String segment : path.split("/")) if (!segment.isEmpty()) url.appendPath(segment);
        return url.build();
    }
}
