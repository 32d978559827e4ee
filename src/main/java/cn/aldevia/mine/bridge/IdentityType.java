/*
 * Pairs a display name with one of four integer identity document codes.
 * createDefaultIdentityTypes maps each code to a string resource, resolves it to text and builds
 * an item for it. Codes without a matching case are skipped.
 */
package cn.aldevia.mine.bridge;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.mine.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>功  能：证件信息</p>
 */
public class IdentityType {
    /**
     * Codes 1 to 4 are the only values listed in the IdentityTypes annotation.
     */
    public static final int ID_CARD = 1;
    public static final int PASSPORT = 2;
    public static final int MILITARY_OFFICER_CARD = 3;
    public static final int HONG_KONG_AND_MACAU_PASS = 4;

    //证件名称
    private String typeName;
    //证件类型
    @IdentityTypes
    private int type;

    /**
     * Source retention means only lint checks these values. At runtime the constructor accepts any
     * int.
     */
    @IntDef({ID_CARD, PASSPORT, HONG_KONG_AND_MACAU_PASS, MILITARY_OFFICER_CARD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IdentityTypes {

    }

    /**
     * A null array gives null, and an empty array gives an empty list. For example, codes (1, 9,
     * 2) give two items, ID card and passport, because 9 leaves the resource id at 0. A repeated
     * code gives repeated items.
     */
    public static List<IdentityType> createDefaultIdentityTypes(@IdentityTypes int... identityTypes) {
        if (identityTypes != null) {
            List<IdentityType> result = new ArrayList<>(identityTypes.length);
            for (int itemType : identityTypes) {
                @StringRes
                int typeNameRes = 0;
                switch (itemType) {
                    case IdentityType.ID_CARD:
                        typeNameRes = R.string.identity_type_id_card;
                        break;
                    case IdentityType.MILITARY_OFFICER_CARD:
                        typeNameRes = R.string.identity_type_military_officer_card;
                        break;
                    case IdentityType.PASSPORT:
                        typeNameRes = R.string.identity_type_passport;
                        break;
                    case IdentityType.HONG_KONG_AND_MACAU_PASS:
                        typeNameRes = R.string.identity_type_hong_kong_and_macau_pass;
                        break;
                }
                // Android resource ids are never 0, so 0 safely marks a code that had no matching
                // case.
                if (typeNameRes != 0) {
                    // The name is resolved once, here, and stored as plain text in the item.
                    IdentityType item = new IdentityType(CommonUtil.getString(typeNameRes), itemType);
                    result.add(item);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * The constructor does not check the code, so items built directly can hold values outside 1
     * to 4.
     */
    public IdentityType(String typeName, @IdentityTypes int userCertificateType) {
        this.typeName = typeName;
        this.type = userCertificateType;
    }

    public String getTypeName() {
        return typeName;
    }

    @IdentityTypes
    public int getType() {
        return type;
    }
}
