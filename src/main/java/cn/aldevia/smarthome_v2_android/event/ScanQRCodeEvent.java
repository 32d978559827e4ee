/*
 * Carries a scanned QR code result string. It also defines shared string keys and tag values for
 * two QR code kinds: home member invites and house transfers.
 */
package cn.aldevia.smarthome_v2_android.event;

public class ScanQRCodeEvent
{
    /**
     * Key whose value is meant to be one of the TAG_ constants below, telling the two QR code
     * kinds apart.
     */
    public static final String KEY_QR_CODE_TAG = "qrCodeTag";

    //邀请家庭成员二维码标签TAG
    public static final String TAG_INVITE_HOME_MEMBER = "inviteHomeMember";
    //扫 invite 二维码，需要的参数信息
    public static final String KEY_INVITED_ID = "inviteId";  //邀请码 inviteId
    public static final String KEY_HOME_NAME = "homeName";   //家庭名称
    public static final String KEY_HOUSE_OWNER = "houseOwner"; //邀请者名称

    //房屋转让二维码标签TAG
    public static final String TAG_HOUSE_TRANSFER = "houseTransfer";

    //扫 transfer 二维码，需要的参的信息
    public static final String KEY_TRANSFER_ID = "transferId"; //转让码 transferId
    public static final String KEY_HOME_ID = "homeId"; //家庭的id
    /**
     * Invite and transfer codes both name the home, but under different keys: homeName for invites
     * and houseName for transfers.
     */
    public static final String KEY_HOUSE_NAME = "houseName";   //家庭名称

    //扫码结果
    private String mQrCode;

    public ScanQRCodeEvent(String qrCode)
    {
        mQrCode = qrCode;
    }

    public String getQrCode()
    {
        return mQrCode;
    }

    public void setQrCode(String qrCode)
    {
        mQrCode = qrCode;
    }
}
