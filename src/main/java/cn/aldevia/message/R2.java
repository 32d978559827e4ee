package cn.aldevia.message;

/**
 * Every field here is static final and set from a literal, so Java treats each one as a
 * compile-time constant and copies the number into each class that reads it. Changing a value here
 * does nothing for code already compiled against the old value until that code is rebuilt as well.
 */
public final class R2 {

    /**
     * The lower-case class name is part of every reference, as in R2.styleable.Toolbar_title, so
     * renaming it breaks all callers. Values in this class rise by one in source order from 0x1115
     * to 0x117f, with a single jump after Theme_windowNoTitle.
     */
    public static final class styleable {
        /**
         * Because these are constant variables, they can serve as switch case labels and as
         * annotation element values, which a non-final or non-literal field could not. That only
         * works while the values are distinct; two constants sharing a number would make a switch
         * over both fail to compile. The first run, 0x1115 through 0x1132, holds 0x1d + 1 = 30
         * constants.
         */
        public static final int Theme_popupMenuStyle = 0x1115;
        public static final int Theme_popupWindowStyle = 0x1116;
        public static final int Theme_radioButtonStyle = 0x1117;
        public static final int Theme_ratingBarStyle = 0x1118;
        public static final int Theme_searchViewStyle = 0x1119;
        public static final int Theme_selectableItemBackground = 0x111a;
        public static final int Theme_selectableItemBackgroundBorderless = 0x111b;
        public static final int Theme_spinnerDropDownItemStyle = 0x111c;
        public static final int Theme_spinnerStyle = 0x111d;
        public static final int Theme_switchStyle = 0x111e;
        public static final int Theme_textAppearanceLargePopupMenu = 0x111f;
        public static final int Theme_textAppearanceListItem = 0x1120;
        public static final int Theme_textAppearanceListItemSmall = 0x1121;
        public static final int Theme_textAppearanceSearchResultSubtitle = 0x1122;
        public static final int Theme_textAppearanceSearchResultTitle = 0x1123;
        public static final int Theme_textAppearanceSmallPopupMenu = 0x1124;
        public static final int Theme_textColorAlertDialogListItem = 0x1125;
        public static final int Theme_textColorSearchUrl = 0x1126;
        public static final int Theme_toolbarNavigationButtonStyle = 0x1127;
        public static final int Theme_toolbarStyle = 0x1128;
        public static final int Theme_windowActionBar = 0x1129;
        public static final int Theme_windowActionBarOverlay = 0x112a;
        public static final int Theme_windowActionModeOverlay = 0x112b;
        public static final int Theme_windowFixedHeightMajor = 0x112c;
        public static final int Theme_windowFixedHeightMinor = 0x112d;
        public static final int Theme_windowFixedWidthMajor = 0x112e;
        public static final int Theme_windowFixedWidthMinor = 0x112f;
        public static final int Theme_windowMinWidthMajor = 0x1130;
        public static final int Theme_windowMinWidthMinor = 0x1131;
        /**
         * The next constant is 0x1136, so no name in this class uses 0x1133 to 0x1135. Filling
         * that gap is harmless, but shifting later values changes numbers that other classes have
         * already copied in.
         */
        public static final int Theme_windowNoTitle = 0x1132;
        /**
         * From here to the end of the class the run is unbroken: 0x1136 through 0x117f is 0x49 + 1
         * = 74 constants, one per line, blank lines aside.
         */
        public static final int Toolbar_android_gravity = 0x1136;
        public static final int Toolbar_android_minHeight = 0x1137;
        public static final int Toolbar_buttonGravity = 0x1138;
        public static final int Toolbar_collapseContentDescription = 0x1139;
        public static final int Toolbar_collapseIcon = 0x113a;
        public static final int Toolbar_contentInsetEnd = 0x113b;
        public static final int Toolbar_contentInsetEndWithActions = 0x113c;
        public static final int Toolbar_contentInsetLeft = 0x113d;
        public static final int Toolbar_contentInsetRight = 0x113e;
        public static final int Toolbar_contentInsetStart = 0x113f;
        public static final int Toolbar_contentInsetStartWithNavigation = 0x1140;
        public static final int Toolbar_logo = 0x1141;
        public static final int Toolbar_logoDescription = 0x1142;
        public static final int Toolbar_maxButtonHeight = 0x1143;
        public static final int Toolbar_navigationContentDescription = 0x1144;
        public static final int Toolbar_navigationIcon = 0x1145;
        public static final int Toolbar_popupTheme = 0x1146;
        public static final int Toolbar_subtitle = 0x1147;
        public static final int Toolbar_subtitleTextAppearance = 0x1148;
        public static final int Toolbar_subtitleTextColor = 0x1149;
        public static final int Toolbar_title = 0x114a;
        public static final int Toolbar_titleMargin = 0x114b;
        public static final int Toolbar_titleMarginBottom = 0x114c;
        public static final int Toolbar_titleMarginEnd = 0x114d;
        public static final int Toolbar_titleMarginStart = 0x114e;
        public static final int Toolbar_titleMarginTop = 0x114f;
        public static final int Toolbar_titleMargins = 0x1150;
        public static final int Toolbar_titleTextAppearance = 0x1151;
        public static final int Toolbar_titleTextColor = 0x1152;
        public static final int Transform_elevation = 0x1153;
        public static final int Transform_pivotAnchor = 0x1154;
        public static final int Transform_pivotX = 0x1155;
        public static final int Transform_pivotY = 0x1156;
        public static final int Transform_rotation = 0x1157;
        public static final int Transform_rotationX = 0x1158;
        public static final int Transform_rotationY = 0x1159;
        public static final int Transform_scaleX = 0x115a;
        public static final int Transform_scaleY = 0x115b;
        public static final int Transform_transformPivotX = 0x115c;
        public static final int Transform_transformPivotY = 0x115d;
        public static final int Transform_translationX = 0x115e;
        public static final int Transform_translationY = 0x115f;
        public static final int Transform_translationZ = 0x1160;
        public static final int Transition_android_id = 0x1161;
        public static final int Transition_constraintSetEnd = 0x1162;
        public static final int Transition_constraintSetStart = 0x1163;
        public static final int Transition_duration = 0x1164;
        public static final int Transition_interpolator = 0x1165;
        public static final int Transition_staggered = 0x1166;
        public static final int Variant_constraints = 0x1167;
        public static final int Variant_region_heightLessThan = 0x1168;
        public static final int Variant_region_heightMoreThan = 0x1169;
        public static final int Variant_region_widthLessThan = 0x116a;
        public static final int Variant_region_widthMoreThan = 0x116b;
        public static final int View_android_focusable = 0x116c;
        public static final int View_android_theme = 0x116d;
        public static final int View_backgroundTint = 0x116e;
        public static final int View_backgroundTintMode = 0x116f;
        public static final int View_paddingEnd = 0x1170;
        public static final int View_paddingStart = 0x1171;
        public static final int View_theme = 0x1172;
        public static final int ViewBackgroundHelper_android_background = 0x1173;
        public static final int ViewBackgroundHelper_backgroundTint = 0x1174;
        public static final int ViewBackgroundHelper_backgroundTintMode = 0x1175;

        /**
         * The blank line above only separates name groups; numbering carries straight on from
         * 0x1175 to 0x1176.
         */
        public static final int ViewStubCompat_android_id = 0x1176;
        public static final int ViewStubCompat_android_inflatedId = 0x1177;
        public static final int ViewStubCompat_android_layout = 0x1178;

        /**
         * This group uses a lower-case prefix unlike the others, but it continues the same
         * sequence directly after ViewStubCompat_android_layout at 0x1178.
         */
        public static final int pickerview_wheelview_dividerColor = 0x1179;
        public static final int pickerview_wheelview_dividerWidth = 0x117a;
        public static final int pickerview_wheelview_gravity = 0x117b;
        public static final int pickerview_wheelview_lineSpacingMultiplier = 0x117c;
        public static final int pickerview_wheelview_textColorCenter = 0x117d;
        public static final int pickerview_wheelview_textColorOut = 0x117e;
        public static final int pickerview_wheelview_textSize = 0x117f;
    }

    /**
     * Numbers here form a separate run, 0x9bb through 0xa89, which lies wholly below the styleable
     * run, so no value appears in both classes. 0xa89 - 0x9bb = 0xce, which is 206, so the class
     * holds 207 constants. Lines are in ascending value order, so a name inserted in the middle
     * can keep that order only by renumbering everything after it, and every renumbered value is
     * one that other classes have inlined.
     */
    public static final class style {
        /**
         * Names fall into groups such as AppText and Base_Theme, but the numbers ignore grouping:
         * AppText_TopTitle at 0x9e3 is followed directly by BaseAppTheme at 0x9e4.
         */
        public static final int ActionSheetDialogAnimation = 0x9bb;
        public static final int AlertDialog_AppCompat = 0x9bc;
        public static final int AlertDialog_AppCompat_Light = 0x9bd;
        public static final int Animation_AppCompat_Dialog = 0x9be;
        public static final int Animation_AppCompat_DropDownUp = 0x9bf;
        public static final int Animation_AppCompat_Tooltip = 0x9c0;
        public static final int Animation_CocoaDialog_ActionSheet = 0x9c1;
        public static final int Animation_Design_BottomSheetDialog = 0x9c2;
        public static final int AppImage = 0x9c3;
        public static final int AppImage_ActionButton = 0x9c4;
        public static final int AppImage_Button = 0x9c5;
        public static final int AppImage_Icon = 0x9c6;
        public static final int AppImage_ImportantIcon = 0x9c7;
        public static final int AppImage_MajorIcon = 0x9c8;
        public static final int AppImage_MinorIcon = 0x9c9;
        public static final int AppImage_StaticIcon = 0x9ca;
        public static final int AppText = 0x9cb;
        public static final int AppText_AbnormalState = 0x9cc;
        public static final int AppText_ActionButton = 0x9cd;
        public static final int AppText_Button = 0x9ce;
        public static final int AppText_CardLabel = 0x9cf;
        public static final int AppText_Description = 0x9d0;
        public static final int AppText_DeviceStateTips = 0x9d1;
        public static final int AppText_HomeName = 0x9d2;
        public static final int AppText_IconButton = 0x9d3;
        public static final int AppText_ListLabel = 0x9d4;
        public static final int AppText_ListTitle = 0x9d5;
        public static final int AppText_Location = 0x9d6;
        public static final int AppText_ManualSceneName = 0x9d7;
        public static final int AppText_Message = 0x9d8;
        public static final int AppText_Name = 0x9d9;
        public static final int AppText_NormalState = 0x9da;
        public static final int AppText_OfflineState = 0x9db;
        public static final int AppText_Screen = 0x9dc;
        public static final int AppText_SubTitle = 0x9dd;
        public static final int AppText_TextButton = 0x9de;
        public static final int AppText_TextButton_Big = 0x9df;
        public static final int AppText_TextButton_Large = 0x9e0;
        public static final int AppText_TextButton_Little = 0x9e1;
        public static final int AppText_Tips = 0x9e2;
        public static final int AppText_TopTitle = 0x9e3;
        public static final int BaseAppTheme = 0x9e4;
        public static final int BaseFullScreenAppTheme = 0x9e5;
        public static final int Base_AlertDialog_AppCompat = 0x9e6;
        public static final int Base_AlertDialog_AppCompat_Light = 0x9e7;
        public static final int Base_Animation_AppCompat_Dialog = 0x9e8;
        public static final int Base_Animation_AppCompat_DropDownUp = 0x9e9;
        public static final int Base_Animation_AppCompat_Tooltip = 0x9ea;
        public static final int Base_CardView = 0x9eb;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 0x9ec;
        public static final int Base_DialogWindowTitle_AppCompat = 0x9ed;
        public static final int Base_TextAppearance_AppCompat = 0x9ee;
        public static final int Base_TextAppearance_AppCompat_Body1 = 0x9ef;
        public static final int Base_TextAppearance_AppCompat_Body2 = 0x9f0;
        public static final int Base_TextAppearance_AppCompat_Button = 0x9f1;
        public static final int Base_TextAppearance_AppCompat_Caption = 0x9f2;
        public static final int Base_TextAppearance_AppCompat_Display1 = 0x9f3;
        public static final int Base_TextAppearance_AppCompat_Display2 = 0x9f4;
        public static final int Base_TextAppearance_AppCompat_Display3 = 0x9f5;
        public static final int Base_TextAppearance_AppCompat_Display4 = 0x9f6;
        public static final int Base_TextAppearance_AppCompat_Headline = 0x9f7;
        public static final int Base_TextAppearance_AppCompat_Inverse = 0x9f8;
        public static final int Base_TextAppearance_AppCompat_Large = 0x9f9;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x9fa;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x9fb;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x9fc;
        public static final int Base_TextAppearance_AppCompat_Medium = 0x9fd;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x9fe;
        public static final int Base_TextAppearance_AppCompat_Menu = 0x9ff;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 0xa00;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0xa01;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0xa02;
        public static final int Base_TextAppearance_AppCompat_Small = 0xa03;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0xa04;
        public static final int Base_TextAppearance_AppCompat_Subhead = 0xa05;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0xa06;
        public static final int Base_TextAppearance_AppCompat_Title = 0xa07;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0xa08;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 0xa09;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0xa0a;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0xa0b;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0xa0c;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0xa0d;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0xa0e;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0xa0f;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0xa10;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 0xa11;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0xa12;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0xa13;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0xa14;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0xa15;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0xa16;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0xa17;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0xa18;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0xa19;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0xa1a;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0xa1b;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0xa1c;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0xa1d;
        public static final int Base_ThemeOverlay_AppCompat = 0xa1e;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0xa1f;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 0xa20;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0xa21;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 0xa22;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0xa23;
        public static final int Base_ThemeOverlay_AppCompat_Light = 0xa24;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0xa25;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0xa26;
        public static final int Base_Theme_AppCompat = 0xa27;
        public static final int Base_Theme_AppCompat_CompactMenu = 0xa28;
        public static final int Base_Theme_AppCompat_Dialog = 0xa29;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 0xa2a;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 0xa2b;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0xa2c;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0xa2d;
        public static final int Base_Theme_AppCompat_Light = 0xa2e;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0xa2f;
        public static final int Base_Theme_AppCompat_Light_Dialog = 0xa30;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0xa31;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0xa32;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0xa33;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0xa34;
        public static final int Base_Theme_MaterialComponents = 0xa35;
        public static final int Base_Theme_MaterialComponents_Bridge = 0xa36;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 0xa37;
        public static final int Base_Theme_MaterialComponents_Dialog = 0xa38;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0xa39;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0xa3a;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0xa3b;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0xa3c;
        public static final int Base_Theme_MaterialComponents_Light = 0xa3d;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 0xa3e;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0xa3f;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0xa40;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 0xa41;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0xa42;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0xa43;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0xa44;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0xa45;
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 0xa46;
        public static final int Base_V11_Theme_AppCompat_Dialog = 0xa47;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 0xa48;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 0xa49;
        public static final int Base_V12_Widget_AppCompat_EditText = 0xa4a;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0xa4b;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0xa4c;
        public static final int Base_V14_Theme_MaterialComponents = 0xa4d;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 0xa4e;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 0xa4f;
        public static final int Base_V14_Theme_MaterialComponents_Light = 0xa50;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0xa51;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0xa52;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0xa53;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0xa54;
        public static final int Base_V21_Theme_AppCompat = 0xa55;
        public static final int Base_V21_Theme_AppCompat_Dialog = 0xa56;
        public static final int Base_V21_Theme_AppCompat_Light = 0xa57;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0xa58;
        public static final int Base_V22_Theme_AppCompat = 0xa59;
        public static final int Base_V22_Theme_AppCompat_Light = 0xa5a;
        public static final int Base_V23_Theme_AppCompat = 0xa5b;
        public static final int Base_V23_Theme_AppCompat_Light = 0xa5c;
        public static final int Base_V26_Theme_AppCompat = 0xa5d;
        public static final int Base_V26_Theme_AppCompat_Light = 0xa5e;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 0xa5f;
        public static final int Base_V28_Theme_AppCompat = 0xa60;
        public static final int Base_V28_Theme_AppCompat_Light = 0xa61;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0xa62;
        public static final int Base_V7_Theme_AppCompat = 0xa63;
        public static final int Base_V7_Theme_AppCompat_Dialog = 0xa64;
        public static final int Base_V7_Theme_AppCompat_Light = 0xa65;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0xa66;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0xa67;
        public static final int Base_V7_Widget_AppCompat_EditText = 0xa68;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 0xa69;
        public static final int Base_Widget_AppCompat_ActionBar = 0xa6a;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 0xa6b;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0xa6c;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 0xa6d;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 0xa6e;
        public static final int Base_Widget_AppCompat_ActionButton = 0xa6f;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0xa70;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0xa71;
        public static final int Base_Widget_AppCompat_ActionMode = 0xa72;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 0xa73;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0xa74;
        public static final int Base_Widget_AppCompat_Button = 0xa75;
        public static final int Base_Widget_AppCompat_ButtonBar = 0xa76;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0xa77;
        public static final int Base_Widget_AppCompat_Button_Borderless = 0xa78;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0xa79;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0xa7a;
        public static final int Base_Widget_AppCompat_Button_Colored = 0xa7b;
        public static final int Base_Widget_AppCompat_Button_Small = 0xa7c;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0xa7d;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0xa7e;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0xa7f;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0xa80;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0xa81;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0xa82;
        public static final int Base_Widget_AppCompat_EditText = 0xa83;
        public static final int Base_Widget_AppCompat_ImageButton = 0xa84;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 0xa85;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0xa86;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0xa87;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0xa88;
        /**
         * This is the highest value in the class. A constant added after it would get 0xa8a; any
         * addition must stay below 0x1115 to keep this run apart from the values in styleable.
         */
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0xa89;
    }
}
