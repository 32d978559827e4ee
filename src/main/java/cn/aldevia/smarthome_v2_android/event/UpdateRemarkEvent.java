/*
 * Pairs a user id with a remark string as a mutable event payload. Both are set by the
 * constructor, and each can be replaced on its own through its setter.
 */
package cn.aldevia.smarthome_v2_android.event;

public class UpdateRemarkEvent
{
    private String mUserId;
    private String mRemark;

    public UpdateRemarkEvent(String userId, String remark)
    {
        mUserId = userId;
        mRemark = remark;
    }

    public String getUserId()
    {
        return mUserId;
    }

    public void setUserId(String userId)
    {
        mUserId = userId;
    }

    public String getRemark()
    {
        return mRemark;
    }

    public void setRemark(String remark)
    {
        mRemark = remark;
    }

}
