/*
 * Defines nothing but numeric constants: seven nested holder classes (styleable, style, id,
 * integer, anim, array, attr) each map names to int values, and the outer class adds no other
 * member. There are no methods, no mutable state and no required call order, so using this code
 * means reading a field such as R2.id.title. Each field is a static final int with a literal
 * initializer, which makes it a compile-time constant: javac copies the number into each class
 * that names it, and the field can serve as a switch case label. The value ranges of the seven
 * classes do not overlap, so no two fields in the file share a value.
 */
package cn.aldevia.message;

/**
 * R2 declares no constructor, so Java supplies a public no-argument one, but an instance would
 * carry nothing because every member is a static nested class; values are reached as
 * R2.style.AppText, R2.anim.abc_fade_in and so on. Because the fields are inlined at compile time,
 * editing a number here leaves already-compiled callers holding the old number until they are
 * rebuilt, so a value change only takes effect after every user is recompiled.
 */
public final class R2 {


    // Resource identifier holder: its nested classes hold integer resource IDs.


    public static final class styleable {
        /**
         * The styleable values are written in hexadecimal and run from 0x1115 (4096 + 256 + 16 + 5
         * = 4373) up to 0x117f (4479). Fields are grouped by the prefix before the first
         * underscore (Theme_, Toolbar_, Transform_ and so on), and within each group every value
         * is one more than the line before. This first Theme_ group spans 0x1115 to 0x1132, which
         * is 30 constants, ending at Theme_windowNoTitle.
         */
        public static final int Theme_popupMenuStyle = 0x1115;
        public static final int Theme_popupWindowStyle = 0x1116;
        public static final int Theme_radioButtonStyle = 0x1117;
        public static final int Theme_ratingBarStyle = 0x1118;
        public static final int Theme_searchViewStyle = 0x1119;
        /**
         * Theme_selectableItemBackground (0x111a) and Theme_selectableItemBackgroundBorderless
         * (0x111b) differ only by a suffix and by one in value. A lookup that trims or mistypes
         * the suffix silently lands on the neighbouring constant instead of failing, because both
         * are valid ints.
         */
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
        /**
         * The ten Theme_window fields, from Theme_windowActionBar at 0x1129 to Theme_windowNoTitle
         * at 0x1132, carry the same ten suffixes, in the same order, as the window fields at the
         * end of the attr class (815 to 824). Subtracting gives 0x1129 = 4393 and 4393 − 815 =
         * 3578 for each pair. That offset is a property of this listing only; nothing in the code
         * links the two classes.
         */
        public static final int Theme_windowActionBar = 0x1129;
        public static final int Theme_windowActionBarOverlay = 0x112a;
        public static final int Theme_windowActionModeOverlay = 0x112b;
        public static final int Theme_windowFixedHeightMajor = 0x112c;
        public static final int Theme_windowFixedHeightMinor = 0x112d;
        public static final int Theme_windowFixedWidthMajor = 0x112e;
        public static final int Theme_windowFixedWidthMinor = 0x112f;
        public static final int Theme_windowMinWidthMajor = 0x1130;
        public static final int Theme_windowMinWidthMinor = 0x1131;
        public static final int Theme_windowNoTitle = 0x1132;
        /**
         * The Toolbar_ group starts at 0x1136 (4406), while the last Theme_ field is 0x1132
         * (4402). So 0x1133, 0x1134 and 0x1135 belong to no constant in this file. Code that steps
         * from one styleable value to the next by adding one would reach a number that names
         * nothing when it crosses this boundary. Apart from this single jump, the styleable values
         * are consecutive.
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
        /**
         * Toolbar_ holds 29 constants from 0x1136 to 0x1152. Toolbar_logo is 0x1141 and
         * Toolbar_logoDescription is 0x1142. Names that share a stem sit next to each other, so
         * the value alone does not show which member of a pair is meant. Always refer to the field
         * by name, never by its number.
         */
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
        /**
         * Toolbar_titleMargin (0x114b) and Toolbar_titleMargins (0x1150) differ by one letter but
         * are five apart, with the four per-side margin fields (Bottom, End, Start, Top) between
         * them. Swapping one for the other still compiles, because both are plain ints, so the
         * type system catches no such mix-up.
         */
        public static final int Toolbar_titleMargin = 0x114b;
        public static final int Toolbar_titleMarginBottom = 0x114c;
        public static final int Toolbar_titleMarginEnd = 0x114d;
        public static final int Toolbar_titleMarginStart = 0x114e;
        public static final int Toolbar_titleMarginTop = 0x114f;
        public static final int Toolbar_titleMargins = 0x1150;
        public static final int Toolbar_titleTextAppearance = 0x1151;
        public static final int Toolbar_titleTextColor = 0x1152;
        /**
         * Transform_ continues directly after Toolbar_titleTextColor at 0x1152 and holds 14
         * constants, 0x1153 through 0x1160. Transform_pivotX (0x1155) and
         * Transform_transformPivotX (0x115c) are separate fields with different values, even
         * though both name a pivot on the X axis.
         */
        public static final int Transform_elevation = 0x1153;
        public static final int Transform_pivotAnchor = 0x1154;
        public static final int Transform_pivotX = 0x1155;
        public static final int Transform_pivotY = 0x1156;
        public static final int Transform_rotation = 0x1157;
        public static final int Transform_rotationX = 0x1158;
        public static final int Transform_rotationY = 0x1159;
        public static final int Transform_scaleX = 0x115a;
        public static final int Transform_scaleY = 0x115b;
        /**
         * Transform_transformPivotX is 0x115c (4444), while attr.transformPivotX further down is
         * 781. The shared suffix does not mean a shared number, so a value read from one class
         * cannot be compared with a value from the other.
         */
        public static final int Transform_transformPivotX = 0x115c;
        public static final int Transform_transformPivotY = 0x115d;
        public static final int Transform_translationX = 0x115e;
        public static final int Transform_translationY = 0x115f;
        public static final int Transform_translationZ = 0x1160;
        /**
         * Transition_ has six constants, 0x1161 to 0x1166. Transition_android_id (0x1161) and
         * ViewStubCompat_android_id (0x1176) end in the same words but are distinct values, so the
         * group prefix is part of each constant's identity.
         */
        public static final int Transition_android_id = 0x1161;
        public static final int Transition_constraintSetEnd = 0x1162;
        public static final int Transition_constraintSetStart = 0x1163;
        public static final int Transition_duration = 0x1164;
        public static final int Transition_interpolator = 0x1165;
        /**
         * Transition_staggered is 0x1166 (4454), whereas attr.staggered is 659. Code holding one
         * of these ints cannot tell from the number which class it came from, so keep each value
         * tied to the class it was read from.
         */
        public static final int Transition_staggered = 0x1166;
        /**
         * Variant_ spans 0x1167 to 0x116b, five constants. The four region fields are ordered by
         * character code (heightLessThan, heightMoreThan, widthLessThan, widthMoreThan), not
         * grouped by meaning, so their values alternate between height and width and carry no
         * numeric pattern to exploit.
         */
        public static final int Variant_constraints = 0x1167;
        public static final int Variant_region_heightLessThan = 0x1168;
        public static final int Variant_region_heightMoreThan = 0x1169;
        public static final int Variant_region_widthLessThan = 0x116a;
        public static final int Variant_region_widthMoreThan = 0x116b;
        /**
         * View_ holds seven constants, 0x116c to 0x1172. View_android_theme (0x116d) and
         * View_theme (0x1172) are two different fields, and both also differ from attr.theme
         * (748). A reader that looks up "theme" must say which of the three it means.
         */
        public static final int View_android_focusable = 0x116c;
        public static final int View_android_theme = 0x116d;
        public static final int View_backgroundTint = 0x116e;
        public static final int View_backgroundTintMode = 0x116f;
        public static final int View_paddingEnd = 0x1170;
        public static final int View_paddingStart = 0x1171;
        public static final int View_theme = 0x1172;
        /**
         * ViewBackgroundHelper_ has three constants, 0x1173 to 0x1175, placed after every View_
         * field. Its backgroundTint and backgroundTintMode fields repeat the suffixes of
         * View_backgroundTint (0x116e) and View_backgroundTintMode (0x116f) under different
         * values.
         */
        public static final int ViewBackgroundHelper_android_background = 0x1173;
        public static final int ViewBackgroundHelper_backgroundTint = 0x1174;
        public static final int ViewBackgroundHelper_backgroundTintMode = 0x1175;

        /**
         * ViewStubCompat_ holds three constants, 0x1176 to 0x1178, again one apart. Their suffixes
         * (android_id, android_inflatedId, android_layout) are part of the field names as written,
         * so a caller has to use the exact spelling.
         */
        public static final int ViewStubCompat_android_id = 0x1176;
        public static final int ViewStubCompat_android_inflatedId = 0x1177;
        public static final int ViewStubCompat_android_layout = 0x1178;

        /**
         * The seven pickerview_wheelview_ fields, 0x1179 to 0x117f, end the styleable class.
         * 0x117f (4479) is the largest value in the whole file. Their suffixes match
         * attr.wheelview_ (808 to 814) in the same order, and each pair here differs by 4473 − 808
         * = 3665. That is not the 3578 seen for the window fields, which shows no single offset
         * links attr to styleable.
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
     * The style values are also hexadecimal: 0x9bb = 9·256 + 11·16 + 11 = 2491 up to 0xa89 = 2697,
     * which gives 207 constants with no gaps. The names run in character-code order, so uppercase
     * letters sort before the underscore: BaseAppTheme and BaseFullScreenAppTheme come before
     * every Base_ field. A new style therefore cannot be appended without shifting every later
     * value, which is safe only after a full recompile.
     */
    public static final class style {
        public static final int ActionSheetDialogAnimation = 0x9bb;
        public static final int AlertDialog_AppCompat = 0x9bc;
        public static final int AlertDialog_AppCompat_Light = 0x9bd;
        public static final int Animation_AppCompat_Dialog = 0x9be;
        public static final int Animation_AppCompat_DropDownUp = 0x9bf;
        public static final int Animation_AppCompat_Tooltip = 0x9c0;
        /**
         * Animation_CocoaDialog_ActionSheet (0x9c1) is a style constant.
         * anim.cocoa_dialog_action_sheet_enter and anim.cocoa_dialog_action_sheet_exit (25 and 26)
         * are separate numbers in another class. Passing a style value where an anim value is
         * expected still compiles, because both are plain ints, so only the class name at the
         * point of use keeps them apart.
         */
        public static final int Animation_CocoaDialog_ActionSheet = 0x9c1;
        public static final int Animation_Design_BottomSheetDialog = 0x9c2;
        /**
         * AppImage and its seven AppImage_ variants take 0x9c3 through 0x9ca, eight values. The
         * plain AppImage field sorts first because a shorter name that is a prefix of another
         * sorts before it. The same happens with AppText at 0x9cb, just below
         * AppText_AbnormalState.
         */
        public static final int AppImage = 0x9c3;
        public static final int AppImage_ActionButton = 0x9c4;
        public static final int AppImage_Button = 0x9c5;
        public static final int AppImage_Icon = 0x9c6;
        public static final int AppImage_ImportantIcon = 0x9c7;
        public static final int AppImage_MajorIcon = 0x9c8;
        public static final int AppImage_MinorIcon = 0x9c9;
        public static final int AppImage_StaticIcon = 0x9ca;
        /**
         * The AppText family covers 0x9cb to 0x9e3, 25 constants (0x9e3 − 0x9cb = 0x18 = 24, plus
         * one). AppText_TextButton (0x9de) comes before its Big, Large and Little variants (0x9df
         * to 0x9e1), while AppText_Tips follows at 0x9e2 because "Te" sorts before "Ti".
         */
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
        /**
         * BaseAppTheme (0x9e4) and BaseFullScreenAppTheme (0x9e5) sort here, ahead of
         * Base_AlertDialog_AppCompat at 0x9e6, because 'A' and 'F' come before '_' in character
         * order. The names look related to the Base_ family but are separate fields, and the
         * numbers say nothing about any link between them.
         */
        public static final int BaseAppTheme = 0x9e4;
        public static final int BaseFullScreenAppTheme = 0x9e5;
        public static final int Base_AlertDialog_AppCompat = 0x9e6;
        public static final int Base_AlertDialog_AppCompat_Light = 0x9e7;
        public static final int Base_Animation_AppCompat_Dialog = 0x9e8;
        public static final int Base_Animation_AppCompat_DropDownUp = 0x9e9;
        public static final int Base_Animation_AppCompat_Tooltip = 0x9ea;
        public static final int Base_CardView = 0x9eb;
        /**
         * Base_DialogWindowTitleBackground_AppCompat (0x9ec) sorts before
         * Base_DialogWindowTitle_AppCompat (0x9ed) because the letter 'B' has a lower character
         * code than '_'. The longer name gets the smaller value, so value order is not length
         * order.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 0x9ec;
        public static final int Base_DialogWindowTitle_AppCompat = 0x9ed;
        public static final int Base_TextAppearance_AppCompat = 0x9ee;
        public static final int Base_TextAppearance_AppCompat_Body1 = 0x9ef;
        public static final int Base_TextAppearance_AppCompat_Body2 = 0x9f0;
        public static final int Base_TextAppearance_AppCompat_Button = 0x9f1;
        public static final int Base_TextAppearance_AppCompat_Caption = 0x9f2;
        /**
         * The four Display fields run 0x9f3 to 0x9f6 in the order of their single-digit suffixes,
         * so here value = 0x9f2 + suffix. Example: Display3 is 0x9f2 + 3 = 0x9f5. This works only
         * because every suffix is one digit; the id class shows the pattern break once two-digit
         * suffixes appear.
         */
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
        /**
         * Base_TextAppearance_AppCompat_SearchResult is 0xa00, right after
         * Base_TextAppearance_AppCompat_Menu at 0x9ff. The hexadecimal literal rolls over from 9ff
         * to a00, but the sequence stays continuous: 2559 then 2560 in decimal.
         */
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
        /**
         * Base_ThemeOverlay_ fields (0xa1e to 0xa26) come before Base_Theme_ fields (0xa27 onward)
         * because 'O' sorts before '_'. A search for the Base_Theme_ prefix does not match the
         * overlay names, and the other way round.
         */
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
        /**
         * Base_Theme_MaterialComponents spans 0xa35 to 0xa45, 17 constants. Each Bridge, Dialog
         * and Light variant is its own value, and a variant is not derived from its base by any
         * fixed offset. For example, the base is 0xa35 while Light is 0xa3d, with the Dialog
         * fields in between.
         */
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
        /**
         * The versioned Base_V fields are ordered as text, not as numbers: V11, V12, V14, V21,
         * V22, V23, V26, V28 and then V7. So Base_V11_Theme_AppCompat_Dialog is 0xa47, while
         * Base_V7_Theme_AppCompat is the larger 0xa63. Code must not assume a higher suffix means
         * a higher value.
         */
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
        /**
         * The Base_V7_ group (0xa62 to 0xa69) comes last among the versioned fields, because the
         * character '7' sorts after '2' when names are compared one character at a time, as the
         * previous group showed.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0xa62;
        public static final int Base_V7_Theme_AppCompat = 0xa63;
        public static final int Base_V7_Theme_AppCompat_Dialog = 0xa64;
        public static final int Base_V7_Theme_AppCompat_Light = 0xa65;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0xa66;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0xa67;
        public static final int Base_V7_Widget_AppCompat_EditText = 0xa68;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 0xa69;
        /**
         * Base_Widget_AppCompat_ fields run from 0xa6a to the end of the class at 0xa89.
         * Base_Widget_AppCompat_ButtonBar (0xa76) comes before
         * Base_Widget_AppCompat_Button_Borderless (0xa78) because 'B' sorts before '_'. So a
         * name's visual grouping does not match its numeric neighbourhood.
         */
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
         * Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse at 0xa89 (2697) is the largest
         * style value. The next value in the file, the first styleable field at 0x1115 (4373), is
         * well above it, so the style and styleable ranges cannot collide.
         */
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0xa89;
    
    }


    /**
     * The id values are written in decimal and run from 1748 to 2157, 410 consecutive constants.
     * 1748 lies above the last attr value (824) and 2157 lies just below the first integer value
     * (2158), so id and integer together form one unbroken run of numbers. Names with uppercase
     * first letters come first, ahead of the lowercase names that start at 1756.
     */
    public static final class id {
        /**
         * The eight uppercase names, BaseQuickAdapter_databinding_support through SHOW_PROGRESS,
         * hold 1748 to 1755. They are ordinary int fields like the lowercase ones that follow; the
         * capitals affect only where they sort, not how they are used.
         */
        public static final int BaseQuickAdapter_databinding_support = 1748;
        public static final int BaseQuickAdapter_dragging_support = 1749;
        public static final int BaseQuickAdapter_swiping_support = 1750;
        public static final int BaseQuickAdapter_viewholder_support = 1751;
        public static final int NO_DEBUG = 1752;
        public static final int SHOW_ALL = 1753;
        public static final int SHOW_PATH = 1754;
        public static final int SHOW_PROGRESS = 1755;
        public static final int accelerate = 1756;
        public static final int accessibility_action_clickable_span = 1757;
        /**
         * The 32 accessibility_custom_action_ fields hold 1758 to 1789, but the suffixes are
         * ordered as text: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. So
         * accessibility_custom_action_2 is 1770 and accessibility_custom_action_10 is 1760.
         * Computing 1758 + n gives the wrong field for every n from 2 to 31; always select these
         * by name.
         */
        public static final int accessibility_custom_action_0 = 1758;
        public static final int accessibility_custom_action_1 = 1759;
        public static final int accessibility_custom_action_10 = 1760;
        public static final int accessibility_custom_action_11 = 1761;
        public static final int accessibility_custom_action_12 = 1762;
        public static final int accessibility_custom_action_13 = 1763;
        public static final int accessibility_custom_action_14 = 1764;
        public static final int accessibility_custom_action_15 = 1765;
        public static final int accessibility_custom_action_16 = 1766;
        public static final int accessibility_custom_action_17 = 1767;
        public static final int accessibility_custom_action_18 = 1768;
        public static final int accessibility_custom_action_19 = 1769;
        public static final int accessibility_custom_action_2 = 1770;
        public static final int accessibility_custom_action_20 = 1771;
        public static final int accessibility_custom_action_21 = 1772;
        public static final int accessibility_custom_action_22 = 1773;
        public static final int accessibility_custom_action_23 = 1774;
        public static final int accessibility_custom_action_24 = 1775;
        public static final int accessibility_custom_action_25 = 1776;
        public static final int accessibility_custom_action_26 = 1777;
        public static final int accessibility_custom_action_27 = 1778;
        public static final int accessibility_custom_action_28 = 1779;
        public static final int accessibility_custom_action_29 = 1780;
        public static final int accessibility_custom_action_3 = 1781;
        public static final int accessibility_custom_action_30 = 1782;
        public static final int accessibility_custom_action_31 = 1783;
        public static final int accessibility_custom_action_4 = 1784;
        public static final int accessibility_custom_action_5 = 1785;
        public static final int accessibility_custom_action_6 = 1786;
        public static final int accessibility_custom_action_7 = 1787;
        public static final int accessibility_custom_action_8 = 1788;
        public static final int accessibility_custom_action_9 = 1789;
        /**
         * action0 (1790) sorts before action_bar (1791) because '0' has a lower character code
         * than '_'. Later, action_text (1807) sorts before actions (1808) for the same reason,
         * since '_' comes before 's'.
         */
        public static final int action0 = 1790;
        public static final int action_bar = 1791;
        public static final int action_bar_activity_content = 1792;
        public static final int action_bar_container = 1793;
        public static final int action_bar_root = 1794;
        public static final int action_bar_spinner = 1795;
        public static final int action_bar_subtitle = 1796;
        public static final int action_bar_title = 1797;
        public static final int action_container = 1798;
        public static final int action_context_bar = 1799;
        public static final int action_divider = 1800;
        public static final int action_image = 1801;
        public static final int action_menu_divider = 1802;
        public static final int action_menu_presenter = 1803;
        public static final int action_mode_bar = 1804;
        public static final int action_mode_bar_stub = 1805;
        public static final int action_mode_close_button = 1806;
        public static final int action_text = 1807;
        public static final int actions = 1808;
        public static final int activity_chooser_view_content = 1809;
        public static final int add = 1810;
        public static final int alertTitle = 1811;
        public static final int always = 1812;
        public static final int anticipate = 1813;
        public static final int asConfigured = 1814;
        public static final int async = 1815;
        public static final int auto = 1816;
        public static final int auto_focus = 1817;
        public static final int barrier_bottom_content = 1818;
        public static final int barrier_bottom_status = 1819;
        public static final int beginning = 1820;
        public static final int big = 1821;
        public static final int blocking = 1822;
        public static final int bold = 1823;
        public static final int bold_italic = 1824;
        public static final int bottom = 1825;
        public static final int bounce = 1826;
        /**
         * btnCancel (1827) and btn_cancel (1829) name different ids even though they differ only
         * in case and an underscore. Likewise btnSubmit (1828) is unrelated to submit_area (2063).
         * Mixing them up still compiles, so only the exact field name decides which id is used.
         */
        public static final int btnCancel = 1827;
        public static final int btnSubmit = 1828;
        public static final int btn_cancel = 1829;
        public static final int btn_common_empty_action = 1830;
        public static final int btn_common_empty_large_action = 1831;
        public static final int btn_go = 1832;
        public static final int btn_message_agree = 1833;
        public static final int btn_message_refuse = 1834;
        public static final int btn_open_album = 1835;
        public static final int btn_to_url = 1836;
        public static final int btn_update = 1837;
        public static final int buttonPanel = 1838;
        public static final int cancel_action = 1839;
        public static final int capture_containter = 1840;
        public static final int capture_crop_layout = 1841;
        public static final int capture_preview = 1842;
        public static final int capture_scan_line = 1843;
        public static final int center = 1844;
        public static final int checkbox = 1845;
        public static final int chronometer = 1846;
        public static final int cl_content = 1847;
        public static final int cl_item_msg_notification_container = 1848;
        public static final int cl_view_center = 1849;
        public static final int cl_view_empty_rect_container = 1850;
        public static final int collapseActionView = 1851;
        public static final int container = 1852;
        public static final int content = 1853;
        public static final int contentPanel = 1854;
        public static final int content_container = 1855;
        public static final int coordinator = 1856;
        public static final int cos = 1857;
        public static final int custom = 1858;
        public static final int customPanel = 1859;
        public static final int custom_notch_view = 1860;
        public static final int dataBinding = 1861;
        public static final int day = 1862;
        public static final int decelerate = 1863;
        public static final int decode = 1864;
        public static final int decode_failed = 1865;
        public static final int decode_succeeded = 1866;
        public static final int decor_content_parent = 1867;
        public static final int default_activity_button = 1868;
        public static final int deltaRelative = 1869;
        public static final int design_bottom_sheet = 1870;
        public static final int design_menu_item_action_area = 1871;
        public static final int design_menu_item_action_area_stub = 1872;
        public static final int design_menu_item_text = 1873;
        public static final int design_navigation_view = 1874;
        public static final int dialog = 1875;
        public static final int dialog_button = 1876;
        public static final int disableHome = 1877;
        public static final int divider = 1878;
        public static final int dragDown = 1879;
        public static final int dragLeft = 1880;
        public static final int dragRight = 1881;
        public static final int dragUp = 1882;
        public static final int dropdown = 1883;
        public static final int easeIn = 1884;
        public static final int easeInOut = 1885;
        public static final int easeOut = 1886;
        public static final int edit_query = 1887;
        public static final int end = 1888;
        public static final int end_padder = 1889;
        public static final int et_url = 1890;
        public static final int expand_activities_button = 1891;
        public static final int expanded_menu = 1892;
        public static final int fill = 1893;
        public static final int fill_parent = 1894;
        public static final int filled = 1895;
        public static final int fixed = 1896;
        public static final int fl_container = 1897;
        public static final int fl_time_picker_container = 1898;
        public static final int flip = 1899;
        public static final int forever = 1900;
        public static final int fragment_container_view_tag = 1901;
        public static final int ghost_view = 1902;
        public static final int glide_custom_view_target_tag = 1903;
        public static final int gone = 1904;
        public static final int group_divider = 1905;
        public static final int headPanel = 1906;
        public static final int higher = 1907;
        public static final int home = 1908;
        public static final int homeAsUp = 1909;
        public static final int horizontal = 1910;
        public static final int hour = 1911;
        public static final int ib_close = 1912;
        public static final int icon = 1913;
        public static final int icon_group = 1914;
        public static final int id_content_text = 1915;
        public static final int id_expand_icon = 1916;
        public static final int id_expand_text = 1917;
        public static final int id_unread_point = 1918;
        public static final int ifRoom = 1919;
        public static final int image = 1920;
        public static final int info = 1921;
        public static final int invisible = 1922;
        public static final int italic = 1923;
        public static final int item_touch_helper_previous_elevation = 1924;
        public static final int iv_bg = 1925;
        public static final int iv_common_empty_img = 1926;
        public static final int iv_icon = 1927;
        public static final int iv_image = 1928;
        public static final int iv_item_msg_notification_expand_icon = 1929;
        public static final int iv_item_msg_notification_unread_point = 1930;
        public static final int iv_log_expand = 1931;
        public static final int iv_log_type = 1932;
        public static final int iv_message = 1933;
        public static final int iv_message_icon = 1934;
        public static final int iv_unread = 1935;
        public static final int iv_view_empty_icon = 1936;
        public static final int iv_view_left_decoration = 1937;
        public static final int iv_view_right_decoration = 1938;
        public static final int jumpToEnd = 1939;
        public static final int jumpToStart = 1940;
        public static final int labeled = 1941;
        public static final int largeLabel = 1942;
        public static final int layout_empty_view = 1943;
        public static final int left = 1944;
        public static final int line = 1945;
        /**
         * line1 is 1946 and line3 is 1947, adjacent values with no field between them. So the
         * digit in a name says nothing about how far apart the values are.
         */
        public static final int line1 = 1946;
        public static final int line3 = 1947;
        public static final int linear = 1948;
        public static final int listMode = 1949;
        public static final int list_item = 1950;
        public static final int ll_main = 1951;
        public static final int load_more_load_complete_view = 1952;
        public static final int load_more_load_end_view = 1953;
        public static final int load_more_load_fail_view = 1954;
        public static final int load_more_loading_view = 1955;
        public static final int loading_progress = 1956;
        public static final int loading_text = 1957;
        public static final int masked = 1958;
        public static final int media_actions = 1959;
        public static final int message = 1960;
        public static final int message_toolbar = 1961;
        public static final int middle = 1962;
        public static final int min = 1963;
        public static final int mini = 1964;
        public static final int month = 1965;
        public static final int mtrl_child_content_container = 1966;
        public static final int mtrl_internal_children_alpha_tag = 1967;
        public static final int multiply = 1968;
        public static final int navigation_header_container = 1969;
        public static final int never = 1970;
        public static final int none = 1971;
        public static final int normal = 1972;
        public static final int notch_statusbarutil_translucent_view = 1973;
        public static final int notification_background = 1974;
        public static final int notification_main_column = 1975;
        public static final int notification_main_column_container = 1976;
        public static final int onAttachStateChangeListener = 1977;
        public static final int onDateChanged = 1978;
        /**
         * options1, options2 and options3 hold 1979, 1980 and 1981, followed by optionspicker at
         * 1982. Here value = 1978 + suffix holds, but only because all three suffixes are single
         * digits. The accessibility fields above show the rule does not carry over.
         */
        public static final int options1 = 1979;
        public static final int options2 = 1980;
        public static final int options3 = 1981;
        public static final int optionspicker = 1982;
        public static final int outline = 1983;
        public static final int outmost_container = 1984;
        public static final int packed = 1985;
        public static final int panelBorder = 1986;
        public static final int parallax = 1987;
        public static final int parent = 1988;
        public static final int parentPanel = 1989;
        public static final int parentRelative = 1990;
        public static final int parent_matrix = 1991;
        public static final int path = 1992;
        public static final int pathRelative = 1993;
        public static final int pb_loading = 1994;
        public static final int percent = 1995;
        public static final int picker_date = 1996;
        public static final int pin = 1997;
        public static final int position = 1998;
        public static final int progress_circular = 1999;
        public static final int progress_horizontal = 2000;
        public static final int quit = 2001;
        public static final int radio = 2002;
        public static final int rectangles = 2003;
        public static final int refresh_message = 2004;
        public static final int refresh_scene_log = 2005;
        public static final int restart_preview = 2006;
        public static final int reverseSawtooth = 2007;
        public static final int right = 2008;
        public static final int right_icon = 2009;
        public static final int right_side = 2010;
        public static final int rv_scene_action = 2011;
        public static final int rv_scene_log = 2012;
        public static final int rv_topbar = 2013;
        public static final int save_image_matrix = 2014;
        public static final int save_non_transition_alpha = 2015;
        public static final int save_scale_type = 2016;
        public static final int sawtooth = 2017;
        public static final int screen = 2018;
        public static final int scrollIndicatorDown = 2019;
        public static final int scrollIndicatorUp = 2020;
        public static final int scrollView = 2021;
        public static final int scrollable = 2022;
        public static final int search_badge = 2023;
        public static final int search_bar = 2024;
        public static final int search_button = 2025;
        public static final int search_close_btn = 2026;
        public static final int search_edit_frame = 2027;
        public static final int search_go_btn = 2028;
        public static final int search_mag_icon = 2029;
        public static final int search_plate = 2030;
        public static final int search_src_text = 2031;
        public static final int search_voice_btn = 2032;
        public static final int second = 2033;
        public static final int select_dialog_listview = 2034;
        public static final int selected = 2035;
        public static final int service_toolbar = 2036;
        public static final int shortcut = 2037;
        public static final int showCustom = 2038;
        public static final int showHome = 2039;
        public static final int showTitle = 2040;
        public static final int sin = 2041;
        public static final int smallLabel = 2042;
        public static final int snackbar_action = 2043;
        public static final int snackbar_text = 2044;
        public static final int solid = 2045;
        public static final int spacer = 2046;
        public static final int spline = 2047;
        public static final int split_action_bar = 2048;
        public static final int spread = 2049;
        public static final int spread_inside = 2050;
        public static final int square = 2051;
        public static final int src_atop = 2052;
        public static final int src_in = 2053;
        public static final int src_over = 2054;
        public static final int standard = 2055;
        public static final int start = 2056;
        public static final int startHorizontal = 2057;
        public static final int startVertical = 2058;
        public static final int status_bar_latest_event_content = 2059;
        public static final int stretch = 2060;
        public static final int stroke = 2061;
        public static final int submenuarrow = 2062;
        public static final int submit_area = 2063;
        public static final int tabMode = 2064;
        public static final int tag_accessibility_actions = 2065;
        public static final int tag_accessibility_clickable_spans = 2066;
        public static final int tag_accessibility_heading = 2067;
        public static final int tag_accessibility_pane_title = 2068;
        public static final int tag_screen_reader_focusable = 2069;
        public static final int tag_transition_group = 2070;
        public static final int tag_unhandled_key_event_manager = 2071;
        public static final int tag_unhandled_key_listeners = 2072;
        public static final int text = 2073;
        public static final int text2 = 2074;
        public static final int textSpacerNoButtons = 2075;
        public static final int textSpacerNoTitle = 2076;
        public static final int textWatcher = 2077;
        public static final int text_input_password_toggle = 2078;
        public static final int textinput_counter = 2079;
        public static final int textinput_error = 2080;
        public static final int textinput_helper_text = 2081;
        public static final int time = 2082;
        public static final int timepicker = 2083;
        /**
         * title (2084) also exists as attr.title (758), and tabMode appears both here (2064) and
         * in attr (694). Statically importing both R2.id.* and R2.attr.* compiles, but any bare
         * use of such a shared simple name is then ambiguous and becomes a compile error, so
         * qualify these fields with their class.
         */
        public static final int title = 2084;
        public static final int titleDividerNoCustom = 2085;
        public static final int title_template = 2086;
        public static final int toggle = 2087;
        public static final int toolbar_center_text = 2088;
        public static final int toolbar_left_image = 2089;
        public static final int toolbar_left_item = 2090;
        public static final int toolbar_left_text = 2091;
        public static final int toolbar_loading_progress = 2092;
        public static final int toolbar_right_image = 2093;
        public static final int toolbar_right_image_minor = 2094;
        public static final int toolbar_right_item = 2095;
        public static final int toolbar_right_text = 2096;
        public static final int top = 2097;
        public static final int topPanel = 2098;
        public static final int top_toolbar = 2099;
        public static final int touch_outside = 2100;
        public static final int transitionToEnd = 2101;
        public static final int transitionToStart = 2102;
        public static final int transition_current_scene = 2103;
        public static final int transition_layout_save = 2104;
        public static final int transition_position = 2105;
        public static final int transition_scene_layoutid_cache = 2106;
        public static final int transition_transform = 2107;
        public static final int triangle = 2108;
        /**
         * tvTitle (2109) and tv_title (2140) are separate fields 31 apart. The same goes for v_bg
         * (2147) and iv_bg (1925). A field with a similar spelling is a different number, not
         * another name for the same one.
         */
        public static final int tvTitle = 2109;
        public static final int tv_album = 2110;
        public static final int tv_alert_type = 2111;
        public static final int tv_common_empty_text = 2112;
        public static final int tv_common_empty_title = 2113;
        public static final int tv_content = 2114;
        public static final int tv_description = 2115;
        public static final int tv_device_action = 2116;
        public static final int tv_device_name = 2117;
        public static final int tv_item_msg_notification_content = 2118;
        public static final int tv_item_msg_notification_expand_text = 2119;
        public static final int tv_item_msg_notification_single_content = 2120;
        public static final int tv_item_msg_notification_time = 2121;
        public static final int tv_item_msg_notification_title = 2122;
        public static final int tv_light = 2123;
        public static final int tv_loading = 2124;
        public static final int tv_log_content = 2125;
        public static final int tv_log_time = 2126;
        public static final int tv_message_content = 2127;
        public static final int tv_message_count = 2128;
        public static final int tv_message_detail_author = 2129;
        public static final int tv_message_detail_date = 2130;
        public static final int tv_message_status = 2131;
        public static final int tv_message_time = 2132;
        public static final int tv_message_title = 2133;
        public static final int tv_message_type_name = 2134;
        public static final int tv_prompt = 2135;
        public static final int tv_result = 2136;
        public static final int tv_scan_tips = 2137;
        public static final int tv_scene_name = 2138;
        public static final int tv_size = 2139;
        public static final int tv_title = 2140;
        public static final int tv_view_empty_text = 2141;
        public static final int type_recycler = 2142;
        public static final int uniform = 2143;
        public static final int unlabeled = 2144;
        public static final int up = 2145;
        public static final int useLogo = 2146;
        public static final int v_bg = 2147;
        public static final int vertical = 2148;
        public static final int view_common_empty = 2149;
        public static final int view_offset_helper = 2150;
        public static final int visible = 2151;
        public static final int visible_removing_fragment_view_tag = 2152;
        public static final int withText = 2153;
        public static final int wrap = 2154;
        public static final int wrap_content = 2155;
        public static final int year = 2156;
        /**
         * 2157 is the last id value, and the integer class continues at 2158 with no gap. A field
         * inserted here would push every integer value up by one.
         */
        public static final int zhou_default_image_tag_id = 2157;
    
    }


    /**
     * The 17 integer fields run from 2158 to 2174. Each value is set by its place in the list, not
     * by its name: animation_default_duration is 2161 and mtrl_btn_anim_duration_ms is 2170,
     * numbers that say nothing about a length of time. After 2174 the next value in the file is
     * style's 0x9bb (2491), so 2175 to 2490 belong to no field here.
     */
    public static final class integer {
        public static final int abc_config_activityDefaultDur = 2158;
        public static final int abc_config_activityShortDur = 2159;
        public static final int abc_max_action_buttons = 2160;
        public static final int animation_default_duration = 2161;
        public static final int app_bar_elevation_anim_duration = 2162;
        public static final int bottom_sheet_slide_duration = 2163;
        public static final int cancel_button_image_alpha = 2164;
        public static final int config_tooltipAnimTime = 2165;
        public static final int design_snackbar_text_max_lines = 2166;
        public static final int design_tab_indicator_anim_duration_ms = 2167;
        public static final int hide_password_duration = 2168;
        public static final int mtrl_btn_anim_delay_ms = 2169;
        public static final int mtrl_btn_anim_duration_ms = 2170;
        public static final int mtrl_chip_anim_duration = 2171;
        public static final int mtrl_tab_indicator_anim_duration_ms = 2172;
        public static final int show_password_duration = 2173;
        public static final int status_bar_notification_info_maxnum = 2174;
    
    }

    /**
     * The anim values start at 1 and go up to 44, the lowest range in the file. No field in this
     * file equals 0, so 0 can never be mistaken for one of these constants. Entries follow
     * character order: the abc_ fields take 1 to 12, then actionsheet_, anim_ and the rest.
     */
    public static final class anim {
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
        /**
         * actionsheet_dialog_in (13) and actionsheet_dialog_out (14) sort as a pair, and so do
         * pickerview_dialog_scale_in and pickerview_dialog_scale_out (38 and 39). In each case
         * "in" comes before "out" only because of character order, so an in/out pair happens to
         * differ by one here.
         */
        public static final int actionsheet_dialog_in = 13;
        public static final int actionsheet_dialog_out = 14;
        public static final int anim_circle_rotate = 15;
        public static final int anim_enter_bottom_to_top = 16;
        /**
         * The four anim_enter_ fields (16 to 19) are followed by the four anim_exit_ fields (20 to
         * 23), with the same four direction suffixes in the same order. So in this listing each
         * exit value is its enter value plus 4. Example: anim_enter_left_to_right is 17 and
         * anim_exit_left_to_right is 21. Adding a new direction would change that offset.
         */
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
        /**
         * The seven fragment_ fields take 31 to 37. fragment_fast_out_extra_slow_in (35) sits
         * between the fade and open pairs because of character order, so open and close fields are
         * not symmetric around it.
         */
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
         * push_left_in is 42, push_left_out 43 and push_right_out 44; there is no push_right_in
         * field. 44 is the last anim value, and array continues directly at 45.
         */
        public static final int push_left_in = 42;
        public static final int push_left_out = 43;
        public static final int push_right_out = 44;
    
    }


    /**
     * The three array fields hold 45, 46 and 47, right after anim's 44, so anim and array together
     * cover 1 to 47 without a break. The attr class starts at 648, leaving 48 to 647 with no field
     * in this file.
     */
    public static final class array {
        public static final int indexable_letter = 45;
        public static final int material_colors = 46;
        public static final int week_number = 47;
    
    }


    /**
     * The attr values are decimal and run from 648 to 824, 177 consecutive constants, from
     * sizePercent to windowNoTitle in character order. The next range, id, starts at 1748, so 825
     * to 1747 belong to no field here. The list begins mid-alphabet at sizePercent, so no attr
     * name that sorts before it is defined in this file.
     */
    public static final class attr {
        public static final int sizePercent = 648;
        public static final int snackbarButtonStyle = 649;
        public static final int snackbarStyle = 650;
        public static final int spanCount = 651;
        public static final int spinBars = 652;
        /**
         * spinnerDropDownItemStyle (653) and spinnerStyle (655) share names with styleable's
         * Theme_spinnerDropDownItemStyle (0x111c) and Theme_spinnerStyle (0x111d). They have
         * different values, so an attr number must never be passed where a styleable number is
         * expected.
         */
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
        /**
         * The tab fields fill 680 to 705, 26 constants from tabBackground to tabUnboundedRipple.
         * tabIndicator (685) is followed by six fields that extend its name, and tabMode here
         * (694) differs from id.tabMode (2064).
         */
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
        /**
         * textAppearanceHeadline1 to textAppearanceHeadline6 take 712 to 717, so here value = 711
         * + suffix. The rule holds only because the six suffixes are single digits and no other
         * name sorts between them.
         */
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
         * The fourteen text_ fields from text_btn_empty_action (734) to text_style_empty_title
         * (747) use underscores, so they sort after textStartPadding (733) and before theme (748).
         * The five visibility_ fields for the same empty-state parts come much later, at 794 to
         * 798.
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
        /**
         * titleMargin (760) and titleMargins (765) differ by one letter and are five apart, with
         * the four per-side fields between them, the same layout as in the Toolbar_ styleable
         * group. The values differ between the two classes, though: 760 here against 0x114b there.
         */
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
        /**
         * translationX, translationY and translationZ hold 785, 786 and 787 in axis order. The
         * styleable Transform_translation fields are 0x115e to 0x1160 (4446 to 4448), a separate
         * set of numbers with no arithmetic link to these.
         */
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
        public static final int wave_color = 805;
        public static final int wave_height_type = 806;
        public static final int wave_show = 807;
        /**
         * The seven wheelview_ fields take 808 to 814, in the same suffix order as the
         * pickerview_wheelview_ fields that end the styleable class. A caller that needs both must
         * read each from its own class, since the values are unrelated.
         */
        public static final int wheelview_dividerColor = 808;
        public static final int wheelview_dividerWidth = 809;
        public static final int wheelview_gravity = 810;
        public static final int wheelview_lineSpacingMultiplier = 811;
        public static final int wheelview_textColorCenter = 812;
        public static final int wheelview_textColorOut = 813;
        public static final int wheelview_textSize = 814;
        /**
         * The ten window fields, windowActionBar (815) to windowNoTitle (824), mirror the
         * Theme_window fields in styleable. They are offset by 3578 there, unlike the 3665 offset
         * for the wheelview pairs, so no formula converts an attr value into a styleable value.
         */
        public static final int windowActionBar = 815;
        public static final int windowActionBarOverlay = 816;
        public static final int windowActionModeOverlay = 817;
        public static final int windowFixedHeightMajor = 818;
        public static final int windowFixedHeightMinor = 819;
        public static final int windowFixedWidthMajor = 820;
        public static final int windowFixedWidthMinor = 821;
        public static final int windowMinWidthMajor = 822;
        public static final int windowMinWidthMinor = 823;
        /**
         * windowNoTitle at 824 is the largest attr value and the last field in the file. Every
         * field above is a compile-time constant, so adding or renumbering entries anywhere in
         * this file affects callers only after they are recompiled.
         */
        public static final int windowNoTitle = 824;
    
    }
}
