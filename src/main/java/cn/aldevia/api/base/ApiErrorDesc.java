/*
 * Holds an English and a Chinese text for one error code, as stored by AbsErrorCodeProcessor. The
 * factory methods fill the missing language with a marker string, so merging into an existing
 * entry changes only one language. The cloneWith methods return edited copies and leave the shared
 * instance alone.
 */
package cn.aldevia.api.base;

import org.json.JSONObject;

public final class ApiErrorDesc implements Cloneable {
    /**
     * AbsErrorCodeProcessor.putErrorDesc compares this by reference; when the description is
     * stored under a new code, the marker text stays in the field as it is.
     */
    public static final String DEFAULT_NOT_REPLACE_DESC = "DEFAULT_NOT_REPLACE_DESC";

    public static final ApiErrorDesc ERROR_API_UNKNOWN_DESC = new ApiErrorDesc("ERROR_UNKNOWN", "未知错误");

    String englishDesc;
    String chineseDesc;

    public static ApiErrorDesc createOnlyChineseErrorDesc(String chineseDesc) {
        return new ApiErrorDesc(DEFAULT_NOT_REPLACE_DESC, chineseDesc);
    }

    public static ApiErrorDesc createOnlyEnglishErrorDecs(String englishDesc) {
        return new ApiErrorDesc(englishDesc, DEFAULT_NOT_REPLACE_DESC);
    }

    /**
     * @param englishDesc English description of the error.
     * @param chineseDesc  Chinese description of the error.
     */
    public ApiErrorDesc(String englishDesc, String chineseDesc) {
        this.chineseDesc = chineseDesc;
        this.englishDesc = englishDesc;
    }

    public ApiErrorDesc(ApiErrorDesc apiErrorDesc) {
        chineseDesc = apiErrorDesc.chineseDesc;
        englishDesc = apiErrorDesc.englishDesc;
    }

    @Override
    public String toString() {
        try {
            // putOpt skips null values, so a missing language is left out of the JSON rather than
            // written as null.
            JSONObject object = new JSONObject();
            object.putOpt("enDesc", englishDesc);
            object.putOpt("cnDesc", chineseDesc);
            return object.toString();
        } catch (Exception e) {
            return super.toString();
        }
    }

    public String getChineseDesc() {
        return chineseDesc;
    }

    public String getEnglishDesc() {
        return englishDesc;
    }

    public ApiErrorDesc cloneWithNewChineseDesc(String newChineseDesc) {
        ApiErrorDesc clone = this.clone();
        clone.chineseDesc = newChineseDesc;
        return clone;
    }

    public ApiErrorDesc cloneWithNewEnglishDesc(String newEnglishDesc) {
        ApiErrorDesc clone = this.clone();
        clone.englishDesc = newEnglishDesc;
        return clone;
    }

    @Override
    public ApiErrorDesc clone() {
        try {
            // Shallow copy; both fields are Strings, so a copy shares no mutable state with the
            // original.
            return (ApiErrorDesc) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException("object clone not supported but this exception shouldn't thrown in anytime");
        }
    }
}
