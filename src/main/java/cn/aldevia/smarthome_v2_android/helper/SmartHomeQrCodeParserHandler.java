/*
 * Recognises the app's own QR payloads, which are JSON objects, and turns them into EventBus
 * events. parserQrCode reads the qrCodeTag value and, for each of three known tags, posts a
 * matching event when the required fields are non-empty. It returns true for a known tag even when
 * no event is posted, and false for an unknown tag, text that is not JSON, or a missing key.
 */
package cn.aldevia.smarthome_v2_android.helper;

import android.text.TextUtils;
import android.util.Log;

import cn.aldevia.smarthome_v2_android.event.AliGatewayEvent;
import cn.aldevia.smarthome_v2_android.event.HouseTransferEvent;
import cn.aldevia.smarthome_v2_android.event.InvitedHomeMemberEvent;
import cn.aldevia.smarthome_v2_android.event.JoinHomeEvent;
import cn.aldevia.tools.helper.qrscan.QrCodeParserHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SmartHomeQrCodeParserHandler extends QrCodeParserHandler {

    public static final String TAG = "SmartHomeQrCodeParser";

    public static final String KEY_QR_CODE_TAG = "qrCodeTag";
    public static final String KEY_HOME_ID = "homeId";
    public static final String KEY_TRANSFER_ID = "transferId";
    public static final String KEY_INVITED_ID = "inviteId";
    public static final String KEY_HOME_NAME = "homeName";
    public static final String KEY_HOUSE_ID = "houseId";
    public static final String KEY_HOUSE_NAME = "houseName";
    public static final String KEY_HOUSE_OWNER = "houseOwner";

    public static final String TAG_INVITE_HOME_MEMBER = "inviteHomeMember";
    public static final String TAG_HOUSE_TRANSFER = "houseTransfer";
    public static final String TAG_JOIN_HOME_AS_ADMIN = "inviteMemberIntoHouseAsAdmin";

    /**
     * getString throws when a key is absent, and the catch below turns that into false. For
     * example, {"qrCodeTag":"houseTransfer","homeId":"1"} has no transferId, so the result is
     * false.
     */
    @Override
    public boolean parserQrCode(String qrCode) {
        Log.d(TAG, "parserQrCode: " + qrCode);
        try {
            JSONObject jsonObject = new JSONObject(qrCode);
            String tag = jsonObject.getString(KEY_QR_CODE_TAG);
            if (TAG_INVITE_HOME_MEMBER.equals(tag)) {
                String invitedId = jsonObject.getString(KEY_INVITED_ID);
                String homeId = jsonObject.getString(KEY_HOME_ID);
                String homeName = jsonObject.getString(KEY_HOME_NAME);
                // The invitation event is posted only when all three values are non-empty.
                if (!TextUtils.isEmpty(invitedId)
                        && !TextUtils.isEmpty(homeId)
                        && !TextUtils.isEmpty(homeName)) {
                    EventBus.getDefault().post(new InvitedHomeMemberEvent(homeId, homeName, invitedId));
                }
                return true;
            } else if (TAG_HOUSE_TRANSFER.equals(tag)) {
                String transferId = jsonObject.getString(KEY_TRANSFER_ID);
                String homeId = jsonObject.getString(KEY_HOME_ID);
                String houseName = jsonObject.getString(KEY_HOUSE_NAME);
                String houseOwner = jsonObject.getString(KEY_HOUSE_OWNER);
                if (!TextUtils.isEmpty(homeId)
                        && !TextUtils.isEmpty(transferId)
                        && !TextUtils.isEmpty(houseName)
                        && !TextUtils.isEmpty(houseOwner)) {
                    EventBus.getDefault().post(new HouseTransferEvent(homeId, houseName, houseOwner, transferId));
                }
                return true;
            } else if (TAG_JOIN_HOME_AS_ADMIN.equals(tag)) {
                // isNull is true for an absent key or a JSON null; the gateway branch then needs
                // "mac" and "product_id", and if either is missing the call returns false.
                if (jsonObject.isNull(KEY_HOUSE_ID)) {
                    EventBus.getDefault().post(new AliGatewayEvent(jsonObject.getString("mac"), jsonObject.getString("product_id")));
                } else {
                    String houseId = jsonObject.getString(KEY_HOUSE_ID);
                    if (!TextUtils.isEmpty(houseId)) {
                        EventBus.getDefault().post(new JoinHomeEvent(houseId));
                    }
                }
                return true;
            }
        } catch (Exception ignore) {
            Log.d(TAG, "scanQRCodeEvent: " + ignore.getMessage());
        }
        return false;
    }

}
