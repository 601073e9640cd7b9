// Stand-in for the PAX store SDK (com.pax.market:sdk), which no registry serves.
// The SDK's store processor singleton (R8 name h_2): the five fields are set once the store
// client has answered, f guards initialization, g is the application, h logs.
package com.pax.market.android.app.sdk;

import android.app.Application;
import android.util.Log;

import com.pax.market.api.sdk.java.base.dto.SdkObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Semaphore;

public final class h_2 {
    public static final Logger h = new Logger();
    private static final h_2 INSTANCE = new h_2();

    public Object a;
    public Object b;
    public Object c_3;
    public Object d;
    public Object e;
    // Two permits: one free means an initialization is under way; a failed one releases it.
    public final Semaphore f = new Semaphore(2);
    public Application g;

    private final ParamApi paramApi = new ParamApi();

    public static h_2 a() {
        return INSTANCE;
    }

    public ParamApi b() {
        return paramApi;
    }

    public static final class Logger {
        public void a(String message) {
            Log.e("PaxStoreSdk", message);
        }

        public void b(String message) {
            Log.d("PaxStoreSdk", message);
        }
    }

    // Parameter downloads come from the store client. This stand-in hands over the files of the
    // folder the setting cassanova.pax.params.dir names; with no such folder, each download fails
    // with a non-zero business code.
    public static final class ParamApi {
        public SdkObject f(String packageName, String saveDirectory) {
            String folder = System.getProperty("cassanova.pax.params.dir");
            File[] files = folder == null ? null : new File(folder).listFiles(File::isFile);
            if (files == null || files.length == 0) {
                return new SdkObject(-1, "PAX store client not available");
            }
            try {
                new File(saveDirectory).mkdirs();
                for (File file : files) {
                    Files.copy(file.toPath(), new File(saveDirectory, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (IOException e) {
                return new SdkObject(-1, e.toString());
            }
            return new SdkObject(0, "success");
        }
    }
}
