/*
 * Unchecked exception that carries a normalized error code, the code it came from and an optional
 * cause. The constructor maps codes not known to XLinkErrorCodeHelper to 400101 and looks up the
 * description once. For code 4001061 it may also build a replacement description from a number
 * found in the cause's HTTP message, and the getters only read these results.
 */
package cn.aldevia.sdk.core;

import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.error.XLinkErrorDesc;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * xlink core exception
 */
public class XLinkCoreException extends RuntimeException {

    private final int mErrorCode;
    private int mSourceErrorCode = -1;
    private final XLinkErrorDesc mErrorDesc;
    private String mParseErrorDesc = null;
    private final Throwable mSrcThrowable;

    public XLinkCoreException(String msg, int code, Throwable thr) {
        super(msg);
        mSourceErrorCode = code;
        mSrcThrowable = thr;
        // Unknown codes collapse to 400101 while mSourceErrorCode keeps the input, e.g. code 123
        // gives getErrorCode() 400101 and getSourceErrorCode() 123.
        if (!XLinkErrorCodeHelper.containsErrorCode(code)) {
            mErrorCode = 400101;
        } else {
            mErrorCode = code;
        }
        // account locked: take the unlock delay in minutes from the server message
        if (mErrorCode == 4001061) {
            String httpSourceMsg = XLinkErrorCodeHelper.getHttpSourceMsg(thr);
            if (httpSourceMsg.length() > 0) {
                // For example, a message such as "locked, try after 30 minutes" yields 30 in group
                // 1.
                Pattern pattern = Pattern.compile(".+?(\\d+)");
                Matcher matcher = pattern.matcher(httpSourceMsg);
                if (matcher.find()) {
                    String getMessage = matcher.group(1);
                    try {
                        // A digit run too large for int throws NumberFormatException, which is
                        // swallowed so that the table description is used.
                        int minute = Integer.parseInt(getMessage);
                        mParseErrorDesc = String.format("用户由于多次输入错误密码已被锁定，%d分钟后解锁", minute);
                    } catch (NumberFormatException ignore) {
                    }
                }
            }
        }
        mErrorDesc = XLinkErrorCodeHelper.getErrorCodeDesc(mErrorCode);
    }

    public XLinkCoreException(int code) {
        // With a null message, getMessage falls back to getErrorDescStr.
        this(null, code, null);
    }

    public XLinkCoreException(String msg, int code) {
        this(msg, code, null);
    }

    /**
     * Changes only the reported source code; mErrorCode and the description stay as the
     * constructor set them.
     */
    public void setSourceErrorCode(int sourceErrorCode) {
        this.mSourceErrorCode = sourceErrorCode;
    }

    public Throwable getSrcThrowable() {
        return mSrcThrowable;
    }

    /**
     * Get value.
     *
     * @return error code
     */
    public int getValue() {
        return getErrorCode();
    }

    /**
     * Get error code.
     *
     * @return error code
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * Get return code.
     *
     * @return return code
     */
    public int getRetCode() {
        // Last two decimal digits of the normalized code: 4001061 gives 61, 400101 gives 1.
        return mErrorCode % 100;
    }

    /**
     * Get source error code
     *
     * @return source error code
     */
    public int getSourceErrorCode() {
        return mSourceErrorCode;
    }

    /**
     * Get error desc
     *
     * @return XLinkErrorDesc
     */
    public XLinkErrorDesc getErrorDesc() {
        return mErrorDesc;
    }

    /**
     * Get error name
     *
     * @return error name
     */
    public String getErrorName() {
        return mErrorDesc.mErrorName;
    }

    public String getErrorDescStr() {
        // Prefers the description parsed for code 4001061, else the table description.
        return mParseErrorDesc == null ? mErrorDesc.mErrorDesc : mParseErrorDesc;
    }

    /**
     * Get error message.
     *
     * @return error message.
     */
    @Override
    public String getMessage() {
        String msg = super.getMessage();
        if (msg == null) {
            msg = getErrorDescStr();
        }
        return msg;
    }

    @Override
    public String toString() {
        // Writes the table description even when a parsed one exists, while msg goes through
        // getMessage and so may show the parsed one.
        return "{\"errorCode\":" + mErrorCode + ",\"errorName\":\"" + mErrorDesc.mErrorName + "\",\"errorDesc\":\"" + mErrorDesc.mErrorDesc + "\",\"msg\":\"" + getMessage() + "\",\"sourceErrorCode\":" + mSourceErrorCode + ",\"srcThrowable:\":\"" + mSrcThrowable + "\"}";
    }
}
