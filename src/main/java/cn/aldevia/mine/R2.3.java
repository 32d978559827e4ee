package cn.aldevia.mine;

// Resource identifier constants

public final class R2 {

    /**
     * String ids run with no gap from 2670 to 3088, one per field, so this class holds 3088 - 2670
     * + 1 = 419 entries. Each id is one more than the one above it, and the names rise in
     * character-code order alongside the numbers. No two fields share a value, so each number maps
     * back to exactly one name. A field added out of that order, or with a reused number, would
     * break the one-to-one pairing every shown field keeps.
     */
    public static final class string {
        /**
         * This is the lowest string id. Each field is a static final int set from a literal, so it
         * is a compile-time constant expression. Java can therefore use it in switch case labels
         * and annotation arguments, which a non-final field would not allow. For the same reason,
         * Java copies the number into every class that reads it when that class is compiled. A
         * changed value here reaches a reader only once the reader is compiled again, and until
         * then the reader keeps the old number.
         */
        public static final int abc_action_bar_home_description = 2670;
        public static final int abc_action_bar_home_description_format = 2671;
        public static final int abc_action_bar_home_subtitle_description_format = 2672;
        public static final int abc_action_bar_up_description = 2673;
        public static final int abc_action_menu_overflow_description = 2674;
        public static final int abc_action_mode_done = 2675;
        public static final int abc_activity_chooser_view_see_all = 2676;
        /**
         * The underscore (0x5F) sorts before the letter c (0x63). That puts
         * abc_activity_chooser_view_see_all at 2676, one ahead of this entry at 2677, even though
         * the two names read alike.
         */
        public static final int abc_activitychooserview_choose_application = 2677;
        public static final int abc_capital_off = 2678;
        public static final int abc_capital_on = 2679;
        public static final int abc_font_family_body_1_material = 2680;
        public static final int abc_font_family_body_2_material = 2681;
        public static final int abc_font_family_button_material = 2682;
        public static final int abc_font_family_caption_material = 2683;
        public static final int abc_font_family_display_1_material = 2684;
        public static final int abc_font_family_display_2_material = 2685;
        public static final int abc_font_family_display_3_material = 2686;
        public static final int abc_font_family_display_4_material = 2687;
        public static final int abc_font_family_headline_material = 2688;
        public static final int abc_font_family_menu_material = 2689;
        public static final int abc_font_family_subhead_material = 2690;
        public static final int abc_font_family_title_material = 2691;
        public static final int abc_menu_alt_shortcut_label = 2692;
        public static final int abc_menu_ctrl_shortcut_label = 2693;
        public static final int abc_menu_delete_shortcut_label = 2694;
        public static final int abc_menu_enter_shortcut_label = 2695;
        public static final int abc_menu_function_shortcut_label = 2696;
        public static final int abc_menu_meta_shortcut_label = 2697;
        public static final int abc_menu_shift_shortcut_label = 2698;
        public static final int abc_menu_space_shortcut_label = 2699;
        public static final int abc_menu_sym_shortcut_label = 2700;
        public static final int abc_prepend_shortcut_label = 2701;
        public static final int abc_search_hint = 2702;
        public static final int abc_searchview_description_clear = 2703;
        public static final int abc_searchview_description_query = 2704;
        public static final int abc_searchview_description_search = 2705;
        public static final int abc_searchview_description_submit = 2706;
        public static final int abc_searchview_description_voice = 2707;
        public static final int abc_shareactionprovider_share_with = 2708;
        public static final int abc_shareactionprovider_share_with_application = 2709;
        public static final int abc_toolbar_collapse_description = 2710;
        /**
         * The about_ names follow the abc_ block directly, at 2711 after 2710. The letter o (0x6F)
         * is higher than c (0x63) at the third character, so every abc_ entry comes first.
         */
        public static final int about_check_version = 2711;
        public static final int about_privacy_protocol = 2712;
        public static final int about_server_protocol = 2713;
        public static final int about_title = 2714;
        public static final int access_list = 2715;
        public static final int account_alipay = 2716;
        public static final int account_mail = 2717;
        public static final int account_phone = 2718;
        public static final int account_qq = 2719;
        public static final int account_security_setting = 2720;
        public static final int account_wechat = 2721;
        public static final int account_weibo = 2722;
        public static final int add_name = 2723;
        public static final int alert = 2724;
        public static final int app_name = 2725;
        public static final int appbar_scrolling_view_behavior = 2726;
        public static final int assistant_device_delete_device_confirm_tip = 2727;
        public static final int assistant_device_filter_no_device = 2728;
        public static final int assistant_device_install = 2729;
        public static final int assistant_device_points_delete_confirm_tip = 2730;
        public static final int assistant_device_points_delete_fail = 2731;
        public static final int assistant_device_points_delete_success = 2732;
        public static final int assistant_device_points_empty_content = 2733;
        public static final int assistant_device_points_empty_content_in_room = 2734;
        public static final int assistant_device_points_empty_title = 2735;
        public static final int assistant_device_points_install_gateway_first = 2736;
        public static final int assistant_device_start_install = 2737;
        public static final int assistant_home_delivered_format = 2738;
        public static final int assistant_home_install_done_format = 2739;
        public static final int assistant_home_install_tips = 2740;
        public static final int assistant_install_denied = 2741;
        public static final int assistant_install_denied_title = 2742;
        public static final int assistant_install_finished = 2743;
        public static final int assistant_tips_install_finished = 2744;
        public static final int assistant_tips_install_uncompleted_device_point = 2745;
        public static final int assistant_tips_install_uncompleted_scene_template = 2746;
        public static final int background_downloading = 2747;
        public static final int birthday = 2748;
        public static final int bottom_sheet_behavior = 2749;
        public static final int bound = 2750;
        public static final int brvah_load_complete = 2751;
        public static final int brvah_load_end = 2752;
        public static final int brvah_load_failed = 2753;
        public static final int brvah_loading = 2754;
        public static final int camera_permission_deny = 2755;
        public static final int camera_permission_required = 2756;
        public static final int can_not_use = 2757;
        public static final int cancel = 2758;
        public static final int car_delete_success_tips = 2759;
        public static final int car_delete_tips = 2760;
        public static final int car_identify = 2761;
        public static final int car_number = 2762;
        public static final int car_number_error = 2763;
        public static final int car_owner_name = 2764;
        public static final int car_owner_name_error = 2765;
        public static final int car_unidentify_content = 2766;
        public static final int car_unidentify_title = 2767;
        public static final int certificate_number = 2768;
        public static final int certificate_type = 2769;
        public static final int change_avatar = 2770;
        public static final int change_mobile_success = 2771;
        public static final int change_mobile_title = 2772;
        public static final int change_nickname = 2773;
        public static final int change_password = 2774;
        public static final int change_password_successfully = 2775;
        public static final int change_password_tip = 2776;
        public static final int character_counter_content_description = 2777;
        public static final int character_counter_pattern = 2778;
        public static final int check_cancel = 2779;
        public static final int check_cancel_success_tips = 2780;
        public static final int check_cancel_tips = 2781;
        public static final int check_failed = 2782;
        public static final int check_status_checking = 2783;
        public static final int check_status_failed = 2784;
        public static final int clear = 2785;
        public static final int clear_log = 2786;
        public static final int click_hint = 2787;
        public static final int common = 2788;
        /**
         * The order is by character code, not by letter with case ignored. Capital O (0x4F) sorts
         * before lowercase a (0x61), so common_OK takes 2789 and common_accept follows at 2790.
         */
        public static final int common_OK = 2789;
        public static final int common_accept = 2790;
        public static final int common_add = 2791;
        public static final int common_agree = 2792;
        public static final int common_back = 2793;
        public static final int common_cancel = 2794;
        public static final int common_checkout = 2795;
        public static final int common_complete = 2796;
        public static final int common_confirm = 2797;
        public static final int common_connected = 2798;
        public static final int common_future = 2799;
        public static final int common_join_in = 2800;
        public static final int common_loading = 2801;
        public static final int common_refuse = 2802;
        public static final int common_reset = 2803;
        public static final int common_select_all = 2804;
        public static final int common_unconnected = 2805;
        public static final int common_view = 2806;
        /**
         * complete (2807) follows common_view (2806). At the third character, m (0x6D) sorts
         * before p (0x70), so every common_ name ends before complete begins.
         */
        public static final int complete = 2807;
        public static final int confirm = 2808;
        public static final int continue_downloading = 2809;
        public static final int current_location = 2810;
        public static final int custom = 2811;
        public static final int date_select = 2812;
        public static final int delete = 2813;
        public static final int delete_car = 2814;
        public static final int device_filter_no_device = 2815;
        public static final int dialog_new = 2816;
        public static final int dialog_new_size = 2817;
        public static final int door_close = 2818;
        public static final int door_open = 2819;
        public static final int download_completed = 2820;
        public static final int download_error = 2821;
        public static final int edit = 2822;
        public static final int empty_reload = 2823;
        public static final int ensure = 2824;
        public static final int ensure_and_submit = 2825;
        public static final int enter_car_number = 2826;
        public static final int enter_car_owner_name = 2827;
        public static final int enter_id_card_number = 2828;
        public static final int enter_identify_phone = 2829;
        public static final int enter_identity_card_id = 2830;
        public static final int enter_user_name = 2831;
        public static final int error_app_id_not_exist = 2832;
        public static final int error_config = 2833;
        public static final int error_image_verify_code_error = 2834;
        public static final int error_input_password_format_incorrect = 2835;
        public static final int error_input_password_incorrect_second = 2836;
        public static final int error_mobile_phone = 2837;
        public static final int error_network_error = 2838;
        public static final int error_number_verify_code_error = 2839;
        public static final int error_owner_identify_owner_not_exist = 2840;
        public static final int error_owner_identify_phone_input = 2841;
        public static final int error_owner_identify_verify_code_input = 2842;
        public static final int error_password_error = 2843;
        public static final int error_review_status_has_been_pending = 2844;
        public static final int error_service_error = 2845;
        public static final int error_url_no_found = 2846;
        public static final int error_user_exist = 2847;
        public static final int error_user_not_exist = 2848;
        public static final int error_user_uncertificated = 2849;
        public static final int exit_edit = 2850;
        public static final int fab_transformation_scrim_behavior = 2851;
        public static final int fab_transformation_sheet_behavior = 2852;
        public static final int face_collect_success = 2853;
        public static final int face_collect_tip = 2854;
        public static final int face_collection = 2855;
        public static final int gender = 2856;
        public static final int go_to_open = 2857;
        public static final int guest_visitor_click_login = 2858;
        public static final int guest_visitor_login_now = 2859;
        public static final int guest_visitor_login_register = 2860;
        public static final int guest_visitor_please_login_use_app = 2861;
        public static final int header_permission_denied = 2862;
        public static final int hide_bottom_view_on_scroll_behavior = 2863;
        public static final int hint_input_image_verify_code = 2864;
        public static final int hint_input_initial_password = 2865;
        public static final int hint_input_initial_password_confirm = 2866;
        public static final int hint_input_mobile_phone = 2867;
        public static final int hint_input_new_password_tip = 2868;
        public static final int hint_input_old_password = 2869;
        public static final int hint_input_password = 2870;
        public static final int hint_input_password_tip = 2871;
        public static final int hint_input_verify_code = 2872;
        public static final int hint_new_password = 2873;
        public static final int hint_new_password_confirm = 2874;
        public static final int home_manager_default_member_nickname = 2875;
        public static final int home_manager_default_member_nickname_format = 2876;
        public static final int home_manager_default_none_house_member_nickname = 2877;
        public static final int home_manager_none_house_member_nickname_format = 2878;
        public static final int homepage_house_identify_tips = 2879;
        public static final int house = 2880;
        public static final int house_identify = 2881;
        public static final int house_identify_empty = 2882;
        public static final int house_identify_exit = 2883;
        public static final int house_identify_exit_success = 2884;
        public static final int house_identify_new_title = 2885;
        public static final int house_identify_no_failed = 2886;
        public static final int house_identify_no_processing = 2887;
        public static final int house_identify_no_success = 2888;
        public static final int house_identify_owner_phone = 2889;
        public static final int house_identify_please_input_owner_phone = 2890;
        public static final int house_identify_repeat = 2891;
        public static final int house_identify_tips = 2892;
        public static final int house_identify_upload_picture_failed = 2893;
        public static final int house_unidentify_content = 2894;
        public static final int house_unidentify_footer_tips = 2895;
        public static final int house_unidentify_tip_business = 2896;
        public static final int house_unidentify_title = 2897;
        public static final int i_know = 2898;
        public static final int id_card_number = 2899;
        public static final int identify_cancel = 2900;
        public static final int identify_certification_notice = 2901;
        public static final int identify_dismiss = 2902;
        public static final int identify_failed = 2903;
        public static final int identify_immediately = 2904;
        public static final int identify_owner_card_file = 2905;
        public static final int identify_rent_file = 2906;
        public static final int identify_success = 2907;
        public static final int identifying = 2908;
        public static final int identity = 2909;
        public static final int identity_card_id = 2910;
        public static final int identity_checking_tips = 2911;
        public static final int identity_id_invalid = 2912;
        public static final int identity_ocr_failed_tips = 2913;
        public static final int identity_repeat_tips = 2914;
        public static final int identity_type = 2915;
        /**
         * The four identity_type_ variants take 2916 to 2919 in character-code order:
         * hong_kong_and_macau_pass, id_card, military_officer_card, passport. The plain
         * identity_type sits one below them at 2915 because a shorter prefix sorts ahead of its
         * extensions.
         */
        public static final int identity_type_hong_kong_and_macau_pass = 2916;
        public static final int identity_type_id_card = 2917;
        public static final int identity_type_military_officer_card = 2918;
        public static final int identity_type_passport = 2919;
        public static final int identity_upload_failed_tips = 2920;
        public static final int identity_upload_success_tips = 2921;
        public static final int idiot = 2922;
        public static final int initialize_password_title = 2923;
        public static final int input_switch_name = 2924;
        public static final int intercom_alert = 2925;
        public static final int intercom_alert_close_success = 2926;
        public static final int intercom_alert_open_success = 2927;
        public static final int intercom_alert_state = 2928;
        public static final int latest_version = 2929;
        public static final int load_failed = 2930;
        public static final int loading_text = 2931;
        public static final int logout = 2932;
        public static final int logout_dialog_content = 2933;
        public static final int message_all_read = 2934;
        public static final int message_center = 2935;
        public static final int message_notification = 2936;
        public static final int message_scene_log = 2937;
        public static final int mine = 2938;
        public static final int mtrl_chip_close_icon_content_description = 2939;
        public static final int my_house = 2940;
        public static final int name_contains_special_character = 2941;
        public static final int name_invalid = 2942;
        public static final int network_connect_failed = 2943;
        public static final int network_error = 2944;
        public static final int new_password = 2945;
        public static final int new_password_confirm_error = 2946;
        public static final int new_password_format_error = 2947;
        public static final int nickname = 2948;
        public static final int nickname_format_error = 2949;
        public static final int nickname_is_empty = 2950;
        public static final int no_data = 2951;
        public static final int no_id_card = 2952;
        public static final int no_log = 2953;
        public static final int no_message = 2954;
        public static final int nobody = 2955;
        public static final int ocr_failed = 2956;
        public static final int ocr_success = 2957;
        public static final int offline = 2958;
        public static final int old_password = 2959;
        public static final int old_password_error = 2960;
        public static final int old_password_format_error = 2961;
        public static final int operation_not_supported = 2962;
        public static final int operation_not_supported_cause_error_data = 2963;
        public static final int owner_house_match_result_next = 2964;
        public static final int owner_house_match_result_none = 2965;
        public static final int owner_house_match_result_prefix_tip = 2966;
        public static final int owner_house_match_result_tip = 2967;
        public static final int owner_house_match_result_title = 2968;
        public static final int owner_identify = 2969;
        public static final int owner_identify_hint_input_image_verify_code = 2970;
        public static final int owner_identify_hint_input_owner_phone = 2971;
        public static final int owner_identify_hint_input_verify_code = 2972;
        public static final int owner_identify_send_verify_code = 2973;
        public static final int owner_identify_title = 2974;
        public static final int password_toggle_content_description = 2975;
        public static final int path_password_eye = 2976;
        public static final int path_password_eye_mask_strike_through = 2977;
        public static final int path_password_eye_mask_visible = 2978;
        public static final int path_password_strike_through = 2979;
        public static final int permission_hint = 2980;
        public static final int personal_info = 2981;
        public static final int phone_number = 2982;
        /**
         * The pickerview_ names fill 2983 to 2990 in name order, not in any order of time units:
         * cancel, day, hours, minutes, month, seconds, submit, year. Reading them as a sequence of
         * units would give the wrong mapping.
         */
        public static final int pickerview_cancel = 2983;
        public static final int pickerview_day = 2984;
        public static final int pickerview_hours = 2985;
        public static final int pickerview_minutes = 2986;
        public static final int pickerview_month = 2987;
        public static final int pickerview_seconds = 2988;
        public static final int pickerview_submit = 2989;
        public static final int pickerview_year = 2990;
        public static final int please_input_valid_mobile_phone = 2991;
        public static final int problem = 2992;
        public static final int project = 2993;
        public static final int read_readme = 2994;
        public static final int recollect = 2995;
        public static final int reedit = 2996;
        public static final int register_protocol = 2997;
        public static final int reload = 2998;
        public static final int resubmit = 2999;
        /**
         * This entry lands on 3000 only because it is the 331st name in sort order, counting 2670
         * as the first. Nothing in the class gives that value any other meaning.
         */
        public static final int resubmit_car_identify_success = 3000;
        public static final int return_main = 3001;
        public static final int save = 3002;
        public static final int save_completely = 3003;
        public static final int save_failed = 3004;
        public static final int scene_log = 3005;
        public static final int search = 3006;
        public static final int search_menu_title = 3007;
        public static final int select_building = 3008;
        public static final int select_driving_license = 3009;
        public static final int select_driving_license_back = 3010;
        public static final int select_driving_license_front = 3011;
        public static final int select_from_album = 3012;
        public static final int select_house = 3013;
        public static final int select_house_be_certificated = 3014;
        public static final int select_identify_card = 3015;
        public static final int select_identify_card_back = 3016;
        public static final int select_identify_card_front = 3017;
        public static final int select_identify_certificate_of_title = 3018;
        public static final int select_identify_house = 3019;
        public static final int select_identify_owner_card_front = 3020;
        public static final int select_identify_project = 3021;
        public static final int select_identify_rent_files = 3022;
        public static final int select_identity_type = 3023;
        public static final int select_insurance_policy = 3024;
        public static final int select_insurance_policy_front = 3025;
        public static final int select_please = 3026;
        public static final int select_project = 3027;
        public static final int setting = 3028;
        public static final int setting_about_app = 3029;
        public static final int setting_account_security = 3030;
        public static final int setting_changed_password = 3031;
        public static final int setting_initialize_password = 3032;
        public static final int setting_intercom = 3033;
        public static final int setting_mobile_phone = 3034;
        public static final int skip = 3035;
        public static final int somebody = 3036;
        public static final int start_download = 3037;
        public static final int start_download_hint = 3038;
        public static final int start_downloading = 3039;
        public static final int status_bar_notification_info_overflow = 3040;
        public static final int submit = 3041;
        public static final int submit_car_identify_success = 3042;
        public static final int submit_certificate = 3043;
        public static final int submit_failed = 3044;
        public static final int submit_success = 3045;
        public static final int switch_flash_mode_fail = 3046;
        public static final int take_photo = 3047;
        public static final int text_close_light = 3048;
        public static final int text_open_album = 3049;
        public static final int text_open_light = 3050;
        public static final int text_parse_qr_code_fail = 3051;
        public static final int text_scan_to_home_title = 3052;
        public static final int tip = 3053;
        public static final int tip_copy_success = 3054;
        public static final int tip_phone_owner_not_exist = 3055;
        public static final int tip_please_authorize_permission = 3056;
        public static final int tips_scan_watch_code = 3057;
        public static final int title_device_alarm = 3058;
        public static final int title_identify_with_owner_certificate = 3059;
        public static final int title_identify_with_property_review = 3060;
        public static final int title_identity_with_relative = 3061;
        public static final int title_message_center = 3062;
        public static final int title_message_notification = 3063;
        public static final int title_social_notice = 3064;
        public static final int title_social_service = 3065;
        public static final int to_identify = 3066;
        public static final int to_identify_car = 3067;
        public static final int to_identify_house = 3068;
        public static final int unbind = 3069;
        public static final int update = 3070;
        public static final int upgrade_check_new_version = 3071;
        public static final int upgrade_check_version_fail = 3072;
        public static final int upgrade_force_downloading_tip = 3073;
        public static final int upgrade_force_tip = 3074;
        public static final int upgrade_new_version_format = 3075;
        public static final int upgrade_next_time = 3076;
        public static final int upgrade_no_newest_version = 3077;
        public static final int upgrade_now = 3078;
        public static final int url_no_found = 3079;
        public static final int user_name = 3080;
        public static final int user_unidentify_content = 3081;
        public static final int user_unidentify_title = 3082;
        public static final int verify_button = 3083;
        public static final int welcome = 3084;
        public static final int welcome_go_certificate = 3085;
        public static final int welcome_tips = 3086;
        public static final int welcome_tips_identify = 3087;
        /**
         * This is the highest string id, 3088. While the run stays unbroken, 2670 through 3088
         * inclusive are exactly the values this class defines, and any int outside that span names
         * none of these fields.
         */
        public static final int welcome_tips_owner_match = 3088;
    }

    /**
     * Style ids run from 3636 to 3675, which is 40 entries, in the same character-code order as
     * the strings. Every Widget_ name starts with a capital W, so all of them come before
     * custom_dialog2 and the picker_view_ names, which start with lowercase letters. The lowest
     * style id, 3636, is above the highest string id, 3088, so no value here equals any value in
     * the string class.
     */
    public static final class style {
        /**
         * This is the lowest style id. Material names nested with underscores, such as Button,
         * Button_Icon and Button_OutlinedButton, get neighbouring ids because they share a prefix
         * and sort together. The longer name always comes right after its shorter prefix.
         */
        public static final int Widget_MaterialComponents_BottomAppBar = 3636;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 3637;
        public static final int Widget_MaterialComponents_BottomNavigationView = 3638;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 3639;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 3640;
        public static final int Widget_MaterialComponents_Button = 3641;
        public static final int Widget_MaterialComponents_Button_Icon = 3642;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 3643;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 3644;
        public static final int Widget_MaterialComponents_Button_TextButton = 3645;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 3646;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 3647;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 3648;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 3649;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 3650;
        public static final int Widget_MaterialComponents_CardView = 3651;
        public static final int Widget_MaterialComponents_ChipGroup = 3652;
        /**
         * Chip_Action sorts after ChipGroup because the underscore (0x5F) is higher than the
         * capital G (0x47). Under case-blind ordering the reverse might be expected, which is why
         * ChipGroup has 3652 and the Chip_ variants start at 3653.
         */
        public static final int Widget_MaterialComponents_Chip_Action = 3653;
        public static final int Widget_MaterialComponents_Chip_Choice = 3654;
        public static final int Widget_MaterialComponents_Chip_Entry = 3655;
        public static final int Widget_MaterialComponents_Chip_Filter = 3656;
        public static final int Widget_MaterialComponents_FloatingActionButton = 3657;
        public static final int Widget_MaterialComponents_NavigationView = 3658;
        public static final int Widget_MaterialComponents_Snackbar = 3659;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 3660;
        public static final int Widget_MaterialComponents_TabLayout = 3661;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 3662;
        /**
         * The TextInputEditText_ entries (3663 to 3666) come before the TextInputLayout_ entries
         * (3667 to 3670). At their first differing character, capital E (0x45) is lower than
         * capital L (0x4C).
         */
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 3663;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 3664;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 3665;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 3666;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 3667;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 3668;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 3669;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 3670;
        public static final int Widget_MaterialComponents_Toolbar = 3671;
        public static final int Widget_Support_CoordinatorLayout = 3672;
        /**
         * This is the first name starting with a lowercase letter. It follows
         * Widget_Support_CoordinatorLayout (3672) directly, at 3673, with no gap between the
         * capitalised and lowercase groups.
         */
        public static final int custom_dialog2 = 3673;
        public static final int picker_view_scale_anim = 3674;
        /**
         * This is the highest style id, 3675. Together with 3636 it gives the inclusive span of
         * values this class defines while the run stays unbroken.
         */
        public static final int picker_view_slide_anim = 3675;
    }
}
