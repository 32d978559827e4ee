// Stand-in for the Aliyun IoT credential SDK (com.aliyun.iot.aep.sdk.credential): sign-in stand-in; there is
// no Aliyun account, so there is no IoT token and a refresh fails.
package com.aliyun.iot.aep.sdk.credential;

import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * There is no Aliyun account behind this stub, so getIoTToken always gives null and every refresh
 * reports failure code 1 on the main thread. It never obtains a token for a signed-in account.
 */
public interface IotCredentialManager {

    interface IoTCredentialListener {
        void onRefreshIoTCredentialSuccess(IoTCredentialData data);

        void onRefreshIoTCredentialFailed(IoTCredentialManageError error);
    }

    class IoTCredentialManageError {
        public int errorCode;
        public String detail;

        public IoTCredentialManageError(int errorCode, String detail) {
            this.errorCode = errorCode;
            this.detail = detail;
        }
    }

    class IoTCredentialManageImpl {
        private static IoTCredentialManageImpl sInstance;

        public static synchronized IoTCredentialManageImpl getInstance(Application application) {
            if (sInstance == null) {
                sInstance = new IoTCredentialManageImpl();
            }
            return sInstance;
        }

        public String getIoTToken() {
            return null;
        }

        public void asyncRefreshIoTCredential(final IoTCredentialListener listener) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRefreshIoTCredentialFailed(new IoTCredentialManageError(1, "not signed in to an Aliyun account"));
                    }
                });
            }
        }
    }
}
