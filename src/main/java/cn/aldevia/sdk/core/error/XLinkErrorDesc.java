/*
 * Immutable pair of an error's symbolic name and its readable description.
 */
package cn.aldevia.sdk.core.error;

public class XLinkErrorDesc {
    public final String mErrorName;
    public final String mErrorDesc;

    public XLinkErrorDesc(String errorName, String errorDesc) {
        mErrorName = errorName;
        mErrorDesc = errorDesc;
    }
}
