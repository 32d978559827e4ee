/*
 * Scans the script, image and HTML data cache directories and collects every file name the
 * matching LRU cache does not contain, with the file's length in bytes. Each batch is handed to
 * the matching CacheSyncManager restore method. execute() handles scripts inline and then calls
 * the image and HTML helpers, which follow the same steps.
 */
package com.youzan.spiderman.b;

import com.youzan.spiderman.a.BaseJob;
import com.youzan.spiderman.cache.CachePaths;
import com.youzan.spiderman.utils.Logger;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Adds cache files found on disk that the LRU maps do not know yet.
 */
final class CheckCacheJob extends BaseJob {
  @Override
  public final void execute() throws Throwable {
    ScriptLruCache scriptLruCache = ScriptLruCache.getInstance();
    LinkedHashMap<String, Long> map = new LinkedHashMap<>();
    File file = new File(CachePaths.getScriptCacheDir());
    // A missing path, a path that is not a directory, or a null list() result after an I/O error
    // leaves the map empty, so nothing is restored.
    if (file.exists() && file.isDirectory()) {
      String[] files = file.list();
      if (files != null) {
        for (String fileName : files) {
          // Example: with files a and b on disk and only a known, the batch is {b: length of b}.
          if (!scriptLruCache.containsKey(fileName)) {
            map.put(fileName, new File(file, fileName).length());
          }
        }
      }
    }
    // Skips the restore call when nothing is new, since that call would otherwise set dirty with
    // no change.
    if (!map.isEmpty()) {
      CacheSyncManager.getInstance().restoreScriptMap(map);
    }
    syncImageCache();
    syncHtmlCache();
  }

  @Override
  public final void onError(Throwable e) {
    // Logs the failure under the CheckCacheJob tag; nothing is retried here.
    Logger.e("CheckCacheJob", e);
  }

  /**
   * Same scan as the script branch of execute, run against the image directory and ImageLruCache.
   */
  private static void syncImageCache() {
    ImageLruCache imageLruCache = ImageLruCache.getInstance();
    LinkedHashMap<String, Long> map = new LinkedHashMap<>();
    File file = new File(CachePaths.getImageCacheDir());
    if (file.exists() && file.isDirectory()) {
      String[] files = file.list();
      if (files != null) {
        for (String fileName : files) {
          if (!imageLruCache.containsKey(fileName)) {
            map.put(fileName, new File(file, fileName).length());
          }
        }
      }
    }
    if (!map.isEmpty()) {
      CacheSyncManager.getInstance().restoreImageMap(map);
    }
  }

  private static void syncHtmlCache() {
    HtmlDataLruCache htmlDataLruCache = HtmlDataLruCache.getInstance();
    LinkedHashMap<String, Long> map = new LinkedHashMap<>();
    File file = new File(CachePaths.getHtmlDataCacheDir());
    if (file.exists() && file.isDirectory()) {
      String[] files = file.list();
      if (files != null) {
        for (String fileName : files) {
          // HTML file names are the hashes recordHtmlFile uses as keys, so files already recorded
          // there are skipped.
          if (!htmlDataLruCache.containsKey(fileName)) {
            map.put(fileName, new File(file, fileName).length());
          }
        }
      }
    }
    if (!map.isEmpty()) {
      CacheSyncManager.getInstance().restoreHtmlMap(map);
    }
  }
}
