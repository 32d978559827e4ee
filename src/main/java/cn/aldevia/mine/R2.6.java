package cn.aldevia.mine;

/**
 * Every field here is a static final int set from a literal, so each is a compile-time constant.
 * Java copies the number into every class that reads it, which lets these fields appear in
 * annotation arguments and switch case labels. It also means a changed value reaches callers only
 * after they are recompiled as well.
 */
public final class R2 {
    /**
     * Fields are read through the nested class, as R2.anim.abc_fade_in. Within each nested class
     * the values rise by one per field, in name order, from 1 here to 44 at push_right_out.
     */
    public static final class anim {
        /**
         * No two fields in this file share a value. A switch that mixes ids from several nested
         * classes depends on that, because duplicate case labels do not compile.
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
        /**
         * Keeping the sequence unbroken when adding a field means renumbering every field after
         * it. Each of those numbers is inlined wherever it is used.
         */
        public static final int push_left_in = 42;
        public static final int push_left_out = 43;
        public static final int push_right_out = 44;
    }

    /**
     * The numbering carries on from anim rather than restarting: 44 + 1 gives 45 for gender, up to
     * 49 for week_number.
     */
    public static final class array {
        public static final int gender = 45;
        public static final int identity_type = 46;
        public static final int indexable_letter = 47;
        public static final int material_colors = 48;
        public static final int week_number = 49;
    }

    /**
     * These values run from 684 to 835, 152 fields at one step each, and do not overlap the 1 to
     * 49 used by anim and array.
     */
    public static final class attr {
        /**
         * Names are ordered by character code, not case-insensitively. Upper-case letters sort
         * before the underscore, so within a shared prefix the camel-case names come first.
         */
        public static final int subtitleTextColor = 684;
        public static final int subtitleTextStyle = 685;
        public static final int suggestionRowLayout = 686;
        public static final int switchMinWidth = 687;
        public static final int switchPadding = 688;
        public static final int switchStyle = 689;
        public static final int switchTextAppearance = 690;
        public static final int tabBackground = 691;
        public static final int tabContentStart = 692;
        public static final int tabGravity = 693;
        public static final int tabIconTint = 694;
        public static final int tabIconTintMode = 695;
        public static final int tabIndicator = 696;
        public static final int tabIndicatorAnimationDuration = 697;
        public static final int tabIndicatorColor = 698;
        public static final int tabIndicatorFullWidth = 699;
        public static final int tabIndicatorGravity = 700;
        public static final int tabIndicatorHeight = 701;
        public static final int tabInlineLabel = 702;
        public static final int tabMaxWidth = 703;
        public static final int tabMinWidth = 704;
        public static final int tabMode = 705;
        public static final int tabPadding = 706;
        public static final int tabPaddingBottom = 707;
        public static final int tabPaddingEnd = 708;
        public static final int tabPaddingStart = 709;
        public static final int tabPaddingTop = 710;
        public static final int tabRippleColor = 711;
        public static final int tabSelectedTextColor = 712;
        public static final int tabStyle = 713;
        public static final int tabTextAppearance = 714;
        public static final int tabTextColor = 715;
        public static final int tabUnboundedRipple = 716;
        public static final int target = 717;
        public static final int textAllCaps = 718;
        public static final int textAppearanceBody1 = 719;
        public static final int textAppearanceBody2 = 720;
        public static final int textAppearanceButton = 721;
        public static final int textAppearanceCaption = 722;
        public static final int textAppearanceHeadline1 = 723;
        public static final int textAppearanceHeadline2 = 724;
        public static final int textAppearanceHeadline3 = 725;
        public static final int textAppearanceHeadline4 = 726;
        public static final int textAppearanceHeadline5 = 727;
        public static final int textAppearanceHeadline6 = 728;
        public static final int textAppearanceLargePopupMenu = 729;
        public static final int textAppearanceListItem = 730;
        public static final int textAppearanceListItemSecondary = 731;
        public static final int textAppearanceListItemSmall = 732;
        public static final int textAppearanceOverline = 733;
        public static final int textAppearancePopupMenuHeader = 734;
        public static final int textAppearanceSearchResultSubtitle = 735;
        public static final int textAppearanceSearchResultTitle = 736;
        public static final int textAppearanceSmallPopupMenu = 737;
        public static final int textAppearanceSubtitle1 = 738;
        public static final int textAppearanceSubtitle2 = 739;
        public static final int textColorAlertDialogListItem = 740;
        public static final int textColorSearchUrl = 741;
        public static final int textEndPadding = 742;
        public static final int textInputStyle = 743;
        /**
         * textStartPadding (744) precedes text_btn_empty_action (745) because 'S' sorts before
         * '_'. An entry placed by a case-insensitive sort would break the one-per-step order.
         */
        public static final int textStartPadding = 744;
        public static final int text_btn_empty_action = 745;
        public static final int text_btn_empty_large_action = 746;
        public static final int text_color_btn_empty_action = 747;
        public static final int text_color_empty_text = 748;
        public static final int text_color_empty_title = 749;
        public static final int text_empty_text = 750;
        public static final int text_empty_title = 751;
        public static final int text_size_btn_empty_action = 752;
        public static final int text_size_empty_text = 753;
        public static final int text_size_empty_title = 754;
        public static final int text_style_btn_empty_action = 755;
        public static final int text_style_btn_empty_large_action = 756;
        public static final int text_style_empty_text = 757;
        public static final int text_style_empty_title = 758;
        public static final int theme = 759;
        public static final int thickness = 760;
        public static final int thumbTextPadding = 761;
        public static final int thumbTint = 762;
        public static final int thumbTintMode = 763;
        public static final int tickMark = 764;
        public static final int tickMarkTint = 765;
        public static final int tickMarkTintMode = 766;
        public static final int tint = 767;
        public static final int tintMode = 768;
        public static final int title = 769;
        public static final int titleEnabled = 770;
        public static final int titleMargin = 771;
        public static final int titleMarginBottom = 772;
        public static final int titleMarginEnd = 773;
        public static final int titleMarginStart = 774;
        public static final int titleMarginTop = 775;
        public static final int titleMargins = 776;
        public static final int titleTextAppearance = 777;
        public static final int titleTextColor = 778;
        public static final int titleTextStyle = 779;
        public static final int toolbarId = 780;
        public static final int toolbarNavigationButtonStyle = 781;
        public static final int toolbarStyle = 782;
        public static final int tooltipForegroundColor = 783;
        public static final int tooltipFrameBackground = 784;
        public static final int tooltipText = 785;
        public static final int topBottomBarArrowSize = 786;
        public static final int touchAnchorId = 787;
        public static final int touchAnchorSide = 788;
        public static final int track = 789;
        public static final int trackTint = 790;
        public static final int trackTintMode = 791;
        public static final int transformPivotX = 792;
        public static final int transformPivotY = 793;
        public static final int transitionEasing = 794;
        public static final int transitionPathRotate = 795;
        public static final int translationX = 796;
        public static final int translationY = 797;
        public static final int translationZ = 798;
        public static final int triggerId = 799;
        public static final int triggerSlack = 800;
        public static final int ttcIndex = 801;
        public static final int useCompatPadding = 802;
        public static final int viewInflaterClass = 803;
        public static final int visibility = 804;
        public static final int visibility_btn_empty_action = 805;
        public static final int visibility_btn_empty_large_action = 806;
        public static final int visibility_empty_img = 807;
        public static final int visibility_empty_text = 808;
        public static final int visibility_empty_title = 809;
        public static final int voiceIcon = 810;
        public static final int warmth = 811;
        public static final int waveOffset = 812;
        public static final int wavePeriod = 813;
        public static final int waveShape = 814;
        /**
         * waveVariesBy (815) precedes wave_color (816) for the same reason: 'V' sorts before '_'.
         */
        public static final int waveVariesBy = 815;
        public static final int wave_color = 816;
        public static final int wave_height_type = 817;
        public static final int wave_show = 818;
        /**
         * The wheelview_ entries, 819 to 825, follow wave_show (818) because 'h' sorts after 'a'.
         * Lower-case letters order after the underscore, so these follow the underscore names.
         */
        public static final int wheelview_dividerColor = 819;
        public static final int wheelview_dividerWidth = 820;
        public static final int wheelview_gravity = 821;
        public static final int wheelview_lineSpacingMultiplier = 822;
        public static final int wheelview_textColorCenter = 823;
        public static final int wheelview_textColorOut = 824;
        public static final int wheelview_textSize = 825;
        public static final int windowActionBar = 826;
        public static final int windowActionBarOverlay = 827;
        public static final int windowActionModeOverlay = 828;
        public static final int windowFixedHeightMajor = 829;
        public static final int windowFixedHeightMinor = 830;
        public static final int windowFixedWidthMajor = 831;
        public static final int windowFixedWidthMinor = 832;
        public static final int windowMinWidthMajor = 833;
        public static final int windowMinWidthMinor = 834;
        public static final int windowNoTitle = 835;
    }
}
