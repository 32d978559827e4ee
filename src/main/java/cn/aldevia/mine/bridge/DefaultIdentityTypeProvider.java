/*
 * Supplies the built-in identity document options and checks identity numbers. createConfigItems
 * turns the configured type codes into IdentityType items. isValidIdentityId checks ID card
 * numbers with IdcardUtils and the other three types with InputVerifyUtil's number-and-letter
 * rule. Both handler methods return false without acting.
 */
package cn.aldevia.mine.bridge;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.utils.IdcardUtils;
import cn.aldevia.base.utils.InputVerifyUtil;

import java.util.List;

/**
 * 内置证件信息配置项提供者
 */
public class DefaultIdentityTypeProvider implements IIdentityTypeProvider {
    /**
     * This can be null if the varargs constructor is given a null array, and createConfigItems
     * then returns null.
     */
    private int[] defaultTypes;

    public DefaultIdentityTypeProvider() {
        // The codes are passed in this order, and the list from createConfigItems keeps the same
        // order.
        this(IdentityType.ID_CARD, IdentityType.PASSPORT, IdentityType.MILITARY_OFFICER_CARD, IdentityType.HONG_KONG_AND_MACAU_PASS);
    }

    public DefaultIdentityTypeProvider(int... typesToConfig) {
        this.defaultTypes = typesToConfig;
    }

    @Override
    public List<IdentityType> createConfigItems() {
        return defaultTypes != null ? IdentityType.createDefaultIdentityTypes(defaultTypes) : null;
    }

    @Override
    public boolean isValidIdentityId(@IdentityType.IdentityTypes int identityType, String identityId) {
        // A code not matched by any case falls through and stays false, so the number is rejected.
        boolean valid = false;
        switch (identityType) {
            case IdentityType.ID_CARD:
                valid = IdcardUtils.getInstance().isValidatedAllIdcard(identityId);
                break;
            case IdentityType.MILITARY_OFFICER_CARD:
            case IdentityType.PASSPORT:
            case IdentityType.HONG_KONG_AND_MACAU_PASS:
                valid = InputVerifyUtil.matchesValidateNumberWord(identityId);
                break;
        }
        return valid;
    }

    @Override
    public boolean handleConfigItem(Context context, Fragment fragment, IdentityType configItem) {
        // Returns false without acting on the item or the context.
        return false;
    }

    @Override
    public boolean handleOnContextResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Returns false and does not read the request code, the result code or the intent data.
        return false;
    }


}
