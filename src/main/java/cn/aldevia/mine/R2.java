package cn.aldevia.mine;

/**
 * Every field in the nested classes is a static final int with a literal value, so it is a
 * compile-time constant. javac copies the number into each class that reads it, so after a value
 * changes here, every class that uses it must be recompiled or it keeps the old number.
 */
public final class R2 {

    /**
     * Style values run from 3089 to 3334, one per name with no gaps. They rise in the character
     * order of the names, with uppercase letters before '_' and '_' before lowercase letters.
     * Inserting a name at its sorted place and keeping that pattern moves every later value up by
     * one.
     */
    public static final class style {
        /**
         * This is the lowest style value. No style value falls in the styleable range of 5028 to
         * 5096, so a number alone tells which group it belongs to.
         */
        public static final int ActionSheetDialogAnimation = 3089;
        public static final int AlertDialog_AppCompat = 3090;
        public static final int AlertDialog_AppCompat_Light = 3091;
        public static final int Animation_AppCompat_Dialog = 3092;
        public static final int Animation_AppCompat_DropDownUp = 3093;
        public static final int Animation_AppCompat_Tooltip = 3094;
        public static final int Animation_CocoaDialog_ActionSheet = 3095;
        public static final int Animation_Design_BottomSheetDialog = 3096;
        public static final int AppImage = 3097;
        public static final int AppImage_ActionButton = 3098;
        public static final int AppImage_Button = 3099;
        public static final int AppImage_Icon = 3100;
        public static final int AppImage_ImportantIcon = 3101;
        public static final int AppImage_MajorIcon = 3102;
        public static final int AppImage_MinorIcon = 3103;
        public static final int AppImage_StaticIcon = 3104;
        public static final int AppText = 3105;
        public static final int AppText_AbnormalState = 3106;
        public static final int AppText_ActionButton = 3107;
        public static final int AppText_Button = 3108;
        public static final int AppText_CardLabel = 3109;
        public static final int AppText_Description = 3110;
        public static final int AppText_DeviceStateTips = 3111;
        public static final int AppText_HomeName = 3112;
        public static final int AppText_IconButton = 3113;
        public static final int AppText_ListLabel = 3114;
        public static final int AppText_ListTitle = 3115;
        public static final int AppText_Location = 3116;
        public static final int AppText_ManualSceneName = 3117;
        public static final int AppText_Message = 3118;
        public static final int AppText_Name = 3119;
        public static final int AppText_NormalState = 3120;
        public static final int AppText_OfflineState = 3121;
        public static final int AppText_Screen = 3122;
        public static final int AppText_SubTitle = 3123;
        public static final int AppText_TextButton = 3124;
        public static final int AppText_TextButton_Big = 3125;
        public static final int AppText_TextButton_Large = 3126;
        public static final int AppText_TextButton_Little = 3127;
        public static final int AppText_Tips = 3128;
        public static final int AppText_TopTitle = 3129;
        /**
         * AppTheme is 3130 and BaseAppTheme is 3131, both ahead of Base_AlertDialog_AppCompat at
         * 3133. 'A' sorts before '_', so "BaseA" comes before "Base_".
         */
        public static final int AppTheme = 3130;
        public static final int BaseAppTheme = 3131;
        public static final int BaseFullScreenAppTheme = 3132;
        public static final int Base_AlertDialog_AppCompat = 3133;
        public static final int Base_AlertDialog_AppCompat_Light = 3134;
        public static final int Base_Animation_AppCompat_Dialog = 3135;
        public static final int Base_Animation_AppCompat_DropDownUp = 3136;
        public static final int Base_Animation_AppCompat_Tooltip = 3137;
        public static final int Base_CardView = 3138;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 3139;
        public static final int Base_DialogWindowTitle_AppCompat = 3140;
        public static final int Base_TextAppearance_AppCompat = 3141;
        public static final int Base_TextAppearance_AppCompat_Body1 = 3142;
        public static final int Base_TextAppearance_AppCompat_Body2 = 3143;
        public static final int Base_TextAppearance_AppCompat_Button = 3144;
        public static final int Base_TextAppearance_AppCompat_Caption = 3145;
        public static final int Base_TextAppearance_AppCompat_Display1 = 3146;
        public static final int Base_TextAppearance_AppCompat_Display2 = 3147;
        public static final int Base_TextAppearance_AppCompat_Display3 = 3148;
        public static final int Base_TextAppearance_AppCompat_Display4 = 3149;
        public static final int Base_TextAppearance_AppCompat_Headline = 3150;
        public static final int Base_TextAppearance_AppCompat_Inverse = 3151;
        public static final int Base_TextAppearance_AppCompat_Large = 3152;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 3153;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 3154;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 3155;
        public static final int Base_TextAppearance_AppCompat_Medium = 3156;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 3157;
        public static final int Base_TextAppearance_AppCompat_Menu = 3158;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 3159;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 3160;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 3161;
        public static final int Base_TextAppearance_AppCompat_Small = 3162;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 3163;
        public static final int Base_TextAppearance_AppCompat_Subhead = 3164;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 3165;
        public static final int Base_TextAppearance_AppCompat_Title = 3166;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 3167;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 3168;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 3169;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 3170;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 3171;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 3172;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 3173;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 3174;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 3175;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 3176;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 3177;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 3178;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 3179;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 3180;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 3181;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 3182;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 3183;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 3184;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 3185;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 3186;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 3187;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 3188;
        /**
         * Base_ThemeOverlay_ entries, from 3189, come before Base_Theme_ entries, from 3198,
         * because 'O' sorts before '_'.
         */
        public static final int Base_ThemeOverlay_AppCompat = 3189;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 3190;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 3191;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 3192;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 3193;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 3194;
        public static final int Base_ThemeOverlay_AppCompat_Light = 3195;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 3196;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 3197;
        public static final int Base_Theme_AppCompat = 3198;
        public static final int Base_Theme_AppCompat_CompactMenu = 3199;
        public static final int Base_Theme_AppCompat_Dialog = 3200;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 3201;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 3202;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 3203;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 3204;
        public static final int Base_Theme_AppCompat_Light = 3205;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 3206;
        public static final int Base_Theme_AppCompat_Light_Dialog = 3207;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 3208;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 3209;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 3210;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 3211;
        public static final int Base_Theme_MaterialComponents = 3212;
        public static final int Base_Theme_MaterialComponents_Bridge = 3213;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 3214;
        public static final int Base_Theme_MaterialComponents_Dialog = 3215;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 3216;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 3217;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 3218;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 3219;
        public static final int Base_Theme_MaterialComponents_Light = 3220;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 3221;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 3222;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 3223;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 3224;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 3225;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 3226;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 3227;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 3228;
        /**
         * The versioned names compare as text, not as numbers. So Base_V11 through Base_V28 take
         * 3229 to 3255, and Base_V7_ follows at 3256, because '7' sorts after '2'.
         */
        public static final int Base_V11_Theme_AppCompat_Dialog = 3229;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 3230;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 3231;
        public static final int Base_V12_Widget_AppCompat_EditText = 3232;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 3233;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 3234;
        public static final int Base_V14_Theme_MaterialComponents = 3235;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 3236;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 3237;
        public static final int Base_V14_Theme_MaterialComponents_Light = 3238;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 3239;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 3240;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 3241;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 3242;
        public static final int Base_V21_Theme_AppCompat = 3243;
        public static final int Base_V21_Theme_AppCompat_Dialog = 3244;
        public static final int Base_V21_Theme_AppCompat_Light = 3245;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 3246;
        public static final int Base_V22_Theme_AppCompat = 3247;
        public static final int Base_V22_Theme_AppCompat_Light = 3248;
        public static final int Base_V23_Theme_AppCompat = 3249;
        public static final int Base_V23_Theme_AppCompat_Light = 3250;
        public static final int Base_V26_Theme_AppCompat = 3251;
        public static final int Base_V26_Theme_AppCompat_Light = 3252;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 3253;
        public static final int Base_V28_Theme_AppCompat = 3254;
        public static final int Base_V28_Theme_AppCompat_Light = 3255;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 3256;
        public static final int Base_V7_Theme_AppCompat = 3257;
        public static final int Base_V7_Theme_AppCompat_Dialog = 3258;
        public static final int Base_V7_Theme_AppCompat_Light = 3259;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 3260;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 3261;
        public static final int Base_V7_Widget_AppCompat_EditText = 3262;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 3263;
        public static final int Base_Widget_AppCompat_ActionBar = 3264;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 3265;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 3266;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 3267;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 3268;
        public static final int Base_Widget_AppCompat_ActionButton = 3269;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 3270;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 3271;
        public static final int Base_Widget_AppCompat_ActionMode = 3272;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 3273;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 3274;
        public static final int Base_Widget_AppCompat_Button = 3275;
        public static final int Base_Widget_AppCompat_ButtonBar = 3276;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 3277;
        public static final int Base_Widget_AppCompat_Button_Borderless = 3278;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 3279;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 3280;
        public static final int Base_Widget_AppCompat_Button_Colored = 3281;
        public static final int Base_Widget_AppCompat_Button_Small = 3282;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 3283;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 3284;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 3285;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 3286;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 3287;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 3288;
        public static final int Base_Widget_AppCompat_EditText = 3289;
        public static final int Base_Widget_AppCompat_ImageButton = 3290;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 3291;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 3292;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 3293;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 3294;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 3295;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 3296;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 3297;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 3298;
        public static final int Base_Widget_AppCompat_ListMenuView = 3299;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 3300;
        public static final int Base_Widget_AppCompat_ListView = 3301;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 3302;
        public static final int Base_Widget_AppCompat_ListView_Menu = 3303;
        public static final int Base_Widget_AppCompat_PopupMenu = 3304;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 3305;
        public static final int Base_Widget_AppCompat_PopupWindow = 3306;
        public static final int Base_Widget_AppCompat_ProgressBar = 3307;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 3308;
        public static final int Base_Widget_AppCompat_RatingBar = 3309;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 3310;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 3311;
        public static final int Base_Widget_AppCompat_SearchView = 3312;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 3313;
        public static final int Base_Widget_AppCompat_SeekBar = 3314;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 3315;
        public static final int Base_Widget_AppCompat_Spinner = 3316;
        public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar = 3317;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 3318;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 3319;
        public static final int Base_Widget_AppCompat_Toolbar = 3320;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 3321;
        public static final int Base_Widget_Design_TabLayout = 3322;
        public static final int Base_Widget_MaterialComponents_Chip = 3323;
        public static final int Base_Widget_MaterialComponents_TextInputEditText = 3324;
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 3325;
        /**
         * BasesCustomerToolBar at 3326 follows every Base_ entry, the last being 3325, because
         * lowercase 's' sorts after '_'.
         */
        public static final int BasesCustomerToolBar = 3326;
        public static final int BusinessCommonButton = 3327;
        public static final int BusinessCommonEditText = 3328;
        public static final int BusinessCustomerToolBar = 3329;
        public static final int BusinessMineCommonEditText = 3330;
        public static final int BusinessPersonalItemTextView = 3331;
        public static final int BusinessTabHouseIdentify = 3332;
        public static final int BusinessTextInputLayout = 3333;
        /**
         * This is the highest style value. A name sorting after it would take 3335 under the same
         * pattern.
         */
        public static final int BusinessTipText = 3334;
    }

    /**
     * These values run from 5028 to 5096 with no gaps, but they are not declared in numeric order.
     * The pickerview_wheelview_ entries come first in the source yet hold the top values, 5090 to
     * 5096. The numbers follow the prefix, then the attribute name, in character order, and
     * lowercase 'p' sorts after every capitalised prefix.
     */
    public static final class styleable {
        /**
         * This run starts at 5090, right after ViewStubCompat_android_layout at 5089. A new
         * constant given 5090 would share a value with this one.
         */
        public static final int pickerview_wheelview_dividerColor = 5090;
        public static final int pickerview_wheelview_dividerWidth = 5091;
        public static final int pickerview_wheelview_gravity = 5092;
        public static final int pickerview_wheelview_lineSpacingMultiplier = 5093;
        public static final int pickerview_wheelview_textColorCenter = 5094;
        public static final int pickerview_wheelview_textColorOut = 5095;
        public static final int pickerview_wheelview_textSize = 5096;
        /**
         * At 5028, this is the lowest styleable value. The Toolbar_ run ends at 5051, and
         * Transform_ continues at 5052.
         */
        public static final int Toolbar_contentInsetEnd = 5028;
        public static final int Toolbar_contentInsetEndWithActions = 5029;
        public static final int Toolbar_contentInsetLeft = 5030;
        public static final int Toolbar_contentInsetRight = 5031;
        public static final int Toolbar_contentInsetStart = 5032;
        public static final int Toolbar_contentInsetStartWithNavigation = 5033;
        public static final int Toolbar_logo = 5034;
        public static final int Toolbar_logoDescription = 5035;
        public static final int Toolbar_maxButtonHeight = 5036;
        public static final int Toolbar_navigationContentDescription = 5037;
        public static final int Toolbar_navigationIcon = 5038;
        public static final int Toolbar_popupTheme = 5039;
        public static final int Toolbar_subtitle = 5040;
        public static final int Toolbar_subtitleTextAppearance = 5041;
        public static final int Toolbar_subtitleTextColor = 5042;
        public static final int Toolbar_title = 5043;
        public static final int Toolbar_titleMargin = 5044;
        public static final int Toolbar_titleMarginBottom = 5045;
        public static final int Toolbar_titleMarginEnd = 5046;
        public static final int Toolbar_titleMarginStart = 5047;
        public static final int Toolbar_titleMarginTop = 5048;
        /**
         * Toolbar_titleMargins at 5049 comes after Toolbar_titleMarginTop at 5048, because
         * uppercase 'T' sorts before lowercase 's'.
         */
        public static final int Toolbar_titleMargins = 5049;
        public static final int Toolbar_titleTextAppearance = 5050;
        public static final int Toolbar_titleTextColor = 5051;
        public static final int Transform_elevation = 5052;
        public static final int Transform_pivotAnchor = 5053;
        public static final int Transform_pivotX = 5054;
        public static final int Transform_pivotY = 5055;
        public static final int Transform_rotation = 5056;
        public static final int Transform_rotationX = 5057;
        public static final int Transform_rotationY = 5058;
        public static final int Transform_scaleX = 5059;
        public static final int Transform_scaleY = 5060;
        public static final int Transform_transformPivotX = 5061;
        public static final int Transform_transformPivotY = 5062;
        public static final int Transform_translationX = 5063;
        public static final int Transform_translationY = 5064;
        public static final int Transform_translationZ = 5065;
        /**
         * Within a prefix, android_ attributes take the first values. Transition_android_id is
         * 5066, ahead of Transition_constraintSetEnd at 5067.
         */
        public static final int Transition_android_id = 5066;
        public static final int Transition_constraintSetEnd = 5067;
        public static final int Transition_constraintSetStart = 5068;
        public static final int Transition_duration = 5069;
        public static final int Transition_interpolator = 5070;
        public static final int Transition_staggered = 5071;
        public static final int Variant_constraints = 5072;
        public static final int Variant_region_heightLessThan = 5073;
        public static final int Variant_region_heightMoreThan = 5074;
        public static final int Variant_region_widthLessThan = 5075;
        public static final int Variant_region_widthMoreThan = 5076;
        /**
         * View_android_focusable at 5077 and View_android_theme at 5078 come before
         * View_backgroundTint at 5079, for the same reason as the android_ entries above.
         */
        public static final int View_android_focusable = 5077;
        public static final int View_android_theme = 5078;
        public static final int View_backgroundTint = 5079;
        public static final int View_backgroundTintMode = 5080;
        public static final int View_paddingEnd = 5081;
        public static final int View_paddingStart = 5082;
        public static final int View_theme = 5083;
        /**
         * The whole View_ run, ending with View_theme at 5083, comes before
         * ViewBackgroundHelper_android_background at 5084. Character order alone would put "ViewB"
         * before "View_", so the shorter prefix is ordered first.
         */
        public static final int ViewBackgroundHelper_android_background = 5084;
        public static final int ViewBackgroundHelper_backgroundTint = 5085;
        public static final int ViewBackgroundHelper_backgroundTintMode = 5086;
        /**
         * ViewStubCompat_ follows ViewBackgroundHelper_ because 'S' sorts after 'B'. It fills 5087
         * to 5089, just below the pickerview_ run.
         */
        public static final int ViewStubCompat_android_id = 5087;
        /**
         * Within this prefix, android_id at 5087 sorts before android_inflatedId at 5088, because
         * 'd' comes before 'n'.
         */
        public static final int ViewStubCompat_android_inflatedId = 5088;
        public static final int ViewStubCompat_android_layout = 5089;
    }
}
