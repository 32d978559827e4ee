package cn.aldevia.mine;

/**
 * Every member is a static final int initialised with a literal, so each one is a compile-time
 * constant. Java copies such values into the class files that reference them, so changing a number
 * here has no effect on those classes until they are recompiled too.
 */
public final class R2 {
	
	/**
	 * Values here run without gaps from 1874 to 2172, one per name, which gives 299 entries.
	 * Inserting or removing a name in the middle shifts every later value by one unless each one
	 * is renumbered by hand.
	 */
	public static final class id {
		/**
		 * Names are ordered by plain character comparison, so uppercase-initial names come before
		 * lowercase ones. That puts BaseQuickAdapter_* and NO_DEBUG through SHOW_PROGRESS (1874 to
		 * 1881) ahead of accelerate at 1882.
		 */
		public static final int BaseQuickAdapter_databinding_support=1874;
		public static final int BaseQuickAdapter_dragging_support=1875;
		public static final int BaseQuickAdapter_swiping_support=1876;
		public static final int BaseQuickAdapter_viewholder_support=1877;
		public static final int NO_DEBUG=1878;
		public static final int SHOW_ALL=1879;
		public static final int SHOW_PATH=1880;
		public static final int SHOW_PROGRESS=1881;
		public static final int accelerate=1882;
		public static final int accessibility_action_clickable_span=1883;
		/**
		 * The numeric suffixes sort as text rather than as numbers. This is why _0, _1 and then
		 * _10 through _19 take 1884 to 1895 before _2 gets 1896. A value cannot be worked out from
		 * the suffix; look it up by name.
		 */
		public static final int accessibility_custom_action_0=1884;
		public static final int accessibility_custom_action_1=1885;
		public static final int accessibility_custom_action_10=1886;
		public static final int accessibility_custom_action_11=1887;
		public static final int accessibility_custom_action_12=1888;
		public static final int accessibility_custom_action_13=1889;
		public static final int accessibility_custom_action_14=1890;
		public static final int accessibility_custom_action_15=1891;
		public static final int accessibility_custom_action_16=1892;
		public static final int accessibility_custom_action_17=1893;
		public static final int accessibility_custom_action_18=1894;
		public static final int accessibility_custom_action_19=1895;
		/**
		 * accessibility_custom_action_2 is 1896, ten more than _10 at 1886, because the
		 * text-sorted block _10 to _19 sits between them. The same pattern repeats for _3 at 1907,
		 * after _20 to _29.
		 */
		public static final int accessibility_custom_action_2=1896;
		public static final int accessibility_custom_action_20=1897;
		public static final int accessibility_custom_action_21=1898;
		public static final int accessibility_custom_action_22=1899;
		public static final int accessibility_custom_action_23=1900;
		public static final int accessibility_custom_action_24=1901;
		public static final int accessibility_custom_action_25=1902;
		public static final int accessibility_custom_action_26=1903;
		public static final int accessibility_custom_action_27=1904;
		public static final int accessibility_custom_action_28=1905;
		public static final int accessibility_custom_action_29=1906;
		public static final int accessibility_custom_action_3=1907;
		public static final int accessibility_custom_action_30=1908;
		public static final int accessibility_custom_action_31=1909;
		public static final int accessibility_custom_action_4=1910;
		public static final int accessibility_custom_action_5=1911;
		public static final int accessibility_custom_action_6=1912;
		public static final int accessibility_custom_action_7=1913;
		public static final int accessibility_custom_action_8=1914;
		public static final int accessibility_custom_action_9=1915;
		public static final int action0=1916;
		public static final int action_bar=1917;
		public static final int action_bar_activity_content=1918;
		public static final int action_bar_container=1919;
		public static final int action_bar_root=1920;
		public static final int action_bar_spinner=1921;
		public static final int action_bar_subtitle=1922;
		public static final int action_bar_title=1923;
		public static final int action_container=1924;
		public static final int action_context_bar=1925;
		public static final int action_divider=1926;
		public static final int action_image=1927;
		public static final int action_menu_divider=1928;
		public static final int action_menu_presenter=1929;
		public static final int action_mode_bar=1930;
		public static final int action_mode_bar_stub=1931;
		public static final int action_mode_close_button=1932;
		public static final int action_text=1933;
		public static final int actions=1934;
		public static final int activity_chooser_view_content=1935;
		public static final int add=1936;
		public static final int album_button=1937;
		public static final int alertTitle=1938;
		public static final int always=1939;
		public static final int anticipate=1940;
		public static final int asConfigured=1941;
		public static final int async=1942;
		public static final int auto=1943;
		public static final int auto_focus=1944;
		public static final int back=1945;
		public static final int barrier_house_identify_state=1946;
		public static final int beginning=1947;
		public static final int big=1948;
		public static final int blocking=1949;
		public static final int bold=1950;
		public static final int bold_italic=1951;
		public static final int bottom=1952;
		public static final int bounce=1953;
		public static final int btnCancel=1954;
		public static final int btnSubmit=1955;
		public static final int btn_action=1956;
		public static final int btn_add=1957;
		public static final int btn_add_rent_file=1958;
		public static final int btn_assistant_tips_install=1959;
		public static final int btn_cancel=1960;
		public static final int btn_change_mobile_submit=1961;
		public static final int btn_change_mobile_verify=1962;
		public static final int btn_change_pwd_submit=1963;
		public static final int btn_common_empty_action=1964;
		public static final int btn_common_empty_large_action=1965;
		public static final int btn_complete=1966;
		public static final int btn_go=1967;
		public static final int btn_house_identify_cancel=1968;
		public static final int btn_house_identify_new_submit=1969;
		public static final int btn_initialize_pwd_submit=1970;
		public static final int btn_large_action=1971;
		public static final int btn_logout=1972;
		public static final int btn_open_album=1973;
		public static final int btn_owner_house_match_next=1974;
		public static final int btn_owner_identify_submit=1975;
		public static final int btn_owner_identify_verify=1976;
		public static final int btn_personal_submit=1977;
		public static final int btn_submit=1978;
		public static final int btn_to_url=1979;
		public static final int btn_update=1980;
		public static final int btn_verify_code=1981;
		public static final int buttonPanel=1982;
		public static final int camera_view=1983;
		public static final int cancel_action=1984;
		public static final int cancel_button=1985;
		public static final int capture_containter=1986;
		public static final int capture_crop_layout=1987;
		public static final int capture_preview=1988;
		public static final int capture_scan_line=1989;
		public static final int center=1990;
		public static final int checkbox=1991;
		public static final int chronometer=1992;
		public static final int cl_bottom=1993;
		public static final int cl_content=1994;
		public static final int cl_house=1995;
		public static final int cl_house_identify=1996;
		public static final int cl_owner_house_match_result=1997;
		public static final int cl_personal_info=1998;
		public static final int cl_standard_mine_info=1999;
		public static final int cl_top=2000;
		public static final int cl_top_bg_sel=2001;
		public static final int cl_view_center=2002;
		public static final int cl_view_empty_rect_container=2003;
		public static final int collapseActionView=2004;
		public static final int confirm_button=2005;
		public static final int confirm_result_container=2006;
		public static final int container=2007;
		public static final int content=2008;
		public static final int contentPanel=2009;
		public static final int content_container=2010;
		public static final int coordinator=2011;
		public static final int cos=2012;
		public static final int crop_container=2013;
		public static final int crop_mask_view=2014;
		public static final int crop_view=2015;
		public static final int crop_view_container=2016;
		public static final int custom=2017;
		public static final int customPanel=2018;
		public static final int custom_notch_view=2019;
		public static final int cv_family_open_info=2020;
		public static final int cv_identify=2021;
		public static final int cv_identify_card_back=2022;
		public static final int cv_identify_card_front=2023;
		public static final int cv_identify_rent_files=2024;
		public static final int dataBinding=2025;
		public static final int day=2026;
		public static final int decelerate=2027;
		public static final int decode=2028;
		public static final int decode_failed=2029;
		public static final int decode_succeeded=2030;
		public static final int decor_content_parent=2031;
		public static final int default_activity_button=2032;
		public static final int deltaRelative=2033;
		public static final int demo=2034;
		public static final int design_bottom_sheet=2035;
		/**
		 * design_menu_item_action_area also appears in the layout class with the value 2577. The
		 * two fields are told apart only by the enclosing class, so a reference must be qualified
		 * as id or layout to pick the intended number.
		 */
		public static final int design_menu_item_action_area=2036;
		public static final int design_menu_item_action_area_stub=2037;
		public static final int design_menu_item_text=2038;
		public static final int design_navigation_view=2039;
		public static final int dialog=2040;
		public static final int dialog_button=2041;
		public static final int disableHome=2042;
		public static final int display_image_view=2043;
		public static final int dragDown=2044;
		public static final int dragLeft=2045;
		public static final int dragRight=2046;
		public static final int dragUp=2047;
		public static final int dropdown=2048;
		public static final int easeIn=2049;
		public static final int easeInOut=2050;
		public static final int easeOut=2051;
		public static final int edit_query=2052;
		public static final int end=2053;
		public static final int end_padder=2054;
		public static final int et_change_mobile_account=2055;
		public static final int et_change_mobile_image_verify_code=2056;
		public static final int et_change_mobile_verify_code=2057;
		public static final int et_change_pwd_new=2058;
		public static final int et_change_pwd_new_confirm=2059;
		public static final int et_change_pwd_old=2060;
		public static final int et_house_identify_new_house_select=2061;
		public static final int et_house_identify_new_phone=2062;
		public static final int et_house_identify_new_project_select=2063;
		public static final int et_house_identify_new_user_name=2064;
		public static final int et_identity_id=2065;
		public static final int et_identity_type=2066;
		public static final int et_initialize_pwd_new=2067;
		public static final int et_initialize_pwd_new_confirm=2068;
		public static final int et_nickname=2069;
		public static final int et_owner_identify_account=2070;
		public static final int et_owner_identify_image_verify_code=2071;
		public static final int et_owner_identify_verify_code=2072;
		public static final int et_owner_phone=2073;
		public static final int et_search_city=2074;
		public static final int et_search_project=2075;
		public static final int et_unitary_certificate_type=2076;
		public static final int et_unitary_identity_id=2077;
		public static final int et_unitary_input_name=2078;
		public static final int et_url=2079;
		public static final int et_user_name=2080;
		public static final int et_verify_code=2081;
		public static final int expand_activities_button=2082;
		public static final int expanded_menu=2083;
		public static final int fill=2084;
		public static final int fill_parent=2085;
		public static final int filled=2086;
		public static final int fixed=2087;
		public static final int fl_container=2088;
		public static final int fl_time_picker_container=2089;
		public static final int flip=2090;
		public static final int fold_house=2091;
		public static final int forever=2092;
		public static final int fragment_container_view_tag=2093;
		public static final int front=2094;
		public static final int fv_ll_title_view=2095;
		public static final int fv_rv_content_view=2096;
		public static final int ghost_view=2097;
		public static final int glide_custom_view_target_tag=2098;
		public static final int gone=2099;
		public static final int gp_add_rent_files=2100;
		public static final int gp_owner=2101;
		public static final int gp_owner_certificate=2102;
		public static final int group_divider=2103;
		public static final int group_select_project_location=2104;
		public static final int headPanel=2105;
		public static final int higher=2106;
		public static final int home=2107;
		public static final int homeAsUp=2108;
		public static final int horizontal=2109;
		public static final int horizontal_scrollView=2110;
		public static final int hour=2111;
		public static final int hsl_select_house_navigator=2112;
		public static final int ib_close=2113;
		public static final int icon=2114;
		public static final int icon_group=2115;
		public static final int id_content_text=2116;
		public static final int id_expand_icon=2117;
		public static final int id_expand_text=2118;
		public static final int id_unread_point=2119;
		public static final int ifRoom=2120;
		public static final int image=2121;
		public static final int index_city=2122;
		public static final int index_project=2123;
		public static final int infiniteFoldingView=2124;
		public static final int info=2125;
		public static final int invisible=2126;
		public static final int italic=2127;
		public static final int item_touch_helper_previous_elevation=2128;
		public static final int iv_about_logo=2129;
		public static final int iv_bg=2130;
		public static final int iv_cancel=2131;
		public static final int iv_change_mobile_image_verify_code=2132;
		public static final int iv_common_empty_img=2133;
		public static final int iv_guide=2134;
		public static final int iv_header=2135;
		public static final int iv_icon=2136;
		public static final int iv_identify=2137;
		public static final int iv_identify_card_back=2138;
		public static final int iv_identify_card_front=2139;
		public static final int iv_identify_rent_files=2140;
		public static final int iv_identify_result=2141;
		public static final int iv_image=2142;
		public static final int iv_input_bg=2143;
		public static final int iv_item_house_identify_result=2144;
		public static final int iv_item_mine_icon=2145;
		public static final int iv_item_mine_next=2146;
		public static final int iv_item_setting_icon=2147;
		public static final int iv_item_setting_next=2148;
		public static final int iv_owner_house_match_icon=2149;
		public static final int iv_owner_identify_verify=2150;
		public static final int iv_personal_avatar=2151;
		public static final int iv_refresh=2152;
		public static final int iv_select=2153;
		public static final int iv_standard_mine_edit_name=2154;
		public static final int iv_standard_mine_header=2155;
		public static final int iv_tips=2156;
		public static final int iv_top_bg_sel=2157;
		public static final int iv_top_logo_small=2158;
		public static final int iv_view_empty_icon=2159;
		public static final int iv_view_left_decoration=2160;
		public static final int iv_view_right_decoration=2161;
		public static final int jumpToEnd=2162;
		public static final int jumpToStart=2163;
		public static final int labeled=2164;
		public static final int largeLabel=2165;
		public static final int layout_authority_denied=2166;
		public static final int layout_empty_view=2167;
		/**
		 * layout_upload_failed is defined again in the layout class as 2638. This id entry is
		 * 2168, so using the wrong nested class gives a different number, and the compiler cannot
		 * catch it.
		 */
		public static final int layout_upload_failed=2168;
		public static final int layout_upload_failed_back=2169;
		public static final int layout_upload_failed_front=2170;
		public static final int left=2171;
		/**
		 * This is the last id value, 2172. The next class starts at 2493, so the two ranges do not
		 * overlap. A new id must still stay below 2493 or the integer class must be renumbered to
		 * keep every value distinct.
		 */
		public static final int line=2172;
	}
	
	/**
	 * Values run without gaps from 2493 to 2509, which gives 17 entries. The layout class starts
	 * at 2510, so adding an entry here without renumbering would reuse the first layout value.
	 */
	public static final class integer {
		/**
		 * The abc_ names sort ahead of the others, following the same character order used in
		 * every nested class.
		 */
		public static final int abc_config_activityDefaultDur=2493;
		public static final int abc_config_activityShortDur=2494;
		public static final int abc_max_action_buttons=2495;
		public static final int animation_default_duration=2496;
		public static final int app_bar_elevation_anim_duration=2497;
		public static final int bottom_sheet_slide_duration=2498;
		public static final int cancel_button_image_alpha=2499;
		public static final int config_tooltipAnimTime=2500;
		public static final int design_snackbar_text_max_lines=2501;
		public static final int design_tab_indicator_anim_duration_ms=2502;
		public static final int hide_password_duration=2503;
		public static final int mtrl_btn_anim_delay_ms=2504;
		public static final int mtrl_btn_anim_duration_ms=2505;
		public static final int mtrl_chip_anim_duration=2506;
		public static final int mtrl_tab_indicator_anim_duration_ms=2507;
		public static final int show_password_duration=2508;
		/**
		 * 2509 is the last integer value. The next number, 2510, already belongs to
		 * layout.abc_action_bar_title_item.
		 */
		public static final int status_bar_notification_info_maxnum=2509;
	}
	
	/**
	 * Values run without gaps from 2510 to 2669, which gives 160 entries, and they continue
	 * directly from the integer class. Entries are ordered by name, so a new layout name sorted
	 * into the middle moves every value after it.
	 */
	public static final class layout {
		/**
		 * This is the first layout value, exactly one above
		 * integer.status_bar_notification_info_maxnum at 2509. No two fields in this file share a
		 * number, even across the nested classes.
		 */
		public static final int abc_action_bar_title_item=2510;
		public static final int abc_action_bar_up_container=2511;
		public static final int abc_action_bar_view_list_nav_layout=2512;
		public static final int abc_action_menu_item_layout=2513;
		public static final int abc_action_menu_layout=2514;
		public static final int abc_action_mode_bar=2515;
		public static final int abc_action_mode_close_item_material=2516;
		public static final int abc_activity_chooser_view=2517;
		public static final int abc_activity_chooser_view_list_item=2518;
		public static final int abc_alert_dialog_button_bar_material=2519;
		public static final int abc_alert_dialog_material=2520;
		public static final int abc_alert_dialog_title_material=2521;
		public static final int abc_cascading_menu_item_layout=2522;
		public static final int abc_dialog_title_material=2523;
		public static final int abc_expanded_menu_layout=2524;
		public static final int abc_list_menu_item_checkbox=2525;
		public static final int abc_list_menu_item_icon=2526;
		public static final int abc_list_menu_item_layout=2527;
		public static final int abc_list_menu_item_radio=2528;
		public static final int abc_popup_menu_header_item_layout=2529;
		public static final int abc_popup_menu_item_layout=2530;
		public static final int abc_screen_content_include=2531;
		public static final int abc_screen_simple=2532;
		public static final int abc_screen_simple_overlay_action_mode=2533;
		public static final int abc_screen_toolbar=2534;
		public static final int abc_search_dropdown_item_icons_2line=2535;
		public static final int abc_search_view=2536;
		public static final int abc_select_dialog_material=2537;
		public static final int abc_simple_dropdown_hint=2538;
		public static final int abc_tooltip=2539;
		public static final int activity_business_edit_nickname=2540;
		public static final int activity_business_house_identify=2541;
		public static final int activity_business_house_identify_list=2542;
		public static final int activity_business_personal=2543;
		public static final int activity_edit_nickname=2544;
		public static final int activity_frame_container=2545;
		public static final int activity_h5=2546;
		public static final int activity_house_identify_list=2547;
		public static final int activity_house_identity_successfully=2548;
		public static final int activity_id_card_success=2549;
		public static final int activity_identify_tip=2550;
		public static final int activity_identity=2551;
		public static final int activity_identity_failed=2552;
		public static final int activity_identity_status=2553;
		public static final int activity_main=2554;
		public static final int activity_main_demo=2555;
		public static final int activity_other_identity=2556;
		public static final int activity_other_success=2557;
		public static final int activity_personal=2558;
		public static final int activity_scan=2559;
		public static final int activity_select=2560;
		public static final int activity_unitary_house_identify=2561;
		public static final int bd_ocr_activity_camera=2562;
		public static final int bd_ocr_confirm_result=2563;
		public static final int bd_ocr_crop=2564;
		public static final int bd_ocr_take_picture=2565;
		public static final int brvah_quick_view_load_more=2566;
		public static final int cocoa_dialog_action_sheet=2567;
		public static final int cocoa_dialog_alert=2568;
		public static final int custom_dialog=2569;
		public static final int customer_toolbar=2570;
		public static final int design_bottom_navigation_item=2571;
		public static final int design_bottom_sheet_dialog=2572;
		public static final int design_layout_snackbar=2573;
		public static final int design_layout_snackbar_include=2574;
		public static final int design_layout_tab_icon=2575;
		public static final int design_layout_tab_text=2576;
		/**
		 * This name matches id.design_menu_item_action_area, but the value differs (2577 against
		 * 2037). Copying a number between the two classes ties code to the wrong entry.
		 */
		public static final int design_menu_item_action_area=2577;
		public static final int design_navigation_item=2578;
		public static final int design_navigation_item_header=2579;
		public static final int design_navigation_item_separator=2580;
		public static final int design_navigation_item_subheader=2581;
		public static final int design_navigation_menu=2582;
		public static final int design_navigation_menu_item=2583;
		public static final int design_text_input_password_icon=2584;
		public static final int dialog_alert=2585;
		public static final int dialog_date_picker=2586;
		public static final int dialog_loading=2587;
		public static final int dialog_time_picker=2588;
		public static final int dialog_update=2589;
		public static final int fragment_about=2590;
		public static final int fragment_account_security=2591;
		public static final int fragment_assistant_house=2592;
		public static final int fragment_assistant_install_status=2593;
		public static final int fragment_assistant_install_tips=2594;
		public static final int fragment_business_about=2595;
		public static final int fragment_business_change_pwd=2596;
		public static final int fragment_business_mine=2597;
		public static final int fragment_business_select_house=2598;
		public static final int fragment_business_setting=2599;
		public static final int fragment_business_sorted_house_identify=2600;
		public static final int fragment_change_mobile=2601;
		public static final int fragment_change_pwd=2602;
		public static final int fragment_initiailize_pwd=2603;
		public static final int fragment_intercom_state=2604;
		public static final int fragment_mine=2605;
		public static final int fragment_owner_house_match=2606;
		public static final int fragment_owner_identify=2607;
		public static final int fragment_select_city=2608;
		public static final int fragment_select_house=2609;
		public static final int fragment_select_project=2610;
		public static final int fragment_setting=2611;
		public static final int fragment_standard_mine=2612;
		public static final int include_pickerview_topbar=2613;
		public static final int item_assistant_house=2614;
		public static final int item_business_house_identify=2615;
		public static final int item_business_mine=2616;
		public static final int item_business_setting=2617;
		public static final int item_customer_toast=2618;
		public static final int item_expandable_level_0=2619;
		public static final int item_expandable_level_1=2620;
		public static final int item_house_identify=2621;
		public static final int item_house_joined=2622;
		public static final int item_identity_choose=2623;
		public static final int item_mine=2624;
		public static final int item_setting=2625;
		public static final int item_upload_certification=2626;
		public static final int layout_assistant_project_top=2627;
		public static final int layout_basepickerview=2628;
		public static final int layout_business_empty=2629;
		public static final int layout_business_select_house_content=2630;
		public static final int layout_business_select_house_title=2631;
		public static final int layout_common_empty=2632;
		public static final int layout_empty=2633;
		public static final int layout_footer_no_data=2634;
		public static final int layout_index_content=2635;
		public static final int layout_index_title=2636;
		public static final int layout_network_error=2637;
		/**
		 * This is the same name as id.layout_upload_failed, but with 2638 here against 2168 there.
		 * Only the enclosing class decides which one is meant.
		 */
		public static final int layout_upload_failed=2638;
		public static final int ly_infinte_view=2639;
		public static final int ly_my_contact_item=2640;
		public static final int ly_my_contact_title=2641;
		public static final int mtrl_layout_snackbar=2642;
		public static final int mtrl_layout_snackbar_include=2643;
		public static final int notification_action=2644;
		public static final int notification_action_tombstone=2645;
		public static final int notification_media_action=2646;
		public static final int notification_media_cancel_action=2647;
		public static final int notification_template_big_media=2648;
		public static final int notification_template_big_media_custom=2649;
		public static final int notification_template_big_media_narrow=2650;
		public static final int notification_template_big_media_narrow_custom=2651;
		public static final int notification_template_custom_big=2652;
		public static final int notification_template_icon_group=2653;
		public static final int notification_template_lines=2654;
		public static final int notification_template_lines_media=2655;
		public static final int notification_template_media=2656;
		public static final int notification_template_media_custom=2657;
		public static final int notification_template_part_chronometer=2658;
		public static final int notification_template_part_time=2659;
		public static final int pickerview_options=2660;
		public static final int pickerview_time=2661;
		public static final int select_dialog_item_material=2662;
		public static final int select_dialog_multichoice_material=2663;
		public static final int select_dialog_singlechoice_material=2664;
		public static final int support_simple_spinner_dropdown_item=2665;
		public static final int surface_view=2666;
		public static final int texture_view=2667;
		public static final int view_empty_rect_with_icon=2668;
		/**
		 * The double underscore is part of the name and sorts after single-underscore and plain
		 * names. That is why this entry comes last, at 2669, the highest value in the file.
		 */
		public static final int zxing__qrcode_show_activity=2669;
	}
}
