package com.lannodex.commons.file;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the support-chat SDK's file helper (SDK core not served): reads the optional
 * customization file "lannodex-settings.json" from the app's assets; null when there is none.
 */
public class FileUtils {
    private static final String SETTINGS_FILE = "lannodex-settings.json";

    public static String loadSettingsJsonFile(Context context) {
        try (InputStream in = context.getAssets().open(SETTINGS_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
