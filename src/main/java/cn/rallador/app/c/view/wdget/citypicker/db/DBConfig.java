/*
 * Holds constants naming the city database files, their table and its columns; LATEST_DB_NAME
 * points at the V2 file.
 */
package cn.rallador.app.c.view.wdget.citypicker.db;

/**
 * 类描述：数据库配置
 */
public class DBConfig {

    public static final String DB_NAME_V1 = "china_cities.db";
    public static final String DB_NAME_V2 = "china_cities_v2.db";
    public static final String LATEST_DB_NAME = DB_NAME_V2;
    public static final String TABLE_NAME = "cities";
    public static final String COLUMN_C_NAME = "c_name";
    public static final String COLUMN_C_PROVINCE = "c_province";
    public static final String COLUMN_C_PINYIN = "c_pinyin";
    public static final String COLUMN_C_CODE = "c_code";


}
