package cn.aldevia.mine;

/**
 * Holder of integer constants grouped by resource kind into nested classes. Every field is static
 * final with a literal initializer, so each is a compile-time constant that the compiler copies
 * into any class that reads it. Changing a value here has no effect on already compiled callers
 * until they are rebuilt too. Because they are constants, the fields can also serve as switch case
 * labels and annotation element values. The class is final and has no members besides the nested
 * classes, so it is only a namespace.
 */
public final class R2 {
  /**
   * Attribute constants. They run from 50 to 174 in steps of one, in the ASCII order of their
   * names. Inserting a name in the middle would shift every value after it, so callers compiled
   * against the old numbers would then point at the wrong entry. Underscores and mixed case are
   * part of each name and must be matched exactly.
   */
  public static final class attr {
    public static final int actionBarDivider = 50;
    
    public static final int actionBarItemBackground = 51;
    
    public static final int actionBarPopupTheme = 52;
    
    public static final int actionBarSize = 53;
    
    public static final int actionBarSplitStyle = 54;
    
    public static final int actionBarStyle = 55;
    
    public static final int actionBarTabBarStyle = 56;
    
    public static final int actionBarTabStyle = 57;
    
    public static final int actionBarTabTextStyle = 58;
    
    public static final int actionBarTheme = 59;
    
    public static final int actionBarWidgetTheme = 60;
    
    public static final int actionButtonStyle = 61;
    
    public static final int actionDropDownStyle = 62;
    
    public static final int actionLayout = 63;
    
    public static final int actionMenuTextAppearance = 64;
    
    public static final int actionMenuTextColor = 65;
    
    public static final int actionModeBackground = 66;
    
    public static final int actionModeCloseButtonStyle = 67;
    
    public static final int actionModeCloseDrawable = 68;
    
    public static final int actionModeCopyDrawable = 69;
    
    public static final int actionModeCutDrawable = 70;
    
    public static final int actionModeFindDrawable = 71;
    
    public static final int actionModePasteDrawable = 72;
    
    public static final int actionModePopupWindowStyle = 73;
    
    public static final int actionModeSelectAllDrawable = 74;
    
    public static final int actionModeShareDrawable = 75;
    
    public static final int actionModeSplitBackground = 76;
    
    public static final int actionModeStyle = 77;
    
    public static final int actionModeWebSearchDrawable = 78;
    
    public static final int actionOverflowButtonStyle = 79;
    
    public static final int actionOverflowMenuStyle = 80;
    
    public static final int actionProviderClass = 81;
    
    public static final int actionViewClass = 82;
    
    public static final int activityChooserViewStyle = 83;
    
    public static final int alertDialogButtonGroupStyle = 84;
    
    public static final int alertDialogCenterButtons = 85;
    
    public static final int alertDialogStyle = 86;
    
    public static final int alertDialogTheme = 87;
    
    public static final int allowStacking = 88;
    
    public static final int alpha = 89;
    
    public static final int alphabeticModifiers = 90;
    
    public static final int altSrc = 91;
    
    /**
     * Names with an underscore sort by character code, not by word. Here "animate_relativeTo"
     * precedes "applyMotionScene" because 'n' comes before 'p'.
     */
    public static final int animate_relativeTo = 92;
    
    public static final int applyMotionScene = 93;
    
    public static final int arcMode = 94;
    
    public static final int arrowHeadLength = 95;
    
    public static final int arrowShaftLength = 96;
    
    public static final int aspectRatio = 97;
    
    public static final int attributeName = 98;
    
    public static final int autoCompleteTextViewStyle = 99;
    
    public static final int autoFocus = 100;
    
    public static final int autoSizeMaxTextSize = 101;
    
    public static final int autoSizeMinTextSize = 102;
    
    public static final int autoSizePresetSizes = 103;
    
    public static final int autoSizeStepGranularity = 104;
    
    public static final int autoSizeTextType = 105;
    
    public static final int background = 106;
    
    public static final int backgroundColor = 107;
    
    public static final int backgroundSplit = 108;
    
    public static final int backgroundStacked = 109;
    
    public static final int backgroundTint = 110;
    
    public static final int backgroundTintMode = 111;
    
    public static final int barLength = 112;
    
    public static final int barSize = 113;
    
    public static final int barrierAllowsGoneWidgets = 114;
    
    public static final int barrierDirection = 115;
    
    public static final int behavior_autoHide = 116;
    
    public static final int behavior_fitToContents = 117;
    
    public static final int behavior_hideable = 118;
    
    public static final int behavior_overlapTop = 119;
    
    public static final int behavior_peekHeight = 120;
    
    public static final int behavior_skipCollapsed = 121;
    
    public static final int borderWidth = 122;
    
    public static final int borderlessButtonStyle = 123;
    
    public static final int bottomAppBarStyle = 124;
    
    public static final int bottomNavigationStyle = 125;
    
    public static final int bottomSheetDialogTheme = 126;
    
    public static final int bottomSheetStyle = 127;
    
    public static final int boxBackgroundColor = 128;
    
    public static final int boxBackgroundMode = 129;
    
    public static final int boxCollapsedPaddingTop = 130;
    
    public static final int boxCornerRadiusBottomEnd = 131;
    
    public static final int boxCornerRadiusBottomStart = 132;
    
    public static final int boxCornerRadiusTopEnd = 133;
    
    public static final int boxCornerRadiusTopStart = 134;
    
    public static final int boxStrokeColor = 135;
    
    public static final int boxStrokeWidth = 136;
    
    public static final int brightness = 137;
    
    /**
     * The btn_ names sit before buttonBarButtonStyle because "btn" sorts before "but" ('t' < 'u').
     * That is why a separate group starts at 138 in the middle of the button entries.
     */
    public static final int btn_background = 138;
    
    public static final int btn_background_solid = 139;
    
    public static final int btn_background_stroke = 140;
    
    public static final int btn_icon = 141;
    
    public static final int btn_icon_color = 142;
    
    public static final int btn_style = 143;
    
    public static final int btn_text = 144;
    
    public static final int btn_text_color = 145;
    
    public static final int btn_text_padding = 146;
    
    public static final int btn_text_padding_bottom = 147;
    
    public static final int btn_text_padding_end = 148;
    
    public static final int btn_text_padding_start = 149;
    
    public static final int btn_text_padding_top = 150;
    
    public static final int btn_text_style = 151;
    
    public static final int buttonBarButtonStyle = 152;
    
    public static final int buttonBarNegativeButtonStyle = 153;
    
    public static final int buttonBarNeutralButtonStyle = 154;
    
    public static final int buttonBarPositiveButtonStyle = 155;
    
    public static final int buttonBarStyle = 156;
    
    public static final int buttonGravity = 157;
    
    public static final int buttonIconDimen = 158;
    
    public static final int buttonPanelSideLayout = 159;
    
    public static final int buttonStyle = 160;
    
    public static final int buttonStyleSmall = 161;
    
    public static final int buttonTint = 162;
    
    public static final int buttonTintMode = 163;
    
    public static final int cardBackgroundColor = 164;
    
    public static final int cardCornerRadius = 165;
    
    public static final int cardElevation = 166;
    
    public static final int cardMaxElevation = 167;
    
    public static final int cardPreventCornerOverlap = 168;
    
    public static final int cardUseCompatPadding = 169;
    
    public static final int cardViewStyle = 170;
    
    public static final int centerText = 171;
    
    public static final int centerTextColor = 172;
    
    public static final int centerTextRightImage = 173;
    
    public static final int centerTextSize = 174;
  }

  /**
   * Boolean constants numbered 836 to 844. The numbers do not continue from the attribute block,
   * so no value can be worked out from another group's range. Only the literal stored in each
   * field counts.
   */
  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 836;
    
    public static final int abc_action_bar_embed_tabs_pre_jb = 837;
    
    public static final int abc_action_bar_expanded_action_views_exclusive = 838;
    
    public static final int abc_allow_stacked_button_bar = 839;
    
    public static final int abc_config_actionMenuItemAllCaps = 840;
    
    public static final int abc_config_allowActionMenuItemTextWithIcon = 841;
    
    public static final int abc_config_closeDialogWhenTouchOutside = 842;
    
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 843;
    
    public static final int mtrl_btn_textappearance_all_caps = 844;
  }

  /**
   * Color constants. They start at 845, directly after the last boolean value, and run without
   * gaps to 1170. They follow the same ASCII name order, so all names beginning with an uppercase
   * letter or digit come before the lowercase ones at the same position. Numbers inside a name are
   * just part of the identifier and have no relation to the constant's value.
   */
  public static final class color {
    public static final int abc_background_cache_hint_selector_material_dark = 845;
    
    public static final int abc_background_cache_hint_selector_material_light = 846;
    
    public static final int abc_btn_colored_borderless_text_material = 847;
    
    public static final int abc_btn_colored_text_material = 848;
    
    public static final int abc_color_highlight_material = 849;
    
    public static final int abc_hint_foreground_material_dark = 850;
    
    public static final int abc_hint_foreground_material_light = 851;
    
    public static final int abc_input_method_navigation_guard = 852;
    
    public static final int abc_primary_text_disable_only_material_dark = 853;
    
    public static final int abc_primary_text_disable_only_material_light = 854;
    
    public static final int abc_primary_text_material_dark = 855;
    
    public static final int abc_primary_text_material_light = 856;
    
    public static final int abc_search_url_text = 857;
    
    public static final int abc_search_url_text_normal = 858;
    
    public static final int abc_search_url_text_pressed = 859;
    
    public static final int abc_search_url_text_selected = 860;
    
    public static final int abc_secondary_text_material_dark = 861;
    
    public static final int abc_secondary_text_material_light = 862;
    
    public static final int abc_tint_btn_checkable = 863;
    
    public static final int abc_tint_default = 864;
    
    public static final int abc_tint_edittext = 865;
    
    public static final int abc_tint_seek_thumb = 866;
    
    public static final int abc_tint_spinner = 867;
    
    public static final int abc_tint_switch_track = 868;
    
    public static final int accent_material_dark = 869;
    
    public static final int accent_material_light = 870;
    
    public static final int background_floating_material_dark = 871;
    
    public static final int background_floating_material_light = 872;
    
    public static final int background_material_dark = 873;
    
    public static final int background_material_light = 874;
    
    public static final int bright_foreground_disabled_material_dark = 875;
    
    public static final int bright_foreground_disabled_material_light = 876;
    
    public static final int bright_foreground_inverse_material_dark = 877;
    
    public static final int bright_foreground_inverse_material_light = 878;
    
    public static final int bright_foreground_material_dark = 879;
    
    public static final int bright_foreground_material_light = 880;
    
    public static final int btn_dark_style_text = 881;
    
    public static final int btn_light_style_text = 882;
    
    public static final int button_material_dark = 883;
    
    public static final int button_material_light = 884;
    
    public static final int cardview_dark_background = 885;
    
    public static final int cardview_light_background = 886;
    
    public static final int cardview_shadow_end_color = 887;
    
    public static final int cardview_shadow_start_color = 888;
    
    public static final int colorAccent = 889;
    
    public static final int colorBlack = 890;
    
    public static final int colorEnable = 891;
    
    public static final int colorHint = 892;
    
    public static final int colorPrimary = 893;
    
    public static final int colorPrimaryDark = 894;
    
    public static final int colorText = 895;
    
    public static final int colorTransparent = 896;
    
    public static final int colorWhite = 897;
    
    /**
     * "color_" names follow the "colorX" names because '_' (95) is greater than every uppercase
     * letter. color_000000 therefore takes 898, right after colorWhite at 897.
     */
    public static final int color_000000 = 898;
    
    public static final int color_00C6B3 = 899;
    
    public static final int color_077DFE = 900;
    
    public static final int color_0976EF = 901;
    
    public static final int color_0A84FF = 902;
    
    public static final int color_0D000000 = 903;
    
    public static final int color_1890FF = 904;
    
    public static final int color_1F1F1F = 905;
    
    public static final int color_202020 = 906;
    
    public static final int color_212121 = 907;
    
    public static final int color_222222 = 908;
    
    public static final int color_231F1F = 909;
    
    public static final int color_2355F5 = 910;
    
    public static final int color_282828 = 911;
    
    public static final int color_2D2D2D = 912;
    
    public static final int color_2DBE76 = 913;
    
    public static final int color_2F2F2F = 914;
    
    public static final int color_303030 = 915;
    
    public static final int color_313131 = 916;
    
    public static final int color_333333 = 917;
    
    /**
     * Mixed-case suffixes sort by character code. "color_33e02020" follows "color_333333" because
     * '3' is less than 'e'.
     */
    public static final int color_33e02020 = 918;
    
    public static final int color_363636 = 919;
    
    public static final int color_3E363F = 920;
    
    public static final int color_3F6DF6 = 921;
    
    public static final int color_404040 = 922;
    
    public static final int color_434B52 = 923;
    
    public static final int color_444444 = 924;
    
    public static final int color_473B52 = 925;
    
    public static final int color_484848 = 926;
    
    public static final int color_54617A = 927;
    
    public static final int color_546633cc = 928;
    
    public static final int color_555555 = 929;
    
    public static final int color_5A5A5A = 930;
    
    public static final int color_5F5F5F = 931;
    
    public static final int color_5F6379 = 932;
    
    public static final int color_6633CC = 933;
    
    public static final int color_666666 = 934;
    
    public static final int color_696969 = 935;
    
    public static final int color_6F0ED7 = 936;
    
    public static final int color_6F6F6F = 937;
    
    public static final int color_777777 = 938;
    
    public static final int color_7E7E7E = 939;
    
    public static final int color_888888 = 940;
    
    public static final int color_8E8E93 = 941;
    
    public static final int color_8F8F8F = 942;
    
    public static final int color_919191 = 943;
    
    public static final int color_91D5FF = 944;
    
    public static final int color_969696 = 945;
    
    public static final int color_979797 = 946;
    
    public static final int color_99000000 = 947;
    
    public static final int color_999999 = 948;
    
    public static final int color_9A8D8D = 949;
    
    public static final int color_A5001D = 950;
    
    public static final int color_A9B0BC = 951;
    
    public static final int color_B2B2B2 = 952;
    
    public static final int color_BB9A7A = 953;
    
    /**
     * Java identifiers are case-sensitive, so this field and color_bfbfbf are two separate members
     * with different values (954 and 1007). Picking one for the other compiles without complaint
     * but refers to another entry.
     */
    public static final int color_BFBFBF = 954;
    
    public static final int color_C70025 = 955;
    
    public static final int color_C7C7C7 = 956;
    
    public static final int color_CCCCCC = 957;
    
    public static final int color_CE042C = 958;
    
    public static final int color_D8D8D8 = 959;
    
    public static final int color_D9D9D9 = 960;
    
    public static final int color_DDDBDB = 961;
    
    /**
     * Differs from color_dddddd only in letter case. The values are 962 here and 1011 there, so
     * the two are not interchangeable.
     */
    public static final int color_DDDDDD = 962;
    
    public static final int color_DEDEDE = 963;
    
    public static final int color_E0E0E0 = 964;
    
    public static final int color_E2E0E1 = 965;
    
    public static final int color_E4E4E4 = 966;
    
    /**
     * Has a lowercase twin, color_e5e3e3, with the value 1020 instead of 967. Choose by exact
     * spelling.
     */
    public static final int color_E5E3E3 = 967;
    
    public static final int color_E5E5EA = 968;
    
    public static final int color_E6E6E6 = 969;
    
    public static final int color_E6F7FF = 970;
    
    public static final int color_E88B9C = 971;
    
    public static final int color_E9264B = 972;
    
    public static final int color_E93542 = 973;
    
    public static final int color_E97126 = 974;
    
    public static final int color_E9972D = 975;
    
    public static final int color_E9E9E9 = 976;
    
    public static final int color_EAFDFC = 977;
    
    public static final int color_ECEDF3 = 978;
    
    public static final int color_EDEDED = 979;
    
    public static final int color_EEEEEE = 980;
    
    public static final int color_F08936 = 981;
    
    public static final int color_F0F0F0 = 982;
    
    public static final int color_F1F3F8 = 983;
    
    public static final int color_F2F2F7 = 984;
    
    public static final int color_F4F4F4 = 985;
    
    public static final int color_F5F5F5 = 986;
    
    public static final int color_F5F6F8 = 987;
    
    /**
     * Has a lowercase twin, color_f65050, with the value 1021 instead of 988.
     */
    public static final int color_F65050 = 988;
    
    public static final int color_F6F6F6 = 989;
    
    public static final int color_F7F7F7 = 990;
    
    public static final int color_F8F9FA = 991;
    
    public static final int color_F9B046 = 992;
    
    public static final int color_FAE7EB = 993;
    
    public static final int color_FAFAFA = 994;
    
    public static final int color_FBFBFB = 995;
    
    public static final int color_FC453B = 996;
    
    public static final int color_FCF0D8 = 997;
    
    public static final int color_FDF5F7 = 998;
    
    public static final int color_FF3535 = 999;
    
    public static final int color_FF6D26 = 1000;
    
    public static final int color_FF8232 = 1001;
    
    public static final int color_FFDB96 = 1002;
    
    public static final int color_FFE58F = 1003;
    
    public static final int color_FFEDE1 = 1004;
    
    public static final int color_FFFBE6 = 1005;
    
    public static final int color_FFFFFF = 1006;
    
    /**
     * First lowercase suffix after the uppercase run. It follows color_FFFFFF because 'b' (98) is
     * greater than 'F' (70), so its value is 1007, one past 1006.
     */
    public static final int color_bfbfbf = 1007;
    
    public static final int color_bg_common_edit_error = 1008;
    
    public static final int color_bg_common_edit_normal = 1009;
    
    public static final int color_ccE65F5C = 1010;
    
    /**
     * Lowercase counterpart of color_DDDDDD. It holds 1011, not 962.
     */
    public static final int color_dddddd = 1011;
    
    public static final int color_default_icon_hint_selected_tint = 1012;
    
    public static final int color_default_icon_hint_tint = 1013;
    
    public static final int color_default_icon_important_operation_tint = 1014;
    
    public static final int color_default_icon_major_tint = 1015;
    
    public static final int color_default_icon_minor_tint = 1016;
    
    public static final int color_default_important_operation_text_tint = 1017;
    
    public static final int color_default_text_color = 1018;
    
    public static final int color_e02020 = 1019;
    
    /**
     * Lowercase counterpart of color_E5E3E3. It holds 1020, not 967.
     */
    public static final int color_e5e3e3 = 1020;
    
    /**
     * Lowercase counterpart of color_F65050. It holds 1021, not 988.
     */
    public static final int color_f65050 = 1021;
    
    public static final int color_ff4951 = 1022;
    
    public static final int color_ffcbcb = 1023;
    
    public static final int color_ffdddddd = 1024;
    
    public static final int color_ffe9264b = 1025;
    
    public static final int color_identify_failed = 1026;
    
    public static final int color_identify_success = 1027;
    
    public static final int color_main_tab = 1028;
    
    public static final int color_normal_background = 1029;
    
    public static final int color_tool_bar_right_item_icon = 1030;
    
    public static final int color_tool_bar_right_item_text = 1031;
    
    public static final int color_tool_bar_title_text = 1032;
    
    /**
     * "common_btn" sorts after every "color" name because 'm' follows 'l' at the third letter. So
     * the numbering goes straight on from color_tool_bar_title_text at 1032.
     */
    public static final int common_btn_disable = 1033;
    
    public static final int common_btn_emphasized = 1034;
    
    public static final int common_btn_enable = 1035;
    
    public static final int common_btn_reload = 1036;
    
    public static final int default_indexBar_selectedTextColor = 1037;
    
    public static final int default_indexBar_textColor = 1038;
    
    public static final int default_text_color = 1039;
    
    public static final int default_text_color_hint = 1040;
    
    public static final int design_bottom_navigation_shadow_color = 1041;
    
    public static final int design_default_color_primary = 1042;
    
    public static final int design_default_color_primary_dark = 1043;
    
    public static final int design_error = 1044;
    
    public static final int design_fab_shadow_end_color = 1045;
    
    public static final int design_fab_shadow_mid_color = 1046;
    
    public static final int design_fab_shadow_start_color = 1047;
    
    public static final int design_fab_stroke_end_inner_color = 1048;
    
    public static final int design_fab_stroke_end_outer_color = 1049;
    
    public static final int design_fab_stroke_top_inner_color = 1050;
    
    public static final int design_fab_stroke_top_outer_color = 1051;
    
    public static final int design_snackbar_background_color = 1052;
    
    public static final int design_tint_password_toggle = 1053;
    
    public static final int dim_foreground_disabled_material_dark = 1054;
    
    public static final int dim_foreground_disabled_material_light = 1055;
    
    public static final int dim_foreground_material_dark = 1056;
    
    public static final int dim_foreground_material_light = 1057;
    
    public static final int error_color_material_dark = 1058;
    
    public static final int error_color_material_light = 1059;
    
    public static final int foreground_material_dark = 1060;
    
    public static final int foreground_material_light = 1061;
    
    public static final int highlighted_text_material_dark = 1062;
    
    public static final int highlighted_text_material_light = 1063;
    
    public static final int hint_foreground_material_dark = 1064;
    
    public static final int hint_foreground_material_light = 1065;
    
    public static final int home_tab_action_icon_tint = 1066;
    
    public static final int line_gray_light = 1067;
    
    public static final int link_text_material_dark = 1068;
    
    public static final int link_text_material_light = 1069;
    
    public static final int material_blue = 1070;
    
    public static final int material_blue_grey_800 = 1071;
    
    public static final int material_blue_grey_900 = 1072;
    
    public static final int material_blue_grey_950 = 1073;
    
    public static final int material_deep_teal_200 = 1074;
    
    public static final int material_deep_teal_500 = 1075;
    
    public static final int material_green = 1076;
    
    public static final int material_grey_100 = 1077;
    
    public static final int material_grey_300 = 1078;
    
    public static final int material_grey_50 = 1079;
    
    public static final int material_grey_600 = 1080;
    
    public static final int material_grey_800 = 1081;
    
    public static final int material_grey_850 = 1082;
    
    public static final int material_grey_900 = 1083;
    
    public static final int material_red = 1084;
    
    public static final int material_yellow = 1085;
    
    public static final int mtrl_bottom_nav_colored_item_tint = 1086;
    
    public static final int mtrl_bottom_nav_item_tint = 1087;
    
    public static final int mtrl_btn_bg_color_disabled = 1088;
    
    public static final int mtrl_btn_bg_color_selector = 1089;
    
    public static final int mtrl_btn_ripple_color = 1090;
    
    public static final int mtrl_btn_stroke_color_selector = 1091;
    
    public static final int mtrl_btn_text_btn_ripple_color = 1092;
    
    public static final int mtrl_btn_text_color_disabled = 1093;
    
    public static final int mtrl_btn_text_color_selector = 1094;
    
    public static final int mtrl_btn_transparent_bg_color = 1095;
    
    public static final int mtrl_chip_background_color = 1096;
    
    public static final int mtrl_chip_close_icon_tint = 1097;
    
    public static final int mtrl_chip_ripple_color = 1098;
    
    public static final int mtrl_chip_text_color = 1099;
    
    public static final int mtrl_fab_ripple_color = 1100;
    
    public static final int mtrl_scrim_color = 1101;
    
    public static final int mtrl_tabs_colored_ripple_color = 1102;
    
    public static final int mtrl_tabs_icon_color_selector = 1103;
    
    public static final int mtrl_tabs_icon_color_selector_colored = 1104;
    
    public static final int mtrl_tabs_legacy_text_color_selector = 1105;
    
    public static final int mtrl_tabs_ripple_color = 1106;
    
    public static final int mtrl_text_btn_text_color_selector = 1107;
    
    public static final int mtrl_textinput_default_box_stroke_color = 1108;
    
    public static final int mtrl_textinput_disabled_color = 1109;
    
    public static final int mtrl_textinput_filled_box_default_background_color = 1110;
    
    public static final int mtrl_textinput_hovered_box_stroke_color = 1111;
    
    public static final int notification_action_color_filter = 1112;
    
    public static final int notification_icon_bg_color = 1113;
    
    public static final int notification_material_background_media_default_color = 1114;
    
    public static final int pickerview_bgColor_default = 1115;
    
    public static final int pickerview_bgColor_overlay = 1116;
    
    public static final int pickerview_bg_topbar = 1117;
    
    public static final int pickerview_timebtn_nor = 1118;
    
    public static final int pickerview_timebtn_pre = 1119;
    
    public static final int pickerview_topbar_title = 1120;
    
    public static final int pickerview_wheelview_textcolor_center = 1121;
    
    public static final int pickerview_wheelview_textcolor_divider = 1122;
    
    public static final int pickerview_wheelview_textcolor_out = 1123;
    
    public static final int primary_dark_material_dark = 1124;
    
    public static final int primary_dark_material_light = 1125;
    
    public static final int primary_material_dark = 1126;
    
    public static final int primary_material_light = 1127;
    
    public static final int primary_text_default_material_dark = 1128;
    
    public static final int primary_text_default_material_light = 1129;
    
    public static final int primary_text_disabled_material_dark = 1130;
    
    public static final int primary_text_disabled_material_light = 1131;
    
    public static final int ripple_material_dark = 1132;
    
    public static final int ripple_material_light = 1133;
    
    public static final int secondary_text_default_material_dark = 1134;
    
    public static final int secondary_text_default_material_light = 1135;
    
    public static final int secondary_text_disabled_material_dark = 1136;
    
    public static final int secondary_text_disabled_material_light = 1137;
    
    public static final int selector_btn_login_color = 1138;
    
    public static final int selector_business_verify_color = 1139;
    
    public static final int selector_radio_color = 1140;
    
    public static final int selector_verify_color = 1141;
    
    public static final int solid_color_card_highlight_state = 1142;
    
    public static final int solid_color_card_ordinary_state = 1143;
    
    public static final int static_icon_color_tint = 1144;
    
    public static final int static_icon_text_color_tint = 1145;
    
    public static final int store_color_card_highlight_state = 1146;
    
    public static final int store_color_card_ordinary_state = 1147;
    
    public static final int switch_thumb = 1148;
    
    public static final int switch_thumb_disabled_material_dark = 1149;
    
    public static final int switch_thumb_disabled_material_light = 1150;
    
    public static final int switch_thumb_material_dark = 1151;
    
    public static final int switch_thumb_material_light = 1152;
    
    public static final int switch_thumb_normal_material_dark = 1153;
    
    public static final int switch_thumb_normal_material_light = 1154;
    
    public static final int textTitleCenter = 1155;
    
    public static final int textTitleLeft = 1156;
    
    public static final int textTitleRight = 1157;
    
    public static final int text_color_abnormal_state = 1158;
    
    public static final int text_color_common_btn = 1159;
    
    public static final int text_color_normal_state = 1160;
    
    public static final int tint_color_config_alarm = 1161;
    
    public static final int tint_color_config_disable = 1162;
    
    public static final int tint_color_config_error = 1163;
    
    public static final int tint_color_config_hint = 1164;
    
    public static final int tint_color_config_primary_button = 1165;
    
    public static final int tint_color_config_text_hint = 1166;
    
    public static final int tint_color_config_text_primary = 1167;
    
    public static final int tooltip_background_dark = 1168;
    
    public static final int tooltip_background_light = 1169;
    
    /**
     * Last color constant at 1170. The color group spans 845 to 1170, which is 326 fields with one
     * value each.
     */
    public static final int transparent = 1170;
  }
}
