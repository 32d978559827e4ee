package cn.aldevia.login;

/**
 * Every constant here is a public static final int with a literal initializer, so it is a
 * compile-time constant. Java copies its value into each class that uses it when that class is
 * compiled. Changing a number therefore has no effect on callers until they are recompiled, and
 * callers built at different times can disagree about the value.
 */
public final class R2 {

    /**
     * Members are reached only by qualified name, as R2.styleable.X. The nested class has no state
     * or behaviour, just constants. Because the values are compile-time constants, they can be
     * used as switch case labels and annotation arguments, which plain final fields set at run
     * time cannot.
     */
    public static final class styleable {
        /**
         * Declaration order does not follow numeric order. This entry comes before the ActionBar_
         * group in the file, yet its value 3191 comes right after that group, which runs 3162 to
         * 3190. Code that walks or compares these values must use the numbers themselves, not
         * their position in the file.
         */
        public static final int ActionBarLayout_android_layout_gravity = 3191;
        /**
         * The ActionBar_ group takes the contiguous block 3162 to 3190, which is 29 constants.
         * Putting a new constant inside this run means renumbering everything after it, and
         * recompiling every caller as noted on the class.
         */
        public static final int ActionBar_background = 3162;
        public static final int ActionBar_backgroundSplit = 3163;
        public static final int ActionBar_backgroundStacked = 3164;
        public static final int ActionBar_contentInsetEnd = 3165;
        public static final int ActionBar_contentInsetEndWithActions = 3166;
        public static final int ActionBar_contentInsetLeft = 3167;
        public static final int ActionBar_contentInsetRight = 3168;
        public static final int ActionBar_contentInsetStart = 3169;
        public static final int ActionBar_contentInsetStartWithNavigation = 3170;
        public static final int ActionBar_customNavigationLayout = 3171;
        public static final int ActionBar_displayOptions = 3172;
        public static final int ActionBar_divider = 3173;
        public static final int ActionBar_elevation = 3174;
        public static final int ActionBar_height = 3175;
        public static final int ActionBar_hideOnContentScroll = 3176;
        public static final int ActionBar_homeAsUpIndicator = 3177;
        public static final int ActionBar_homeLayout = 3178;
        public static final int ActionBar_icon = 3179;
        public static final int ActionBar_indeterminateProgressStyle = 3180;
        public static final int ActionBar_itemPadding = 3181;
        public static final int ActionBar_logo = 3182;
        public static final int ActionBar_navigationMode = 3183;
        public static final int ActionBar_popupTheme = 3184;
        public static final int ActionBar_progressBarPadding = 3185;
        public static final int ActionBar_progressBarStyle = 3186;
        public static final int ActionBar_subtitle = 3187;
        public static final int ActionBar_subtitleTextStyle = 3188;
        public static final int ActionBar_title = 3189;
        public static final int ActionBar_titleTextStyle = 3190;
        /**
         * From here the numbering runs on without gaps from 3192, continuing the block that ended
         * at 3191 above.
         */
        public static final int ActionMenuItemView_android_minWidth = 3192;
        public static final int ActionMode_background = 3193;
        public static final int ActionMode_backgroundSplit = 3194;
        public static final int ActionMode_closeItemLayout = 3195;
        public static final int ActionMode_height = 3196;
        public static final int ActionMode_subtitleTextStyle = 3197;
        public static final int ActionMode_titleTextStyle = 3198;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 3199;
        public static final int ActivityChooserView_initialActivityCount = 3200;
        public static final int AlertDialog_android_layout = 3201;
        public static final int AlertDialog_buttonIconDimen = 3202;
        public static final int AlertDialog_buttonPanelSideLayout = 3203;
        public static final int AlertDialog_listItemLayout = 3204;
        public static final int AlertDialog_listLayout = 3205;
        public static final int AlertDialog_multiChoiceItemLayout = 3206;
        public static final int AlertDialog_showTitle = 3207;
        public static final int AlertDialog_singleChoiceItemLayout = 3208;
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 3209;
        public static final int AnimatedStateListDrawableCompat_android_dither = 3210;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 3211;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 3212;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 3213;
        public static final int AnimatedStateListDrawableCompat_android_visible = 3214;
        public static final int AnimatedStateListDrawableItem_android_drawable = 3215;
        public static final int AnimatedStateListDrawableItem_android_id = 3216;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 3217;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 3218;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 3219;
        public static final int AnimatedStateListDrawableTransition_android_toId = 3220;
        /**
         * The AppBarLayoutStates_ group is declared before the other AppBarLayout entries but
         * holds 3227 to 3230. Those are higher than the AppBarLayout_android_background through
         * AppBarLayout_liftOnScroll block, 3221 to 3226, which is declared later. A test such as
         * "value between the first and last AppBarLayout constant in the file" would give the
         * wrong answer.
         */
        public static final int AppBarLayoutStates_state_collapsed = 3227;
        public static final int AppBarLayoutStates_state_collapsible = 3228;
        public static final int AppBarLayoutStates_state_liftable = 3229;
        public static final int AppBarLayoutStates_state_lifted = 3230;
        /**
         * The two AppBarLayout_Layout_ values, 3231 and 3232, follow straight on from
         * AppBarLayoutStates_, not from the AppBarLayout_ entries declared below them.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 3231;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 3232;
        /**
         * This is the lowest AppBarLayout value, 3221, even though three AppBarLayout names come
         * before it in the file.
         */
        public static final int AppBarLayout_android_background = 3221;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 3222;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 3223;
        public static final int AppBarLayout_elevation = 3224;
        public static final int AppBarLayout_expanded = 3225;
        public static final int AppBarLayout_liftOnScroll = 3226;
        public static final int AppCompatImageView_android_src = 3233;
        public static final int AppCompatImageView_srcCompat = 3234;
        public static final int AppCompatImageView_tint = 3235;
        public static final int AppCompatImageView_tintMode = 3236;
        public static final int AppCompatSeekBar_android_thumb = 3237;
        public static final int AppCompatSeekBar_tickMark = 3238;
        public static final int AppCompatSeekBar_tickMarkTint = 3239;
        public static final int AppCompatSeekBar_tickMarkTintMode = 3240;
        public static final int AppCompatTextHelper_android_drawableBottom = 3241;
        public static final int AppCompatTextHelper_android_drawableEnd = 3242;
        public static final int AppCompatTextHelper_android_drawableLeft = 3243;
        public static final int AppCompatTextHelper_android_drawableRight = 3244;
        public static final int AppCompatTextHelper_android_drawableStart = 3245;
        public static final int AppCompatTextHelper_android_drawableTop = 3246;
        public static final int AppCompatTextHelper_android_textAppearance = 3247;
        public static final int AppCompatTextView_android_textAppearance = 3248;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 3249;
        public static final int AppCompatTextView_autoSizeMinTextSize = 3250;
        public static final int AppCompatTextView_autoSizePresetSizes = 3251;
        public static final int AppCompatTextView_autoSizeStepGranularity = 3252;
        public static final int AppCompatTextView_autoSizeTextType = 3253;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 3254;
        public static final int AppCompatTextView_fontFamily = 3255;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 3256;
        public static final int AppCompatTextView_lineHeight = 3257;
        public static final int AppCompatTextView_textAllCaps = 3258;
        public static final int AppCompatTheme_actionBarDivider = 3259;
        public static final int AppCompatTheme_actionBarItemBackground = 3260;
        public static final int AppCompatTheme_actionBarPopupTheme = 3261;
        public static final int AppCompatTheme_actionBarSize = 3262;
        public static final int AppCompatTheme_actionBarSplitStyle = 3263;
        public static final int AppCompatTheme_actionBarStyle = 3264;
        public static final int AppCompatTheme_actionBarTabBarStyle = 3265;
        public static final int AppCompatTheme_actionBarTabStyle = 3266;
        public static final int AppCompatTheme_actionBarTabTextStyle = 3267;
        public static final int AppCompatTheme_actionBarTheme = 3268;
        public static final int AppCompatTheme_actionBarWidgetTheme = 3269;
        public static final int AppCompatTheme_actionButtonStyle = 3270;
        public static final int AppCompatTheme_actionDropDownStyle = 3271;
        public static final int AppCompatTheme_actionMenuTextAppearance = 3272;
        public static final int AppCompatTheme_actionMenuTextColor = 3273;
        public static final int AppCompatTheme_actionModeBackground = 3274;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 3275;
        public static final int AppCompatTheme_actionModeCloseDrawable = 3276;
        public static final int AppCompatTheme_actionModeCopyDrawable = 3277;
        public static final int AppCompatTheme_actionModeCutDrawable = 3278;
        public static final int AppCompatTheme_actionModeFindDrawable = 3279;
        public static final int AppCompatTheme_actionModePasteDrawable = 3280;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 3281;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 3282;
        public static final int AppCompatTheme_actionModeShareDrawable = 3283;
        public static final int AppCompatTheme_actionModeSplitBackground = 3284;
        public static final int AppCompatTheme_actionModeStyle = 3285;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 3286;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 3287;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 3288;
        public static final int AppCompatTheme_activityChooserViewStyle = 3289;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 3290;
        public static final int AppCompatTheme_alertDialogCenterButtons = 3291;
        public static final int AppCompatTheme_alertDialogStyle = 3292;
        public static final int AppCompatTheme_alertDialogTheme = 3293;
        public static final int AppCompatTheme_android_windowAnimationStyle = 3294;
        public static final int AppCompatTheme_android_windowIsFloating = 3295;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 3296;
        public static final int AppCompatTheme_borderlessButtonStyle = 3297;
        public static final int AppCompatTheme_buttonBarButtonStyle = 3298;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 3299;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 3300;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 3301;
        public static final int AppCompatTheme_buttonBarStyle = 3302;
        public static final int AppCompatTheme_buttonStyle = 3303;
        public static final int AppCompatTheme_buttonStyleSmall = 3304;
        public static final int AppCompatTheme_checkboxStyle = 3305;
        public static final int AppCompatTheme_checkedTextViewStyle = 3306;
        public static final int AppCompatTheme_colorAccent = 3307;
        public static final int AppCompatTheme_colorBackgroundFloating = 3308;
        public static final int AppCompatTheme_colorButtonNormal = 3309;
        public static final int AppCompatTheme_colorControlActivated = 3310;
        public static final int AppCompatTheme_colorControlHighlight = 3311;
        public static final int AppCompatTheme_colorControlNormal = 3312;
        public static final int AppCompatTheme_colorError = 3313;
        public static final int AppCompatTheme_colorPrimary = 3314;
        public static final int AppCompatTheme_colorPrimaryDark = 3315;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 3316;
        public static final int AppCompatTheme_controlBackground = 3317;
        public static final int AppCompatTheme_dialogCornerRadius = 3318;
        public static final int AppCompatTheme_dialogPreferredPadding = 3319;
        public static final int AppCompatTheme_dialogTheme = 3320;
        public static final int AppCompatTheme_dividerHorizontal = 3321;
        public static final int AppCompatTheme_dividerVertical = 3322;
        public static final int AppCompatTheme_dropDownListViewStyle = 3323;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 3324;
        public static final int AppCompatTheme_editTextBackground = 3325;
        public static final int AppCompatTheme_editTextColor = 3326;
        public static final int AppCompatTheme_editTextStyle = 3327;
        public static final int AppCompatTheme_homeAsUpIndicator = 3328;
        public static final int AppCompatTheme_imageButtonStyle = 3329;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 3330;
        public static final int AppCompatTheme_listDividerAlertDialog = 3331;
        public static final int AppCompatTheme_listMenuViewStyle = 3332;
        public static final int AppCompatTheme_listPopupWindowStyle = 3333;
        public static final int AppCompatTheme_listPreferredItemHeight = 3334;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 3335;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 3336;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 3337;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 3338;
        public static final int AppCompatTheme_panelBackground = 3339;
        public static final int AppCompatTheme_panelMenuListTheme = 3340;
        public static final int AppCompatTheme_panelMenuListWidth = 3341;
        public static final int AppCompatTheme_popupMenuStyle = 3342;
        public static final int AppCompatTheme_popupWindowStyle = 3343;
        public static final int AppCompatTheme_radioButtonStyle = 3344;
        public static final int AppCompatTheme_ratingBarStyle = 3345;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 3346;
        public static final int AppCompatTheme_ratingBarStyleSmall = 3347;
        public static final int AppCompatTheme_searchViewStyle = 3348;
        public static final int AppCompatTheme_seekBarStyle = 3349;
        public static final int AppCompatTheme_selectableItemBackground = 3350;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 3351;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 3352;
        public static final int AppCompatTheme_spinnerStyle = 3353;
        public static final int AppCompatTheme_switchStyle = 3354;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 3355;
        public static final int AppCompatTheme_textAppearanceListItem = 3356;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 3357;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 3358;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 3359;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 3360;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 3361;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 3362;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 3363;
        public static final int AppCompatTheme_textColorSearchUrl = 3364;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 3365;
        public static final int AppCompatTheme_toolbarStyle = 3366;
        public static final int AppCompatTheme_tooltipForegroundColor = 3367;
        public static final int AppCompatTheme_tooltipFrameBackground = 3368;
        public static final int AppCompatTheme_viewInflaterClass = 3369;
        public static final int AppCompatTheme_windowActionBar = 3370;
        public static final int AppCompatTheme_windowActionBarOverlay = 3371;
        public static final int AppCompatTheme_windowActionModeOverlay = 3372;
        public static final int AppCompatTheme_windowFixedHeightMajor = 3373;
        public static final int AppCompatTheme_windowFixedHeightMinor = 3374;
        public static final int AppCompatTheme_windowFixedWidthMajor = 3375;
        public static final int AppCompatTheme_windowFixedWidthMinor = 3376;
        public static final int AppCompatTheme_windowMinWidthMajor = 3377;
        public static final int AppCompatTheme_windowMinWidthMinor = 3378;
        public static final int AppCompatTheme_windowNoTitle = 3379;
        /**
         * Values are unique across the whole class, running from 3162 to 3484. This matters
         * wherever several of them appear as case labels in one switch, because a duplicate case
         * label does not compile. Any new or changed value has to avoid every number already used
         * here.
         */
        public static final int BottomAppBar_backgroundTint = 3380;
        public static final int BottomAppBar_fabAlignmentMode = 3381;
        public static final int BottomAppBar_fabCradleMargin = 3382;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 3383;
        public static final int BottomAppBar_fabCradleVerticalOffset = 3384;
        public static final int BottomAppBar_hideOnScroll = 3385;
        public static final int BottomNavigationView_elevation = 3386;
        public static final int BottomNavigationView_itemBackground = 3387;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 3388;
        public static final int BottomNavigationView_itemIconSize = 3389;
        public static final int BottomNavigationView_itemIconTint = 3390;
        public static final int BottomNavigationView_itemTextAppearanceActive = 3391;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 3392;
        public static final int BottomNavigationView_itemTextColor = 3393;
        public static final int BottomNavigationView_labelVisibilityMode = 3394;
        public static final int BottomNavigationView_menu = 3395;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 3396;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 3397;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 3398;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 3399;
        public static final int ButtonBarLayout_allowStacking = 3400;
        public static final int CardView_android_minHeight = 3401;
        public static final int CardView_android_minWidth = 3402;
        public static final int CardView_cardBackgroundColor = 3403;
        public static final int CardView_cardCornerRadius = 3404;
        public static final int CardView_cardElevation = 3405;
        public static final int CardView_cardMaxElevation = 3406;
        public static final int CardView_cardPreventCornerOverlap = 3407;
        public static final int CardView_cardUseCompatPadding = 3408;
        public static final int CardView_contentPadding = 3409;
        public static final int CardView_contentPaddingBottom = 3410;
        public static final int CardView_contentPaddingLeft = 3411;
        public static final int CardView_contentPaddingRight = 3412;
        public static final int CardView_contentPaddingTop = 3413;
        public static final int Chip_android_checkable = 3414;
        public static final int Chip_android_ellipsize = 3415;
        public static final int Chip_android_maxWidth = 3416;
        public static final int Chip_android_text = 3417;
        public static final int Chip_android_textAppearance = 3418;
        public static final int Chip_checkedIcon = 3419;
        public static final int Chip_checkedIconEnabled = 3420;
        public static final int Chip_checkedIconVisible = 3421;
        public static final int Chip_chipBackgroundColor = 3422;
        public static final int Chip_chipCornerRadius = 3423;
        public static final int Chip_chipEndPadding = 3424;
        public static final int Chip_chipIcon = 3425;
        public static final int Chip_chipIconEnabled = 3426;
        public static final int Chip_chipIconSize = 3427;
        public static final int Chip_chipIconTint = 3428;
        public static final int Chip_chipIconVisible = 3429;
        public static final int Chip_chipMinHeight = 3430;
        public static final int Chip_chipStartPadding = 3431;
        public static final int Chip_chipStrokeColor = 3432;
        public static final int Chip_chipStrokeWidth = 3433;
        public static final int Chip_closeIcon = 3434;
        public static final int Chip_closeIconEnabled = 3435;
        public static final int Chip_closeIconEndPadding = 3436;
        public static final int Chip_closeIconSize = 3437;
        public static final int Chip_closeIconStartPadding = 3438;
        public static final int Chip_closeIconTint = 3439;
        public static final int Chip_closeIconVisible = 3440;
        public static final int Chip_hideMotionSpec = 3441;
        public static final int Chip_iconEndPadding = 3442;
        public static final int Chip_iconStartPadding = 3443;
        public static final int Chip_rippleColor = 3444;
        public static final int Chip_showMotionSpec = 3445;
        public static final int Chip_textEndPadding = 3446;
        public static final int Chip_textStartPadding = 3447;
        /**
         * ChipGroup_ continues at 3448, right after Chip_textStartPadding at 3447. The Chip_ and
         * ChipGroup_ constants therefore form one unbroken run, 3414 to 3453.
         */
        public static final int ChipGroup_checkedChip = 3448;
        public static final int ChipGroup_chipSpacing = 3449;
        public static final int ChipGroup_chipSpacingHorizontal = 3450;
        public static final int ChipGroup_chipSpacingVertical = 3451;
        public static final int ChipGroup_singleLine = 3452;
        public static final int ChipGroup_singleSelection = 3453;
        /**
         * The CircleProgressBar_mlpb_ constants fill 3454 to 3466, which is 13 values, with no gap
         * between them and the groups on either side.
         */
        public static final int CircleProgressBar_mlpb_arrow_height = 3454;
        public static final int CircleProgressBar_mlpb_arrow_width = 3455;
        public static final int CircleProgressBar_mlpb_background_color = 3456;
        public static final int CircleProgressBar_mlpb_enable_circle_background = 3457;
        public static final int CircleProgressBar_mlpb_inner_radius = 3458;
        public static final int CircleProgressBar_mlpb_max = 3459;
        public static final int CircleProgressBar_mlpb_progress = 3460;
        public static final int CircleProgressBar_mlpb_progress_color = 3461;
        public static final int CircleProgressBar_mlpb_progress_stoke_width = 3462;
        public static final int CircleProgressBar_mlpb_progress_text_color = 3463;
        public static final int CircleProgressBar_mlpb_progress_text_size = 3464;
        public static final int CircleProgressBar_mlpb_progress_text_visibility = 3465;
        public static final int CircleProgressBar_mlpb_show_arrow = 3466;
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 3467;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 3468;
        public static final int CollapsingToolbarLayout_contentScrim = 3469;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 3470;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 3471;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 3472;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 3473;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 3474;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 3475;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 3476;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 3477;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 3478;
        public static final int CollapsingToolbarLayout_statusBarScrim = 3479;
        public static final int CollapsingToolbarLayout_title = 3480;
        public static final int CollapsingToolbarLayout_titleEnabled = 3481;
        /**
         * The sequence skips 3482 here: CollapsingToolbarLayout_titleEnabled is 3481 and this
         * entry is 3483. No constant in this class holds 3482. Code that assumes consecutive
         * values through this point, for example by computing an offset from 3481, would land on a
         * number with no name here.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 3483;
        /**
         * This is the highest value in the class, 3484. A check of the form "value <= 3484" covers
         * every constant shown, but it stops holding as soon as a higher value is added.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 3484;
    }
}
