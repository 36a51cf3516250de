/*
 * Reports whether a path is non-null, non-empty and names an existing file or directory.
 */
package com.galbeto.flirt.app.utils;

import java.io.File;

public class FileUtil {

    public static boolean fileExistence(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
