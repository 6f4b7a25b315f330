/*
 * Checks that a file in the app's files directory can be shared through the FileProvider authority
 * and read back intact through the content resolver.
 */
package com.mirario.superapp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class UploadFileProviderTest {

    @Test
    public void givesContentUriForAppFileAndReadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "upload.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writing non-ASCII text as UTF-8 makes the round trip also check that the bytes are
            // read back exactly.
            out.write("头像".getBytes("UTF-8"));
        }
        // getUriForFile throws when no provider with this authority is set up to cover the file's
        // directory, so this call also checks that configuration.
        Uri uri = FileProvider.getUriForFile(app, "com.mirario.superapp.fileprovider", file);
        assertEquals("content", uri.getScheme());
        assertEquals("com.mirario.superapp.fileprovider", uri.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // The "\A" delimiter makes the Scanner return the whole stream as one token.
            assertEquals("头像", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
