package cn.aldevia.api.base;

import cn.aldevia.api.model.common.Error;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class AbsErrorCodeProcessor {
    private final Map<Integer, ApiErrorDesc> newErrorCodeMsgHolder = new HashMap<>(256);
    private final Map<Integer, ApiErrorDesc> errorCodeMsgHolder = new HashMap<>(256);

    public AbsErrorCodeProcessor(){
        // init runs from this constructor, before subclass field initialisers, so it must not rely
        // on subclass fields.
        init(errorCodeMsgHolder);
    }

    // 复制参数中的错误码, 不调用 init
    public AbsErrorCodeProcessor(AbsErrorCodeProcessor errorCodeProcessor){
        // Copies map entries only, so both processors share the same ApiErrorDesc instances;
        // putErrorDesc replaces an instance rather than editing it.
        errorCodeMsgHolder.putAll(errorCodeProcessor.errorCodeMsgHolder);
    }

    protected abstract void init(Map<Integer, ApiErrorDesc> errorCodeMsgHolder);

    protected Map<Integer, ApiErrorDesc> getErrorCodeMsgHolder(){
        return errorCodeMsgHolder;
    }

    protected AbsErrorCodeProcessor registerNewErrorCodeMsg(ErrorHolder... errorHolders) {
        // Null holders are skipped.
        for (ErrorHolder item : errorHolders) {
            if (item != null) {
                putErrorDesc(item.getCode(), item.getDesc());
            }
        }
        return this;
    }

    protected AbsErrorCodeProcessor registerNewErrorCodeMsg(Map<Integer, ApiErrorDesc> errorDescMap) {
        Set<Map.Entry<Integer, ApiErrorDesc>> set = errorDescMap.entrySet();
        for (Map.Entry<Integer, ApiErrorDesc> item : set) {
            // Entries with a null key or value are skipped.
            if (item.getKey() != null && item.getValue() != null) {
                putErrorDesc(item.getKey(), item.getValue());
            }
        }
        return this;
    }

    /**
     * @param error 需要查找描述的错误
     * @return 错误码对应的描述, 找不到时返回 null
     */
    public ApiErrorDesc tryDecorateErrorDesc(Error error) {
        return errorCodeMsgHolder.get(error.code);
    }

    /**
     * @param error 在错误码列表里面找不到描述的错误
     * @return 用于替换的 Error, 默认返回 null
     */
    public Error transferErrorIfNoneDecorateMsg(Error error) {
        return null;
    }


    public Map<Integer, ApiErrorDesc> getAllErrorCodes() {
        // This is the live map, not a copy; changes affect lookups.
        return errorCodeMsgHolder;
    }

    public AbsErrorCodeProcessor resetErrorCodes(){
        // Clearing first means codes added after construction are dropped and only init's set
        // remains.
        errorCodeMsgHolder.clear();
        init(errorCodeMsgHolder);
        return this;
    }

    public ApiErrorDesc getErrorDesc(int errorCode) {
        return errorCodeMsgHolder.get(errorCode);
    }

    public boolean containErrorCode(int errorCode) {
        return errorCodeMsgHolder.containsKey(errorCode);
    }

    /**
     * For an existing code a copy of the old description is edited, one field at a time, so a
     * processor copied from this one, or copied by it, keeps its own text. The check is by
     * reference, so only the DEFAULT_NOT_REPLACE_DESC constant itself, as set by the factory
     * methods, keeps a field unchanged.
     */
    private void putErrorDesc(int code, ApiErrorDesc desc) {
        ApiErrorDesc oldDesc = errorCodeMsgHolder.get(code);
        if (oldDesc != null) {
            oldDesc = new ApiErrorDesc(oldDesc);
            if (desc.chineseDesc != ApiErrorDesc.DEFAULT_NOT_REPLACE_DESC) {
                oldDesc.chineseDesc = desc.chineseDesc;
            }
            if (desc.englishDesc != ApiErrorDesc.DEFAULT_NOT_REPLACE_DESC) {
                oldDesc.englishDesc = desc.englishDesc;
            }
        } else {
            oldDesc = desc;
        }
        errorCodeMsgHolder.put(code, oldDesc);
    }

}
