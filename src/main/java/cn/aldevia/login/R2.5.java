package cn.aldevia.login;

/**
 * Every field below is a public static final int set to a literal, so each is a compile-time
 * constant. Java copies the number into every class that reads it, so a changed value reaches a
 * caller only once that caller is recompiled. Because they are constant expressions, these fields
 * also work as switch case labels and as annotation element values; plain runtime ints would not.
 */
public final class R2 {
  /**
   * The names are sorted by plain character code, not by dictionary order, and each value is one
   * more than the one before it. Upper case sorts before lower case, so borderWidth (118) comes
   * before borderlessButtonStyle (119), because 'W' is below 'l'. An underscore sorts after
   * capitals, so actionBarTabBarStyle comes before animate_relativeTo.
   */
  public static final class attr {
    /**
     * This group runs from 48 to 165 with no gaps. With 118 names the count is 165 - 48 + 1 = 118.
     * Inserting a name in the middle while keeping both the sort order and the step of one would
     * shift every later value. Adding it at the end avoids that.
     */
    public static final int actionBarDivider = 48;
    public static final int actionBarItemBackground = 49;
    public static final int actionBarPopupTheme = 50;
    public static final int actionBarSize = 51;
    public static final int actionBarSplitStyle = 52;
    public static final int actionBarStyle = 53;
    public static final int actionBarTabBarStyle = 54;
    public static final int actionBarTabStyle = 55;
    public static final int actionBarTabTextStyle = 56;
    public static final int actionBarTheme = 57;
    public static final int actionBarWidgetTheme = 58;
    public static final int actionButtonStyle = 59;
    public static final int actionDropDownStyle = 60;
    public static final int actionLayout = 61;
    public static final int actionMenuTextAppearance = 62;
    public static final int actionMenuTextColor = 63;
    public static final int actionModeBackground = 64;
    public static final int actionModeCloseButtonStyle = 65;
    public static final int actionModeCloseDrawable = 66;
    public static final int actionModeCopyDrawable = 67;
    public static final int actionModeCutDrawable = 68;
    public static final int actionModeFindDrawable = 69;
    public static final int actionModePasteDrawable = 70;
    public static final int actionModePopupWindowStyle = 71;
    public static final int actionModeSelectAllDrawable = 72;
    public static final int actionModeShareDrawable = 73;
    public static final int actionModeSplitBackground = 74;
    public static final int actionModeStyle = 75;
    public static final int actionModeWebSearchDrawable = 76;
    public static final int actionOverflowButtonStyle = 77;
    public static final int actionOverflowMenuStyle = 78;
    public static final int actionProviderClass = 79;
    public static final int actionViewClass = 80;
    public static final int activityChooserViewStyle = 81;
    public static final int alertDialogButtonGroupStyle = 82;
    public static final int alertDialogCenterButtons = 83;
    public static final int alertDialogStyle = 84;
    public static final int alertDialogTheme = 85;
    public static final int allowStacking = 86;
    public static final int alpha = 87;
    public static final int alphabeticModifiers = 88;
    public static final int altSrc = 89;
    public static final int animate_relativeTo = 90;
    public static final int applyMotionScene = 91;
    public static final int arcMode = 92;
    public static final int arrowHeadLength = 93;
    public static final int arrowShaftLength = 94;
    public static final int attributeName = 95;
    public static final int autoCompleteTextViewStyle = 96;
    public static final int autoSizeMaxTextSize = 97;
    public static final int autoSizeMinTextSize = 98;
    public static final int autoSizePresetSizes = 99;
    public static final int autoSizeStepGranularity = 100;
    public static final int autoSizeTextType = 101;
    public static final int background = 102;
    public static final int backgroundColor = 103;
    public static final int backgroundSplit = 104;
    public static final int backgroundStacked = 105;
    public static final int backgroundTint = 106;
    public static final int backgroundTintMode = 107;
    public static final int barLength = 108;
    public static final int barSize = 109;
    public static final int barrierAllowsGoneWidgets = 110;
    public static final int barrierDirection = 111;
    public static final int behavior_autoHide = 112;
    public static final int behavior_fitToContents = 113;
    public static final int behavior_hideable = 114;
    public static final int behavior_overlapTop = 115;
    public static final int behavior_peekHeight = 116;
    public static final int behavior_skipCollapsed = 117;
    public static final int borderWidth = 118;
    public static final int borderlessButtonStyle = 119;
    public static final int bottomAppBarStyle = 120;
    public static final int bottomNavigationStyle = 121;
    public static final int bottomSheetDialogTheme = 122;
    public static final int bottomSheetStyle = 123;
    public static final int boxBackgroundColor = 124;
    public static final int boxBackgroundMode = 125;
    public static final int boxCollapsedPaddingTop = 126;
    public static final int boxCornerRadiusBottomEnd = 127;
    public static final int boxCornerRadiusBottomStart = 128;
    public static final int boxCornerRadiusTopEnd = 129;
    public static final int boxCornerRadiusTopStart = 130;
    public static final int boxStrokeColor = 131;
    public static final int boxStrokeWidth = 132;
    public static final int brightness = 133;
    public static final int btn_background = 134;
    public static final int btn_background_solid = 135;
    public static final int btn_background_stroke = 136;
    public static final int btn_icon = 137;
    public static final int btn_icon_color = 138;
    public static final int btn_style = 139;
    public static final int btn_text = 140;
    public static final int btn_text_color = 141;
    public static final int btn_text_padding = 142;
    public static final int btn_text_padding_bottom = 143;
    public static final int btn_text_padding_end = 144;
    public static final int btn_text_padding_start = 145;
    public static final int btn_text_padding_top = 146;
    public static final int btn_text_style = 147;
    public static final int buttonBarButtonStyle = 148;
    public static final int buttonBarNegativeButtonStyle = 149;
    public static final int buttonBarNeutralButtonStyle = 150;
    public static final int buttonBarPositiveButtonStyle = 151;
    public static final int buttonBarStyle = 152;
    public static final int buttonGravity = 153;
    public static final int buttonIconDimen = 154;
    public static final int buttonPanelSideLayout = 155;
    public static final int buttonStyle = 156;
    public static final int buttonStyleSmall = 157;
    public static final int buttonTint = 158;
    public static final int buttonTintMode = 159;
    public static final int cardBackgroundColor = 160;
    public static final int cardCornerRadius = 161;
    public static final int cardElevation = 162;
    public static final int cardMaxElevation = 163;
    public static final int cardPreventCornerOverlap = 164;
    public static final int cardUseCompatPadding = 165;
  }

  /**
   * This group runs from 834 to 1158 with no gaps, which is 325 names. The sort is by character
   * code, as in attr. So colorWhite (886) comes before color_000000 (887), because 'W' is below
   * '_'. Likewise every upper-case hex name in the color_ series comes before every lower-case
   * one.
   */
  public static final class color {
    /**
     * The first value here is 834, one more than the last value in bool (833). The bool and color
     * groups therefore form one run, 825 through 1158. Renumbering either group means checking the
     * other one too.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 834;
    public static final int abc_background_cache_hint_selector_material_light = 835;
    public static final int abc_btn_colored_borderless_text_material = 836;
    public static final int abc_btn_colored_text_material = 837;
    public static final int abc_color_highlight_material = 838;
    public static final int abc_hint_foreground_material_dark = 839;
    public static final int abc_hint_foreground_material_light = 840;
    public static final int abc_input_method_navigation_guard = 841;
    public static final int abc_primary_text_disable_only_material_dark = 842;
    public static final int abc_primary_text_disable_only_material_light = 843;
    public static final int abc_primary_text_material_dark = 844;
    public static final int abc_primary_text_material_light = 845;
    public static final int abc_search_url_text = 846;
    public static final int abc_search_url_text_normal = 847;
    public static final int abc_search_url_text_pressed = 848;
    public static final int abc_search_url_text_selected = 849;
    public static final int abc_secondary_text_material_dark = 850;
    public static final int abc_secondary_text_material_light = 851;
    public static final int abc_tint_btn_checkable = 852;
    public static final int abc_tint_default = 853;
    public static final int abc_tint_edittext = 854;
    public static final int abc_tint_seek_thumb = 855;
    public static final int abc_tint_spinner = 856;
    public static final int abc_tint_switch_track = 857;
    public static final int accent_material_dark = 858;
    public static final int accent_material_light = 859;
    public static final int background_floating_material_dark = 860;
    public static final int background_floating_material_light = 861;
    public static final int background_material_dark = 862;
    public static final int background_material_light = 863;
    public static final int bright_foreground_disabled_material_dark = 864;
    public static final int bright_foreground_disabled_material_light = 865;
    public static final int bright_foreground_inverse_material_dark = 866;
    public static final int bright_foreground_inverse_material_light = 867;
    public static final int bright_foreground_material_dark = 868;
    public static final int bright_foreground_material_light = 869;
    public static final int btn_dark_style_text = 870;
    public static final int btn_light_style_text = 871;
    public static final int button_material_dark = 872;
    public static final int button_material_light = 873;
    public static final int cardview_dark_background = 874;
    public static final int cardview_light_background = 875;
    public static final int cardview_shadow_end_color = 876;
    public static final int cardview_shadow_start_color = 877;
    public static final int colorAccent = 878;
    public static final int colorBlack = 879;
    public static final int colorEnable = 880;
    public static final int colorHint = 881;
    public static final int colorPrimary = 882;
    public static final int colorPrimaryDark = 883;
    public static final int colorText = 884;
    public static final int colorTransparent = 885;
    public static final int colorWhite = 886;
    /**
     * From this line on, each name is color_ followed by hex digits. A name is only an identifier,
     * and nothing in this file ties it to a colour value. Treat the suffix as a label when
     * choosing a constant.
     */
    public static final int color_000000 = 887;
    public static final int color_00C6B3 = 888;
    public static final int color_077DFE = 889;
    public static final int color_0976EF = 890;
    public static final int color_0A84FF = 891;
    public static final int color_0D000000 = 892;
    public static final int color_1890FF = 893;
    public static final int color_1F1F1F = 894;
    public static final int color_202020 = 895;
    public static final int color_212121 = 896;
    public static final int color_222222 = 897;
    public static final int color_231F1F = 898;
    public static final int color_2355F5 = 899;
    public static final int color_282828 = 900;
    public static final int color_2D2D2D = 901;
    public static final int color_2DBE76 = 902;
    public static final int color_2F2F2F = 903;
    public static final int color_303030 = 904;
    public static final int color_313131 = 905;
    public static final int color_333333 = 906;
    public static final int color_33e02020 = 907;
    public static final int color_363636 = 908;
    public static final int color_3E363F = 909;
    public static final int color_3F6DF6 = 910;
    public static final int color_404040 = 911;
    public static final int color_434B52 = 912;
    public static final int color_444444 = 913;
    public static final int color_473B52 = 914;
    public static final int color_484848 = 915;
    public static final int color_54617A = 916;
    public static final int color_546633cc = 917;
    public static final int color_555555 = 918;
    public static final int color_5A5A5A = 919;
    public static final int color_5F5F5F = 920;
    public static final int color_5F6379 = 921;
    public static final int color_6633CC = 922;
    public static final int color_666666 = 923;
    public static final int color_696969 = 924;
    public static final int color_6F0ED7 = 925;
    public static final int color_6F6F6F = 926;
    public static final int color_777777 = 927;
    public static final int color_7E7E7E = 928;
    public static final int color_888888 = 929;
    public static final int color_8E8E93 = 930;
    public static final int color_8F8F8F = 931;
    public static final int color_919191 = 932;
    public static final int color_91D5FF = 933;
    public static final int color_969696 = 934;
    public static final int color_979797 = 935;
    public static final int color_99000000 = 936;
    public static final int color_999999 = 937;
    public static final int color_9A8D8D = 938;
    public static final int color_A5001D = 939;
    public static final int color_A9B0BC = 940;
    public static final int color_B2B2B2 = 941;
    public static final int color_BB9A7A = 942;
    public static final int color_BFBFBF = 943;
    public static final int color_C70025 = 944;
    public static final int color_C7C7C7 = 945;
    public static final int color_CCCCCC = 946;
    public static final int color_CE042C = 947;
    public static final int color_D8D8D8 = 948;
    public static final int color_D9D9D9 = 949;
    public static final int color_DDDBDB = 950;
    public static final int color_DDDDDD = 951;
    public static final int color_DEDEDE = 952;
    public static final int color_E0E0E0 = 953;
    public static final int color_E2E0E1 = 954;
    public static final int color_E4E4E4 = 955;
    public static final int color_E5E3E3 = 956;
    public static final int color_E5E5EA = 957;
    public static final int color_E6E6E6 = 958;
    public static final int color_E6F7FF = 959;
    public static final int color_E88B9C = 960;
    public static final int color_E9264B = 961;
    public static final int color_E93542 = 962;
    public static final int color_E97126 = 963;
    public static final int color_E9972D = 964;
    public static final int color_E9E9E9 = 965;
    public static final int color_EAFDFC = 966;
    public static final int color_ECEDF3 = 967;
    public static final int color_EDEDED = 968;
    public static final int color_EEEEEE = 969;
    public static final int color_F08936 = 970;
    public static final int color_F0F0F0 = 971;
    public static final int color_F1F3F8 = 972;
    public static final int color_F2F2F7 = 973;
    public static final int color_F4F4F4 = 974;
    public static final int color_F5F5F5 = 975;
    public static final int color_F5F6F8 = 976;
    public static final int color_F65050 = 977;
    public static final int color_F6F6F6 = 978;
    public static final int color_F7F7F7 = 979;
    public static final int color_F8F9FA = 980;
    public static final int color_F9B046 = 981;
    public static final int color_FAE7EB = 982;
    public static final int color_FAFAFA = 983;
    public static final int color_FBFBFB = 984;
    public static final int color_FC453B = 985;
    public static final int color_FCF0D8 = 986;
    public static final int color_FDF5F7 = 987;
    public static final int color_FF3535 = 988;
    public static final int color_FF6D26 = 989;
    public static final int color_FF8232 = 990;
    public static final int color_FFDB96 = 991;
    public static final int color_FFE58F = 992;
    public static final int color_FFEDE1 = 993;
    public static final int color_FFFBE6 = 994;
    public static final int color_FFFFFF = 995;
    /**
     * Java names are case-sensitive, so several names here differ only in letter case and are
     * still separate constants with separate values. Examples are color_bfbfbf (996) and
     * color_BFBFBF (943), and color_dddddd (1000) and color_DDDDDD (951). Replacing one with the
     * other at a call site changes the int that gets passed.
     */
    public static final int color_bfbfbf = 996;
    public static final int color_bg_common_edit_error = 997;
    public static final int color_bg_common_edit_normal = 998;
    public static final int color_ccE65F5C = 999;
    public static final int color_dddddd = 1000;
    public static final int color_default_icon_hint_selected_tint = 1001;
    public static final int color_default_icon_hint_tint = 1002;
    public static final int color_default_icon_important_operation_tint = 1003;
    public static final int color_default_icon_major_tint = 1004;
    public static final int color_default_icon_minor_tint = 1005;
    public static final int color_default_important_operation_text_tint = 1006;
    public static final int color_default_text_color = 1007;
    /**
     * The lower-case pairs continue here: color_e5e3e3 (1009) sits beside color_E5E3E3 (956), and
     * color_f65050 (1010) beside color_F65050 (977). Each pair has two ids, and this file does not
     * say whether they resolve to the same thing.
     */
    public static final int color_e02020 = 1008;
    public static final int color_e5e3e3 = 1009;
    public static final int color_f65050 = 1010;
    public static final int color_ff4951 = 1011;
    public static final int color_ffcbcb = 1012;
    public static final int color_ffdddddd = 1013;
    public static final int color_ffe9264b = 1014;
    public static final int color_line = 1015;
    public static final int color_login_forget_psw = 1016;
    public static final int color_login_text = 1017;
    public static final int color_main_tab = 1018;
    public static final int color_normal_background = 1019;
    public static final int color_tool_bar_right_item_icon = 1020;
    public static final int color_tool_bar_right_item_text = 1021;
    public static final int color_tool_bar_title_text = 1022;
    public static final int common_btn_disable = 1023;
    public static final int common_btn_emphasized = 1024;
    public static final int common_btn_enable = 1025;
    public static final int common_btn_reload = 1026;
    public static final int default_indexBar_selectedTextColor = 1027;
    public static final int default_indexBar_textColor = 1028;
    public static final int default_text_color = 1029;
    public static final int default_text_color_hint = 1030;
    public static final int design_bottom_navigation_shadow_color = 1031;
    public static final int design_default_color_primary = 1032;
    public static final int design_default_color_primary_dark = 1033;
    public static final int design_error = 1034;
    public static final int design_fab_shadow_end_color = 1035;
    public static final int design_fab_shadow_mid_color = 1036;
    public static final int design_fab_shadow_start_color = 1037;
    public static final int design_fab_stroke_end_inner_color = 1038;
    public static final int design_fab_stroke_end_outer_color = 1039;
    public static final int design_fab_stroke_top_inner_color = 1040;
    public static final int design_fab_stroke_top_outer_color = 1041;
    public static final int design_snackbar_background_color = 1042;
    public static final int design_tint_password_toggle = 1043;
    public static final int dim_foreground_disabled_material_dark = 1044;
    public static final int dim_foreground_disabled_material_light = 1045;
    public static final int dim_foreground_material_dark = 1046;
    public static final int dim_foreground_material_light = 1047;
    public static final int error_color_material_dark = 1048;
    public static final int error_color_material_light = 1049;
    public static final int foreground_material_dark = 1050;
    public static final int foreground_material_light = 1051;
    public static final int highlighted_text_material_dark = 1052;
    public static final int highlighted_text_material_light = 1053;
    public static final int hint_foreground_material_dark = 1054;
    public static final int hint_foreground_material_light = 1055;
    public static final int home_tab_action_icon_tint = 1056;
    public static final int link_text_material_dark = 1057;
    public static final int link_text_material_light = 1058;
    public static final int material_blue = 1059;
    public static final int material_blue_grey_800 = 1060;
    public static final int material_blue_grey_900 = 1061;
    public static final int material_blue_grey_950 = 1062;
    public static final int material_deep_teal_200 = 1063;
    public static final int material_deep_teal_500 = 1064;
    public static final int material_green = 1065;
    public static final int material_grey_100 = 1066;
    public static final int material_grey_300 = 1067;
    public static final int material_grey_50 = 1068;
    public static final int material_grey_600 = 1069;
    public static final int material_grey_800 = 1070;
    public static final int material_grey_850 = 1071;
    public static final int material_grey_900 = 1072;
    public static final int material_red = 1073;
    public static final int material_yellow = 1074;
    public static final int mtrl_bottom_nav_colored_item_tint = 1075;
    public static final int mtrl_bottom_nav_item_tint = 1076;
    public static final int mtrl_btn_bg_color_disabled = 1077;
    public static final int mtrl_btn_bg_color_selector = 1078;
    public static final int mtrl_btn_ripple_color = 1079;
    public static final int mtrl_btn_stroke_color_selector = 1080;
    public static final int mtrl_btn_text_btn_ripple_color = 1081;
    public static final int mtrl_btn_text_color_disabled = 1082;
    public static final int mtrl_btn_text_color_selector = 1083;
    public static final int mtrl_btn_transparent_bg_color = 1084;
    public static final int mtrl_chip_background_color = 1085;
    public static final int mtrl_chip_close_icon_tint = 1086;
    public static final int mtrl_chip_ripple_color = 1087;
    public static final int mtrl_chip_text_color = 1088;
    public static final int mtrl_fab_ripple_color = 1089;
    public static final int mtrl_scrim_color = 1090;
    public static final int mtrl_tabs_colored_ripple_color = 1091;
    public static final int mtrl_tabs_icon_color_selector = 1092;
    public static final int mtrl_tabs_icon_color_selector_colored = 1093;
    public static final int mtrl_tabs_legacy_text_color_selector = 1094;
    public static final int mtrl_tabs_ripple_color = 1095;
    public static final int mtrl_text_btn_text_color_selector = 1096;
    public static final int mtrl_textinput_default_box_stroke_color = 1097;
    public static final int mtrl_textinput_disabled_color = 1098;
    public static final int mtrl_textinput_filled_box_default_background_color = 1099;
    public static final int mtrl_textinput_hovered_box_stroke_color = 1100;
    public static final int notification_action_color_filter = 1101;
    public static final int notification_icon_bg_color = 1102;
    public static final int notification_material_background_media_default_color = 1103;
    public static final int pickerview_bgColor_default = 1104;
    public static final int pickerview_bgColor_overlay = 1105;
    public static final int pickerview_bg_topbar = 1106;
    public static final int pickerview_timebtn_nor = 1107;
    public static final int pickerview_timebtn_pre = 1108;
    public static final int pickerview_topbar_title = 1109;
    public static final int pickerview_wheelview_textcolor_center = 1110;
    public static final int pickerview_wheelview_textcolor_divider = 1111;
    public static final int pickerview_wheelview_textcolor_out = 1112;
    public static final int primary_dark_material_dark = 1113;
    public static final int primary_dark_material_light = 1114;
    public static final int primary_material_dark = 1115;
    public static final int primary_material_light = 1116;
    public static final int primary_text_default_material_dark = 1117;
    public static final int primary_text_default_material_light = 1118;
    public static final int primary_text_disabled_material_dark = 1119;
    public static final int primary_text_disabled_material_light = 1120;
    public static final int ripple_material_dark = 1121;
    public static final int ripple_material_light = 1122;
    public static final int secondary_text_default_material_dark = 1123;
    public static final int secondary_text_default_material_light = 1124;
    public static final int secondary_text_disabled_material_dark = 1125;
    public static final int secondary_text_disabled_material_light = 1126;
    /**
     * Names with the selector_ prefix are ordinary int constants like the rest. Nothing in this
     * class treats them differently from single colour names.
     */
    public static final int selector_btn_login_color = 1127;
    public static final int selector_business_verify_color = 1128;
    public static final int selector_radio_color = 1129;
    public static final int selector_verify_color = 1130;
    public static final int solid_color_card_highlight_state = 1131;
    public static final int solid_color_card_ordinary_state = 1132;
    public static final int static_icon_color_tint = 1133;
    public static final int static_icon_text_color_tint = 1134;
    public static final int store_color_card_highlight_state = 1135;
    public static final int store_color_card_ordinary_state = 1136;
    public static final int switch_thumb = 1137;
    public static final int switch_thumb_disabled_material_dark = 1138;
    public static final int switch_thumb_disabled_material_light = 1139;
    public static final int switch_thumb_material_dark = 1140;
    public static final int switch_thumb_material_light = 1141;
    public static final int switch_thumb_normal_material_dark = 1142;
    public static final int switch_thumb_normal_material_light = 1143;
    public static final int textTitleCenter = 1144;
    public static final int textTitleLeft = 1145;
    public static final int textTitleRight = 1146;
    public static final int text_color_abnormal_state = 1147;
    public static final int text_color_common_btn = 1148;
    public static final int text_color_normal_state = 1149;
    public static final int tint_color_config_alarm = 1150;
    public static final int tint_color_config_disable = 1151;
    public static final int tint_color_config_error = 1152;
    public static final int tint_color_config_hint = 1153;
    public static final int tint_color_config_primary_button = 1154;
    public static final int tint_color_config_text_hint = 1155;
    public static final int tint_color_config_text_primary = 1156;
    public static final int tooltip_background_dark = 1157;
    public static final int tooltip_background_light = 1158;
  }

  /**
   * This group holds the values 825 through 833, nine names in character-code order. It sits
   * directly below color in number but is declared after it, so the order of declaration says
   * nothing about the order of values.
   */
  public static final class bool {
    /**
     * The abc_ names sort first because 'a' is the lowest first letter here.
     * mtrl_btn_textappearance_all_caps takes the last value, 833, leaving no free number between
     * this group and color.
     */
    public static final int abc_action_bar_embed_tabs = 825;
    public static final int abc_action_bar_embed_tabs_pre_jb = 826;
    public static final int abc_action_bar_expanded_action_views_exclusive = 827;
    public static final int abc_allow_stacked_button_bar = 828;
    public static final int abc_config_actionMenuItemAllCaps = 829;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 830;
    public static final int abc_config_closeDialogWhenTouchOutside = 831;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 832;
    public static final int mtrl_btn_textappearance_all_caps = 833;
  }

}
