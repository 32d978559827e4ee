package cn.aldevia.message;

/**
 * Holds only static final int fields with literal initializers, so every field is a compile-time
 * constant. Java copies such values into each class that reads them at compile time, which also
 * lets them appear in annotation values and switch case labels. Changing a value here therefore
 * has no effect on code already compiled against it until that code is recompiled.
 */
public final class R2 {

    /**
     * Fields are read as R2.id.name, so the lowercase nested class name is part of every
     * reference. Renaming it breaks each of those references at compile time.
     */
    public static final class id {
        /**
         * The first four names sort before NO_DEBUG because the uppercase 'B' comes before 'N'.
         * All uppercase names precede the lowercase ones.
         */
        public static final int BaseQuickAdapter_databinding_support = 1748;
        public static final int BaseQuickAdapter_dragging_support = 1749;
        public static final int BaseQuickAdapter_swiping_support = 1750;
        public static final int BaseQuickAdapter_viewholder_support = 1751;
        /**
         * The names here match Java keywords or common words only by accident of sorting. For
         * example, "always", "never", "none" and "int"-like names are ordinary field identifiers.
         * None of them carries meaning in this class beyond its number.
         */
        public static final int NO_DEBUG = 1752;
        public static final int SHOW_ALL = 1753;
        public static final int SHOW_PATH = 1754;
        public static final int SHOW_PROGRESS = 1755;
        public static final int accelerate = 1756;
        public static final int accessibility_action_clickable_span = 1757;
        /**
         * The numeric suffixes sort as text, so _1 is followed by _10 through _19 and only then by
         * _2. Action number n is therefore not equal to the value of action 0 plus n. For example,
         * _2 is 1770, not 1760. Look each one up by name rather than computing it from _0.
         */
        public static final int accessibility_custom_action_0 = 1758;
        public static final int accessibility_custom_action_1 = 1759;
        public static final int accessibility_custom_action_10 = 1760;
        public static final int accessibility_custom_action_11 = 1761;
        public static final int accessibility_custom_action_12 = 1762;
        public static final int accessibility_custom_action_13 = 1763;
        public static final int accessibility_custom_action_14 = 1764;
        public static final int accessibility_custom_action_15 = 1765;
        public static final int accessibility_custom_action_16 = 1766;
        public static final int accessibility_custom_action_17 = 1767;
        public static final int accessibility_custom_action_18 = 1768;
        public static final int accessibility_custom_action_19 = 1769;
        /**
         * The jump from _19 (1769) to this field is one, confirming that ordering is by text: 2
         * sorts after 19.
         */
        public static final int accessibility_custom_action_2 = 1770;
        public static final int accessibility_custom_action_20 = 1771;
        public static final int accessibility_custom_action_21 = 1772;
        public static final int accessibility_custom_action_22 = 1773;
        public static final int accessibility_custom_action_23 = 1774;
        public static final int accessibility_custom_action_24 = 1775;
        public static final int accessibility_custom_action_25 = 1776;
        public static final int accessibility_custom_action_26 = 1777;
        public static final int accessibility_custom_action_27 = 1778;
        public static final int accessibility_custom_action_28 = 1779;
        public static final int accessibility_custom_action_29 = 1780;
        public static final int accessibility_custom_action_3 = 1781;
        public static final int accessibility_custom_action_30 = 1782;
        public static final int accessibility_custom_action_31 = 1783;
        public static final int accessibility_custom_action_4 = 1784;
        public static final int accessibility_custom_action_5 = 1785;
        public static final int accessibility_custom_action_6 = 1786;
        public static final int accessibility_custom_action_7 = 1787;
        public static final int accessibility_custom_action_8 = 1788;
        public static final int accessibility_custom_action_9 = 1789;
        public static final int action0 = 1790;
        public static final int action_bar = 1791;
        public static final int action_bar_activity_content = 1792;
        public static final int action_bar_container = 1793;
        public static final int action_bar_root = 1794;
        public static final int action_bar_spinner = 1795;
        public static final int action_bar_subtitle = 1796;
        public static final int action_bar_title = 1797;
        public static final int action_container = 1798;
        public static final int action_context_bar = 1799;
        public static final int action_divider = 1800;
        public static final int action_image = 1801;
        public static final int action_menu_divider = 1802;
        public static final int action_menu_presenter = 1803;
        public static final int action_mode_bar = 1804;
        public static final int action_mode_bar_stub = 1805;
        public static final int action_mode_close_button = 1806;
        public static final int action_text = 1807;
        public static final int actions = 1808;
        public static final int activity_chooser_view_content = 1809;
        public static final int add = 1810;
        public static final int alertTitle = 1811;
        public static final int always = 1812;
        public static final int anticipate = 1813;
        public static final int asConfigured = 1814;
        public static final int async = 1815;
        public static final int auto = 1816;
        public static final int auto_focus = 1817;
        public static final int barrier_bottom_content = 1818;
        public static final int barrier_bottom_status = 1819;
        public static final int beginning = 1820;
        public static final int big = 1821;
        public static final int blocking = 1822;
        public static final int bold = 1823;
        public static final int bold_italic = 1824;
        public static final int bottom = 1825;
        public static final int bounce = 1826;
        public static final int btnCancel = 1827;
        public static final int btnSubmit = 1828;
        public static final int btn_cancel = 1829;
        public static final int btn_common_empty_action = 1830;
        public static final int btn_common_empty_large_action = 1831;
        public static final int btn_go = 1832;
        public static final int btn_message_agree = 1833;
        public static final int btn_message_refuse = 1834;
        public static final int btn_open_album = 1835;
        public static final int btn_to_url = 1836;
        public static final int btn_update = 1837;
        public static final int buttonPanel = 1838;
        public static final int cancel_action = 1839;
        public static final int capture_containter = 1840;
        public static final int capture_crop_layout = 1841;
        public static final int capture_preview = 1842;
        public static final int capture_scan_line = 1843;
        public static final int center = 1844;
        public static final int checkbox = 1845;
        public static final int chronometer = 1846;
        public static final int cl_content = 1847;
        public static final int cl_item_msg_notification_container = 1848;
        public static final int cl_view_center = 1849;
        public static final int cl_view_empty_rect_container = 1850;
        public static final int collapseActionView = 1851;
        public static final int container = 1852;
        public static final int content = 1853;
        public static final int contentPanel = 1854;
        public static final int content_container = 1855;
        public static final int coordinator = 1856;
        public static final int cos = 1857;
        public static final int custom = 1858;
        public static final int customPanel = 1859;
        public static final int custom_notch_view = 1860;
        public static final int dataBinding = 1861;
        public static final int day = 1862;
        public static final int decelerate = 1863;
        public static final int decode = 1864;
        public static final int decode_failed = 1865;
        public static final int decode_succeeded = 1866;
        public static final int decor_content_parent = 1867;
        public static final int default_activity_button = 1868;
        public static final int deltaRelative = 1869;
        public static final int design_bottom_sheet = 1870;
        public static final int design_menu_item_action_area = 1871;
        public static final int design_menu_item_action_area_stub = 1872;
        public static final int design_menu_item_text = 1873;
        public static final int design_navigation_view = 1874;
        public static final int dialog = 1875;
        public static final int dialog_button = 1876;
        public static final int disableHome = 1877;
        public static final int divider = 1878;
        public static final int dragDown = 1879;
        public static final int dragLeft = 1880;
        public static final int dragRight = 1881;
        public static final int dragUp = 1882;
        public static final int dropdown = 1883;
        public static final int easeIn = 1884;
        public static final int easeInOut = 1885;
        public static final int easeOut = 1886;
        public static final int edit_query = 1887;
        public static final int end = 1888;
        public static final int end_padder = 1889;
        public static final int et_url = 1890;
        public static final int expand_activities_button = 1891;
        public static final int expanded_menu = 1892;
        public static final int fill = 1893;
        public static final int fill_parent = 1894;
        public static final int filled = 1895;
        public static final int fixed = 1896;
        public static final int fl_container = 1897;
        public static final int fl_time_picker_container = 1898;
        public static final int flip = 1899;
        public static final int forever = 1900;
        public static final int fragment_container_view_tag = 1901;
        public static final int ghost_view = 1902;
        public static final int glide_custom_view_target_tag = 1903;
        public static final int gone = 1904;
        public static final int group_divider = 1905;
        public static final int headPanel = 1906;
        public static final int higher = 1907;
        public static final int home = 1908;
        public static final int homeAsUp = 1909;
        public static final int horizontal = 1910;
        public static final int hour = 1911;
        public static final int ib_close = 1912;
        public static final int icon = 1913;
        public static final int icon_group = 1914;
        public static final int id_content_text = 1915;
        public static final int id_expand_icon = 1916;
        public static final int id_expand_text = 1917;
        public static final int id_unread_point = 1918;
        public static final int ifRoom = 1919;
        public static final int image = 1920;
        public static final int info = 1921;
        public static final int invisible = 1922;
        public static final int italic = 1923;
        public static final int item_touch_helper_previous_elevation = 1924;
        public static final int iv_bg = 1925;
        public static final int iv_common_empty_img = 1926;
        public static final int iv_icon = 1927;
        public static final int iv_image = 1928;
        public static final int iv_item_msg_notification_expand_icon = 1929;
        public static final int iv_item_msg_notification_unread_point = 1930;
        public static final int iv_log_expand = 1931;
        public static final int iv_log_type = 1932;
        public static final int iv_message = 1933;
        public static final int iv_message_icon = 1934;
        public static final int iv_unread = 1935;
        public static final int iv_view_empty_icon = 1936;
        public static final int iv_view_left_decoration = 1937;
        public static final int iv_view_right_decoration = 1938;
        public static final int jumpToEnd = 1939;
        public static final int jumpToStart = 1940;
        public static final int labeled = 1941;
        public static final int largeLabel = 1942;
        public static final int layout_empty_view = 1943;
        public static final int left = 1944;
        public static final int line = 1945;
        public static final int line1 = 1946;
        public static final int line3 = 1947;
        public static final int linear = 1948;
        public static final int listMode = 1949;
        public static final int list_item = 1950;
        public static final int ll_main = 1951;
        public static final int load_more_load_complete_view = 1952;
        public static final int load_more_load_end_view = 1953;
        public static final int load_more_load_fail_view = 1954;
        public static final int load_more_loading_view = 1955;
        public static final int loading_progress = 1956;
        public static final int loading_text = 1957;
        public static final int masked = 1958;
        public static final int media_actions = 1959;
        public static final int message = 1960;
        public static final int message_toolbar = 1961;
        public static final int middle = 1962;
        public static final int min = 1963;
        public static final int mini = 1964;
        public static final int month = 1965;
        public static final int mtrl_child_content_container = 1966;
        public static final int mtrl_internal_children_alpha_tag = 1967;
        public static final int multiply = 1968;
        public static final int navigation_header_container = 1969;
        public static final int never = 1970;
        public static final int none = 1971;
        public static final int normal = 1972;
        public static final int notch_statusbarutil_translucent_view = 1973;
        public static final int notification_background = 1974;
        public static final int notification_main_column = 1975;
        public static final int notification_main_column_container = 1976;
        public static final int onAttachStateChangeListener = 1977;
        public static final int onDateChanged = 1978;
        public static final int options1 = 1979;
        public static final int options2 = 1980;
        public static final int options3 = 1981;
        public static final int optionspicker = 1982;
        public static final int outline = 1983;
        public static final int outmost_container = 1984;
        public static final int packed = 1985;
        public static final int panelBorder = 1986;
        public static final int parallax = 1987;
        public static final int parent = 1988;
        public static final int parentPanel = 1989;
        public static final int parentRelative = 1990;
        public static final int parent_matrix = 1991;
        public static final int path = 1992;
        public static final int pathRelative = 1993;
        public static final int pb_loading = 1994;
        public static final int percent = 1995;
        public static final int picker_date = 1996;
        public static final int pin = 1997;
        public static final int position = 1998;
        public static final int progress_circular = 1999;
        public static final int progress_horizontal = 2000;
        public static final int quit = 2001;
        public static final int radio = 2002;
        public static final int rectangles = 2003;
        public static final int refresh_message = 2004;
        public static final int refresh_scene_log = 2005;
        public static final int restart_preview = 2006;
        public static final int reverseSawtooth = 2007;
        public static final int right = 2008;
        public static final int right_icon = 2009;
        public static final int right_side = 2010;
        public static final int rv_scene_action = 2011;
        public static final int rv_scene_log = 2012;
        public static final int rv_topbar = 2013;
        public static final int save_image_matrix = 2014;
        public static final int save_non_transition_alpha = 2015;
        public static final int save_scale_type = 2016;
        public static final int sawtooth = 2017;
        public static final int screen = 2018;
        public static final int scrollIndicatorDown = 2019;
        public static final int scrollIndicatorUp = 2020;
        public static final int scrollView = 2021;
        public static final int scrollable = 2022;
        public static final int search_badge = 2023;
        public static final int search_bar = 2024;
        public static final int search_button = 2025;
        public static final int search_close_btn = 2026;
        public static final int search_edit_frame = 2027;
        public static final int search_go_btn = 2028;
        public static final int search_mag_icon = 2029;
        public static final int search_plate = 2030;
        public static final int search_src_text = 2031;
        public static final int search_voice_btn = 2032;
        public static final int second = 2033;
        public static final int select_dialog_listview = 2034;
        public static final int selected = 2035;
        public static final int service_toolbar = 2036;
        public static final int shortcut = 2037;
        public static final int showCustom = 2038;
        public static final int showHome = 2039;
        public static final int showTitle = 2040;
        public static final int sin = 2041;
        public static final int smallLabel = 2042;
        public static final int snackbar_action = 2043;
        public static final int snackbar_text = 2044;
        public static final int solid = 2045;
        public static final int spacer = 2046;
        public static final int spline = 2047;
        public static final int split_action_bar = 2048;
        public static final int spread = 2049;
        public static final int spread_inside = 2050;
        public static final int square = 2051;
        public static final int src_atop = 2052;
        public static final int src_in = 2053;
        public static final int src_over = 2054;
        public static final int standard = 2055;
        public static final int start = 2056;
        public static final int startHorizontal = 2057;
        public static final int startVertical = 2058;
        public static final int status_bar_latest_event_content = 2059;
        public static final int stretch = 2060;
        public static final int stroke = 2061;
        public static final int submenuarrow = 2062;
        public static final int submit_area = 2063;
        public static final int tabMode = 2064;
        public static final int tag_accessibility_actions = 2065;
        public static final int tag_accessibility_clickable_spans = 2066;
        public static final int tag_accessibility_heading = 2067;
        public static final int tag_accessibility_pane_title = 2068;
        public static final int tag_screen_reader_focusable = 2069;
        public static final int tag_transition_group = 2070;
        public static final int tag_unhandled_key_event_manager = 2071;
        public static final int tag_unhandled_key_listeners = 2072;
        public static final int text = 2073;
        public static final int text2 = 2074;
        public static final int textSpacerNoButtons = 2075;
        public static final int textSpacerNoTitle = 2076;
        public static final int textWatcher = 2077;
        public static final int text_input_password_toggle = 2078;
        public static final int textinput_counter = 2079;
        public static final int textinput_error = 2080;
        public static final int textinput_helper_text = 2081;
        public static final int time = 2082;
        public static final int timepicker = 2083;
        public static final int title = 2084;
        public static final int titleDividerNoCustom = 2085;
        public static final int title_template = 2086;
        public static final int toggle = 2087;
        public static final int toolbar_center_text = 2088;
        public static final int toolbar_left_image = 2089;
        public static final int toolbar_left_item = 2090;
        public static final int toolbar_left_text = 2091;
        public static final int toolbar_loading_progress = 2092;
        public static final int toolbar_right_image = 2093;
        public static final int toolbar_right_image_minor = 2094;
        public static final int toolbar_right_item = 2095;
        public static final int toolbar_right_text = 2096;
        public static final int top = 2097;
        public static final int topPanel = 2098;
        public static final int top_toolbar = 2099;
        public static final int touch_outside = 2100;
        public static final int transitionToEnd = 2101;
        public static final int transitionToStart = 2102;
        public static final int transition_current_scene = 2103;
        public static final int transition_layout_save = 2104;
        public static final int transition_position = 2105;
        public static final int transition_scene_layoutid_cache = 2106;
        public static final int transition_transform = 2107;
        public static final int triangle = 2108;
        public static final int tvTitle = 2109;
        public static final int tv_album = 2110;
        public static final int tv_alert_type = 2111;
        public static final int tv_common_empty_text = 2112;
        public static final int tv_common_empty_title = 2113;
        public static final int tv_content = 2114;
        public static final int tv_description = 2115;
        public static final int tv_device_action = 2116;
        public static final int tv_device_name = 2117;
        public static final int tv_item_msg_notification_content = 2118;
        public static final int tv_item_msg_notification_expand_text = 2119;
        public static final int tv_item_msg_notification_single_content = 2120;
        public static final int tv_item_msg_notification_time = 2121;
        public static final int tv_item_msg_notification_title = 2122;
        public static final int tv_light = 2123;
        public static final int tv_loading = 2124;
        public static final int tv_log_content = 2125;
        public static final int tv_log_time = 2126;
        public static final int tv_message_content = 2127;
        public static final int tv_message_count = 2128;
        public static final int tv_message_detail_author = 2129;
        public static final int tv_message_detail_date = 2130;
        public static final int tv_message_status = 2131;
        public static final int tv_message_time = 2132;
        public static final int tv_message_title = 2133;
        public static final int tv_message_type_name = 2134;
        public static final int tv_prompt = 2135;
        public static final int tv_result = 2136;
        public static final int tv_scan_tips = 2137;
        public static final int tv_scene_name = 2138;
        public static final int tv_size = 2139;
        public static final int tv_title = 2140;
        public static final int tv_view_empty_text = 2141;
        public static final int type_recycler = 2142;
        public static final int uniform = 2143;
        public static final int unlabeled = 2144;
        public static final int up = 2145;
        public static final int useLogo = 2146;
        public static final int v_bg = 2147;
        public static final int vertical = 2148;
        public static final int view_common_empty = 2149;
        public static final int view_offset_helper = 2150;
        public static final int visible = 2151;
        public static final int visible_removing_fragment_view_tag = 2152;
        public static final int withText = 2153;
        public static final int wrap = 2154;
        public static final int wrap_content = 2155;
        public static final int year = 2156;
        /**
         * Last id value, 2157. The next nested class starts at 2158, so numbers stay unique across
         * the whole of R2, not just within one nested class.
         */
        public static final int zhou_default_image_tag_id = 2157;
    }

    /**
     * Continues the same counter as id, from 2158 to 2174, giving 17 entries in the same name
     * order. Two fields in different nested classes never share a value here. Code that tells a
     * value's group by numeric range depends on this layout.
     */
    public static final class integer {
        /**
         * The "abc_" names sort first because 'a' comes before the other initials in this group.
         * The numbers say nothing about the size of the value each name refers to.
         */
        public static final int abc_config_activityDefaultDur = 2158;
        public static final int abc_config_activityShortDur = 2159;
        public static final int abc_max_action_buttons = 2160;
        public static final int animation_default_duration = 2161;
        public static final int app_bar_elevation_anim_duration = 2162;
        public static final int bottom_sheet_slide_duration = 2163;
        public static final int cancel_button_image_alpha = 2164;
        public static final int config_tooltipAnimTime = 2165;
        public static final int design_snackbar_text_max_lines = 2166;
        public static final int design_tab_indicator_anim_duration_ms = 2167;
        public static final int hide_password_duration = 2168;
        public static final int mtrl_btn_anim_delay_ms = 2169;
        public static final int mtrl_btn_anim_duration_ms = 2170;
        public static final int mtrl_chip_anim_duration = 2171;
        public static final int mtrl_tab_indicator_anim_duration_ms = 2172;
        public static final int show_password_duration = 2173;
        /**
         * Last value in the class. Any field added after it, or any new nested class, would take
         * 2175 onward if the same consecutive scheme is kept.
         */
        public static final int status_bar_notification_info_maxnum = 2174;
    }
}
