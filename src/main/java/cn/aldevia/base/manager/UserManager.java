/*
 * Keeps the signed-in user's session in a preference store through SpHelper: user id, account,
 * tokens, authorization, certification state and a list of remembered accounts. Every write is
 * queued on the disk executor from AppExecutors. Every read goes to SpHelper on the caller's
 * thread, so a getter called straight after a setter may still see the old value. updateUserInfo
 * writes a whole login in one task, and logout removes the session keys but keeps the account and
 * the remembered list.
 */
package cn.aldevia.base.manager;

import android.os.Looper;
import android.text.TextUtils;

import cn.aldevia.base.AppExecutors;
import cn.aldevia.base.helper.SpHelper;
import cn.aldevia.base.utils.JSONHelper;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserManager {

    public static final boolean DEFAULT_BOOLEAN = false;
    public static final String DEFAULT_STRING = null;
    public static final int DEFAULT_USER_ID = Integer.MAX_VALUE;

    //local key
    public static final String KEY_USER_ID = "cn.aldevia.support.preferences.key_user_id";
    public static final String KEY_TOKEN = "cn.aldevia.support.preferences.key_token";
    public static final String KEY_REFRESH_TOKEN = "cn.aldevia.support.preferences.key_refresh_token";
    public static final String KEY_AUTHORIZE = "cn.aldevia.support.preferences.key_authorize";
    public static final String KEY_ACCOUNT = "cn.aldevia.support.preferences.key_account";
    public static final String KEY_ACCOUNT_ARRAY = "cn.aldevia.support.preferences.key_account_array";
    public static final String KEY_CERTIFICATION = "cn.aldevia.support.preferences.key_certification";

    /**
     * Backing store shared by all reads and writes; each key below names one entry in it.
     */
    private SpHelper spHelper;

    private AppExecutors mExecutors;

    public UserManager(SpHelper spHelper){
        mExecutors = AppExecutors.getInstance();
        this.spHelper = spHelper;
    }

    /**
     * Queues the write and returns at once, so the value is not yet stored when this method
     * returns.
     */
    public void setUserId(final String userId) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                spHelper.setStringValue(KEY_USER_ID, userId);
            }
        });
    }

    public String getUserId() {
        return spHelper.getStringValue(KEY_USER_ID, DEFAULT_STRING);
    }

    public void setAccount(final String account) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                spHelper.setStringValue(KEY_ACCOUNT, account);
            }
        });

    }

    /**
     * True only when both values are non-empty, so a stored user id whose token was removed counts
     * as signed out.
     */
    public boolean hasLogin() {
        String userId = spHelper.getStringValue(KEY_USER_ID, DEFAULT_STRING);
        String token = spHelper.getStringValue(KEY_TOKEN, DEFAULT_STRING);
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token);
    }

    public String getAccount() {
        return spHelper.getStringValue(KEY_ACCOUNT, DEFAULT_STRING);
    }

    /**
     * Parses the stored JSON list; when parsing gives null, the shared empty list from Collections
     * is returned, which cannot be modified, so callers must copy it before adding.
     */
    public List<String> getLoginAccountsArray() {
        String result = spHelper.getStringValue(KEY_ACCOUNT_ARRAY, "{}");
        List<String> accountSet = JSONHelper.fromJson(result, new TypeToken<List<String>>(){}.getType());
        accountSet = accountSet != null ? accountSet : Collections.<String>emptyList();
        return accountSet;
    }

    public void setToken(final String token) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                spHelper.setStringValue(KEY_TOKEN, token);
            }
        });
    }

    public String getToken() {
        return spHelper.getStringValue(KEY_TOKEN, DEFAULT_STRING);
    }

    public void setRefreshToken(final String refreshToken) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                spHelper.setStringValue(KEY_REFRESH_TOKEN, refreshToken);
            }
        });
    }

    public String getRefreshToken() {
        return spHelper.getStringValue(KEY_REFRESH_TOKEN, DEFAULT_STRING);
    }

    public void setAuthorize(final String authorize) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                spHelper.setStringValue(KEY_AUTHORIZE, authorize);
            }
        });

    }

    public String getAuthorize() {
        return spHelper.getStringValue(KEY_AUTHORIZE, DEFAULT_STRING);
    }

    public void setCertification(final int status) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                spHelper.setIntValue(KEY_CERTIFICATION, status);
            }
        });

    }

    /**
     * An entry that was never written, or was removed by logout, reads as Integer.MAX_VALUE.
     */
    public int getCertificateState() {
        return spHelper.getIntValue(KEY_CERTIFICATION, Integer.MAX_VALUE);
    }

    /**
     * The account list and all five values are written in one queued task, in the order shown.
     */
    public void updateUserInfo(final String userId, final String account,  final String token, final String refreshToken, final String authorize) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Runs first so the account joins the remembered list before the current-account
                // key is overwritten.
                saveAccount2Array(account);
                spHelper.setStringValue(KEY_USER_ID, userId);
                spHelper.setStringValue(KEY_ACCOUNT, account);
                spHelper.setStringValue(KEY_TOKEN, token);
                spHelper.setStringValue(KEY_REFRESH_TOKEN, refreshToken);
                spHelper.setStringValue(KEY_AUTHORIZE, authorize);
            }
        });

    }

    public void logout() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                //保留账号
                spHelper.remove(KEY_USER_ID, KEY_TOKEN, KEY_REFRESH_TOKEN, KEY_AUTHORIZE, KEY_CERTIFICATION);
            }
        };
        // On the main thread the removal is queued to the disk executor; on any other thread it
        // runs at once, so the keys are already gone when logout returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mExecutors.diskIO().execute(task);
        } else {
            task.run();
        }
    }

    /**
     * Copies the stored list into a mutable one, appends the account if it is absent and writes
     * the list back as JSON; a null account leaves storage untouched.
     */
    private void saveAccount2Array(String account) {
        if (account != null) {
            String result = spHelper.getStringValue(KEY_ACCOUNT_ARRAY, "{}");
            List<String> accountSet = JSONHelper.fromJson(result, new TypeToken<List<String>>(){}.getType());
            List<String> newAccounts = new ArrayList<>();
            if (accountSet != null) {
                newAccounts.addAll(accountSet);
            }
            if (!newAccounts.contains(account)) {
                // Trimming starts only above five entries, so the list grows to six and stays
                // there: with six stored, the last is dropped and the new account appended, giving
                // six again. An account already present is neither moved nor duplicated.
                if (newAccounts.size() > 5) {
                    newAccounts.remove(newAccounts.size() - 1);
                }
                newAccounts.add(account);
            }
            result = JSONHelper.toJson(newAccounts);
            spHelper.setStringValue(KEY_ACCOUNT_ARRAY, result);
        }
    }
}
