// Stand-in for the scanner library module's Utils (com.scanlibrary, not served): the image behind a
// Uri, as a Bitmap.
package com.scanlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

public class Utils {
    private Utils() {}

    public static Bitmap getBitmap(Context context, Uri uri) throws IOException {
        return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
    }
}
