// Stand-in for the scanner library module com.scanlibrary (a source module of the app's authors, not
// served by any registry): its ScanActivity let the user crop the picture at the "path" extra and
// answered with the scanned image's Uri in the "scannedResult" extra. This one hands back the image
// it was given, uncropped: RESULT_OK with the Uri of the file at "path" ("selectContent", the
// source the library was to pick from, is not needed for that).
package com.scanlibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class ScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        if (path != null && new File(path).isFile()) {
            setResult(RESULT_OK, new Intent().putExtra("scannedResult", Uri.fromFile(new File(path))));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
