/*
 * Reads and writes single typed values in the app's default SharedPreferences, fetched once from
 * the application context in the constructor. Keys are used exactly as the caller passes them.
 */
package cn.aldevia.base.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences Helper
 */
public class SpHelper {

  /**
   * SharePreferences key前缀
   */
  public static final String SHARED_PREFERENCES_KEY_PREFIX = "cn.aldevia.support.preferences.";

  private SharedPreferences mPreferences;

  public SpHelper(Context context) {
    mPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
  }

  /**
   * Returns def when the key is absent; a key stored under another type makes the
   * SharedPreferences getter throw ClassCastException.
   */
  public String getStringValue(String key, String def) {
    return mPreferences.getString(key, def);
  }

  /**
   * Writers are synchronized on this helper and use apply, which updates memory at once and writes
   * to disk in the background without reporting failure.
   */
  public synchronized void setStringValue(String key, String val) {
    SharedPreferences.Editor prefEditor = mPreferences.edit();
    prefEditor.putString(key, val);
    prefEditor.apply();
  }

  public int getIntValue(String key, int def) {
    return mPreferences.getInt(key, def);
  }

  public synchronized void setIntValue(String key, int val){
    SharedPreferences.Editor prefEditor = mPreferences.edit();
    prefEditor.putInt(key, val);
    prefEditor.apply();
  }

  public long getLongValue(String key, long def) {
    return mPreferences.getLong(key, def);
  }

  public synchronized void setLongValue(String key, long val){
    SharedPreferences.Editor prefEditor = mPreferences.edit();
    prefEditor.putLong(key, val);
    prefEditor.apply();
  }

  public boolean getBooleanValue(String key, boolean def) {
    return mPreferences.getBoolean(key, def);
  }

  public synchronized void setBooleanValue(String key, boolean val){
    SharedPreferences.Editor prefEditor = mPreferences.edit();
    prefEditor.putBoolean(key, val);
    prefEditor.apply();
  }

  /**
   * All keys are removed in one edit; an empty argument list still applies an empty edit.
   */
  public synchronized void remove(String ... keys) {
    SharedPreferences.Editor editor = mPreferences.edit();
    for (String key : keys) {
      editor.remove(key);
    }
    editor.apply();
  }

  /**
   * Removes every key in the default preferences file, not only the ones written through this
   * helper.
   */
  public synchronized void clear() {
    SharedPreferences.Editor prefEditor = mPreferences.edit();
    prefEditor.clear();
    prefEditor.apply();
  }

}
