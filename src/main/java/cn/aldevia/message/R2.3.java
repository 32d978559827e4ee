package cn.aldevia.message;

// Resource identifier holder: its nested classes hold integer resource IDs.
public final class R2 {
    /**
     * Values in this class run from 1 to 44 with no gaps, one per name, rising in the ASCII order
     * of the names. The array class carries on from 45, so no value repeats across the classes
     * shown.
     */
    public static final class anim {
        /**
         * Each field is a compile-time constant, so javac copies its value into every class that
         * reads it. A changed number reaches those classes only after they are recompiled as well.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        public static final int actionsheet_dialog_in = 13;
        public static final int actionsheet_dialog_out = 14;
        public static final int anim_circle_rotate = 15;
        public static final int anim_enter_bottom_to_top = 16;
        public static final int anim_enter_left_to_right = 17;
        public static final int anim_enter_right_to_left = 18;
        public static final int anim_enter_top_to_bottom = 19;
        public static final int anim_exit_bottom_to_top = 20;
        public static final int anim_exit_left_to_right = 21;
        public static final int anim_exit_right_to_left = 22;
        public static final int anim_exit_top_to_bottom = 23;
        public static final int anim_rotate_shake = 24;
        public static final int cocoa_dialog_action_sheet_enter = 25;
        public static final int cocoa_dialog_action_sheet_exit = 26;
        public static final int design_bottom_sheet_slide_in = 27;
        public static final int design_bottom_sheet_slide_out = 28;
        public static final int design_snackbar_in = 29;
        public static final int design_snackbar_out = 30;
        public static final int fragment_close_enter = 31;
        public static final int fragment_close_exit = 32;
        public static final int fragment_fade_enter = 33;
        public static final int fragment_fade_exit = 34;
        public static final int fragment_fast_out_extra_slow_in = 35;
        public static final int fragment_open_enter = 36;
        public static final int fragment_open_exit = 37;
        public static final int pickerview_dialog_scale_in = 38;
        public static final int pickerview_dialog_scale_out = 39;
        public static final int pickerview_slide_in_bottom = 40;
        public static final int pickerview_slide_out_bottom = 41;
        public static final int push_left_in = 42;
        public static final int push_left_out = 43;
        public static final int push_right_out = 44;
    }

    /**
     * These three values, 45 to 47, follow straight on from the last anim value, 44.
     */
    public static final class array {
        public static final int indexable_letter = 45;
        public static final int material_colors = 46;
        public static final int week_number = 47;
    }

    /**
     * This class covers 648 to 824, which is 824 - 648 + 1 = 177 names. Each value is one more
     * than the value of the name before it.
     */
    public static final class attr {
        /**
         * Numbering here starts at 648 rather than at 48, so values are not continuous from one
         * class to the next. Subtracting 648 gives a position that holds only within this class:
         * sizePercent is 0 and windowNoTitle is 176.
         */
        public static final int sizePercent = 648;
        public static final int snackbarButtonStyle = 649;
        public static final int snackbarStyle = 650;
        public static final int spanCount = 651;
        public static final int spinBars = 652;
        public static final int spinnerDropDownItemStyle = 653;
        public static final int spinnerMode = 654;
        public static final int spinnerStyle = 655;
        public static final int splitTrack = 656;
        public static final int srcCompat = 657;
        public static final int stackFromEnd = 658;
        public static final int staggered = 659;
        public static final int state_above_anchor = 660;
        public static final int state_collapsed = 661;
        public static final int state_collapsible = 662;
        public static final int state_liftable = 663;
        public static final int state_lifted = 664;
        public static final int statusBarBackground = 665;
        public static final int statusBarScrim = 666;
        public static final int strokeColor = 667;
        public static final int strokeWidth = 668;
        public static final int subMenuArrow = 669;
        public static final int submitBackground = 670;
        public static final int subtitle = 671;
        public static final int subtitleTextAppearance = 672;
        public static final int subtitleTextColor = 673;
        public static final int subtitleTextStyle = 674;
        public static final int suggestionRowLayout = 675;
        public static final int switchMinWidth = 676;
        public static final int switchPadding = 677;
        public static final int switchStyle = 678;
        public static final int switchTextAppearance = 679;
        public static final int tabBackground = 680;
        public static final int tabContentStart = 681;
        public static final int tabGravity = 682;
        public static final int tabIconTint = 683;
        public static final int tabIconTintMode = 684;
        public static final int tabIndicator = 685;
        public static final int tabIndicatorAnimationDuration = 686;
        public static final int tabIndicatorColor = 687;
        public static final int tabIndicatorFullWidth = 688;
        public static final int tabIndicatorGravity = 689;
        public static final int tabIndicatorHeight = 690;
        public static final int tabInlineLabel = 691;
        public static final int tabMaxWidth = 692;
        public static final int tabMinWidth = 693;
        public static final int tabMode = 694;
        public static final int tabPadding = 695;
        public static final int tabPaddingBottom = 696;
        public static final int tabPaddingEnd = 697;
        public static final int tabPaddingStart = 698;
        public static final int tabPaddingTop = 699;
        public static final int tabRippleColor = 700;
        public static final int tabSelectedTextColor = 701;
        public static final int tabStyle = 702;
        public static final int tabTextAppearance = 703;
        public static final int tabTextColor = 704;
        public static final int tabUnboundedRipple = 705;
        public static final int target = 706;
        public static final int textAllCaps = 707;
        public static final int textAppearanceBody1 = 708;
        public static final int textAppearanceBody2 = 709;
        public static final int textAppearanceButton = 710;
        public static final int textAppearanceCaption = 711;
        public static final int textAppearanceHeadline1 = 712;
        public static final int textAppearanceHeadline2 = 713;
        public static final int textAppearanceHeadline3 = 714;
        public static final int textAppearanceHeadline4 = 715;
        public static final int textAppearanceHeadline5 = 716;
        public static final int textAppearanceHeadline6 = 717;
        public static final int textAppearanceLargePopupMenu = 718;
        public static final int textAppearanceListItem = 719;
        public static final int textAppearanceListItemSecondary = 720;
        public static final int textAppearanceListItemSmall = 721;
        public static final int textAppearanceOverline = 722;
        public static final int textAppearancePopupMenuHeader = 723;
        public static final int textAppearanceSearchResultSubtitle = 724;
        public static final int textAppearanceSearchResultTitle = 725;
        public static final int textAppearanceSmallPopupMenu = 726;
        public static final int textAppearanceSubtitle1 = 727;
        public static final int textAppearanceSubtitle2 = 728;
        public static final int textColorAlertDialogListItem = 729;
        public static final int textColorSearchUrl = 730;
        public static final int textEndPadding = 731;
        public static final int textInputStyle = 732;
        public static final int textStartPadding = 733;
        /**
         * The order is ASCII, where uppercase letters sort before an underscore. That is why
         * textStartPadding (733) comes just before text_btn_empty_action (734).
         */
        public static final int text_btn_empty_action = 734;
        public static final int text_btn_empty_large_action = 735;
        public static final int text_color_btn_empty_action = 736;
        public static final int text_color_empty_text = 737;
        public static final int text_color_empty_title = 738;
        public static final int text_empty_text = 739;
        public static final int text_empty_title = 740;
        public static final int text_size_btn_empty_action = 741;
        public static final int text_size_empty_text = 742;
        public static final int text_size_empty_title = 743;
        public static final int text_style_btn_empty_action = 744;
        public static final int text_style_btn_empty_large_action = 745;
        public static final int text_style_empty_text = 746;
        public static final int text_style_empty_title = 747;
        public static final int theme = 748;
        public static final int thickness = 749;
        public static final int thumbTextPadding = 750;
        public static final int thumbTint = 751;
        public static final int thumbTintMode = 752;
        public static final int tickMark = 753;
        public static final int tickMarkTint = 754;
        public static final int tickMarkTintMode = 755;
        public static final int tint = 756;
        public static final int tintMode = 757;
        public static final int title = 758;
        public static final int titleEnabled = 759;
        public static final int titleMargin = 760;
        public static final int titleMarginBottom = 761;
        public static final int titleMarginEnd = 762;
        public static final int titleMarginStart = 763;
        public static final int titleMarginTop = 764;
        public static final int titleMargins = 765;
        public static final int titleTextAppearance = 766;
        public static final int titleTextColor = 767;
        public static final int titleTextStyle = 768;
        public static final int toolbarId = 769;
        public static final int toolbarNavigationButtonStyle = 770;
        public static final int toolbarStyle = 771;
        public static final int tooltipForegroundColor = 772;
        public static final int tooltipFrameBackground = 773;
        public static final int tooltipText = 774;
        public static final int topBottomBarArrowSize = 775;
        public static final int touchAnchorId = 776;
        public static final int touchAnchorSide = 777;
        public static final int track = 778;
        public static final int trackTint = 779;
        public static final int trackTintMode = 780;
        public static final int transformPivotX = 781;
        public static final int transformPivotY = 782;
        public static final int transitionEasing = 783;
        public static final int transitionPathRotate = 784;
        public static final int translationX = 785;
        public static final int translationY = 786;
        public static final int translationZ = 787;
        public static final int triggerId = 788;
        public static final int triggerSlack = 789;
        public static final int ttcIndex = 790;
        public static final int useCompatPadding = 791;
        public static final int viewInflaterClass = 792;
        public static final int visibility = 793;
        public static final int visibility_btn_empty_action = 794;
        public static final int visibility_btn_empty_large_action = 795;
        public static final int visibility_empty_img = 796;
        public static final int visibility_empty_text = 797;
        public static final int visibility_empty_title = 798;
        public static final int voiceIcon = 799;
        public static final int warmth = 800;
        public static final int waveOffset = 801;
        public static final int wavePeriod = 802;
        public static final int waveShape = 803;
        public static final int waveVariesBy = 804;
        /**
         * By the same ASCII rule, waveVariesBy (804) comes before wave_color (805), because 'V'
         * sorts before '_'.
         */
        public static final int wave_color = 805;
        public static final int wave_height_type = 806;
        public static final int wave_show = 807;
        public static final int wheelview_dividerColor = 808;
        public static final int wheelview_dividerWidth = 809;
        public static final int wheelview_gravity = 810;
        public static final int wheelview_lineSpacingMultiplier = 811;
        public static final int wheelview_textColorCenter = 812;
        public static final int wheelview_textColorOut = 813;
        public static final int wheelview_textSize = 814;
        public static final int windowActionBar = 815;
        public static final int windowActionBarOverlay = 816;
        public static final int windowActionModeOverlay = 817;
        public static final int windowFixedHeightMajor = 818;
        public static final int windowFixedHeightMinor = 819;
        public static final int windowFixedWidthMajor = 820;
        public static final int windowFixedWidthMinor = 821;
        public static final int windowMinWidthMajor = 822;
        public static final int windowMinWidthMinor = 823;
        public static final int windowNoTitle = 824;
    }

}
