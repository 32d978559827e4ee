/*
 * Routes user-account operations to whatever protocol adapter the SDK manager reports at call
 * time, so no request logic lives here. Each request method fetches the adapter afresh and
 * forwards the param and callback unchanged. If there is no adapter, it reports code 400301 with a
 * fixed message through the callback, when one was given. The observer set, register and
 * unregister methods use the same lookup but do nothing without an adapter. Logout is the one
 * method with extra work: it also clears local user state through XGUserManager whether or not an
 * adapter exists.
 */
package cn.aldevia.home.sdk.module.user;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.adapter.XGHomeAdapter;
import cn.aldevia.home.sdk.manager.XGHomeSDKManager;
import cn.aldevia.home.sdk.manager.XGUserManager;
import cn.aldevia.home.sdk.module.user.model.UserCertification;
import cn.aldevia.home.sdk.module.user.model.param.ApplyUserCertificateParam;
import cn.aldevia.home.sdk.module.user.model.param.CertificateFileParam;
import cn.aldevia.home.sdk.module.user.model.param.SetUserMessageReadParam;
import cn.aldevia.home.sdk.module.user.model.param.UpdatePasswordParam;
import cn.aldevia.home.sdk.module.user.model.param.UpdateUserInfoParam;
import cn.aldevia.home.sdk.module.user.model.param.UpdateUserPropertiesParam;
import cn.aldevia.home.sdk.module.user.model.param.UpdateUserRemarkParam;
import cn.aldevia.home.sdk.module.user.model.param.UploadAvatarParam;
import cn.aldevia.home.sdk.module.user.model.param.UploadCertificateFileParam;
import cn.aldevia.home.sdk.module.user.model.param.UploadXFileParam;
import cn.aldevia.home.sdk.module.user.model.param.UserCertificationListParam;
import cn.aldevia.home.sdk.module.user.model.param.UserCertificationParam;
import cn.aldevia.home.sdk.module.user.model.param.UserInfoParam;
import cn.aldevia.home.sdk.module.user.model.param.UserMessageListParam;
import cn.aldevia.home.sdk.module.user.model.param.UserPropertiesParam;
import cn.aldevia.home.sdk.module.user.model.response.CertificateFileResponse;
import cn.aldevia.home.sdk.module.user.model.response.UploadCertificateFileResponse;
import cn.aldevia.home.sdk.module.user.model.response.UploadXFileResponse;
import cn.aldevia.home.sdk.module.user.model.response.UserCertificationListResponse;
import cn.aldevia.home.sdk.module.user.model.response.UserInfoResponse;
import cn.aldevia.home.sdk.module.user.model.response.UserMessageListResponse;
import cn.aldevia.home.sdk.restful.XGRestfulResponse;

import java.util.Map;

public class UserRepositoryImpl implements UserRepository {

    /**
     * Source of the active adapter. It is queried on every call instead of caching an adapter, so
     * whichever adapter the manager reports at that moment receives the request.
     */
    private XGHomeSDKManager adapterManager;

    /**
     * The manager is stored without a null check; a null manager would make the first method call
     * throw NullPointerException at getCurrentAdapter.
     */
    public UserRepositoryImpl(XGHomeSDKManager adapterManager) {
        this.adapterManager = adapterManager;
    }

    @Override
    public void updatePassword(UpdatePasswordParam param, XGCallBack<String> callBack) {
        // Fetched fresh for this call. The same lookup-then-forward shape repeats in every method
        // below, so a change to the fallback must be made in each of them.
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            // Param and callback pass through untouched; from here on the adapter alone decides
            // when and how the callback fires.
            adapter.updatePassword(param, callBack);
        } else if (callBack != null) {
            // Code 400301 and this message are the only result this class produces itself; with no
            // adapter and a null callback the request is dropped with no signal at all.
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void getUserInfo(UserInfoParam param, XGCallBack<UserInfoResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getUserInfo(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void uploadAvatar(UploadAvatarParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.uploadAvatar(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void updateUserInfo(UpdateUserInfoParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.updateUserInfo(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void uploadCertificateFile(UploadCertificateFileParam param, XGCallBack<UploadCertificateFileResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.uploadCertificateFile(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void getCertificateFile(CertificateFileParam param, XGCallBack<CertificateFileResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getCertificateFile(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void applyUserCertificate(ApplyUserCertificateParam param, XGCallBack<UserCertification> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.applyUserCertificate(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void applyAutoUserCertificate(ApplyUserCertificateParam param, XGCallBack<XGRestfulResponse<UserCertification>> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.applyAutoUserCertificate(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void getUserCertification(UserCertificationParam param, XGCallBack<UserCertification> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getUserCertification(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void getUserCertificationList(UserCertificationListParam param, XGCallBack<UserCertificationListResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getUserCertificationList(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void updateUserRemark(UpdateUserRemarkParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.updateUserRemark(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void uploadXFile(UploadXFileParam param, XGCallBack<UploadXFileResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.uploadXFile(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void getUserProperties(UserPropertiesParam param, XGCallBack<Map<String, Object>> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getUserProperties(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void addUserProperties(UpdateUserPropertiesParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.addUserProperties(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void setUserProperties(UpdateUserPropertiesParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.setUserProperties(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void getUserMessageList(UserMessageListParam param, XGCallBack<UserMessageListResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getUserMessageList(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void setUserMessageRead(SetUserMessageReadParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.setUserMessageRead(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
        }
    }
    
    @Override
    public void logout() {
    	// Adapter logout runs first, while the adapter is still reachable, and then local user
    	// state is cleared.
    	XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.logout();
        } 
        // Runs whether or not an adapter was found. There is no callback, so the caller learns
        // nothing about the adapter side finishing or failing.
        XGUserManager.getInstance().logout();
    }

	@Override
	public void setLogoutObserver(LogoutObserver observer) {
		// Observer methods have no callback to report a failure to. Without an adapter the
		// observer is simply not attached, and nothing here keeps it for a later adapter.
		XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.setLogoutObserver(observer);
        }
	}

	@Override
	public void setCloudConnectStateObserver(CloudConnectStateObserver observer) {
		XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
		if(adapter != null){
			adapter.setCloudConnectStateObserver(observer);
		}
	}
	
	@Override
	public void setEventObserver(EventObserver observer){
		XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.setEventObserver(observer);
        }
	}
	
	@Override
	public void registerLogoutObserver(LogoutObserver observer) {
		XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.registerLogoutObserver(observer);
        }
	}
	
	@Override
	public void unregisterLogoutObserver(LogoutObserver observer) {
		XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.unregisterLogoutObserver(observer);
        }
	}
	
	@Override
	public void registerCloudConnectStateObserver(CloudConnectStateObserver observer) {
		XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.registerCloudConnectStateObserver(observer);
        }
	}
	
	@Override
	public void unregisterCloudConnectStateObserver(CloudConnectStateObserver observer) {
		XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.unregisterCloudConnectStateObserver(observer);
        }
	}
	
	@Override
	public void registerEventObserver(EventObserver observer) {
		XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.registerEventObserver(observer);
        }
	}
	
	@Override
	public void unregisterEventObserver(EventObserver observer) {
		XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.unregisterEventObserver(observer);
        }
	}
}
