// Stand-in for com.google.firebase.iid.FirebaseInstanceId: the served library gives no token without
// Google Play services and Google API keys. This one gives each install a lasting push token of its own.
package com.google.firebase.iid;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class FirebaseInstanceId {

    private final File file;

    private FirebaseInstanceId(File file) {
        this.file = file;
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(new File(android.app.ActivityThread.currentApplication().getFilesDir(), "push_token"));
    }

    /** The install's token, made once and kept in the app's files. */
    public synchronized String getToken() {
        try {
            if (!file.exists()) {
                Files.write(file.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            }
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
