/*
 * Defines R2 as a namespace of integer constants split into six nested classes: styleable, style,
 * attr, color, bool and id. None of them has methods or any mutable state. Each field is a public
 * static final int set from a literal, which makes it a constant variable in Java. A class that
 * reads one is compiled with the number copied in, so renumbering a field here reaches that class
 * only after it is recompiled too, and the fields can serve as case labels in a switch. The groups
 * use separate number bands (attr 48 to 165, bool 825 to 833, color 834 to 1158, style 2577 to
 * 2808, styleable 3162 to 4571, id 5571 to 5599), so no value written under one group repeats
 * under another.
 */
package cn.aldevia.login;

/**
 * Being final, R2 can't be extended. With no declared constructor, Java gives it a public
 * no-argument one, yet nothing here needs an instance: every member is static and is reached
 * through a nested class name, as in R2.id.btn_login or R2.color.colorWhite.
 */
public final class R2 {


    // Styleable attribute index constants for a range of custom and library views.

    /**
    * Generated resource-reference class. The nested style and styleable constant groups
    * map style and attribute names to their integer resource identifiers.
    */



    public static final class styleable {
        /**
         * Everything down to pickerview_wheelview_textSize belongs to styleable, including the
         * long later run whose indentation shifts left. The closing brace after that last field is
         * what decides membership, so a field moved past it would become a direct field of R2,
         * read as R2.Name rather than R2.styleable.Name. Declaration order is not numeric order:
         * this first field holds 3191, yet the ActionBar_ fields that follow start at 3162.
         */
        public static final int ActionBarLayout_android_layout_gravity = 3191;
        /**
         * The ActionBar_ run climbs by one per field from 3162 to 3190 and stops just below 3191,
         * the value ActionBarLayout_android_layout_gravity already holds above. Appending another
         * ActionBar_ field in sequence would therefore need 3191 and duplicate that value, so a
         * new field must take a number not yet used in the group.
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
        /**
         * Several prefixes carry an elevation field, each with its own number: ActionBar_elevation
         * is 3174 here, AppBarLayout_elevation is 3224 and BottomNavigationView_elevation is 3386
         * further down. The suffix alone never picks a value; a lookup must name the full prefixed
         * constant.
         */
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
        /**
         * ActionBar_title at 3189 has counterparts CollapsingToolbarLayout_title at 3480 and
         * Toolbar_title at 4518. All three compile as plain ints, so using the wrong prefix raises
         * no error and simply hands over a different number.
         */
        public static final int ActionBar_title = 3189;
        public static final int ActionBar_titleTextStyle = 3190;
        /**
         * Numbering picks up at 3192, one past the ActionBarLayout_ value. Together,
         * ActionBarLayout_, ActionBar_ and ActionMenuItemView_ fill 3162 to 3192 with no value
         * used twice.
         */
        public static final int ActionMenuItemView_android_minWidth = 3192;
        /**
         * ActionMode_ reuses suffixes from ActionBar_ but numbers them afresh, from 3193 to 3198.
         * The distance between matching names is not fixed: ActionBar_background 3162 against
         * ActionMode_background 3193 is 31 apart, while ActionBar_height 3175 against
         * ActionMode_height 3196 is only 21. One value can't be computed from the other.
         */
        public static final int ActionMode_background = 3193;
        public static final int ActionMode_backgroundSplit = 3194;
        public static final int ActionMode_closeItemLayout = 3195;
        public static final int ActionMode_height = 3196;
        public static final int ActionMode_subtitleTextStyle = 3197;
        public static final int ActionMode_titleTextStyle = 3198;
        /**
         * Two fields, 3199 and 3200, continuing directly from ActionMode_titleTextStyle at 3198.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 3199;
        public static final int ActivityChooserView_initialActivityCount = 3200;
        /**
         * AlertDialog_ covers 3201 through 3208. AlertDialog_android_layout (3201) and
         * AlertDialog_listLayout (3204) are distinct fields despite sharing the word layout, and
         * both differ from ViewStubCompat_android_layout, which is 4564.
         */
        public static final int AlertDialog_android_layout = 3201;
        public static final int AlertDialog_buttonIconDimen = 3202;
        public static final int AlertDialog_buttonPanelSideLayout = 3203;
        public static final int AlertDialog_listItemLayout = 3204;
        public static final int AlertDialog_listLayout = 3205;
        public static final int AlertDialog_multiChoiceItemLayout = 3206;
        public static final int AlertDialog_showTitle = 3207;
        public static final int AlertDialog_singleChoiceItemLayout = 3208;
        /**
         * Three related prefixes follow one another in strict sequence. The Compat fields take
         * 3209 to 3214, the Item fields 3215 and 3216, and the Transition fields 3217 to 3220. As
         * a result, the android_drawable suffix appears twice, as 3215 under Item and 3217 under
         * Transition.
         */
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
         * These six fields, 3227 to 3232, are written before the AppBarLayout_ fields below yet
         * numbered after them; AppBarLayout_android_background through AppBarLayout_liftOnScroll
         * hold 3221 to 3226. Reading top to bottom therefore gives 3227 up to 3232 and then drops
         * back to 3221. Code that assumes the first listed field of a family has its smallest
         * value would be wrong here.
         */
        public static final int AppBarLayoutStates_state_collapsed = 3227;
        public static final int AppBarLayoutStates_state_collapsible = 3228;
        public static final int AppBarLayoutStates_state_liftable = 3229;
        public static final int AppBarLayoutStates_state_lifted = 3230;
        public static final int AppBarLayout_Layout_layout_scrollFlags = 3231;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 3232;
        /**
         * This is the lower half of the AppBarLayout family, 3221 to 3226, ending just below the
         * AppBarLayoutStates_ value 3227 declared earlier. AppBarLayout_android_background at 3221
         * is separate from ActionBar_background (3162) and from
         * ViewBackgroundHelper_android_background (4559).
         */
        public static final int AppBarLayout_android_background = 3221;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 3222;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 3223;
        public static final int AppBarLayout_elevation = 3224;
        public static final int AppBarLayout_expanded = 3225;
        public static final int AppBarLayout_liftOnScroll = 3226;
        /**
         * Numbering continues at 3233, right after AppBarLayout_Layout_layout_scrollInterpolator
         * at 3232. This confirms that all twelve AppBarLayout-prefixed fields sit within 3221 to
         * 3232 whatever their written order. AppCompatImageView_ then takes 3233 to 3236.
         */
        public static final int AppCompatImageView_android_src = 3233;
        public static final int AppCompatImageView_srcCompat = 3234;
        public static final int AppCompatImageView_tint = 3235;
        public static final int AppCompatImageView_tintMode = 3236;
        /**
         * AppCompatSeekBar_ spans 3237 to 3240. Its tint fields carry tickMark in their names
         * (3239 and 3240) and share no values with AppCompatImageView_tint and
         * AppCompatImageView_tintMode at 3235 and 3236.
         */
        public static final int AppCompatSeekBar_android_thumb = 3237;
        public static final int AppCompatSeekBar_tickMark = 3238;
        public static final int AppCompatSeekBar_tickMarkTint = 3239;
        public static final int AppCompatSeekBar_tickMarkTintMode = 3240;
        /**
         * AppCompatTextHelper_ holds seven android_-prefixed fields, 3241 to 3247. The drawable
         * sides are numbered in name order, not in any layout direction: Bottom 3241, End 3242,
         * Left 3243, Right 3244, Start 3245, Top 3246. textAppearance comes last.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 3241;
        public static final int AppCompatTextHelper_android_drawableEnd = 3242;
        public static final int AppCompatTextHelper_android_drawableLeft = 3243;
        public static final int AppCompatTextHelper_android_drawableRight = 3244;
        public static final int AppCompatTextHelper_android_drawableStart = 3245;
        public static final int AppCompatTextHelper_android_drawableTop = 3246;
        public static final int AppCompatTextHelper_android_textAppearance = 3247;
        /**
         * AppCompatTextView_android_textAppearance is 3248, one above
         * AppCompatTextHelper_android_textAppearance at 3247. The same suffix under two prefixes
         * gets two neighbouring but different numbers, so swapping the prefixes still compiles and
         * just yields the neighbour's value.
         */
        public static final int AppCompatTextView_android_textAppearance = 3248;
        /**
         * The five autoSize fields run 3249 to 3253 in name order (MaxTextSize, MinTextSize,
         * PresetSizes, StepGranularity, TextType). They line up with attr.autoSizeMaxTextSize
         * through attr.autoSizeTextType at 97 to 101, a difference of 3152 for each of these five
         * pairs.
         */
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
        /**
         * AppCompatTheme_ is the longest single prefix in styleable: 121 fields numbered without a
         * break from 3259 to 3379. Its suffixes match names in the attr class, yet the numbers are
         * unrelated and the gap is not constant. AppCompatTheme_actionBarDivider is 3259 against
         * attr.actionBarDivider at 48 (3211 apart), while AppCompatTheme_alertDialogTheme is 3293
         * against attr.alertDialogTheme at 85 (3208 apart).
         */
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
        /**
         * Within a prefix, fields follow name order, so android_ names fall wherever the letter a
         * puts them. Here android_windowAnimationStyle (3294) and android_windowIsFloating (3295)
         * sit between alertDialogTheme (3293) and autoCompleteTextViewStyle (3296), rather than at
         * the start of the family as they do under prefixes whose other suffixes all sort later.
         */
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
        /**
         * AppCompatTheme_colorAccent (3307) and MaterialComponentsTheme_colorAccent (4086) share a
         * suffix but not a value, as do the colorPrimary pair at 3314 and 4088. The color class
         * adds a third, unrelated number for the same word: color.colorAccent is 878 and
         * color.colorPrimary is 882.
         */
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
        /**
         * AppCompatTheme_homeAsUpIndicator is 3328, while ActionBar_homeAsUpIndicator above is
         * 3177. Both names end the same way, so only the prefix decides which number a lookup
         * gets.
         */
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
        /**
         * The window sizing fields close the family, from windowFixedWidthMinor at 3376 to
         * windowNoTitle at 3379. The Theme_ prefix further down repeats these four suffixes as
         * 4491 to 4494, a difference of 1115 for each pair. That difference holds only for these
         * four and does not carry over to other fields.
         */
        public static final int AppCompatTheme_windowFixedWidthMajor = 3375;
        public static final int AppCompatTheme_windowFixedWidthMinor = 3376;
        public static final int AppCompatTheme_windowMinWidthMajor = 3377;
        public static final int AppCompatTheme_windowMinWidthMinor = 3378;
        public static final int AppCompatTheme_windowNoTitle = 3379;
        /**
         * BottomAppBar_ starts at 3380, directly after the last AppCompatTheme_ value. Its
         * backgroundTint is one of several backgroundTint numbers:
         * FloatingActionButton_backgroundTint 3839, MaterialButton_backgroundTint 4067,
         * View_backgroundTint 4554, ViewBackgroundHelper_backgroundTint 4560, and
         * attr.backgroundTint 106 in the attr class.
         */
        public static final int BottomAppBar_backgroundTint = 3380;
        public static final int BottomAppBar_fabAlignmentMode = 3381;
        public static final int BottomAppBar_fabCradleMargin = 3382;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 3383;
        public static final int BottomAppBar_fabCradleVerticalOffset = 3384;
        public static final int BottomAppBar_hideOnScroll = 3385;
        /**
         * BottomNavigationView_ fills 3386 to 3395 in name order, so elevation comes first at 3386
         * and menu last at 3395, even though menu may be read before the others by whatever
         * consumes these numbers.
         */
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
        /**
         * The four BottomSheetBehavior_Layout_ fields are consecutive, 3396 to 3399. Their attr
         * counterparts are not: attr.behavior_hideable is 114 and attr.behavior_peekHeight is 116,
         * because attr also numbers behavior_overlapTop at 115. The offset between the two groups
         * therefore shifts from 3283 for fitToContents and hideable to 3282 for peekHeight and
         * skipCollapsed.
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 3396;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 3397;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 3398;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 3399;
        /**
         * A single field at 3400; attr.allowStacking holds 86 for the same word.
         */
        public static final int ButtonBarLayout_allowStacking = 3400;
        /**
         * CardView_ spans 3401 to 3413. The six card-prefixed suffixes, cardBackgroundColor
         * through cardUseCompatPadding at 3403 to 3408, line up with attr's 160 to 165 at a steady
         * difference of 3243. That difference comes only from both runs being consecutive in the
         * same name order; BottomSheetBehavior_Layout_ above shows such offsets shifting.
         */
        public static final int CardView_android_minHeight = 3401;
        public static final int CardView_android_minWidth = 3402;
        public static final int CardView_cardBackgroundColor = 3403;
        public static final int CardView_cardCornerRadius = 3404;
        public static final int CardView_cardElevation = 3405;
        public static final int CardView_cardMaxElevation = 3406;
        public static final int CardView_cardPreventCornerOverlap = 3407;
        public static final int CardView_cardUseCompatPadding = 3408;
        /**
         * contentPadding (3409) and the four side-specific fields (3410 to 3413) are separate
         * values. The sides are numbered in name order, Bottom, Left, Right, Top, so Top carries
         * the highest CardView_ value.
         */
        public static final int CardView_contentPadding = 3409;
        public static final int CardView_contentPaddingBottom = 3410;
        public static final int CardView_contentPaddingLeft = 3411;
        public static final int CardView_contentPaddingRight = 3412;
        public static final int CardView_contentPaddingTop = 3413;
        /**
         * Chip_ occupies 34 consecutive values, 3414 to 3447, and ChipGroup_ follows at 3448 to
         * 3453. A plain character sort would put ChipGroup ahead of Chip_, since G precedes the
         * underscore, but here Chip_ comes first in both declaration and numbering. Name order
         * across prefixes is therefore no guide to value order.
         */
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
        /**
         * Chip_hideMotionSpec (3441) and Chip_showMotionSpec (3445) recur under
         * FloatingActionButton_ as 3845 and 3850. Chip_rippleColor (3444) likewise pairs with
         * FloatingActionButton_rippleColor (3849) and MaterialButton_rippleColor (4076); each pair
         * shares only the name ending.
         */
        public static final int Chip_hideMotionSpec = 3441;
        public static final int Chip_iconEndPadding = 3442;
        public static final int Chip_iconStartPadding = 3443;
        public static final int Chip_rippleColor = 3444;
        public static final int Chip_showMotionSpec = 3445;
        public static final int Chip_textEndPadding = 3446;
        public static final int Chip_textStartPadding = 3447;
        /**
         * ChipGroup_ takes 3448 to 3453. Its checkedChip at 3448 differs from the Chip_
         * checkedIcon fields (3419 to 3421) in both name and value.
         */
        public static final int ChipGroup_checkedChip = 3448;
        public static final int ChipGroup_chipSpacing = 3449;
        public static final int ChipGroup_chipSpacingHorizontal = 3450;
        public static final int ChipGroup_chipSpacingVertical = 3451;
        public static final int ChipGroup_singleLine = 3452;
        public static final int ChipGroup_singleSelection = 3453;
        /**
         * Every CircleProgressBar_ field, 3454 to 3466, carries the mlpb_ infix.
         * MaterialRefreshLayout_ further down has similar progress_ suffixes under its own
         * numbers: CircleProgressBar_mlpb_arrow_height is 3454, while
         * MaterialRefreshLayout_progress_arrow_height is 4115.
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
        /**
         * CollapsingToolbarLayout_ holds fifteen fields, 3467 to 3481, from collapsedTitleGravity
         * to titleEnabled. The two Layout_ fields written next take 3483 and 3484, skipping 3482.
         */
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
         * The nested Layout_ fields take 3483 and 3484, which leaves 3482 for
         * CollapsingToolbarLayout_toolbarId, written two lines further down.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 3483;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 3484;
    
    
        /**
         * toolbarId at 3482 is declared after the Layout_ fields but numbered before them, so the
         * family's values read 3467 to 3481, then 3483, 3484, then 3482. Anything scanning for the
         * largest value of this prefix must not assume it is the last one written.
         */
        public static final int CollapsingToolbarLayout_toolbarId = 3482;
        /**
         * ColorStateListItem_alpha (3485) and ColorStateListItem_android_alpha (3486) are two
         * fields, one with the android_ infix and one without, each with its own number.
         * attr.alpha at 87 is a third. Picking the wrong one compiles and yields a neighbouring
         * value.
         */
        public static final int ColorStateListItem_alpha = 3485;
        public static final int ColorStateListItem_android_alpha = 3486;
        public static final int ColorStateListItem_android_color = 3487;
        /**
         * Twenty fields, 3488 to 3507, in name order: img_res first, then the text_ groups, then
         * the visibility_ flags. The five visibility fields therefore take the top of the range,
         * 3503 to 3507.
         */
        public static final int CommonEmptyView_img_res = 3488;
        public static final int CommonEmptyView_text_btn_empty_action = 3489;
        public static final int CommonEmptyView_text_btn_empty_large_action = 3490;
        public static final int CommonEmptyView_text_color_btn_empty_action = 3491;
        public static final int CommonEmptyView_text_color_empty_text = 3492;
        public static final int CommonEmptyView_text_color_empty_title = 3493;
        public static final int CommonEmptyView_text_empty_text = 3494;
        public static final int CommonEmptyView_text_empty_title = 3495;
        public static final int CommonEmptyView_text_size_btn_empty_action = 3496;
        public static final int CommonEmptyView_text_size_empty_text = 3497;
        public static final int CommonEmptyView_text_size_empty_title = 3498;
        public static final int CommonEmptyView_text_style_btn_empty_action = 3499;
        public static final int CommonEmptyView_text_style_btn_empty_large_action = 3500;
        public static final int CommonEmptyView_text_style_empty_text = 3501;
        public static final int CommonEmptyView_text_style_empty_title = 3502;
        public static final int CommonEmptyView_visibility_btn_empty_action = 3503;
        public static final int CommonEmptyView_visibility_btn_empty_large_action = 3504;
        public static final int CommonEmptyView_visibility_empty_img = 3505;
        public static final int CommonEmptyView_visibility_empty_text = 3506;
        public static final int CommonEmptyView_visibility_empty_title = 3507;
        /**
         * CommonIconButton_ spans 30 values, 3508 to 3537. Sixteen android_-prefixed fields come
         * first (3508 to 3523), then fourteen btn_ fields (3524 to 3537).
         */
        public static final int CommonIconButton_android_button = 3508;
        public static final int CommonIconButton_android_drawableEnd = 3509;
        public static final int CommonIconButton_android_drawablePadding = 3510;
        public static final int CommonIconButton_android_drawableStart = 3511;
        public static final int CommonIconButton_android_drawableTint = 3512;
        public static final int CommonIconButton_android_enabled = 3513;
        public static final int CommonIconButton_android_icon = 3514;
        public static final int CommonIconButton_android_iconTint = 3515;
        public static final int CommonIconButton_android_paddingBottom = 3516;
        public static final int CommonIconButton_android_paddingEnd = 3517;
        public static final int CommonIconButton_android_paddingStart = 3518;
        public static final int CommonIconButton_android_paddingTop = 3519;
        public static final int CommonIconButton_android_text = 3520;
        public static final int CommonIconButton_android_textColor = 3521;
        public static final int CommonIconButton_android_textSize = 3522;
        public static final int CommonIconButton_android_textStyle = 3523;
        /**
         * The fourteen btn_ suffixes here match attr.btn_background through attr.btn_text_style
         * (134 to 147) at a constant difference of 3390. For example, btn_icon is 3527 here and
         * 137 in attr, and btn_text_style is 3537 against 147.
         */
        public static final int CommonIconButton_btn_background = 3524;
        public static final int CommonIconButton_btn_background_solid = 3525;
        public static final int CommonIconButton_btn_background_stroke = 3526;
        public static final int CommonIconButton_btn_icon = 3527;
        public static final int CommonIconButton_btn_icon_color = 3528;
        public static final int CommonIconButton_btn_style = 3529;
        public static final int CommonIconButton_btn_text = 3530;
        public static final int CommonIconButton_btn_text_color = 3531;
        public static final int CommonIconButton_btn_text_padding = 3532;
        public static final int CommonIconButton_btn_text_padding_bottom = 3533;
        public static final int CommonIconButton_btn_text_padding_end = 3534;
        public static final int CommonIconButton_btn_text_padding_start = 3535;
        public static final int CommonIconButton_btn_text_padding_top = 3536;
        public static final int CommonIconButton_btn_text_style = 3537;
        /**
         * CompoundButton_ takes 3538 to 3540. CompoundButton_android_button (3538) differs from
         * CommonIconButton_android_button (3508), and CompoundButton_buttonTint (3539) from
         * attr.buttonTint (158).
         */
        public static final int CompoundButton_android_button = 3538;
        public static final int CompoundButton_buttonTint = 3539;
        public static final int CompoundButton_buttonTintMode = 3540;
        /**
         * Constraint_ is an 89-field run from 3541 to 3629, in name order: the android_ fields
         * first (3541 to 3569), then animate_relativeTo, the barrier and chain fields, the layout_
         * fields, and finally pathMotionArc through transitionPathRotate (3625 to 3629).
         */
        public static final int Constraint_android_alpha = 3541;
        public static final int Constraint_android_elevation = 3542;
        public static final int Constraint_android_id = 3543;
        public static final int Constraint_android_layout_height = 3544;
        public static final int Constraint_android_layout_marginBottom = 3545;
        public static final int Constraint_android_layout_marginEnd = 3546;
        public static final int Constraint_android_layout_marginLeft = 3547;
        public static final int Constraint_android_layout_marginRight = 3548;
        public static final int Constraint_android_layout_marginStart = 3549;
        public static final int Constraint_android_layout_marginTop = 3550;
        public static final int Constraint_android_layout_width = 3551;
        public static final int Constraint_android_maxHeight = 3552;
        public static final int Constraint_android_maxWidth = 3553;
        public static final int Constraint_android_minHeight = 3554;
        public static final int Constraint_android_minWidth = 3555;
        public static final int Constraint_android_orientation = 3556;
        public static final int Constraint_android_pivotX = 3557;
        public static final int Constraint_android_pivotY = 3558;
        public static final int Constraint_android_rotation = 3559;
        public static final int Constraint_android_rotationX = 3560;
        public static final int Constraint_android_rotationY = 3561;
        public static final int Constraint_android_scaleX = 3562;
        public static final int Constraint_android_scaleY = 3563;
        public static final int Constraint_android_transformPivotX = 3564;
        public static final int Constraint_android_transformPivotY = 3565;
        public static final int Constraint_android_translationX = 3566;
        public static final int Constraint_android_translationY = 3567;
        public static final int Constraint_android_translationZ = 3568;
        public static final int Constraint_android_visibility = 3569;
        /**
         * Constraint_animate_relativeTo is 3570; attr.animate_relativeTo is 90, and
         * ConstraintSet_animate_relativeTo below is 3722.
         */
        public static final int Constraint_animate_relativeTo = 3570;
        public static final int Constraint_barrierAllowsGoneWidgets = 3571;
        public static final int Constraint_barrierDirection = 3572;
        public static final int Constraint_chainUseRtl = 3573;
        /**
         * One suffix, four numbers: constraint_referenced_ids is 3574 under Constraint_, 3639
         * under ConstraintLayout_Layout_, 3726 under ConstraintSet_ and 3985 under Layout_.
         */
        public static final int Constraint_constraint_referenced_ids = 3574;
        public static final int Constraint_drawPath = 3575;
        public static final int Constraint_layout_constrainedHeight = 3576;
        public static final int Constraint_layout_constrainedWidth = 3577;
        public static final int Constraint_layout_constraintBaseline_creator = 3578;
        public static final int Constraint_layout_constraintBaseline_toBaselineOf = 3579;
        public static final int Constraint_layout_constraintBottom_creator = 3580;
        public static final int Constraint_layout_constraintBottom_toBottomOf = 3581;
        public static final int Constraint_layout_constraintBottom_toTopOf = 3582;
        public static final int Constraint_layout_constraintCircle = 3583;
        public static final int Constraint_layout_constraintCircleAngle = 3584;
        public static final int Constraint_layout_constraintCircleRadius = 3585;
        public static final int Constraint_layout_constraintDimensionRatio = 3586;
        public static final int Constraint_layout_constraintEnd_toEndOf = 3587;
        public static final int Constraint_layout_constraintEnd_toStartOf = 3588;
        public static final int Constraint_layout_constraintGuide_begin = 3589;
        public static final int Constraint_layout_constraintGuide_end = 3590;
        public static final int Constraint_layout_constraintGuide_percent = 3591;
        public static final int Constraint_layout_constraintHeight_default = 3592;
        public static final int Constraint_layout_constraintHeight_max = 3593;
        public static final int Constraint_layout_constraintHeight_min = 3594;
        public static final int Constraint_layout_constraintHeight_percent = 3595;
        public static final int Constraint_layout_constraintHorizontal_bias = 3596;
        public static final int Constraint_layout_constraintHorizontal_chainStyle = 3597;
        public static final int Constraint_layout_constraintHorizontal_weight = 3598;
        public static final int Constraint_layout_constraintLeft_creator = 3599;
        public static final int Constraint_layout_constraintLeft_toLeftOf = 3600;
        public static final int Constraint_layout_constraintLeft_toRightOf = 3601;
        public static final int Constraint_layout_constraintRight_creator = 3602;
        public static final int Constraint_layout_constraintRight_toLeftOf = 3603;
        public static final int Constraint_layout_constraintRight_toRightOf = 3604;
        public static final int Constraint_layout_constraintStart_toEndOf = 3605;
        public static final int Constraint_layout_constraintStart_toStartOf = 3606;
        public static final int Constraint_layout_constraintTop_creator = 3607;
        public static final int Constraint_layout_constraintTop_toBottomOf = 3608;
        public static final int Constraint_layout_constraintTop_toTopOf = 3609;
        public static final int Constraint_layout_constraintVertical_bias = 3610;
        public static final int Constraint_layout_constraintVertical_chainStyle = 3611;
        public static final int Constraint_layout_constraintVertical_weight = 3612;
        public static final int Constraint_layout_constraintWidth_default = 3613;
        public static final int Constraint_layout_constraintWidth_max = 3614;
        public static final int Constraint_layout_constraintWidth_min = 3615;
        public static final int Constraint_layout_constraintWidth_percent = 3616;
        public static final int Constraint_layout_editor_absoluteX = 3617;
        public static final int Constraint_layout_editor_absoluteY = 3618;
        public static final int Constraint_layout_goneMarginBottom = 3619;
        public static final int Constraint_layout_goneMarginEnd = 3620;
        public static final int Constraint_layout_goneMarginLeft = 3621;
        public static final int Constraint_layout_goneMarginRight = 3622;
        public static final int Constraint_layout_goneMarginStart = 3623;
        public static final int Constraint_layout_goneMarginTop = 3624;
        public static final int Constraint_pathMotionArc = 3625;
        public static final int Constraint_pivotAnchor = 3626;
        public static final int Constraint_progress = 3627;
        public static final int Constraint_transitionEasing = 3628;
        public static final int Constraint_transitionPathRotate = 3629;
        /**
         * ConstraintLayout_Layout_ fills 3630 to 3690, but its suffix list differs from
         * Constraint_. It starts at android_maxHeight rather than android_alpha, and it adds
         * constraintSet (3638), layoutDescription (3640) and layout_optimizationLevel (3690). No
         * fixed offset maps one family onto the other: layout_constraintBaseline_creator is 65
         * apart (3578 against 3643), while android_maxHeight is 78 apart (3552 against 3630).
         */
        public static final int ConstraintLayout_Layout_android_maxHeight = 3630;
        public static final int ConstraintLayout_Layout_android_maxWidth = 3631;
        public static final int ConstraintLayout_Layout_android_minHeight = 3632;
        public static final int ConstraintLayout_Layout_android_minWidth = 3633;
        public static final int ConstraintLayout_Layout_android_orientation = 3634;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 3635;
        public static final int ConstraintLayout_Layout_barrierDirection = 3636;
        public static final int ConstraintLayout_Layout_chainUseRtl = 3637;
        public static final int ConstraintLayout_Layout_constraintSet = 3638;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 3639;
        public static final int ConstraintLayout_Layout_layoutDescription = 3640;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 3641;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 3642;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 3643;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 3644;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 3645;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 3646;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 3647;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 3648;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 3649;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 3650;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 3651;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 3652;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 3653;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 3654;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 3655;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 3656;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 3657;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 3658;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 3659;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 3660;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 3661;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 3662;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 3663;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 3664;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 3665;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 3666;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 3667;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 3668;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 3669;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 3670;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 3671;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 3672;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 3673;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 3674;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 3675;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 3676;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 3677;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 3678;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 3679;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 3680;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 3681;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 3682;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 3683;
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 3684;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 3685;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 3686;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 3687;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 3688;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 3689;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 3690;
        /**
         * The two placeholder_ fields, 3691 and 3692, close the ConstraintLayout_ family just
         * before ConstraintSet_ begins at 3693.
         */
        public static final int ConstraintLayout_placeholder_content = 3691;
        public static final int ConstraintLayout_placeholder_emptyVisibility = 3692;
        /**
         * ConstraintSet_ repeats the Constraint_ suffix list in the same order over 3693 to 3781,
         * 89 values. In the pairs written here, the ConstraintSet_ value is the Constraint_ value
         * plus 152: android_alpha 3541 becomes 3693, android_visibility 3569 becomes 3721, and
         * transitionPathRotate 3629 becomes 3781.
         */
        public static final int ConstraintSet_android_alpha = 3693;
        public static final int ConstraintSet_android_elevation = 3694;
        public static final int ConstraintSet_android_id = 3695;
        public static final int ConstraintSet_android_layout_height = 3696;
        public static final int ConstraintSet_android_layout_marginBottom = 3697;
        public static final int ConstraintSet_android_layout_marginEnd = 3698;
        public static final int ConstraintSet_android_layout_marginLeft = 3699;
        public static final int ConstraintSet_android_layout_marginRight = 3700;
        public static final int ConstraintSet_android_layout_marginStart = 3701;
        public static final int ConstraintSet_android_layout_marginTop = 3702;
        public static final int ConstraintSet_android_layout_width = 3703;
        public static final int ConstraintSet_android_maxHeight = 3704;
        public static final int ConstraintSet_android_maxWidth = 3705;
        public static final int ConstraintSet_android_minHeight = 3706;
        public static final int ConstraintSet_android_minWidth = 3707;
        public static final int ConstraintSet_android_orientation = 3708;
        public static final int ConstraintSet_android_pivotX = 3709;
        public static final int ConstraintSet_android_pivotY = 3710;
        public static final int ConstraintSet_android_rotation = 3711;
        public static final int ConstraintSet_android_rotationX = 3712;
        public static final int ConstraintSet_android_rotationY = 3713;
        public static final int ConstraintSet_android_scaleX = 3714;
        public static final int ConstraintSet_android_scaleY = 3715;
        public static final int ConstraintSet_android_transformPivotX = 3716;
        public static final int ConstraintSet_android_transformPivotY = 3717;
        public static final int ConstraintSet_android_translationX = 3718;
        public static final int ConstraintSet_android_translationY = 3719;
        public static final int ConstraintSet_android_translationZ = 3720;
        public static final int ConstraintSet_android_visibility = 3721;
        public static final int ConstraintSet_animate_relativeTo = 3722;
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 3723;
        public static final int ConstraintSet_barrierDirection = 3724;
        public static final int ConstraintSet_chainUseRtl = 3725;
        public static final int ConstraintSet_constraint_referenced_ids = 3726;
        public static final int ConstraintSet_drawPath = 3727;
        public static final int ConstraintSet_layout_constrainedHeight = 3728;
        public static final int ConstraintSet_layout_constrainedWidth = 3729;
        public static final int ConstraintSet_layout_constraintBaseline_creator = 3730;
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 3731;
        public static final int ConstraintSet_layout_constraintBottom_creator = 3732;
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 3733;
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 3734;
        public static final int ConstraintSet_layout_constraintCircle = 3735;
        public static final int ConstraintSet_layout_constraintCircleAngle = 3736;
        public static final int ConstraintSet_layout_constraintCircleRadius = 3737;
        public static final int ConstraintSet_layout_constraintDimensionRatio = 3738;
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 3739;
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 3740;
        public static final int ConstraintSet_layout_constraintGuide_begin = 3741;
        public static final int ConstraintSet_layout_constraintGuide_end = 3742;
        public static final int ConstraintSet_layout_constraintGuide_percent = 3743;
        public static final int ConstraintSet_layout_constraintHeight_default = 3744;
        public static final int ConstraintSet_layout_constraintHeight_max = 3745;
        public static final int ConstraintSet_layout_constraintHeight_min = 3746;
        public static final int ConstraintSet_layout_constraintHeight_percent = 3747;
        public static final int ConstraintSet_layout_constraintHorizontal_bias = 3748;
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 3749;
        public static final int ConstraintSet_layout_constraintHorizontal_weight = 3750;
        public static final int ConstraintSet_layout_constraintLeft_creator = 3751;
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 3752;
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 3753;
        public static final int ConstraintSet_layout_constraintRight_creator = 3754;
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 3755;
        public static final int ConstraintSet_layout_constraintRight_toRightOf = 3756;
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 3757;
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 3758;
        public static final int ConstraintSet_layout_constraintTop_creator = 3759;
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 3760;
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 3761;
        public static final int ConstraintSet_layout_constraintVertical_bias = 3762;
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 3763;
        public static final int ConstraintSet_layout_constraintVertical_weight = 3764;
        public static final int ConstraintSet_layout_constraintWidth_default = 3765;
        public static final int ConstraintSet_layout_constraintWidth_max = 3766;
        public static final int ConstraintSet_layout_constraintWidth_min = 3767;
        public static final int ConstraintSet_layout_constraintWidth_percent = 3768;
        public static final int ConstraintSet_layout_editor_absoluteX = 3769;
        public static final int ConstraintSet_layout_editor_absoluteY = 3770;
        public static final int ConstraintSet_layout_goneMarginBottom = 3771;
        public static final int ConstraintSet_layout_goneMarginEnd = 3772;
        public static final int ConstraintSet_layout_goneMarginLeft = 3773;
        public static final int ConstraintSet_layout_goneMarginRight = 3774;
        public static final int ConstraintSet_layout_goneMarginStart = 3775;
        public static final int ConstraintSet_layout_goneMarginTop = 3776;
        public static final int ConstraintSet_pathMotionArc = 3777;
        public static final int ConstraintSet_pivotAnchor = 3778;
        public static final int ConstraintSet_progress = 3779;
        public static final int ConstraintSet_transitionEasing = 3780;
        public static final int ConstraintSet_transitionPathRotate = 3781;
        /**
         * A single field at 3782, sitting between ConstraintSet_transitionPathRotate (3781) and
         * CoordinatorLayout_keylines (3783).
         */
        public static final int ControllableViewPager_scrollable = 3782;
        /**
         * The CoordinatorLayout_Layout_ fields, 3785 to 3791, are written before
         * CoordinatorLayout_keylines and CoordinatorLayout_statusBarBackground but numbered after
         * them. CoordinatorLayout_Layout_android_layout_gravity (3785) also differs from
         * ActionBarLayout_android_layout_gravity (3191) and
         * LinearLayoutCompat_Layout_android_layout_gravity (4057).
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 3785;
        public static final int CoordinatorLayout_Layout_layout_anchor = 3786;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 3787;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3788;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 3789;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 3790;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3791;
        /**
         * keylines and statusBarBackground take 3783 and 3784, the two values the Layout_ block
         * above left below itself.
         */
        public static final int CoordinatorLayout_keylines = 3783;
        public static final int CoordinatorLayout_statusBarBackground = 3784;
        /**
         * CustomAttribute_attributeName is 3792; the bare attr.attributeName is 95.
         */
        public static final int CustomAttribute_attributeName = 3792;
    
  
    /**
     * From here, the fields are indented as direct members of R2, but they are still inside
     * styleable, whose closing brace comes only after pickerview_wheelview_textSize. The
     * CustomAttribute_ run continues without a break: customBoolean through customStringValue take
     * 3793 to 3799.
     */
    public static final int CustomAttribute_customBoolean = 3793;

    public static final int CustomAttribute_customColorDrawableValue = 3794;

    public static final int CustomAttribute_customColorValue = 3795;

    public static final int CustomAttribute_customDimension = 3796;

    public static final int CustomAttribute_customFloatValue = 3797;

    public static final int CustomAttribute_customIntegerValue = 3798;

    public static final int CustomAttribute_customStringValue = 3799;

    /**
     * CustomToolbar_ spans 24 values, 3800 to 3823. CustomToolbar_backgroundColor at 3800 differs
     * from attr.backgroundColor at 103. The center fields take 3801 to 3804, the leftItem fields
     * 3805 to 3812, and the rightItem fields 3816 to 3823.
     */
    public static final int CustomToolbar_backgroundColor = 3800;

    public static final int CustomToolbar_centerText = 3801;

    public static final int CustomToolbar_centerTextColor = 3802;

    public static final int CustomToolbar_centerTextRightImage = 3803;

    public static final int CustomToolbar_centerTextSize = 3804;

    public static final int CustomToolbar_leftItemEnable = 3805;

    public static final int CustomToolbar_leftItemIconColorTint = 3806;

    public static final int CustomToolbar_leftItemImage = 3807;

    public static final int CustomToolbar_leftItemText = 3808;

    public static final int CustomToolbar_leftItemTextColor = 3809;

    public static final int CustomToolbar_leftItemTextImage = 3810;

    public static final int CustomToolbar_leftItemTextSize = 3811;

    public static final int CustomToolbar_leftItemVisibility = 3812;

    /**
     * The three on…ItemClick fields, 3813 to 3815, sit between the left and right item groups
     * because they follow name order (o falls between l and r). They are not placed beside the
     * item each one names.
     */
    public static final int CustomToolbar_onCenterItemClick = 3813;

    public static final int CustomToolbar_onLeftItemClick = 3814;

    public static final int CustomToolbar_onRightItemClick = 3815;

    public static final int CustomToolbar_rightItemEnable = 3816;

    public static final int CustomToolbar_rightItemIconColorTint = 3817;

    public static final int CustomToolbar_rightItemImage = 3818;

    public static final int CustomToolbar_rightItemImageMinor = 3819;

    public static final int CustomToolbar_rightItemText = 3820;

    public static final int CustomToolbar_rightItemTextColor = 3821;

    public static final int CustomToolbar_rightItemTextSize = 3822;

    public static final int CustomToolbar_rightItemVisibility = 3823;

    /**
     * DesignTheme_ holds two fields, 3824 and 3825. The same suffixes appear as
     * MaterialComponentsTheme_bottomSheetDialogTheme and MaterialComponentsTheme_bottomSheetStyle
     * (4081 and 4082) and as attr.bottomSheetDialogTheme and attr.bottomSheetStyle (122 and 123).
     */
    public static final int DesignTheme_bottomSheetDialogTheme = 3824;

    public static final int DesignTheme_bottomSheetStyle = 3825;

    /**
     * DrawerArrowToggle_ holds eleven fields, 3826 to 3836. Its arrowHeadLength and
     * arrowShaftLength (3826, 3827) match attr values 93 and 94. Its barLength and barSize (3828,
     * 3829) match attr values 108 and 109, so the offset changes from 3733 to 3720 within one
     * family.
     */
    public static final int DrawerArrowToggle_arrowHeadLength = 3826;

    public static final int DrawerArrowToggle_arrowShaftLength = 3827;

    public static final int DrawerArrowToggle_barLength = 3828;

    public static final int DrawerArrowToggle_barSize = 3829;

    public static final int DrawerArrowToggle_color = 3830;

    public static final int DrawerArrowToggle_drawableSize = 3831;

    public static final int DrawerArrowToggle_gapBetweenBars = 3832;

    public static final int DrawerArrowToggle_middleBarArrowSize = 3833;

    public static final int DrawerArrowToggle_spinBars = 3834;

    public static final int DrawerArrowToggle_thickness = 3835;

    public static final int DrawerArrowToggle_topBottomBarArrowSize = 3836;

    /**
     * Two fields, 3837 and 3838. ExpandableTextViewAttr_duration at 3837 differs from
     * Transition_duration at 4544.
     */
    public static final int ExpandableTextViewAttr_duration = 3837;

    public static final int ExpandableTextViewAttr_maxLine = 3838;

    /**
     * FloatingActionButton_Behavior_Layout_behavior_autoHide is written first but holds 3852, one
     * above the thirteen FloatingActionButton_ fields that follow (3839 to 3851).
     * attr.behavior_autoHide is 112.
     */
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 3852;

    /**
     * The plain FloatingActionButton_ fields run 3839 to 3851, from backgroundTint to
     * useCompatPadding. Their top value sits just below the Behavior_Layout field above.
     */
    public static final int FloatingActionButton_backgroundTint = 3839;

    public static final int FloatingActionButton_backgroundTintMode = 3840;

    public static final int FloatingActionButton_borderWidth = 3841;

    public static final int FloatingActionButton_elevation = 3842;

    public static final int FloatingActionButton_fabCustomSize = 3843;

    public static final int FloatingActionButton_fabSize = 3844;

    public static final int FloatingActionButton_hideMotionSpec = 3845;

    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 3846;

    public static final int FloatingActionButton_maxImageSize = 3847;

    public static final int FloatingActionButton_pressedTranslationZ = 3848;

    public static final int FloatingActionButton_rippleColor = 3849;

    public static final int FloatingActionButton_showMotionSpec = 3850;

    public static final int FloatingActionButton_useCompatPadding = 3851;

    /**
     * FlowLayout_ takes 3853 and 3854, between the FloatingActionButton_ family's 3852 and
     * FontFamily_'s 3855.
     */
    public static final int FlowLayout_itemSpacing = 3853;

    public static final int FlowLayout_lineSpacing = 3854;

    /**
     * FontFamilyFont_ fields (3861 to 3870) are declared before the FontFamily_ fields (3855 to
     * 3860) that they follow numerically. The lowest value in this stretch is therefore reached
     * only when reading the FontFamily_ block further down.
     */
    public static final int FontFamilyFont_android_font = 3861;

    public static final int FontFamilyFont_android_fontStyle = 3862;

    public static final int FontFamilyFont_android_fontVariationSettings = 3863;

    public static final int FontFamilyFont_android_fontWeight = 3864;

    public static final int FontFamilyFont_android_ttcIndex = 3865;

    /**
     * The five plain FontFamilyFont_ fields repeat the five android_ ones in the same order, each
     * five higher: android_font 3861 pairs with font 3866, and android_ttcIndex 3865 with ttcIndex
     * 3870.
     */
    public static final int FontFamilyFont_font = 3866;

    public static final int FontFamilyFont_fontStyle = 3867;

    public static final int FontFamilyFont_fontVariationSettings = 3868;

    public static final int FontFamilyFont_fontWeight = 3869;

    public static final int FontFamilyFont_ttcIndex = 3870;

    /**
     * FontFamily_ holds six fontProvider fields, 3855 to 3860. They fill the gap between
     * FlowLayout_lineSpacing (3854) and FontFamilyFont_android_font (3861).
     */
    public static final int FontFamily_fontProviderAuthority = 3855;

    public static final int FontFamily_fontProviderCerts = 3856;

    public static final int FontFamily_fontProviderFetchStrategy = 3857;

    public static final int FontFamily_fontProviderFetchTimeout = 3858;

    public static final int FontFamily_fontProviderPackage = 3859;

    public static final int FontFamily_fontProviderQuery = 3860;

    /**
     * ForegroundLinearLayout_ takes 3871 to 3873, resuming after the FontFamilyFont_ block ends at
     * 3870.
     */
    public static final int ForegroundLinearLayout_android_foreground = 3871;

    public static final int ForegroundLinearLayout_android_foregroundGravity = 3872;

    public static final int ForegroundLinearLayout_foregroundInsidePadding = 3873;

    /**
     * Fragment_ takes 3874 to 3876 and FragmentContainerView_ takes 3877 and 3878. android_name is
     * 3875 under the first prefix and 3877 under the second, and android_tag is 3876 and 3878.
     */
    public static final int Fragment_android_id = 3874;

    public static final int Fragment_android_name = 3875;

    public static final int Fragment_android_tag = 3876;

    public static final int FragmentContainerView_android_name = 3877;

    public static final int FragmentContainerView_android_tag = 3878;

    /**
     * GradientColor_ holds twelve android_ fields, 3879 to 3890, and GradientColorItem_ follows
     * with 3891 and 3892. GradientColorItem_android_color (3891) differs from
     * ColorStateListItem_android_color (3487).
     */
    public static final int GradientColor_android_centerColor = 3879;

    public static final int GradientColor_android_centerX = 3880;

    public static final int GradientColor_android_centerY = 3881;

    public static final int GradientColor_android_endColor = 3882;

    public static final int GradientColor_android_endX = 3883;

    public static final int GradientColor_android_endY = 3884;

    public static final int GradientColor_android_gradientRadius = 3885;

    public static final int GradientColor_android_startColor = 3886;

    public static final int GradientColor_android_startX = 3887;

    public static final int GradientColor_android_startY = 3888;

    public static final int GradientColor_android_tileMode = 3889;

    public static final int GradientColor_android_type = 3890;

    public static final int GradientColorItem_android_color = 3891;

    public static final int GradientColorItem_android_offset = 3892;

    /**
     * ImageFilterView_ spans 3893 to 3900. ImageFilterView_altSrc at 3893 differs from attr.altSrc
     * at 89, and ImageFilterView_brightness at 3894 from attr.brightness at 133.
     */
    public static final int ImageFilterView_altSrc = 3893;

    public static final int ImageFilterView_brightness = 3894;

    public static final int ImageFilterView_contrast = 3895;

    public static final int ImageFilterView_crossfade = 3896;

    public static final int ImageFilterView_round = 3897;

    public static final int ImageFilterView_roundPercent = 3898;

    public static final int ImageFilterView_saturation = 3899;

    public static final int ImageFilterView_warmth = 3900;

    /**
     * IndexableRecyclerView_ holds six indexBar_ fields, 3901 to 3906. The color class has its own
     * default_indexBar_selectedTextColor and default_indexBar_textColor at 1027 and 1028, which
     * are separate resources from these styleable numbers.
     */
    public static final int IndexableRecyclerView_indexBar_background = 3901;

    public static final int IndexableRecyclerView_indexBar_layout_width = 3902;

    public static final int IndexableRecyclerView_indexBar_selectedTextColor = 3903;

    public static final int IndexableRecyclerView_indexBar_textColor = 3904;

    public static final int IndexableRecyclerView_indexBar_textSize = 3905;

    public static final int IndexableRecyclerView_indexBar_textSpace = 3906;

    /**
     * KeyAttribute_ spans seventeen values, 3907 to 3923: eleven android_ fields including
     * android_visibility (3917), then curveFit through transitionPathRotate (3918 to 3923).
     */
    public static final int KeyAttribute_android_alpha = 3907;

    public static final int KeyAttribute_android_elevation = 3908;

    public static final int KeyAttribute_android_rotation = 3909;

    public static final int KeyAttribute_android_rotationX = 3910;

    public static final int KeyAttribute_android_rotationY = 3911;

    public static final int KeyAttribute_android_scaleX = 3912;

    public static final int KeyAttribute_android_scaleY = 3913;

    public static final int KeyAttribute_android_translationX = 3914;

    public static final int KeyAttribute_android_translationY = 3915;

    public static final int KeyAttribute_android_translationZ = 3916;

    public static final int KeyAttribute_android_visibility = 3917;

    public static final int KeyAttribute_curveFit = 3918;

    public static final int KeyAttribute_framePosition = 3919;

    public static final int KeyAttribute_progress = 3920;

    public static final int KeyAttribute_target = 3921;

    public static final int KeyAttribute_transitionEasing = 3922;

    public static final int KeyAttribute_transitionPathRotate = 3923;

    /**
     * KeyCycle_ spans twenty values, 3924 to 3943. It has ten android_ fields, with no
     * android_visibility, so its distance from KeyAttribute_ shifts: android_alpha is 3907 and
     * 3924 (17 apart), but curveFit is 3918 and 3934 (16 apart).
     */
    public static final int KeyCycle_android_alpha = 3924;

    public static final int KeyCycle_android_elevation = 3925;

    public static final int KeyCycle_android_rotation = 3926;

    public static final int KeyCycle_android_rotationX = 3927;

    public static final int KeyCycle_android_rotationY = 3928;

    public static final int KeyCycle_android_scaleX = 3929;

    public static final int KeyCycle_android_scaleY = 3930;

    public static final int KeyCycle_android_translationX = 3931;

    public static final int KeyCycle_android_translationY = 3932;

    public static final int KeyCycle_android_translationZ = 3933;

    public static final int KeyCycle_curveFit = 3934;

    public static final int KeyCycle_framePosition = 3935;

    public static final int KeyCycle_progress = 3936;

    public static final int KeyCycle_target = 3937;

    public static final int KeyCycle_transitionEasing = 3938;

    public static final int KeyCycle_transitionPathRotate = 3939;

    public static final int KeyCycle_waveOffset = 3940;

    public static final int KeyCycle_wavePeriod = 3941;

    public static final int KeyCycle_waveShape = 3942;

    public static final int KeyCycle_waveVariesBy = 3943;

    /**
     * KeyPosition_ takes twelve values, 3944 to 3955, with no android_ fields.
     * KeyPosition_drawPath (3945) differs from Constraint_drawPath (3575) and
     * ConstraintSet_drawPath (3727).
     */
    public static final int KeyPosition_curveFit = 3944;

    public static final int KeyPosition_drawPath = 3945;

    public static final int KeyPosition_framePosition = 3946;

    public static final int KeyPosition_keyPositionType = 3947;

    public static final int KeyPosition_pathMotionArc = 3948;

    public static final int KeyPosition_percentHeight = 3949;

    public static final int KeyPosition_percentWidth = 3950;

    public static final int KeyPosition_percentX = 3951;

    public static final int KeyPosition_percentY = 3952;

    public static final int KeyPosition_sizePercent = 3953;

    public static final int KeyPosition_target = 3954;

    public static final int KeyPosition_transitionEasing = 3955;

    /**
     * KeyTimeCycle_ holds nineteen values, 3956 to 3974. Its suffixes match KeyCycle_ minus
     * waveVariesBy, and each matching pair is 32 apart: android_alpha 3924 against 3956, waveShape
     * 3942 against 3974.
     */
    public static final int KeyTimeCycle_android_alpha = 3956;

    public static final int KeyTimeCycle_android_elevation = 3957;

    public static final int KeyTimeCycle_android_rotation = 3958;

    public static final int KeyTimeCycle_android_rotationX = 3959;

    public static final int KeyTimeCycle_android_rotationY = 3960;

    public static final int KeyTimeCycle_android_scaleX = 3961;

    public static final int KeyTimeCycle_android_scaleY = 3962;

    public static final int KeyTimeCycle_android_translationX = 3963;

    public static final int KeyTimeCycle_android_translationY = 3964;

    public static final int KeyTimeCycle_android_translationZ = 3965;

    public static final int KeyTimeCycle_curveFit = 3966;

    public static final int KeyTimeCycle_framePosition = 3967;

    public static final int KeyTimeCycle_progress = 3968;

    public static final int KeyTimeCycle_target = 3969;

    public static final int KeyTimeCycle_transitionEasing = 3970;

    public static final int KeyTimeCycle_transitionPathRotate = 3971;

    public static final int KeyTimeCycle_waveOffset = 3972;

    public static final int KeyTimeCycle_wavePeriod = 3973;

    public static final int KeyTimeCycle_waveShape = 3974;

    /**
     * KeyTrigger_ takes seven values, 3975 to 3981. KeyTrigger_framePosition (3975) differs from
     * the framePosition fields of KeyAttribute_ (3919), KeyCycle_ (3935), KeyPosition_ (3946) and
     * KeyTimeCycle_ (3967).
     */
    public static final int KeyTrigger_framePosition = 3975;

    public static final int KeyTrigger_onCross = 3976;

    public static final int KeyTrigger_onNegativeCross = 3977;

    public static final int KeyTrigger_onPositiveCross = 3978;

    public static final int KeyTrigger_target = 3979;

    public static final int KeyTrigger_triggerId = 3980;

    public static final int KeyTrigger_triggerSlack = 3981;

    /**
     * Layout_ is a 66-field run from 3982 to 4047. It starts with the barrier and chain fields and
     * has no android_ infix anywhere. Layout_barrierDirection (3983), Constraint_barrierDirection
     * (3572), ConstraintLayout_Layout_barrierDirection (3636) and ConstraintSet_barrierDirection
     * (3724) are four separate numbers.
     */
    public static final int Layout_barrierAllowsGoneWidgets = 3982;

    public static final int Layout_barrierDirection = 3983;

    public static final int Layout_chainUseRtl = 3984;

    public static final int Layout_constraint_referenced_ids = 3985;

    public static final int Layout_layout_constrainedHeight = 3986;

    public static final int Layout_layout_constrainedWidth = 3987;

    public static final int Layout_layout_constraintBaseline_creator = 3988;

    public static final int Layout_layout_constraintBaseline_toBaselineOf = 3989;

    public static final int Layout_layout_constraintBottom_creator = 3990;

    public static final int Layout_layout_constraintBottom_toBottomOf = 3991;

    public static final int Layout_layout_constraintBottom_toTopOf = 3992;

    public static final int Layout_layout_constraintCircle = 3993;

    public static final int Layout_layout_constraintCircleAngle = 3994;

    public static final int Layout_layout_constraintCircleRadius = 3995;

    public static final int Layout_layout_constraintDimensionRatio = 3996;

    public static final int Layout_layout_constraintEnd_toEndOf = 3997;

    public static final int Layout_layout_constraintEnd_toStartOf = 3998;

    public static final int Layout_layout_constraintGuide_begin = 3999;

    public static final int Layout_layout_constraintGuide_end = 4000;

    public static final int Layout_layout_constraintGuide_percent = 4001;

    public static final int Layout_layout_constraintHeight_default = 4002;

    public static final int Layout_layout_constraintHeight_max = 4003;

    public static final int Layout_layout_constraintHeight_min = 4004;

    public static final int Layout_layout_constraintHeight_percent = 4005;

    public static final int Layout_layout_constraintHorizontal_bias = 4006;

    public static final int Layout_layout_constraintHorizontal_chainStyle = 4007;

    public static final int Layout_layout_constraintHorizontal_weight = 4008;

    public static final int Layout_layout_constraintLeft_creator = 4009;

    public static final int Layout_layout_constraintLeft_toLeftOf = 4010;

    public static final int Layout_layout_constraintLeft_toRightOf = 4011;

    public static final int Layout_layout_constraintRight_creator = 4012;

    public static final int Layout_layout_constraintRight_toLeftOf = 4013;

    public static final int Layout_layout_constraintRight_toRightOf = 4014;

    public static final int Layout_layout_constraintStart_toEndOf = 4015;

    public static final int Layout_layout_constraintStart_toStartOf = 4016;

    public static final int Layout_layout_constraintTop_creator = 4017;

    public static final int Layout_layout_constraintTop_toBottomOf = 4018;

    public static final int Layout_layout_constraintTop_toTopOf = 4019;

    public static final int Layout_layout_constraintVertical_bias = 4020;

    public static final int Layout_layout_constraintVertical_chainStyle = 4021;

    public static final int Layout_layout_constraintVertical_weight = 4022;

    public static final int Layout_layout_constraintWidth_default = 4023;

    public static final int Layout_layout_constraintWidth_max = 4024;

    public static final int Layout_layout_constraintWidth_min = 4025;

    public static final int Layout_layout_constraintWidth_percent = 4026;

    public static final int Layout_layout_editor_absoluteX = 4027;

    public static final int Layout_layout_editor_absoluteY = 4028;

    public static final int Layout_layout_goneMarginBottom = 4029;

    public static final int Layout_layout_goneMarginEnd = 4030;

    public static final int Layout_layout_goneMarginLeft = 4031;

    public static final int Layout_layout_goneMarginRight = 4032;

    public static final int Layout_layout_goneMarginStart = 4033;

    public static final int Layout_layout_goneMarginTop = 4034;

    /**
     * Layout_layout_height (4035) and Layout_layout_width (4042) correspond by name to
     * Constraint_android_layout_height (3544) and Constraint_android_layout_width (3551). Because
     * the infix differs, a lookup by the name without android_ finds only the Layout_ field.
     */
    public static final int Layout_layout_height = 4035;

    public static final int Layout_layout_marginBottom = 4036;

    public static final int Layout_layout_marginEnd = 4037;

    public static final int Layout_layout_marginLeft = 4038;

    public static final int Layout_layout_marginRight = 4039;

    public static final int Layout_layout_marginStart = 4040;

    public static final int Layout_layout_marginTop = 4041;

    public static final int Layout_layout_width = 4042;

    /**
     * Layout_maxHeight at 4043 is one of four maxHeight numbers. The others are
     * Constraint_android_maxHeight 3552, ConstraintLayout_Layout_android_maxHeight 3630 and
     * ConstraintSet_android_maxHeight 3704.
     */
    public static final int Layout_maxHeight = 4043;

    public static final int Layout_maxWidth = 4044;

    public static final int Layout_minHeight = 4045;

    public static final int Layout_minWidth = 4046;

    public static final int Layout_orientation = 4047;

    /**
     * LinearLayoutCompat_ takes 3048 to 4056 in name order, five android_ fields and then divider
     * through showDividers. The four LinearLayoutCompat_Layout_ fields continue at 4057 to 4060.
     */
    public static final int LinearLayoutCompat_android_baselineAligned = 4048;

    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 4049;

    public static final int LinearLayoutCompat_android_gravity = 4050;

    public static final int LinearLayoutCompat_android_orientation = 4051;

    public static final int LinearLayoutCompat_android_weightSum = 4052;

    public static final int LinearLayoutCompat_divider = 4053;

    public static final int LinearLayoutCompat_dividerPadding = 4054;

    public static final int LinearLayoutCompat_measureWithLargestChild = 4055;

    public static final int LinearLayoutCompat_showDividers = 4056;

    /**
     * The Layout_ sub-family of LinearLayoutCompat takes 4057 to 4060. Its android_layout_weight
     * at 4059 has no counterpart elsewhere in styleable under that exact suffix.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 4057;

    public static final int LinearLayoutCompat_Layout_android_layout_height = 4058;

    public static final int LinearLayoutCompat_Layout_android_layout_weight = 4059;

    public static final int LinearLayoutCompat_Layout_android_layout_width = 4060;

    /**
     * Two fields, 4061 and 4062, for the horizontal and vertical drop-down offsets.
     */
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 4061;

    public static final int ListPopupWindow_android_dropDownVerticalOffset = 4062;

    /**
     * MaterialButton_ spans sixteen values, 4063 to 4078: four android_inset fields, then
     * backgroundTint through strokeWidth in name order.
     */
    public static final int MaterialButton_android_insetBottom = 4063;

    public static final int MaterialButton_android_insetLeft = 4064;

    public static final int MaterialButton_android_insetRight = 4065;

    public static final int MaterialButton_android_insetTop = 4066;

    public static final int MaterialButton_backgroundTint = 4067;

    public static final int MaterialButton_backgroundTintMode = 4068;

    public static final int MaterialButton_cornerRadius = 4069;

    public static final int MaterialButton_icon = 4070;

    public static final int MaterialButton_iconGravity = 4071;

    public static final int MaterialButton_iconPadding = 4072;

    public static final int MaterialButton_iconSize = 4073;

    public static final int MaterialButton_iconTint = 4074;

    public static final int MaterialButton_iconTintMode = 4075;

    public static final int MaterialButton_rippleColor = 4076;

    public static final int MaterialButton_strokeColor = 4077;

    public static final int MaterialButton_strokeWidth = 4078;

    /**
     * MaterialCardView_strokeColor (4079) and MaterialCardView_strokeWidth (4080) follow
     * MaterialButton_strokeColor (4077) and MaterialButton_strokeWidth (4078). The names match in
     * pairs, but the values are two apart.
     */
    public static final int MaterialCardView_strokeColor = 4079;

    public static final int MaterialCardView_strokeWidth = 4080;

    /**
     * MaterialComponentsTheme_ spans 32 values, 4081 to 4112. Several of its suffixes also appear
     * under AppCompatTheme_ with unrelated numbers: MaterialComponentsTheme_editTextStyle is 4091,
     * while AppCompatTheme_editTextStyle is 3327.
     */
    public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 4081;

    public static final int MaterialComponentsTheme_bottomSheetStyle = 4082;

    public static final int MaterialComponentsTheme_chipGroupStyle = 4083;

    public static final int MaterialComponentsTheme_chipStandaloneStyle = 4084;

    public static final int MaterialComponentsTheme_chipStyle = 4085;

    public static final int MaterialComponentsTheme_colorAccent = 4086;

    public static final int MaterialComponentsTheme_colorBackgroundFloating = 4087;

    public static final int MaterialComponentsTheme_colorPrimary = 4088;

    public static final int MaterialComponentsTheme_colorPrimaryDark = 4089;

    public static final int MaterialComponentsTheme_colorSecondary = 4090;

    public static final int MaterialComponentsTheme_editTextStyle = 4091;

    public static final int MaterialComponentsTheme_floatingActionButtonStyle = 4092;

    public static final int MaterialComponentsTheme_materialButtonStyle = 4093;

    public static final int MaterialComponentsTheme_materialCardViewStyle = 4094;

    public static final int MaterialComponentsTheme_navigationViewStyle = 4095;

    public static final int MaterialComponentsTheme_scrimBackground = 4096;

    public static final int MaterialComponentsTheme_snackbarButtonStyle = 4097;

    public static final int MaterialComponentsTheme_tabStyle = 4098;

    /**
     * The thirteen textAppearance fields, 4099 to 4111, run in name order: Body1, Body2, Button,
     * Caption, Headline1 to Headline6, Overline, Subtitle1, Subtitle2. Headline1 is therefore
     * 4103, not the first of the group.
     */
    public static final int MaterialComponentsTheme_textAppearanceBody1 = 4099;

    public static final int MaterialComponentsTheme_textAppearanceBody2 = 4100;

    public static final int MaterialComponentsTheme_textAppearanceButton = 4101;

    public static final int MaterialComponentsTheme_textAppearanceCaption = 4102;

    public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 4103;

    public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 4104;

    public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 4105;

    public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 4106;

    public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 4107;

    public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 4108;

    public static final int MaterialComponentsTheme_textAppearanceOverline = 4109;

    public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 4110;

    public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 4111;

    public static final int MaterialComponentsTheme_textInputStyle = 4112;

    /**
     * MaterialRefreshLayout_ spans eighteen values, 4113 to 4130. The progress_ fields take 4115
     * to 4127 and the wave_ fields 4128 to 4130, with isLoadMore and overlay at 4113 and 4114.
     */
    public static final int MaterialRefreshLayout_isLoadMore = 4113;

    public static final int MaterialRefreshLayout_overlay = 4114;

    public static final int MaterialRefreshLayout_progress_arrow_height = 4115;

    public static final int MaterialRefreshLayout_progress_arrow_width = 4116;

    public static final int MaterialRefreshLayout_progress_backgroud_color = 4117;

    public static final int MaterialRefreshLayout_progress_colors = 4118;

    public static final int MaterialRefreshLayout_progress_max_value = 4119;

    public static final int MaterialRefreshLayout_progress_show_arrow = 4120;

    public static final int MaterialRefreshLayout_progress_show_circle_backgroud = 4121;

    public static final int MaterialRefreshLayout_progress_size_type = 4122;

    public static final int MaterialRefreshLayout_progress_stoke_width = 4123;

    public static final int MaterialRefreshLayout_progress_text_color = 4124;

    public static final int MaterialRefreshLayout_progress_text_size = 4125;

    public static final int MaterialRefreshLayout_progress_text_visibility = 4126;

    public static final int MaterialRefreshLayout_progress_value = 4127;

    public static final int MaterialRefreshLayout_wave_color = 4128;

    public static final int MaterialRefreshLayout_wave_height_type = 4129;

    public static final int MaterialRefreshLayout_wave_show = 4130;

    /**
     * MenuGroup_ holds two android_ fields, 4131 and 4132. MenuGroup_android_enabled (4132)
     * differs from CommonIconButton_android_enabled (3513).
     */
    public static final int MenuGroup_android_checkableBehavior = 4131;

    public static final int MenuGroup_android_enabled = 4132;
  
  
  
    /**
     * Theme_ values 4491 to 4494 sit far above MenuGroup_android_enabled at 4132, so a field's
     * position in this list can't be used to work out its value. Each Theme_ field here is 1115
     * above the AppCompatTheme_ field with the same suffix.
     */
    public static final int Theme_windowFixedWidthMinor = 4491;
    public static final int Theme_windowMinWidthMajor = 4492;
    public static final int Theme_windowMinWidthMinor = 4493;
    public static final int Theme_windowNoTitle = 4494;
    /**
     * Toolbar_ spans 29 values, 4498 to 4526. Its contentInset fields match the ActionBar_ ones at
     * a difference of 1338 (contentInsetEnd 3165 against 4503, contentInsetStartWithNavigation
     * 3170 against 4508). Toolbar_logo (4509) against ActionBar_logo (3182) is 1327 apart instead,
     * so the offset is not shared across the family.
     */
    public static final int Toolbar_android_gravity = 4498;
    public static final int Toolbar_android_minHeight = 4499;
    public static final int Toolbar_buttonGravity = 4500;
    public static final int Toolbar_collapseContentDescription = 4501;
    public static final int Toolbar_collapseIcon = 4502;
    public static final int Toolbar_contentInsetEnd = 4503;
    public static final int Toolbar_contentInsetEndWithActions = 4504;
    public static final int Toolbar_contentInsetLeft = 4505;
    public static final int Toolbar_contentInsetRight = 4506;
    public static final int Toolbar_contentInsetStart = 4507;
    public static final int Toolbar_contentInsetStartWithNavigation = 4508;
    public static final int Toolbar_logo = 4509;
    public static final int Toolbar_logoDescription = 4510;
    public static final int Toolbar_maxButtonHeight = 4511;
    public static final int Toolbar_navigationContentDescription = 4512;
    public static final int Toolbar_navigationIcon = 4513;
    public static final int Toolbar_popupTheme = 4514;
    public static final int Toolbar_subtitle = 4515;
    public static final int Toolbar_subtitleTextAppearance = 4516;
    public static final int Toolbar_subtitleTextColor = 4517;
    public static final int Toolbar_title = 4518;
    public static final int Toolbar_titleMargin = 4519;
    public static final int Toolbar_titleMarginBottom = 4520;
    public static final int Toolbar_titleMarginEnd = 4521;
    public static final int Toolbar_titleMarginStart = 4522;
    public static final int Toolbar_titleMarginTop = 4523;
    public static final int Toolbar_titleMargins = 4524;
    public static final int Toolbar_titleTextAppearance = 4525;
    public static final int Toolbar_titleTextColor = 4526;
    /**
     * Transform_ holds fourteen values, 4527 to 4540, with no android_ infix. Transform_elevation
     * at 4527 differs from Constraint_android_elevation at 3542, and Transform_pivotAnchor at 4528
     * from Constraint_pivotAnchor at 3626.
     */
    public static final int Transform_elevation = 4527;
    public static final int Transform_pivotAnchor = 4528;
    public static final int Transform_pivotX = 4529;
    public static final int Transform_pivotY = 4530;
    public static final int Transform_rotation = 4531;
    public static final int Transform_rotationX = 4532;
    public static final int Transform_rotationY = 4533;
    public static final int Transform_scaleX = 4534;
    public static final int Transform_scaleY = 4535;
    public static final int Transform_transformPivotX = 4536;
    public static final int Transform_transformPivotY = 4537;
    public static final int Transform_translationX = 4538;
    public static final int Transform_translationY = 4539;
    public static final int Transform_translationZ = 4540;
    /**
     * Transition_ takes six values, 4541 to 4546. constraintSetEnd (4542) precedes
     * constraintSetStart (4543) because the names are ordered by character, not by meaning.
     */
    public static final int Transition_android_id = 4541;
    public static final int Transition_constraintSetEnd = 4542;
    public static final int Transition_constraintSetStart = 4543;
    public static final int Transition_duration = 4544;
    public static final int Transition_interpolator = 4545;
    public static final int Transition_staggered = 4546;
    /**
     * Variant_ takes five values, 4547 to 4551. The four region_ fields follow constraints in name
     * order: heightLessThan, heightMoreThan, widthLessThan, widthMoreThan.
     */
    public static final int Variant_constraints = 4547;
    public static final int Variant_region_heightLessThan = 4548;
    public static final int Variant_region_heightMoreThan = 4549;
    public static final int Variant_region_widthLessThan = 4550;
    public static final int Variant_region_widthMoreThan = 4551;
    /**
     * ViewBackgroundHelper_ (4559 to 4561) and ViewStubCompat_ (4562 to 4564) are written before
     * View_, yet View_ holds the lower values, 4552 to 4558. The three families together fill 4552
     * to 4564 without repeats.
     */
    public static final int ViewBackgroundHelper_android_background = 4559;
    public static final int ViewBackgroundHelper_backgroundTint = 4560;
    public static final int ViewBackgroundHelper_backgroundTintMode = 4561;
    public static final int ViewStubCompat_android_id = 4562;
    public static final int ViewStubCompat_android_inflatedId = 4563;
    public static final int ViewStubCompat_android_layout = 4564;
    /**
     * View_android_theme (4553) and View_theme (4558) are separate fields that differ only by the
     * android_ infix. View_backgroundTint (4554) likewise differs from
     * ViewBackgroundHelper_backgroundTint (4560).
     */
    public static final int View_android_focusable = 4552;
    public static final int View_android_theme = 4553;
    public static final int View_backgroundTint = 4554;
    public static final int View_backgroundTintMode = 4555;
    public static final int View_paddingEnd = 4556;
    public static final int View_paddingStart = 4557;
    public static final int View_theme = 4558;
    /**
     * The lowercase pickerview_wheelview_ prefix comes last, and its textSize at 4571 is the
     * highest styleable value. The color class also has a pickerview_wheelview_textcolor_center at
     * 1110 with different casing, which is not interchangeable with
     * pickerview_wheelview_textColorCenter here at 4569.
     */
    public static final int pickerview_wheelview_dividerColor = 4565;
    public static final int pickerview_wheelview_dividerWidth = 4566;
    public static final int pickerview_wheelview_gravity = 4567;
    public static final int pickerview_wheelview_lineSpacingMultiplier = 4568;
    public static final int pickerview_wheelview_textColorCenter = 4569;
    public static final int pickerview_wheelview_textColorOut = 4570;
    public static final int pickerview_wheelview_textSize = 4571;
  
    }

    /**
     * Unlike styleable, style is numbered with no break and in written order: 232 fields from 2577
     * to 2808, each one above the previous. A field's value is therefore 2577 plus its zero-based
     * position in the list; AppText at 2593, for instance, is the seventeenth field.
     */
    public static final class style {
    public static final int ActionSheetDialogAnimation = 2577;
    public static final int AlertDialog_AppCompat = 2578;
    public static final int AlertDialog_AppCompat_Light = 2579;
    public static final int Animation_AppCompat_Dialog = 2580;
    public static final int Animation_AppCompat_DropDownUp = 2581;
    public static final int Animation_AppCompat_Tooltip = 2582;
    public static final int Animation_CocoaDialog_ActionSheet = 2583;
    public static final int Animation_Design_BottomSheetDialog = 2584;
    /**
     * AppImage takes 2585, and its seven sub-styles follow at 2586 to 2592 in name order,
     * ActionButton through StaticIcon.
     */
    public static final int AppImage = 2585;
    public static final int AppImage_ActionButton = 2586;
    public static final int AppImage_Button = 2587;
    public static final int AppImage_Icon = 2588;
    public static final int AppImage_ImportantIcon = 2589;
    public static final int AppImage_MajorIcon = 2590;
    public static final int AppImage_MinorIcon = 2591;
    public static final int AppImage_StaticIcon = 2592;
    /**
     * AppText and its 24 sub-styles occupy 2593 to 2617. AppText_TextButton (2612) comes before
     * its Big, Large and Little variants (2613 to 2615).
     */
    public static final int AppText = 2593;
    public static final int AppText_AbnormalState = 2594;
    public static final int AppText_ActionButton = 2595;
    public static final int AppText_Button = 2596;
    public static final int AppText_CardLabel = 2597;
    public static final int AppText_Description = 2598;
    public static final int AppText_DeviceStateTips = 2599;
    public static final int AppText_HomeName = 2600;
    public static final int AppText_IconButton = 2601;
    public static final int AppText_ListLabel = 2602;
    public static final int AppText_ListTitle = 2603;
    public static final int AppText_Location = 2604;
    public static final int AppText_ManualSceneName = 2605;
    public static final int AppText_Message = 2606;
    public static final int AppText_Name = 2607;
    public static final int AppText_NormalState = 2608;
    public static final int AppText_OfflineState = 2609;
    public static final int AppText_Screen = 2610;
    public static final int AppText_SubTitle = 2611;
    public static final int AppText_TextButton = 2612;
    public static final int AppText_TextButton_Big = 2613;
    public static final int AppText_TextButton_Large = 2614;
    public static final int AppText_TextButton_Little = 2615;
    public static final int AppText_Tips = 2616;
    public static final int AppText_TopTitle = 2617;
    /**
     * BaseAppTheme (2618) and BaseFullScreenAppTheme (2619) come before every Base_ style, because
     * the letters A and F precede the underscore in character order.
     */
    public static final int BaseAppTheme = 2618;
    public static final int BaseFullScreenAppTheme = 2619;
    /**
     * The Base_ styles begin here at 2620 and run to the end of the class at 2808.
     */
    public static final int Base_AlertDialog_AppCompat = 2620;
    public static final int Base_AlertDialog_AppCompat_Light = 2621;
    public static final int Base_Animation_AppCompat_Dialog = 2622;
    public static final int Base_Animation_AppCompat_DropDownUp = 2623;
    public static final int Base_Animation_AppCompat_Tooltip = 2624;
    public static final int Base_CardView = 2625;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2626;
    public static final int Base_DialogWindowTitle_AppCompat = 2627;
    public static final int Base_TextAppearance_AppCompat = 2628;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2629;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2630;
    public static final int Base_TextAppearance_AppCompat_Button = 2631;
    public static final int Base_TextAppearance_AppCompat_Caption = 2632;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2633;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2634;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2635;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2636;
    public static final int Base_TextAppearance_AppCompat_Headline = 2637;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2638;
    public static final int Base_TextAppearance_AppCompat_Large = 2639;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2640;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2641;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2642;
    public static final int Base_TextAppearance_AppCompat_Medium = 2643;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2644;
    public static final int Base_TextAppearance_AppCompat_Menu = 2645;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2646;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2647;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2648;
    public static final int Base_TextAppearance_AppCompat_Small = 2649;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2650;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2651;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2652;
    public static final int Base_TextAppearance_AppCompat_Title = 2653;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2654;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2655;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2656;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2657;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2658;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2659;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2660;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2661;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2662;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2663;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2664;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2665;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2666;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2667;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2668;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2669;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2670;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2671;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2672;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2673;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2674;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2675;
    /**
     * Base_ThemeOverlay_ styles (2676 to 2684) come before Base_Theme_ styles (2685 to 2715),
     * because the letter O precedes the underscore in character order.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2676;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2677;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2678;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2679;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2680;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2681;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2682;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2683;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2684;
    public static final int Base_Theme_AppCompat = 2685;
    public static final int Base_Theme_AppCompat_CompactMenu = 2686;
    public static final int Base_Theme_AppCompat_Dialog = 2687;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2688;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2689;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2690;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2691;
    public static final int Base_Theme_AppCompat_Light = 2692;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2693;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2694;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2695;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2696;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2697;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2698;
    public static final int Base_Theme_MaterialComponents = 2699;
    public static final int Base_Theme_MaterialComponents_Bridge = 2700;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 2701;
    public static final int Base_Theme_MaterialComponents_Dialog = 2702;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2703;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2704;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2705;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2706;
    public static final int Base_Theme_MaterialComponents_Light = 2707;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2708;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2709;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2710;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2711;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2712;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2713;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2714;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2715;
    /**
     * The Base_V styles run 2716 to 2750 in character order of their names, not numeric order.
     * Names beginning Base_V7 come last (2743 to 2750), after Base_V28 (2741, 2742), because the
     * character 7 follows 2.
     */
    public static final int Base_V11_Theme_AppCompat_Dialog = 2716;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2717;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2718;
    public static final int Base_V12_Widget_AppCompat_EditText = 2719;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2720;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2721;
    public static final int Base_V14_Theme_MaterialComponents = 2722;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2723;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2724;
    public static final int Base_V14_Theme_MaterialComponents_Light = 2725;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2726;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2727;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2728;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2729;
    public static final int Base_V21_Theme_AppCompat = 2730;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2731;
    public static final int Base_V21_Theme_AppCompat_Light = 2732;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2733;
    public static final int Base_V22_Theme_AppCompat = 2734;
    public static final int Base_V22_Theme_AppCompat_Light = 2735;
    public static final int Base_V23_Theme_AppCompat = 2736;
    public static final int Base_V23_Theme_AppCompat_Light = 2737;
    public static final int Base_V26_Theme_AppCompat = 2738;
    public static final int Base_V26_Theme_AppCompat_Light = 2739;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2740;
    public static final int Base_V28_Theme_AppCompat = 2741;
    public static final int Base_V28_Theme_AppCompat_Light = 2742;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2743;
    public static final int Base_V7_Theme_AppCompat = 2744;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2745;
    public static final int Base_V7_Theme_AppCompat_Light = 2746;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2747;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2748;
    public static final int Base_V7_Widget_AppCompat_EditText = 2749;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2750;
    /**
     * Base_Widget_AppCompat_ styles take the last 58 values, 2751 to 2808, ending with
     * Toolbar_Button_Navigation at 2808.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2751;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2752;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2753;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2754;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2755;
    public static final int Base_Widget_AppCompat_ActionButton = 2756;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2757;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2758;
    public static final int Base_Widget_AppCompat_ActionMode = 2759;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2760;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2761;
    public static final int Base_Widget_AppCompat_Button = 2762;
    public static final int Base_Widget_AppCompat_ButtonBar = 2763;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2764;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2765;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2766;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2767;
    public static final int Base_Widget_AppCompat_Button_Colored = 2768;
    public static final int Base_Widget_AppCompat_Button_Small = 2769;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2770;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2771;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2772;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2773;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2774;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2775;
    public static final int Base_Widget_AppCompat_EditText = 2776;
    public static final int Base_Widget_AppCompat_ImageButton = 2777;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2778;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2779;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2780;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2781;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2782;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2783;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2784;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2785;
    public static final int Base_Widget_AppCompat_ListMenuView = 2786;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2787;
    public static final int Base_Widget_AppCompat_ListView = 2788;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2789;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2790;
    public static final int Base_Widget_AppCompat_PopupMenu = 2791;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2792;
    public static final int Base_Widget_AppCompat_PopupWindow = 2793;
    public static final int Base_Widget_AppCompat_ProgressBar = 2794;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2795;
    public static final int Base_Widget_AppCompat_RatingBar = 2796;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2797;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2798;
    public static final int Base_Widget_AppCompat_SearchView = 2799;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2800;
    public static final int Base_Widget_AppCompat_SeekBar = 2801;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2802;
    public static final int Base_Widget_AppCompat_Spinner = 2803;
    public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar = 2804;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2805;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2806;
    public static final int Base_Widget_AppCompat_Toolbar = 2807;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2808;
  
    }

    /**
     * attr is a dense run of 118 fields from 48 to 165, each one above the previous in written
     * order. An attr value is 48 plus the field's zero-based position, so background at 102 is the
     * 55th field.
     */
    public static final class attr {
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
    /**
     * attr.alpha (87) and attr.altSrc (89) are neighbours here, with alphabeticModifiers at 88
     * between them. Their styleable counterparts, ColorStateListItem_alpha at 3485 and
     * ImageFilterView_altSrc at 3893, lie far apart.
     */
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
    /**
     * attr.background at 102 is the bare name; the styleable fields ending in background, such as
     * ActionBar_background (3162), AppBarLayout_android_background (3221) and
     * ViewBackgroundHelper_android_background (4559), hold different numbers.
     */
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
    /**
     * The six behavior_ fields run 112 to 117, with behavior_overlapTop at 115 in the middle.
     */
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
    /**
     * The fourteen btn_ fields take 134 to 147, in the same order as
     * CommonIconButton_btn_background through CommonIconButton_btn_text_style (3524 to 3537).
     */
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
    /**
     * The six card fields, 160 to 165, end the attr class. CardView_cardBackgroundColor through
     * CardView_cardUseCompatPadding hold 3403 to 3408.
     */
    public static final int cardBackgroundColor = 160;
    public static final int cardCornerRadius = 161;
    public static final int cardElevation = 162;
    public static final int cardMaxElevation = 163;
    public static final int cardPreventCornerOverlap = 164;
    public static final int cardUseCompatPadding = 165;
  
    }


    /**
     * color is a dense run of 325 fields from 834 to 1158 in written order. It begins one past
     * bool's last value, 833. A color value is 834 plus the field's zero-based position.
     */
    public static final class color {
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
    /**
     * The camel-case color names, colorAccent (878) through colorWhite (886), come before every
     * color_ name, because uppercase letters precede the underscore in character order.
     */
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
     * The digits and letters after color_ are only part of the identifier; they never appear in
     * the value. color_000000 is 887 and color_FFFFFF is 995, each simply its position in the run.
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
    /**
     * color_BFBFBF (943) and color_bfbfbf (996) are two distinct fields whose names differ only in
     * letter case. Java identifiers are case-sensitive, so both exist side by side, and picking
     * the wrong spelling yields the other number. The same holds for color_E5E3E3 (956) and
     * color_e5e3e3 (1009).
     */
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
    public static final int color_bfbfbf = 996;
    public static final int color_bg_common_edit_error = 997;
    public static final int color_bg_common_edit_normal = 998;
    public static final int color_ccE65F5C = 999;
    /**
     * color_dddddd at 1000 is separate from color_DDDDDD at 951 and from color_ffdddddd at 1013.
     * Three near-identical names give three unrelated values.
     */
    public static final int color_dddddd = 1000;
    public static final int color_default_icon_hint_selected_tint = 1001;
    public static final int color_default_icon_hint_tint = 1002;
    public static final int color_default_icon_important_operation_tint = 1003;
    public static final int color_default_icon_major_tint = 1004;
    public static final int color_default_icon_minor_tint = 1005;
    public static final int color_default_important_operation_text_tint = 1006;
    public static final int color_default_text_color = 1007;
    public static final int color_e02020 = 1008;
    public static final int color_e5e3e3 = 1009;
    /**
     * color_f65050 (1010) and color_F65050 (977) are another pair that differ only in case and are
     * 33 apart.
     */
    public static final int color_f65050 = 1010;
    public static final int color_ff4951 = 1011;
    public static final int color_ffcbcb = 1012;
    public static final int color_ffdddddd = 1013;
    public static final int color_ffe9264b = 1014;
    public static final int color_line = 1015;
    /**
     * The two login text colors, color_login_forget_psw and color_login_text, take 1016 and 1017,
     * between color_line and color_main_tab.
     */
    public static final int color_login_forget_psw = 1016;
    public static final int color_login_text = 1017;
    public static final int color_main_tab = 1018;
    public static final int color_normal_background = 1019;
    public static final int color_tool_bar_right_item_icon = 1020;
    public static final int color_tool_bar_right_item_text = 1021;
    public static final int color_tool_bar_title_text = 1022;
    /**
     * The four common_btn_ colors run 1023 to 1026 in name order, disable, emphasized, enable,
     * reload.
     */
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
    /**
     * Names are compared character by character, so material_grey_50 (1068) follows
     * material_grey_300 (1067) and precedes material_grey_600 (1069), even though the digits in
     * the names would suggest otherwise.
     */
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
    /**
     * The mtrl_ colors span 1075 to 1100, grouped by the word after the prefix: bottom_nav, btn,
     * chip, fab, scrim, tabs, text_btn and textinput.
     */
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
    /**
     * The nine pickerview_ colors, 1104 to 1112, are separate from the styleable
     * pickerview_wheelview_ fields at 4565 to 4571. pickerview_wheelview_textcolor_center here is
     * 1110.
     */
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
     * The four selector_ colors take 1127 to 1130, between secondary_text_disabled_material_light
     * (1126) and solid_color_card_highlight_state (1131).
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
    /**
     * The tint_color_config_ colors run 1150 to 1156, with alarm first and text_primary last in
     * name order.
     */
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
     * bool holds nine consecutive fields, 825 to 833, directly below the color band, which starts
     * at 834.
     */
    public static final class bool {
    public static final int abc_action_bar_embed_tabs = 825;
    public static final int abc_action_bar_embed_tabs_pre_jb = 826;
    public static final int abc_action_bar_expanded_action_views_exclusive = 827;
    public static final int abc_allow_stacked_button_bar = 828;
    public static final int abc_config_actionMenuItemAllCaps = 829;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 830;
    public static final int abc_config_closeDialogWhenTouchOutside = 831;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 832;
    /**
     * At 833, this is both the last bool value and one below the first color value.
     */
    public static final int mtrl_btn_textappearance_all_caps = 833;
  
    }
    /**
     * id holds 29 fields, 5571 to 5599, the highest band of all the groups. In this class, name
     * order and value order agree: each field sorts after the previous one by character and is one
     * higher.
     */
    public static final class id {
        public static final int btnIn = 5571;
        public static final int btn_login = 5572;
        public static final int btn_submit = 5573;
        public static final int btn_verify = 5574;
        public static final int cb_protocol = 5575;
        public static final int cl_login_other_login_way = 5576;
        /**
         * The six et_ fields take 5577 to 5582. et_password (5580) and et_password_confirm (5581)
         * are adjacent because one name is a prefix of the other.
         */
        public static final int et_account = 5577;
        public static final int et_family_name = 5578;
        public static final int et_image_verify_code = 5579;
        public static final int et_password = 5580;
        public static final int et_password_confirm = 5581;
        public static final int et_verify_code = 5582;
        public static final int group_other_login_ways = 5583;
        public static final int group_register = 5584;
        public static final int iv_login_icon = 5585;
        public static final int iv_verify = 5586;
        public static final int rv_login_other_login_way = 5587;
        /**
         * The three til_ fields take 5588 to 5590. til_login_psw_confirm (5590) is numbered apart
         * from et_password_confirm (5581), despite the related wording.
         */
        public static final int til_account = 5588;
        public static final int til_image_verify_code = 5589;
        public static final int til_login_psw_confirm = 5590;
        /**
         * The tv_ fields close the class, 5591 to 5599. tv_skip (5597) precedes tv_sms_login
         * (5598) because k precedes m, and tv_title at 5599 is the largest value in the id group.
         */
        public static final int tv_forget_password = 5591;
        public static final int tv_login = 5592;
        public static final int tv_no_account = 5593;
        public static final int tv_password_login = 5594;
        public static final int tv_protocol = 5595;
        public static final int tv_register = 5596;
        public static final int tv_skip = 5597;
        public static final int tv_sms_login = 5598;
        public static final int tv_title = 5599;
    }
}
