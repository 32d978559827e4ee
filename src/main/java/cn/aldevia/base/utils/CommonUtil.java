/*
 * Static helpers for an Android app: resource lookup, dp-to-pixel conversion, bit-flag tests,
 * masking and formatting of names and numbers, package and version queries, version comparison,
 * clipboard and input filtering, hex and binary dumps, and empty checks. The context-free resource
 * helpers all resolve through getContext(). It returns the application context stored by
 * setDebugContext when one has been set, and otherwise the BaseApplication instance. To redirect
 * those lookups, setDebugContext must run before them. Most overloads that take a Context read
 * from it directly, and debugContext is the only state kept between calls.
 */
package cn.aldevia.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
    /**
     * Shared by every helper that calls getContext(); it stays null until setDebugContext runs,
     * and it holds the application context, never the context that was passed in.
     */
    private static Context debugContext;

    /**
     * Rounds half away from zero instead of truncating: with density 2.75, 10 dip gives 27.5 + 0.5
     * = 28 and -10 dip gives -27.5 - 0.5 = -28.
     */
    public static int convertDIP2PX(float dip) {
        float scale = BaseApplication.getInstance().getApplication().getResources().getDisplayMetrics().density;
        return (int) (dip * scale + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * True only when the AND is positive, so a flag of 0 is always false, and a match on the sign
     * bit alone gives a negative AND and also reports false.
     */
    public static boolean containsFlag(int value, int flag) {
        return (value & flag) > 0;
    }

    /**
     * Same positive-AND test as containsFlag, applied to each flag in turn; stops at the first hit
     * and returns false for an empty flag list.
     */
    public static boolean containsAnyFlag(int value, int... flag) {
        for (int i : flag) {
            if ((value & i) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the application context rather than the caller's context, so a short-lived context
     * passed in is not the one retained.
     */
    public static void setDebugContext(Context context) {
        debugContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return debugContext == null ? BaseApplication.getInstance().getApplication() : debugContext;
    }

    /**
     * A freshly loaded drawable has empty bounds, so they are set to its intrinsic size here; when
     * the resource can't be resolved, null comes back without that step.
     */
    public static Drawable getDrawable(@DrawableRes int res) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        if (drawable != null)
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Builds a new drawable from the shared constant state; returns null when the input is null or
     * has no constant state to copy.
     */
    public static Drawable cloneDrawable(Drawable drawable) {
        return drawable == null || drawable.getConstantState() == null
                ? null
                : drawable.getConstantState().newDrawable();
    }

    /**
     * Looks the name up among mipmap resources first and falls back to drawable only when that
     * lookup returns 0; 0 means neither type has the name.
     */
    public static int getDrawableId(Context context, String resName) {
        int res = context.getResources().getIdentifier(resName, "mipmap",
                context.getPackageName());
        if (res == 0)
            res = context.getResources().getIdentifier(resName, "drawable",
                    context.getPackageName());
        return res;
    }

    public static int getColor(@ColorRes int res) {
        return getContext().getResources().getColor(res);
    }

    public static ColorStateList getColorStateList(@ColorRes int res) {
        return getContext().getResources().getColorStateList(res);
    }

    @Deprecated
    @ColorInt
    public static int getColor(Context context, @ColorRes int res) {
        return context.getResources().getColor(res);
    }

    /**
     * Returns what Resources.getDimension gives, the dimension scaled to pixels as a float, with
     * no conversion back to dp.
     */
    public static float getDimenAsDp(@DimenRes int res) {
        return getContext().getResources().getDimension(res);
    }

    @Deprecated
    public static int getDimenAsPx(@DimenRes int res) {
        return (int) getContext().getResources().getDimension(res);
    }

    @Deprecated
    public static float getDimenAsDp(Context context, @DimenRes int res) {
        return context.getResources().getDimension(res);
    }

    @Deprecated
    public static int getDimenAsPx(Context context, @DimenRes int res) {
        return (int) getDimenAsDp(res);
    }

    /**
     * A null s1 sorts first even when s2 is also null, and an empty s1 sorts first even when s2 is
     * empty. When both first chars fall on the same side of 127, the shorter string sorts first
     * and equal lengths fall back to compareTo, so "ab" vs "abc" gives -1. Mixed sides return c1 -
     * c2, so 'a' (97) vs any char above 127 is negative and ASCII-led strings come first.
     */
    public static int compareString(String s1, String s2) {
        if (s1 == null) {
            return -1;
        }
        if (s2 == null) {
            return 1;
        }
        if (s1.length() == 0) {
            return -1;
        }
        if (s2.length() == 0) {
            return 1;
        }

        char c1 = s1.charAt(0);
        char c2 = s2.charAt(0);

        // 首字符同为ASCII或同为非ASCII时按长度比较
        boolean compareByLength = false;
        if ((c1 <= 127 && c2 <= 127) || (c1 > 127 && c2 > 127)) {
            compareByLength = true;
        }

        if (compareByLength) {
            int lengthDiff = s1.length() - s2.length();
            return lengthDiff == 0 ? s1.compareTo(s2) : lengthDiff;
        }

        return c1 - c2;
    }

    public static String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    public static String getString(@StringRes int resId, Object... text) {
        return getContext().getString(resId, text);
    }

    @Deprecated
    public static String getString(Context context, @StringRes int resId) {
        return context.getResources().getString(resId);
    }

    @Deprecated
    public static String getString(Context context, @StringRes int resId, Object... args) {
        return context.getResources().getString(resId, args);
    }

    public static String getPersonName(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Keeps the first and last char and stars the rest, so "123456" becomes "1****6"; an empty
     * string returns "", and a null input throws NullPointerException.
     */
    public static String hideIdCardNumber(String idCardNumber) {
        if (idCardNumber.length() == 0) {
            return "";
        }
        String firstNumber = idCardNumber.substring(0, 1);
        String lastNumber = idCardNumber.substring(idCardNumber.length() - 1);
        StringBuilder result = new StringBuilder();
        result.append(firstNumber);
        for (int i = 0; i < idCardNumber.length() - 2; i++) {
            result.append("*");
        }
        result.append(lastNumber);
        return result.toString();
    }

    /**
     * Stars every char except the last, so "abc" becomes "**c"; with one char nothing is starred.
     */
    public static String hideUserName(String userName) {
        if (userName.length() == 0) {
            return "";
        }
        String lastWord = userName.substring(userName.length() - 1);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < userName.length() - 1; i++) {
            result.append("*");
        }
        result.append(lastWord);
        return result.toString();
    }

    /**
     * Input that fails the phone check comes back unchanged. Otherwise a space goes at index 3 and
     * then at index 8, which counts the first space, so 13800001111 becomes 138 0000 1111.
     */
    public static String formatPhone(String phone) {
        if (!InputVerifyUtil.matchesPhoneNumber(phone)) {
            return phone;
        }
        return new StringBuilder(phone).insert(3, " ").insert(8, " ").toString();
    }

    /**
     * Input that fails the phone check comes back whole rather than cut to four chars.
     */
    public static String getPhoneLast4Number(String phone) {
        if (!InputVerifyUtil.matchesPhoneNumber(phone)) {
            return phone;
        }
        return phone.substring(phone.length() - 4);
    }

    /**
     * Removes only whole script and style blocks, content included, with lazy matching so that
     * each block stops at its own closing tag; every other tag is left in the text.
     */
    public static String delHTMLTag(String htmlStr) {
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式

        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); //过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签
        return htmlStr.trim(); //返回文本字符串
    }

    /**
     * Returns "" on any failure, whereas getVersionName returns null and catches only
     * NameNotFoundException.
     */
    public static String getVersion(Context context) {
        try {
            PackageManager manager = context.getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //获取版本号
    public static String getVersionName(Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when the package is not installed or is not visible to this app.
     */
    public static String getAppName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 版本号比较
     *
     * @return 0代表相等，1代表version1大于version2，-1代表version1小于version2
     */
    public static int versionCompareTo(String version1, String version2) {
        //得到第一个版本号的连续数字数组
        if (version1 == null) {
            version1 = "";
        }
        version1 = version1.replaceAll("[^\\d\\.]+", "");
        if (version2 == null) {
            version2 = "";
        }
        version2 = version2.replaceAll("[^\\d\\.]+", "");
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        if (TextUtils.isEmpty(version1)) {
            return -1;
        }
        if (TextUtils.isEmpty(version2)) {
            return 1;
        }
        List<Integer> version1List = new ArrayList<>();
        List<Integer> version2List = new ArrayList<>();
        for (int i = 0; i < version1Array.length; i++) {
            version1List.add(Integer.parseInt(version1Array[i]));
        }
        for (int i = 0; i < version2Array.length; i++) {
            version2List.add(Integer.parseInt(version2Array[i]));
        }
        int len;
        if (version1List.size() > version2List.size()) {
            len = version1List.size();
        } else {
            len = version2List.size();
        }
        while (version1List.size() < len) {
            version1List.add(0);
        }
        while (version2List.size() < len) {
            version2List.add(0);
        }

        for (int i = 0; i < len; i++) {
            if (version1List.get(i) > version2List.get(i)) {
                return 1;
            } else if (version1List.get(i) < version2List.get(i)) {
                return -1;
            }
        }

        return 0;
    }

    /** The bytes of the file at the uri's path, or null when it is missing or can't be read to its end. */
    public static byte[] uriToBytes(Uri data) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        FileInputStream in = null;
        try {
            // 通过uri获取imageInfo
            String path = data.getPath();
            File file = new File(path);
            in = new FileInputStream(file);
            byte[] buf = new byte[1024];// 存放读取的文件内容
            int n = -1;
            // 循环读取文件内容
            while (-1 != (n = in.read(buf))) {
                baos.write(buf, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both success and failure, so the stream is closed before the bytes or the
            // null are returned.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return baos.toByteArray();
    }

    /**
     * Any exception, including a missing clipboard service that leaves cm null, is caught and
     * reported as false.
     */
    public static boolean copyToClipboard(Context context, String copyStr) {
        try {
            ClipboardManager cm = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            //创建剪贴板数据对象
            ClipData mClipData = ClipData.newPlainText("Label", copyStr);
            // 将ClipData内容放到系统剪贴板里
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setEditTextInhibitInputSpaChat(EditText editText) {

        // Returning "" drops the whole inserted chunk, so a paste that contains one special char
        // inserts nothing; returning null accepts the chunk unchanged.
        InputFilter filter_speChat = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //source表示结果键盘输入的字符
                boolean isSpeChat = InputVerifyUtil.hasSpecialCode(source);
                //如果是特殊字符，就返回""，不显示输入的字符
                if (isSpeChat)
                    return "";
                else
                    return null;
            }
        };

        //获取EditText原有的InputFilter，获取EditText输入框name的筛选模式
        List<InputFilter> inputFilters = new ArrayList<InputFilter>(Arrays.asList(editText.getFilters()));
        //添加EditText输入框筛选模式，即过滤特殊字符功能
        inputFilters.add(filter_speChat);
        //设置EditText名字的过滤规则，达到禁止输入特殊字符的结果
        editText.setFilters(inputFilters.toArray(new InputFilter[0]));
    }

    /**
     * A non-empty nickName is returned as is. Otherwise a phone of at least four chars gives the
     * format string filled with its last four, and a null or shorter phone gives the plain default
     * name.
     */
    public static String getUserNickName(String nickName, String phone) {
        String shortPhone = (phone != null && phone.length() >= 4
                ? phone.substring(phone.length() - 4)
                : "");
        if (TextUtils.isEmpty(nickName)) {
            return TextUtils.isEmpty(shortPhone)
                    ? getString(R.string.home_manager_default_member_nickname)
                    : getString(R.string.home_manager_default_member_nickname_format, shortPhone);
        } else {
            return nickName;
        }
    }

    /**
     * phone must be non-null when nickName is empty. A phone longer than four chars contributes
     * its last four, and a shorter one is appended whole; the name is then placed into the welcome
     * format.
     */
    public static String getNoneHouseWelcome(Context context, String nickName, String phone) {
        if (TextUtils.isEmpty(nickName)) {
            nickName = getString(context, R.string.home_manager_default_none_house_member_nickname)
                    .concat(phone.length() > 4
                            ? phone.substring(phone.length() - 4)
                            : phone
                    );
        }
        return getString(context, R.string.home_manager_none_house_member_nickname_format, nickName);
    }

    /**
     * Each byte becomes two uppercase hex digits plus a space, trailing space included, so {0x0A,
     * (byte) 0xFF} gives "0A FF ".
     */
    public static String getHexBinString(byte[] bs) {
        StringBuffer log = new StringBuffer();
        for (int i = 0; i < bs.length; i++) {
            log.append(String.format("%02X", bs[i]) + " ");
        }

        return log.toString();
    }

    /**
     * The separator goes only between bytes, so {0x0A, (byte) 0xFF} with ":" gives "0A:FF", and an
     * empty array gives "".
     */
    public static String getHexBinString(byte[] bs, String separator) {
        StringBuffer log = new StringBuffer();
        for (int i = 0; i < bs.length; i++) {
            if (i == bs.length - 1) {
                log.append(String.format("%02X", bs[i]));
            } else {
                log.append(String.format("%02X", bs[i]) + separator);
            }
        }
        return log.toString();
    }

    public static String getBinString(byte aByte) {
        String out = "";
        for (int i = 0; i < 8; i++) {
            // Shifting left by i moves bit 7-i into bit 7, and the 0x80 mask discards the
            // sign-extended higher bits, so (byte) 0x05 yields "00000101", most significant bit
            // first.
            int v = aByte << i & 0x80;
            v = v >> 7 & 1;
            out += (v);
        }

        return out;
    }

    /**
     * Only Float, Double, Integer, Short and Byte are converted; a Long, any other Number
     * subclass, or null returns defaultValue.
     */
    public static float convertNumber2Float(Number value, float defaultValue) {
        if (value != null) {
            if (value instanceof Float)
                return (float) value;
            else if (value instanceof Double)
                return ((Double) value).floatValue();
            else if (value instanceof Integer)
                return (int) value;
            else if (value instanceof Short)
                return (short) value;
            else if (value instanceof Byte)
                return (byte) value;
        }
        return defaultValue;
    }

    /**
     * Non-digits are skipped. When the 4th and 8th digits are appended, a space is inserted just
     * before that digit, so 13812345678 appends "138 1234 5678"; text already in builder is never
     * moved.
     */
    public static StringBuilder appendPhoneWithSpace(StringBuilder builder, CharSequence phone) {
        if (!TextUtils.isEmpty(phone)) {
            int appendCount = 0;
            for (int i = 0; i < phone.length(); i++) {
                if (Character.isDigit(phone.charAt(i))) {
                    builder.append(phone.charAt(i));
                    appendCount++;
                    if (appendCount == 4 || appendCount == 8) {
                        builder.insert(builder.length() - 1, ' ');
                    }
                }
            }
        }
        return builder;
    }

    /**
     * Null or empty text gives "", and text longer than length is cut to length chars before the
     * ellipsis is added.
     */
    public static String subStringWithEllipsis(String text, int length) {
        return TextUtils.isEmpty(text)
                ? ""
                : (text.length() > length ? text.substring(0, length).concat("……") : text);
    }

    public static boolean isCollectionEmpty(Collection col) {
        return col == null || col.isEmpty();
    }

    /**
     * A null or empty collection is false even when size is 0.
     */
    public static boolean isCollectionSizeExpected(Collection col, int size) {
        return !isCollectionEmpty(col) && col.size() == size;
    }

    /**
     * Null counts as empty, but a non-null value that is not an array throws RuntimeException
     * instead of returning.
     */
    public static boolean isArrayEmpty(Object value) {
        if (value != null && value.getClass().isArray()) {
            return !(Array.getLength(value) > 0);
        } else if (value == null) {
            return true;
        } else {
            throw new RuntimeException("isArrayEmpty()-> the type of value is not Array");
        }
    }

    public static boolean isMapEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * 将输入的数据源每隔指定的长度插入换行符。当原始字符串的长度小于等于lineEms时返回原始字符串。
     *
     * @param oneLine 需要处理的字符串
     * @param lineEms 隔字符数
     */
    public static String transformString2FixLineEmsString(String oneLine, int lineEms) {
        if (oneLine == null || lineEms <= 0 || lineEms >= oneLine.length()) {
            return oneLine;
        }

        // Each newline shifts later text by one, so the next index steps lineEms + 1. "abcdefg"
        // with 3 becomes "abc\ndef\ng". The loop stops once index reaches the length, so no
        // newline is added at the end.
        StringBuilder builder = new StringBuilder(oneLine);
        for (int index = lineEms; index < builder.length(); index = index + lineEms + 1) {
            builder.insert(index, '\n');
        }
        return builder.toString();
    }
}
