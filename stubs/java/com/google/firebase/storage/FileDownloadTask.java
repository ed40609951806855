// Stand-in for Cloud Storage for Firebase's FileDownloadTask (com.google.firebase:firebase-storage,
// not served): downloads a bucket file from the insurer's services stand-in into a local file, on a
// background thread, reporting progress as it goes.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    FileDownloadTask(Uri url, File destination) {
        // The transfer starts when the task is made and runs to its end, whereas Firebase's tasks
        // can also be paused, resumed and cancelled.
        Thread worker = new Thread(() -> download(url, destination), "FileDownloadTask");
        worker.setDaemon(true);
        worker.start();
    }

    private void download(Uri url, File destination) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Failures here are plain IOExceptions, whereas Firebase fails the task with a
                // StorageException that carries an error code such as object-not-found.
                throw new IOException("Object does not exist at location " + url + " (HTTP " + connection.getResponseCode() + ")");
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    progress(new TaskSnapshot(done, total < 0 ? done : total));
                }
            }
            succeed(new TaskSnapshot(done, total < 0 ? done : total));
        } catch (IOException e) {
            fail(e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
