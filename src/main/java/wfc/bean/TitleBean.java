/*
 * Holds one bill-type tab (a type id string, a display name and a selected flag). It builds the
 * fixed list of eleven tabs with ids "0" to "10", marks the tab that matches a requested type, and
 * reports that tab's index through an array out-parameter.
 */
package wfc.bean;

import com.solrotec.module.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TitleBean {

    public String billType;
    public String name;
    public boolean selected;

    public TitleBean() {
    }

    public TitleBean(String billType, String name, boolean selected) {
        this.billType = billType;
        this.name = name;
        this.selected = selected;

    }

    /**
     * @param billType   当前账单类型
     * @param checkIndex 要修改选中对象的 角标
     */
    public static List<TitleBean> buildTitleData(String billType, int[] checkIndex) {

        // checkIndex is an out-parameter, so it needs at least one slot to receive the chosen
        // index.
        if (checkIndex.length < 1)
            throw new IllegalStateException("int[] checkIndex 长度必须为1以上");
        List<TitleBean> titleBeanList = new ArrayList<>();
        int matchCount = 0;
        for (int i = 0; i < 11; i++) {
            String tempbillType = i + "";
            boolean matches = tempbillType.equals(billType);
            titleBeanList.add(new TitleBean(tempbillType, StringUtils.getBillTypeNameByID(i), matches));
            if (matches) {
                matchCount++;
                checkIndex[0] = i;
            }
        }
        // When no tab matches, tab 0 is selected instead, as with an empty or null billType or
        // with "03", since ids are compared as strings. With "3", tab 3 is selected and
        // checkIndex[0] becomes 3.
        if (matchCount < 1) {
            titleBeanList.get(0).selected = true;
            checkIndex[0] = 0;
        }
        return titleBeanList;
    }
}
