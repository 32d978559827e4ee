package cn.aldevia.login;

/**
 * Generated resource-reference class. The nested style and styleable constant groups
 * map style and attribute names to their integer resource identifiers.
 */
public final class R2 {
  /**
   * Every field is a static final int set from a literal, which makes it a compile-time constant.
   * The compiler copies the number into each class that reads it, and the field can be used as a
   * switch case label or an annotation argument. A changed value here reaches already-compiled
   * callers only after they are rebuilt.
   */
  public static final class style {
    /**
     * Style values run without a break from 2577 here to 2808 on the last field, one per name in
     * listing order, 232 fields in all.
     */
    public static final int ActionSheetDialogAnimation = 2577;
    public static final int AlertDialog_AppCompat = 2578;
    public static final int AlertDialog_AppCompat_Light = 2579;
    public static final int Animation_AppCompat_Dialog = 2580;
    public static final int Animation_AppCompat_DropDownUp = 2581;
    public static final int Animation_AppCompat_Tooltip = 2582;
    public static final int Animation_CocoaDialog_ActionSheet = 2583;
    public static final int Animation_Design_BottomSheetDialog = 2584;
    public static final int AppImage = 2585;
    public static final int AppImage_ActionButton = 2586;
    public static final int AppImage_Button = 2587;
    public static final int AppImage_Icon = 2588;
    public static final int AppImage_ImportantIcon = 2589;
    public static final int AppImage_MajorIcon = 2590;
    public static final int AppImage_MinorIcon = 2591;
    public static final int AppImage_StaticIcon = 2592;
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
     * BaseAppTheme and BaseFullScreenAppTheme come before every Base_ name because capital letters
     * sort ahead of the underscore. That is why they hold 2618 and 2619 while the Base_ entries
     * start at 2620.
     */
    public static final int BaseAppTheme = 2618;
    public static final int BaseFullScreenAppTheme = 2619;
    public static final int Base_AlertDialog_AppCompat = 2620;
    public static final int Base_AlertDialog_AppCompat_Light = 2621;
    public static final int Base_Animation_AppCompat_Dialog = 2622;
    public static final int Base_Animation_AppCompat_DropDownUp = 2623;
    public static final int Base_Animation_AppCompat_Tooltip = 2624;
    public static final int Base_CardView = 2625;
    /**
     * For the same reason, DialogWindowTitleBackground at 2626 comes before
     * DialogWindowTitle_AppCompat at 2627.
     */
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
     * ThemeOverlay entries come before Theme_ entries because the letter O sorts ahead of the
     * underscore. The overlays take 2676 to 2684, and the plain themes start at 2685.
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
    /**
     * The V-numbered bases sort by character code, not by numeric value. So V7 comes after V28 and
     * V11 comes before V21, and their values from 2716 to 2750 follow that same order.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2743;
    public static final int Base_V7_Theme_AppCompat = 2744;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2745;
    public static final int Base_V7_Theme_AppCompat_Light = 2746;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2747;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2748;
    public static final int Base_V7_Widget_AppCompat_EditText = 2749;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2750;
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
   * Styleable values lie between 4491 and 4571 and never overlap the style range of 2577 to 2808.
   * Every number in this class belongs to exactly one field.
   */
  public static final class styleable {
    /**
     * The Theme fields start at 4491 and end at windowNoTitle, 4494. They follow the same
     * case-sensitive name order as the rest of the listing.
     */
    public static final int Theme_windowFixedWidthMinor = 4491;
    public static final int Theme_windowMinWidthMajor = 4492;
    public static final int Theme_windowMinWidthMinor = 4493;
    public static final int Theme_windowNoTitle = 4494;
    /**
     * The values jump from 4494 to 4498, so 4495 to 4497 belong to no field in this class. Getting
     * one identifier from another by adding an offset would land on an unassigned value across a
     * gap like this.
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
    /**
     * titleMargins comes after titleMarginTop because lowercase letters sort after uppercase ones.
     * The order is Bottom 4520, End 4521, Start 4522, Top 4523, then the plural at 4524.
     */
    public static final int Toolbar_titleMargins = 4524;
    public static final int Toolbar_titleTextAppearance = 4525;
    public static final int Toolbar_titleTextColor = 4526;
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
    public static final int Transition_android_id = 4541;
    public static final int Transition_constraintSetEnd = 4542;
    public static final int Transition_constraintSetStart = 4543;
    public static final int Transition_duration = 4544;
    public static final int Transition_interpolator = 4545;
    public static final int Transition_staggered = 4546;
    /**
     * Variant ends at 4551 and View picks up at 4552 with no gap. The two groups run on
     * numerically even though ViewBackgroundHelper and ViewStubCompat sit between them in the
     * listing.
     */
    public static final int Variant_constraints = 4547;
    public static final int Variant_region_heightLessThan = 4548;
    public static final int Variant_region_heightMoreThan = 4549;
    public static final int Variant_region_widthLessThan = 4550;
    public static final int Variant_region_widthMoreThan = 4551;
    /**
     * ViewBackgroundHelper and ViewStubCompat take 4559 to 4564, above the View group that follows
     * them. This is the one place in the styleable listing where the values step backwards.
     */
    public static final int ViewBackgroundHelper_android_background = 4559;
    public static final int ViewBackgroundHelper_backgroundTint = 4560;
    public static final int ViewBackgroundHelper_backgroundTintMode = 4561;
    public static final int ViewStubCompat_android_id = 4562;
    public static final int ViewStubCompat_android_inflatedId = 4563;
    public static final int ViewStubCompat_android_layout = 4564;
    /**
     * These View fields come after ViewStubCompat in the listing but hold 4552 to 4558, below
     * ViewBackgroundHelper's 4559. So listing order and numeric order disagree here, and no code
     * may assume that a later field has a larger number.
     */
    public static final int View_android_focusable = 4552;
    public static final int View_android_theme = 4553;
    public static final int View_backgroundTint = 4554;
    public static final int View_backgroundTintMode = 4555;
    public static final int View_paddingEnd = 4556;
    public static final int View_paddingStart = 4557;
    public static final int View_theme = 4558;
    /**
     * The lowercase pickerview group lands after every capitalised name because the sort is
     * case-sensitive. Its values, 4565 to 4571, close the styleable range.
     */
    public static final int pickerview_wheelview_dividerColor = 4565;
    public static final int pickerview_wheelview_dividerWidth = 4566;
    public static final int pickerview_wheelview_gravity = 4567;
    public static final int pickerview_wheelview_lineSpacingMultiplier = 4568;
    public static final int pickerview_wheelview_textColorCenter = 4569;
    public static final int pickerview_wheelview_textColorOut = 4570;
    public static final int pickerview_wheelview_textSize = 4571;
  };
}
