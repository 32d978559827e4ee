/*
 * Int constants for the three location states, plus State, a source-retained annotation with no
 * members.
 */
package cn.rallador.app.c.view.wdget.citypicker.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocateState {

    /**
     * 定位状态：成功，正在定位，失败
     */
    public static final int SUCCESS = 132;
    public static final int LOCATING = 123;
    public static final int FAILURE = 321;

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

}
