/*
 * Keeps one instance per handler subclass in a static map and offers scanned QR text to each in
 * turn. Subclasses are registered by class and built with their no-argument constructor.
 * parserQrCodes stops at the first handler whose parserQrCode returns true, and shows a
 * parse-failure toast if none claims the text.
 */
package cn.aldevia.tools.helper.qrscan;

import cn.aldevia.base.utils.ToastUtil;
import cn.aldevia.tools.R;

import java.util.HashMap;

public abstract class QrCodeParserHandler {

    private static HashMap<Class, QrCodeParserHandler> mHandlerMap = new HashMap<>();

    /**
     * 需要在模块初始化的时候进行注册
     *
     * @return true表示注册成功或已存在。
     */
    public static boolean registerHandler(Class<? extends QrCodeParserHandler> clazz) {
        // Registering a class twice keeps the first instance and still returns true; if
        // newInstance throws (no accessible no-arg constructor, abstract class, failing
        // constructor) nothing is stored and false is returned.
        if (!mHandlerMap.containsKey(clazz)) {
            try {
                mHandlerMap.put(clazz, clazz.newInstance());
            } catch (Exception e) {
                // 注册失败
                return false;
            }
        }
        return true;
    }

    public static void unregisterHandler(Class<? extends QrCodeParserHandler> clazz) {
        mHandlerMap.remove(clazz);
    }

    /**
     * {@link #registerHandler(Class)}
     */
    @SafeVarargs
    public static void registerHandlers(Class<? extends QrCodeParserHandler>... handlers) {
        for (Class<? extends QrCodeParserHandler> item : handlers) {
            if (item != null) {
                registerHandler(item);
            }
        }
    }

    /**
     * @return T实例
     */
    public static <T extends QrCodeParserHandler> T getHandler(Class<T> tClass) {
        // Missing handlers raise an exception naming the class instead of returning null; the cast
        // holds because each value was created from its own key class.
        QrCodeParserHandler converter = mHandlerMap.get(tClass);
        if (converter == null) {
            RuntimeException thr = new NullPointerException("have you registered ["
                    + tClass.getSimpleName() + "] converter after module initialized?");
            thr.printStackTrace();
            throw thr;
        }
        return (T) converter;
    }

    /**
     * 处理二维码信息
     *
     * @param qrCode 二维码内容
     */
    public static void parserQrCodes(String qrCode) {
        // Iterates in HashMap order, not registration order; with an empty map the loop is skipped
        // and the failure toast shows.
        for (QrCodeParserHandler item : mHandlerMap.values()) {
            if (item != null) {
                if (item.parserQrCode(qrCode)) {
                    return;
                }
            }
        }
        ToastUtil.getInstance().shortToast(R.string.text_parse_qr_code_fail);
    }


    /**
     * Return true to claim the code and stop later handlers from seeing it.
     */
    public abstract boolean parserQrCode(String qrCode);
}
