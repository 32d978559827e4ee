/*
 * Keeps three in-memory LRU size maps, for images, scripts and HTML data, in step with cached
 * files on disk and persists them. load() fills the maps from LruMapStore and then schedules a
 * CheckCacheJob that adds disk files the maps lack. The record methods add newly cached files, and
 * saveIfDirty() writes the maps back. Loading, recording and saving all run as tasks on one
 * single-thread executor, so they execute in the order they are queued. The loaded, saving and
 * dirty flags decide which of those tasks actually act.
 */
package com.youzan.spiderman.b;

import com.youzan.spiderman.a.JobDispatcher;
import com.youzan.spiderman.cache.CacheUrl;
import com.youzan.spiderman.cache.CachePaths;
import com.youzan.spiderman.utils.FileUtil;
import com.youzan.spiderman.utils.JsonUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CacheSyncManager {
  private static CacheSyncManager instance = null;
  /**
   * Set only at the end of the load task; until then, record and save tasks do nothing and
   * scheduleCheckJob dispatches nothing.
   */
  boolean loaded = false;
  /**
   * Marks that the maps changed since the last queued save; saveIfDirty queues a write only when
   * this is set.
   */
  private boolean dirty = false;
  /**
   * True while a save task is writing the maps; record and restore calls made in that window drop
   * their changes.
   */
  boolean saving = false;
  ScriptLruCache scriptLruCache = ScriptLruCache.getInstance();
  ImageLruCache imageLruCache = ImageLruCache.getInstance();
  HtmlDataLruCache htmlDataLruCache = HtmlDataLruCache.getInstance();
  /**
   * One worker thread, so load, record and save tasks run one at a time in submission order.
   */
  private ExecutorService executor = Executors.newFixedThreadPool(1);

  private CacheSyncManager() {
  }

  public static CacheSyncManager getInstance() {
    // Created on the first call; later calls return the same object.
    if (instance == null) {
      instance = new CacheSyncManager();
    }
    return instance;
  }

  public final void load() {
    if (!this.loaded) {
      this.executor.execute(new Runnable() {
        public final void run() {
          CacheSyncManager.this.imageLruCache.putAll((LinkedHashMap) LruMapStore.loadImageMap());
          CacheSyncManager.this.scriptLruCache.putAll((LinkedHashMap) LruMapStore.loadScriptMap());
          CacheSyncManager.this.htmlDataLruCache.putAll((LinkedHashMap) LruMapStore.loadHtmlDataMap());
          // Set only after all three maps are filled, so record tasks queued behind this one see
          // the loaded state.
          CacheSyncManager.this.loaded = true;
          // loaded is now true, so the disk scan is dispatched as soon as loading completes.
          CacheSyncManager.this.scheduleCheckJob();
        }
      });
    }
  }

  public final void saveIfDirty() {
    if (this.dirty) {
      this.executor.execute(new Runnable() {
        public final void run() {
          // Returns without writing if loading has not finished; dirty was already cleared when
          // the task was queued, so a later change must set it again before another save.
          if (!CacheSyncManager.this.loaded) {
            return;
          }
          CacheSyncManager.this.saving = true;
          try {
            LinkedHashMap imageMap = CacheSyncManager.this.imageLruCache.getMap();
            // Image and HTML maps are serialized as JSON with their declared map types and written
            // to fixed file names in the LRU map directory; the script map is saved through
            // LruMapStore instead.
            File imageFile = new File(CachePaths.getLruMapDir(), "lru_cache_map_image");
            Type imageType = new ImageMapType().getType();
            // Each write has its own catch, so a failed image write does not stop the script and
            // HTML saves.
            try {
              FileUtil.writeContentToFile(imageFile.getPath(), JsonUtil.toJson(imageMap, imageType));
            } catch (Throwable e) {
              e.printStackTrace();
            }
            LruMapStore.saveScriptMap(CacheSyncManager.this.scriptLruCache.getMap());
            LinkedHashMap htmlDataMap = CacheSyncManager.this.htmlDataLruCache.getMap();
            File htmlDataFile = new File(CachePaths.getLruMapDir(), "lru_cache_map_html_data");
            Type htmlDataType = new HtmlDataMapType().getType();
            try {
              FileUtil.writeContentToFile(htmlDataFile.getPath(), JsonUtil.toJson(htmlDataMap, htmlDataType));
            } catch (Throwable e) {
              e.printStackTrace();
            }
          } catch (Exception e) {
            e.printStackTrace();
          } finally {
            // Cleared in finally, so a failed write does not leave record and restore calls
            // dropping their changes.
            CacheSyncManager.this.saving = false;
          }
        }
      });
      // Cleared on the caller's thread right after queuing, not when the write completes.
      this.dirty = false;
    }
  }

  /**
   * Does nothing before load; it also sets dirty, so the next saveIfDirty queues a write even if
   * no file was recorded.
   */
  public final void scheduleCheckJob() {
    if (this.loaded) {
      JobDispatcher.getInstance().dispatch(new CheckCacheJob());
      this.dirty = true;
    }
  }

  /**
   * Stores an image or script file under the URL's MD5 with the file length in bytes; other URL
   * kinds are ignored. An existing key keeps its stored size, but dirty is still set.
   */
  public final void recordCachedFile(final CacheUrl cacheUrl, final File file) {
    this.executor.execute(new Runnable() {
      public final void run() {
        if (CacheSyncManager.this.loaded) {
          if (!CacheSyncManager.this.saving) {
            if (cacheUrl.isImg()) {
              CacheSyncManager.this.dirty = true;
              if (CacheSyncManager.this.imageLruCache.get(cacheUrl.getMd5()) == null) {
                CacheSyncManager.this.imageLruCache.put(cacheUrl.getMd5(), Long.valueOf(file.length()));
              }
            } else if (cacheUrl.isScript()) {
              CacheSyncManager.this.dirty = true;
              if (CacheSyncManager.this.scriptLruCache.get(cacheUrl.getMd5()) == null) {
                CacheSyncManager.this.scriptLruCache.put(cacheUrl.getMd5(), Long.valueOf(file.length()));
              }
            }
          }
        }
      }
    });
  }

  public final void recordHtmlFile(final String hash) {
    this.executor.execute(new Runnable() {
      public final void run() {
        if (CacheSyncManager.this.loaded) {
          if (!CacheSyncManager.this.saving) {
            // The file is named by the hash inside the HTML data cache directory; File.length()
            // gives 0 if it does not exist.
            File file = new File(CachePaths.getHtmlDataCacheDir(), hash);
            CacheSyncManager.this.dirty = true;
            if (CacheSyncManager.this.htmlDataLruCache.get(hash) == null) {
              CacheSyncManager.this.htmlDataLruCache.put(hash, Long.valueOf(file.length()));
            }
          }
        }
      }
    });
  }

  /**
   * Merges entries found on disk by CheckCacheJob; unlike the record calls, this runs on the
   * caller's thread and does not check loaded.
   */
  final void restoreScriptMap(LinkedHashMap<String, Long> map) {
    if (!this.saving) {
      this.dirty = true;
      this.scriptLruCache.putAll(map);
    }
  }

  final void restoreImageMap(LinkedHashMap<String, Long> map) {
    if (!this.saving) {
      this.dirty = true;
      this.imageLruCache.putAll(map);
    }
  }

  final void restoreHtmlMap(LinkedHashMap<String, Long> map) {
    if (!this.saving) {
      this.dirty = true;
      this.htmlDataLruCache.putAll(map);
    }
  }
}
