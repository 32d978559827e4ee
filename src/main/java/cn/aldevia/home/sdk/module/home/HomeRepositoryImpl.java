/*
 * Sends every home, room, member, device-permission and home-event-message operation to the
 * protocol adapter that the SDK manager returns at call time. Each method asks the manager for the
 * adapter, passes its parameter object and callback on unchanged, and returns nothing; results
 * come back only through the XGCallBack. When no adapter is set, a non-null callback gets onFailed
 * with code 400301 and a fixed message asking to check the SDK configuration, while a null
 * callback turns the call into a silent no-op. No state is kept beyond the manager reference.
 */
package cn.aldevia.home.sdk.module.home;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.adapter.XGHomeAdapter;
import cn.aldevia.home.sdk.manager.XGHomeSDKManager;
import cn.aldevia.home.sdk.module.home.model.XGHome;
import cn.aldevia.home.sdk.module.home.model.XGRoom;
import cn.aldevia.home.sdk.module.home.model.XGRoomBackground;
import cn.aldevia.home.sdk.module.home.model.param.AcceptHomeInvitationsParam;
import cn.aldevia.home.sdk.module.home.model.param.AddDeviceToHomeParam;
import cn.aldevia.home.sdk.module.home.model.param.AdminSwitchParam;
import cn.aldevia.home.sdk.module.home.model.param.CreateRoomParam;
import cn.aldevia.home.sdk.module.home.model.param.DeleteDeviceAuthorityParam;
import cn.aldevia.home.sdk.module.home.model.param.DeleteHomeEventMessageParam;
import cn.aldevia.home.sdk.module.home.model.param.DenyHomeInvitationsParam;
import cn.aldevia.home.sdk.module.home.model.param.HomeDeviceListParam;
import cn.aldevia.home.sdk.module.home.model.param.HomeEventMessageCountParam;
import cn.aldevia.home.sdk.module.home.model.param.HomeEventMessageListParam;
import cn.aldevia.home.sdk.module.home.model.param.HomeInfoParam;
import cn.aldevia.home.sdk.module.home.model.param.HomePropertyParam;
import cn.aldevia.home.sdk.module.home.model.param.HomeSubDeviceParams;
import cn.aldevia.home.sdk.module.home.model.param.InviteHomeMembersParam;
import cn.aldevia.home.sdk.module.home.model.param.MemberDevicePermissionsParam;
import cn.aldevia.home.sdk.module.home.model.param.RemoveHomeDeviceParam;
import cn.aldevia.home.sdk.module.home.model.param.RemoveHomeMembersParam;
import cn.aldevia.home.sdk.module.home.model.param.RemoveRoomParam;
import cn.aldevia.home.sdk.module.home.model.param.RoomDeviceParam;
import cn.aldevia.home.sdk.module.home.model.param.RoomInfoParam;
import cn.aldevia.home.sdk.module.home.model.param.SetHomeEventMessageReadParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateHomeInfoParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateHomePropertyParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateHomeUserRemarkParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateMemberDevicePermissionsParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateRoomDevicesParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateRoomParam;
import cn.aldevia.home.sdk.module.home.model.response.HomeDeviceListResponse;
import cn.aldevia.home.sdk.module.home.model.response.HomeSubDeviceResponse;
import cn.aldevia.home.sdk.module.home.model.response.InviteResponse;
import cn.aldevia.home.sdk.module.home.model.response.MemberDevicePermissionResponse;
import cn.aldevia.home.sdk.module.home.model.response.RoomResponse;
import cn.aldevia.home.sdk.restful.api.HomeApi;

import java.util.List;
import java.util.Map;

public class HomeRepositoryImpl implements HomeRepository {
    /**
     * The class's only source of adapters; it is set once by the constructor and never reassigned.
     * It is not null-checked, so a null manager makes each method throw NullPointerException on
     * its first line.
     */
    private XGHomeSDKManager adapterManager;

    /**
     * Takes the manager rather than an adapter, and the adapter is resolved per call, so the
     * repository can be built before any adapter is configured.
     */
    public HomeRepositoryImpl(XGHomeSDKManager adapterManager) {
        this.adapterManager = adapterManager;
    }

    @Override
    public void getHomeInfo(HomeInfoParam param, XGCallBack<XGHome> callBack) {
        // Looked up on every call and not cached, so switching the manager's current adapter
        // affects the very next request.
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        // A null callback is still forwarded on this branch; what happens to it then depends on
        // the adapter.
        if (adapter != null) {
            adapter.getHomeInfo(param, callBack);
        } else if (callBack != null) {
            // Runs on the caller's thread before this method returns, so a caller must be ready
            // for the failure to arrive immediately. Because of the null guard above it, a missing
            // adapter with a null callback yields neither an error nor a result.
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * Success reports a plain String supplied by the adapter. The failure branch uses the same
     * code and message as every other method in this file.
     */
    @Override
    public void updateHomeInfo(UpdateHomeInfoParam updateHomeInfoParam, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.updateHomeInfo(updateHomeInfoParam, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * Unlike remove, accept and deny, which report a String, success here carries an
     * InviteResponse.
     */
    @Override
    public void inviteHomeMembers(InviteHomeMembersParam param, XGCallBack<InviteResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.inviteHomeMembers(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }
    /**
     * Same lookup-and-forward shape as its neighbours: the parameter object reaches the adapter
     * exactly as given, with no validation at this layer.
     */
    @Override
    public void removeHomeMembers(RemoveHomeMembersParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.removeHomeMembers(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * Paired with denyHomeInvitations below. Each calls its own adapter method with its own
     * parameter type, so nothing in the parameter decides accept versus deny here.
     */
    @Override
    public void acceptHomeInvitations(AcceptHomeInvitationsParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.acceptHomeInvitations(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }

    }

    @Override
    public void denyHomeInvitations(DenyHomeInvitationsParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.denyHomeInvitations(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * This layer does no role or permission check of its own before forwarding.
     */
    @Override
    public void adminSwitch(AdminSwitchParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.adminSwitch(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * Success delivers a List of MemberDevicePermissionResponse. A missing adapter yields onFailed
     * and no list at all, not an empty one.
     */
    @Override
    public void getMemberDevicePermissions(MemberDevicePermissionsParam param, XGCallBack<List<MemberDevicePermissionResponse>> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getMemberDevicePermissions(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * Write counterpart of getMemberDevicePermissions. The two share no cached state here, so a
     * read after an update goes back to the adapter.
     */
    @Override
    public void updateMemberDevicePermissions(UpdateMemberDevicePermissionsParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.updateMemberDevicePermissions(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * Success delivers a RoomResponse, the same type that updateRoom delivers.
     */
    @Override
    public void createRoom(CreateRoomParam param, XGCallBack<RoomResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.createRoom(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }
    /**
     * Takes no parameter object, so only the callback is forwarded.
     */
    @Override
    public void getRoomBackgroundImageList(XGCallBack<List<XGRoomBackground>> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getRoomBackgroundImageList(callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }
    /**
     * Same RoomResponse result type as createRoom; the adapter lookup is repeated here rather than
     * shared with it.
     */
    @Override
    public void updateRoom(UpdateRoomParam param, XGCallBack<RoomResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.updateRoom(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * Reports only a String, unlike create and update, which return a RoomResponse.
     */
    @Override
    public void removeRoom(RemoveRoomParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.removeRoom(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * Adds the device at home level; placing it in a room goes through addDeviceToRoom with a
     * different parameter type.
     */
    @Override
    public void addDeviceToHome(AddDeviceToHomeParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.addDeviceToHome(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * Counterpart of addDeviceToHome, with its own RemoveHomeDeviceParam.
     */
    @Override
    public void removeHomeDevice(RemoveHomeDeviceParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.removeHomeDevice(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * The listing comes wrapped in HomeDeviceListResponse rather than as a bare List, unlike the
     * sub-device and permission queries.
     */
    @Override
    public void getHomeDeviceList(HomeDeviceListParam param, XGCallBack<HomeDeviceListResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getHomeDeviceList(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * Shares RoomDeviceParam with removeRoomDevice; the adapter method that is called, not the
     * parameter, decides add versus remove.
     */
    @Override
    public void addDeviceToRoom(RoomDeviceParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.addDeviceToRoom(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void removeRoomDevice(RoomDeviceParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.removeRoomDevice(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * Takes its own UpdateRoomDevicesParam instead of RoomDeviceParam and, like every other call
     * here, passes it on without inspecting it.
     */
    @Override
    public void updateRoomDevices(UpdateRoomDevicesParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.updateRoomDevices(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * Delivers an XGRoom model, where getHomeInfo delivers an XGHome.
     */
    @Override
    public void getRoomInfo(RoomInfoParam param, XGCallBack<XGRoom> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getRoomInfo(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * Properties arrive untyped, as a Map from String to Object, so callers must cast the values
     * themselves.
     */
    @Override
    public void getHomeProperty(HomePropertyParam param, XGCallBack<Map<String, Object>> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getHomeProperty(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }
    /**
     * Write side of getHomeProperty; it takes its own parameter type rather than a map.
     */
    @Override
    public void updateHomeProperty(UpdateHomePropertyParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.updateHomeProperty(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }
    /**
     * Forwarded like the other updates. Nothing is cached here, so a later getHomeInfo reads from
     * the adapter again.
     */
    @Override
    public void updateHomeUserRemark(UpdateHomeUserRemarkParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.updateHomeUserRemark(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * The response type is nested in HomeApi, as with the message count, rather than taken from
     * this module's response package.
     */
    @Override
    public void getHomeEventMessageList(HomeEventMessageListParam param, XGCallBack<HomeApi.HomeEventMessageListResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getHomeEventMessageList(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }
    /**
     * A separate adapter call from the list query; the two results are not linked at this layer.
     */
    @Override
    public void getHomeEventMessageCount(HomeEventMessageCountParam param, XGCallBack<HomeApi.HomeEventMessageCountResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getHomeEventMessageCount(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }
    /**
     * Marks messages as read through the adapter; this layer keeps no unread count to adjust.
     */
    @Override
    public void setHomeEventMessageRead(SetHomeEventMessageReadParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.setHomeEventMessageRead(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }
    /**
     * Same forward-or-fail shape; a null parameter object is forwarded unchanged.
     */
    @Override
    public void deleteHomeEventMessage(DeleteHomeEventMessageParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.deleteHomeEventMessage(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * Forwards its DeleteDeviceAuthorityParam unchanged; no permission list is held here that
     * would need updating.
     */
    @Override
    public void deleteDeviceAuthority(DeleteDeviceAuthorityParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.deleteDeviceAuthority(param,callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    /**
     * Takes HomeSubDeviceParams, under the name params, and on success delivers a List of
     * HomeSubDeviceResponse.
     */
    @Override
    public void getHomeSubDeviceByGateway(HomeSubDeviceParams params, XGCallBack<List<HomeSubDeviceResponse>> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getHomeSubDeviceByGateway(params,callBack);
        } else if (callBack != null) {
            // Last copy of the identical failure branch. Changing the code or the message means
            // editing each copy in this file and in the geography repository.
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }
}
