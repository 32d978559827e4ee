// Stand-in for the Youzan SDK (com.youzan.spiderman.utils): writes a text file (UTF-8).
package com.youzan.spiderman.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {
    public static void writeContentToFile(String path, String content) throws IOException {
        File f = new File(path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }
}
