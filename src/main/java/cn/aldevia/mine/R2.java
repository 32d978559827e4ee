/*
 * Gives each named resource an int constant, sorted by kind into nested classes: anim, array,
 * attr, bool, color, id, integer, layout, string, style and styleable. No code runs here. Every
 * field is a static final int set from a literal, so Java treats it as a compile-time constant: it
 * can fill annotation elements and switch case labels, and the compiler copies the number into
 * each class that reads it. The classes share no state and need no call order, since callers only
 * read fields written as R2.kind.name. Because the numbers are copied at compile time, a value
 * changed here reaches a caller only after that caller is recompiled.
 */
package cn.aldevia.mine;

/**
 * R2 declares no fields or methods of its own and only namespaces the nested classes, so no
 * instance ever carries state. The kinds use ranges that do not overlap and that rise in the
 * alphabetical order of the class names: anim starts at 1, array at 45 and attr at 50, up to
 * styleable at 5028–5096, with id also holding a high run at 6096–6159. As a result, no two
 * constants anywhere in R2 share a value; for example, R2.anim.abc_fade_in is 1 and
 * R2.array.gender is 45.
 */
public final class R2 {


    // Resource identifier constants





    public static final class style {
        /**
         * Across this class's 587 fields, style numbers cover every value from 3089 to 3675
         * exactly once, but they are not declared in numeric order. The runs below skip 3335–3338,
         * 3349–3353, 3439–3448, 3547–3550 and 3624–3625, and fields declared near the end of the
         * class fill those gaps. To find which style owns a number, search the whole class rather
         * than the lines next to the run.
         */
        public static final int ActionSheetDialogAnimation = 3089;
        /**
         * In this class, values rise with the character-code order of the names as written, not
         * with their position in the file. Capital letters sort before the underscore and the
         * underscore before lowercase letters, so AlertDialog_AppCompat (3090) directly follows
         * ActionSheetDialogAnimation (3089). The lowercase names custom_dialog2 and picker_view_*
         * take the top numbers, 3673 to 3675.
         */
        public static final int AlertDialog_AppCompat = 3090;
        public static final int AlertDialog_AppCompat_Light = 3091;
        /**
         * The Animation_ styles take 3092 to 3096. Animation_CocoaDialog_ActionSheet (3095) has no
         * numeric link to anim.cocoa_dialog_action_sheet_enter (25) or
         * layout.cocoa_dialog_action_sheet (2567), because each kind numbers its own names. All
         * three are plain ints, so the compiler cannot tell them apart; only the class qualifier
         * keeps them apart.
         */
        public static final int Animation_AppCompat_Dialog = 3092;
        public static final int Animation_AppCompat_DropDownUp = 3093;
        public static final int Animation_AppCompat_Tooltip = 3094;
        public static final int Animation_CocoaDialog_ActionSheet = 3095;
        public static final int Animation_Design_BottomSheetDialog = 3096;
        /**
         * AppImage and its seven suffixed variants take 3097 to 3104. Each variant is its own
         * field with its own literal, so AppImage_Icon (3100) is not computed from AppImage
         * (3097). Inserting a new field between them would not renumber any existing field, since
         * no value in this file is derived from another.
         */
        public static final int AppImage = 3097;
        public static final int AppImage_ActionButton = 3098;
        public static final int AppImage_Button = 3099;
        public static final int AppImage_Icon = 3100;
        public static final int AppImage_ImportantIcon = 3101;
        public static final int AppImage_MajorIcon = 3102;
        public static final int AppImage_MinorIcon = 3103;
        public static final int AppImage_StaticIcon = 3104;
        /**
         * AppText and its 24 variants run from 3105 to 3129. The three TextButton suffixes, _Big
         * (3125), _Large (3126) and _Little (3127), sit in alphabetical order of the suffix. Code
         * that needs one of them must name it directly rather than step from a neighbour.
         */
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
         * AppTheme (3130), BaseAppTheme (3131) and BaseFullScreenAppTheme (3132) are consecutive
         * only because their names sort together. They are separate constants, and a caller must
         * reference each by name rather than add an offset to another.
         */
        public static final int AppTheme = 3130;
        public static final int BaseAppTheme = 3131;
        public static final int BaseFullScreenAppTheme = 3132;
        /**
         * The Base_ family spans 3133 up to Base_Widget_MaterialComponents_TextInputLayout at
         * 3325, 193 constants in one unbroken run. BaseAppTheme and BaseFullScreenAppTheme fall
         * just before it, because capital A and F sort ahead of the underscore in Base_.
         */
        public static final int Base_AlertDialog_AppCompat = 3133;
        public static final int Base_AlertDialog_AppCompat_Light = 3134;
        public static final int Base_Animation_AppCompat_Dialog = 3135;
        public static final int Base_Animation_AppCompat_DropDownUp = 3136;
        public static final int Base_Animation_AppCompat_Tooltip = 3137;
        public static final int Base_CardView = 3138;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 3139;
        public static final int Base_DialogWindowTitle_AppCompat = 3140;
        /**
         * Base_TextAppearance names take 3141 to 3188. The bare Base_TextAppearance_AppCompat
         * (3141) directly precedes Base_TextAppearance_AppCompat_Body1 (3142) because a name sorts
         * before any longer name that it is a prefix of.
         */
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
        /**
         * Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large (3154) lands between
         * Large_Inverse (3153) and Medium (3156), because names are compared one character at a
         * time. It is therefore far from Base_TextAppearance_AppCompat_Widget_PopupMenu_Large at
         * 3182, and the two are not interchangeable.
         */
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
        /**
         * The Base_TextAppearance_Widget_AppCompat names (3186–3188) follow the
         * Base_TextAppearance_AppCompat_Widget names that end at 3185. Here the word order in the
         * name decides the position. Names built from the same words are still distinct constants
         * and must be referenced exactly.
         */
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 3186;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 3187;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 3188;
        /**
         * Base_ThemeOverlay constants (3189–3197) come before the Base_Theme_ constants
         * (3198–3228) because the capital O in Overlay has a lower character code than the
         * underscore. Scanning by number for Base_Theme entries therefore starts nine places later
         * than the family name suggests.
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
        /**
         * Base_Theme_AppCompat variants take 3198 to 3211 and Base_Theme_MaterialComponents
         * variants take 3212 to 3228. Within each group, Dialog precedes DialogWhenLarge, which
         * precedes Dialog_Alert; for example 3200, 3201 and 3202, because W sorts before the
         * underscore.
         */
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
         * The version-tagged Base_V styles span 3229 to 3263. Their tags sort as text, not as
         * numbers, so the Base_V7 entries (3256–3263) come after Base_V28 (3254–3255), and
         * Base_V11 (3229) comes before Base_V12, Base_V14 and Base_V21.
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
        /**
         * Base_Widget_AppCompat names run from 3264 to 3321, 58 constants. The Light_ variants
         * (3291–3298) fall in the middle of the run rather than at its end, since L is compared
         * like any other letter against the words that follow Base_Widget_AppCompat_.
         */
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
        /**
         * Base_Widget_Design_TabLayout (3322) and the three Base_Widget_MaterialComponents entries
         * (3323–3325) close the Base_ run. BasesCustomerToolBar (3326) follows them because the
         * lowercase s in Bases sorts after any underscore.
         */
        public static final int Base_Widget_Design_TabLayout = 3322;
        public static final int Base_Widget_MaterialComponents_Chip = 3323;
        public static final int Base_Widget_MaterialComponents_TextInputEditText = 3324;
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 3325;
        public static final int BasesCustomerToolBar = 3326;
        /**
         * Business-prefixed styles run from 3327 to 3334 in this block. BusinessVerifyButton,
         * however, is declared near the end of the class and holds 3335, the number right after
         * BusinessTipText, so a search that reads only this block will miss it.
         */
        public static final int BusinessCommonButton = 3327;
        public static final int BusinessCommonEditText = 3328;
        public static final int BusinessCustomerToolBar = 3329;
        public static final int BusinessMineCommonEditText = 3330;
        public static final int BusinessPersonalItemTextView = 3331;
        public static final int BusinessTabHouseIdentify = 3332;
        public static final int BusinessTextInputLayout = 3333;
        public static final int BusinessTipText = 3334;
    
    
        /**
         * CommonButton starts at 3339, five past BusinessTipText's 3334. The numbers 3335 to 3338
         * belong to BusinessVerifyButton and the three CardView styles declared lower down.
         * CommonButton and its five variants take 3339–3344, and CommonEditText with its
         * BottomLine variant takes 3345–3346.
         */
        public static final int CommonButton=3339;
        public static final int CommonButton_CheckBox=3340;
        public static final int CommonButton_Solid=3341;
        public static final int CommonButton_Solid_emphasized=3342;
        public static final int CommonButton_Stroke=3343;
        public static final int CommonButton_Stroke_emphasized=3344;
        public static final int CommonEditText=3345;
        public static final int CommonEditText_BottomLine=3346;
        public static final int CommonIconButtonFill=3347;
        /**
         * CommonTextInput ends this block at 3348, and the next block opens at 3354. That leaves
         * 3349 to 3353 to DialogActivity, IdentifyEditText, IdentifyTextView_Select, MineAppTheme
         * and PersonalItemTextView, all declared further down in name order.
         */
        public static final int CommonTextInput=3348;
        /**
         * Platform_ names take 3354 to 3371, 18 constants. Their version tags also sort as text,
         * so Platform_V11 through Platform_V25 occupy 3363 to 3370, and
         * Platform_Widget_AppCompat_Spinner follows at 3371 because W comes after V.
         */
        public static final int Platform_AppCompat=3354;
        public static final int Platform_AppCompat_Light=3355;
        public static final int Platform_MaterialComponents=3356;
        public static final int Platform_MaterialComponents_Dialog=3357;
        public static final int Platform_MaterialComponents_Light=3358;
        public static final int Platform_MaterialComponents_Light_Dialog=3359;
        public static final int Platform_ThemeOverlay_AppCompat=3360;
        public static final int Platform_ThemeOverlay_AppCompat_Dark=3361;
        public static final int Platform_ThemeOverlay_AppCompat_Light=3362;
        public static final int Platform_V11_AppCompat=3363;
        public static final int Platform_V11_AppCompat_Light=3364;
        public static final int Platform_V14_AppCompat=3365;
        public static final int Platform_V14_AppCompat_Light=3366;
        public static final int Platform_V21_AppCompat=3367;
        public static final int Platform_V21_AppCompat_Light=3368;
        public static final int Platform_V25_AppCompat=3369;
        public static final int Platform_V25_AppCompat_Light=3370;
        public static final int Platform_Widget_AppCompat_Spinner=3371;
        /**
         * RtlOverlay constants take 3372 to 3388, and the two RtlUnderlay constants take
         * 3389–3390. RtlOverlay_Widget_AppCompat_SearchView_MagIcon (3382) precedes the
         * Search_DropDown group (3383–3387) because capital V sorts before the underscore, even
         * though Search is the shorter word.
         */
        public static final int RtlOverlay_DialogWindowTitle_AppCompat=3372;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=3373;
        public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow=3374;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=3375;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=3376;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=3377;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=3378;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=3379;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=3380;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=3381;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=3382;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=3383;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=3384;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=3385;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=3386;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=3387;
        public static final int RtlOverlay_Widget_AppCompat_Toolbar_Button_Navigation=3388;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton=3389;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=3390;
        /**
         * TextAppearance_AppCompat and its variants take 3391 to 3438, 48 constants. They differ
         * from the Base_ constants with the same suffix: TextAppearance_AppCompat_Body1 is 3392
         * while Base_TextAppearance_AppCompat_Body1 is 3142, and neither can stand in for the
         * other.
         */
        public static final int TextAppearance_AppCompat=3391;
        public static final int TextAppearance_AppCompat_Body1=3392;
        public static final int TextAppearance_AppCompat_Body2=3393;
        public static final int TextAppearance_AppCompat_Button=3394;
        public static final int TextAppearance_AppCompat_Caption=3395;
        public static final int TextAppearance_AppCompat_Display1=3396;
        public static final int TextAppearance_AppCompat_Display2=3397;
        public static final int TextAppearance_AppCompat_Display3=3398;
        public static final int TextAppearance_AppCompat_Display4=3399;
        public static final int TextAppearance_AppCompat_Headline=3400;
        public static final int TextAppearance_AppCompat_Inverse=3401;
        public static final int TextAppearance_AppCompat_Large=3402;
        public static final int TextAppearance_AppCompat_Large_Inverse=3403;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=3404;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=3405;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=3406;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=3407;
        public static final int TextAppearance_AppCompat_Medium=3408;
        public static final int TextAppearance_AppCompat_Medium_Inverse=3409;
        public static final int TextAppearance_AppCompat_Menu=3410;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=3411;
        public static final int TextAppearance_AppCompat_SearchResult_Title=3412;
        public static final int TextAppearance_AppCompat_Small=3413;
        public static final int TextAppearance_AppCompat_Small_Inverse=3414;
        public static final int TextAppearance_AppCompat_Subhead=3415;
        public static final int TextAppearance_AppCompat_Subhead_Inverse=3416;
        public static final int TextAppearance_AppCompat_Title=3417;
        public static final int TextAppearance_AppCompat_Title_Inverse=3418;
        public static final int TextAppearance_AppCompat_Tooltip=3419;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=3420;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=3421;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=3422;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=3423;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=3424;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=3425;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=3426;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=3427;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=3428;
        public static final int TextAppearance_AppCompat_Widget_Button=3429;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=3430;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored=3431;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse=3432;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem=3433;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=3434;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=3435;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=3436;
        public static final int TextAppearance_AppCompat_Widget_Switch=3437;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=3438;
        /**
         * TextAppearance_Design begins at 3449, not 3439. The ten
         * TextAppearance_Compat_Notification constants, declared near the end of the class, hold
         * 3439 to 3448, which is where Compat sorts, between AppCompat and Design.
         */
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded=3449;
        public static final int TextAppearance_Design_Counter=3450;
        public static final int TextAppearance_Design_Counter_Overflow=3451;
        public static final int TextAppearance_Design_Error=3452;
        public static final int TextAppearance_Design_HelperText=3453;
        public static final int TextAppearance_Design_Hint=3454;
        public static final int TextAppearance_Design_Snackbar_Message=3455;
        public static final int TextAppearance_Design_Tab=3456;
        /**
         * TextAppearance_MaterialComponents entries take 3457 to 3471. Headline1 to Headline6
         * (3462–3467) line up with their digits only because each digit is one character;
         * multi-digit suffixes would sort as text, as the accessibility_custom_action ids in the
         * id class show.
         */
        public static final int TextAppearance_MaterialComponents_Body1=3457;
        public static final int TextAppearance_MaterialComponents_Body2=3458;
        public static final int TextAppearance_MaterialComponents_Button=3459;
        public static final int TextAppearance_MaterialComponents_Caption=3460;
        public static final int TextAppearance_MaterialComponents_Chip=3461;
        public static final int TextAppearance_MaterialComponents_Headline1=3462;
        public static final int TextAppearance_MaterialComponents_Headline2=3463;
        public static final int TextAppearance_MaterialComponents_Headline3=3464;
        public static final int TextAppearance_MaterialComponents_Headline4=3465;
        public static final int TextAppearance_MaterialComponents_Headline5=3466;
        public static final int TextAppearance_MaterialComponents_Headline6=3467;
        public static final int TextAppearance_MaterialComponents_Overline=3468;
        public static final int TextAppearance_MaterialComponents_Subtitle1=3469;
        public static final int TextAppearance_MaterialComponents_Subtitle2=3470;
        public static final int TextAppearance_MaterialComponents_Tab=3471;
        /**
         * The StatusBar_EventContent constants take 3472 to 3476, and the three
         * TextAppearance_Widget_AppCompat constants take 3477–3479, closing the TextAppearance_
         * span. The ThemeOverlay_ span begins immediately after, at 3480.
         */
        public static final int TextAppearance_StatusBar_EventContent=3472;
        public static final int TextAppearance_StatusBar_EventContent_Info=3473;
        public static final int TextAppearance_StatusBar_EventContent_Line2=3474;
        public static final int TextAppearance_StatusBar_EventContent_Time=3475;
        public static final int TextAppearance_StatusBar_EventContent_Title=3476;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=3477;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=3478;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=3479;
        /**
         * ThemeOverlay_ names run from 3480 to 3498: AppCompat variants at 3480–3486 and
         * MaterialComponents variants at 3487–3498. As with the Base_ styles, ThemeOverlay_ sorts
         * before Theme_, so every ThemeOverlay_ number is below every Theme_ number, which start
         * at 3499.
         */
        public static final int ThemeOverlay_AppCompat=3480;
        public static final int ThemeOverlay_AppCompat_ActionBar=3481;
        public static final int ThemeOverlay_AppCompat_Dark=3482;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar=3483;
        public static final int ThemeOverlay_AppCompat_Dialog=3484;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert=3485;
        public static final int ThemeOverlay_AppCompat_Light=3486;
        public static final int ThemeOverlay_MaterialComponents=3487;
        public static final int ThemeOverlay_MaterialComponents_ActionBar=3488;
        public static final int ThemeOverlay_MaterialComponents_Dark=3489;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=3490;
        public static final int ThemeOverlay_MaterialComponents_Dialog=3491;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=3492;
        public static final int ThemeOverlay_MaterialComponents_Light=3493;
        /**
         * The five ThemeOverlay_MaterialComponents_TextInputEditText overlays take 3494–3498. They
         * differ from the Widget_MaterialComponents_TextInputEditText styles at 3663–3666, even
         * where the trailing words match.
         */
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText=3494;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=3495;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=3496;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=3497;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=3498;
        /**
         * Theme_AppCompat variants span 3499 to 3519, 21 constants. This includes the DayNight
         * group at 3501–3507, which sorts before Dialog (3508) because a comes before i.
         */
        public static final int Theme_AppCompat=3499;
        public static final int Theme_AppCompat_CompactMenu=3500;
        public static final int Theme_AppCompat_DayNight=3501;
        public static final int Theme_AppCompat_DayNight_DarkActionBar=3502;
        public static final int Theme_AppCompat_DayNight_Dialog=3503;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge=3504;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert=3505;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=3506;
        public static final int Theme_AppCompat_DayNight_NoActionBar=3507;
        public static final int Theme_AppCompat_Dialog=3508;
        public static final int Theme_AppCompat_DialogWhenLarge=3509;
        public static final int Theme_AppCompat_Dialog_Alert=3510;
        public static final int Theme_AppCompat_Dialog_MinWidth=3511;
        public static final int Theme_AppCompat_Light=3512;
        public static final int Theme_AppCompat_Light_DarkActionBar=3513;
        public static final int Theme_AppCompat_Light_Dialog=3514;
        public static final int Theme_AppCompat_Light_DialogWhenLarge=3515;
        public static final int Theme_AppCompat_Light_Dialog_Alert=3516;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth=3517;
        public static final int Theme_AppCompat_Light_NoActionBar=3518;
        public static final int Theme_AppCompat_NoActionBar=3519;
        /**
         * Theme_Design styles take 3520–3525 and Theme_MaterialComponents styles take 3526–3546.
         * Bridge variants are not always adjacent to their base: Theme_MaterialComponents is 3526
         * and Theme_MaterialComponents_Bridge is 3528, with BottomSheetDialog at 3527 because Bo
         * sorts before Br.
         */
        public static final int Theme_Design=3520;
        public static final int Theme_Design_BottomSheetDialog=3521;
        public static final int Theme_Design_Light=3522;
        public static final int Theme_Design_Light_BottomSheetDialog=3523;
        public static final int Theme_Design_Light_NoActionBar=3524;
        public static final int Theme_Design_NoActionBar=3525;
        public static final int Theme_MaterialComponents=3526;
        public static final int Theme_MaterialComponents_BottomSheetDialog=3527;
        public static final int Theme_MaterialComponents_Bridge=3528;
        public static final int Theme_MaterialComponents_CompactMenu=3529;
        public static final int Theme_MaterialComponents_Dialog=3530;
        public static final int Theme_MaterialComponents_DialogWhenLarge=3531;
        public static final int Theme_MaterialComponents_Dialog_Alert=3532;
        public static final int Theme_MaterialComponents_Dialog_MinWidth=3533;
        public static final int Theme_MaterialComponents_Light=3534;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog=3535;
        public static final int Theme_MaterialComponents_Light_Bridge=3536;
        public static final int Theme_MaterialComponents_Light_DarkActionBar=3537;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=3538;
        public static final int Theme_MaterialComponents_Light_Dialog=3539;
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge=3540;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert=3541;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=3542;
        public static final int Theme_MaterialComponents_Light_NoActionBar=3543;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=3544;
        public static final int Theme_MaterialComponents_NoActionBar=3545;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge=3546;
        /**
         * Theme_MaterialComponents_NoActionBar_Bridge (3546) is the last Theme_ value. The numbers
         * 3547 to 3550 belong to TipText, TransparentBackgroundDialog, UpdateDialog and
         * VerifyButton, declared near the end of the class, so the Widget_AppCompat run starts
         * here at 3551.
         */
        public static final int Widget_AppCompat_ActionBar=3551;
        public static final int Widget_AppCompat_ActionBar_Solid=3552;
        public static final int Widget_AppCompat_ActionBar_TabBar=3553;
        public static final int Widget_AppCompat_ActionBar_TabText=3554;
        public static final int Widget_AppCompat_ActionBar_TabView=3555;
        public static final int Widget_AppCompat_ActionButton=3556;
        public static final int Widget_AppCompat_ActionButton_CloseMode=3557;
        public static final int Widget_AppCompat_ActionButton_Overflow=3558;
        public static final int Widget_AppCompat_ActionMode=3559;
        public static final int Widget_AppCompat_ActivityChooserView=3560;
        public static final int Widget_AppCompat_AutoCompleteTextView=3561;
        /**
         * Widget_AppCompat_Button (3562) is followed by ButtonBar (3563) and ButtonBar_AlertDialog
         * (3564) before Button_Borderless (3565), because capital B sorts ahead of the underscore.
         * Code that walks these numbers will meet the ButtonBar styles in the middle of the Button
         * styles.
         */
        public static final int Widget_AppCompat_Button=3562;
        public static final int Widget_AppCompat_ButtonBar=3563;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog=3564;
        public static final int Widget_AppCompat_Button_Borderless=3565;
        public static final int Widget_AppCompat_Button_Borderless_Colored=3566;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=3567;
        public static final int Widget_AppCompat_Button_Colored=3568;
        public static final int Widget_AppCompat_Button_Small=3569;
        public static final int Widget_AppCompat_CompoundButton_CheckBox=3570;
        public static final int Widget_AppCompat_CompoundButton_RadioButton=3571;
        public static final int Widget_AppCompat_CompoundButton_Switch=3572;
        public static final int Widget_AppCompat_DrawerArrowToggle=3573;
        public static final int Widget_AppCompat_DropDownItem_Spinner=3574;
        public static final int Widget_AppCompat_EditText=3575;
        public static final int Widget_AppCompat_ImageButton=3576;
        /**
         * Widget_AppCompat_Light_ variants take 3577 to 3598. Several have an _Inverse twin one
         * number higher, such as Light_ActionBar_Solid (3578) and Light_ActionBar_Solid_Inverse
         * (3579). Each twin is a separate constant, so passing one where the other was meant
         * compiles but refers to a different entry.
         */
        public static final int Widget_AppCompat_Light_ActionBar=3577;
        public static final int Widget_AppCompat_Light_ActionBar_Solid=3578;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=3579;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar=3580;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=3581;
        public static final int Widget_AppCompat_Light_ActionBar_TabText=3582;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=3583;
        public static final int Widget_AppCompat_Light_ActionBar_TabView=3584;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=3585;
        public static final int Widget_AppCompat_Light_ActionButton=3586;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode=3587;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow=3588;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse=3589;
        public static final int Widget_AppCompat_Light_ActivityChooserView=3590;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView=3591;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner=3592;
        public static final int Widget_AppCompat_Light_ListPopupWindow=3593;
        public static final int Widget_AppCompat_Light_ListView_DropDown=3594;
        public static final int Widget_AppCompat_Light_PopupMenu=3595;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow=3596;
        public static final int Widget_AppCompat_Light_SearchView=3597;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=3598;
        public static final int Widget_AppCompat_ListMenuView=3599;
        public static final int Widget_AppCompat_ListPopupWindow=3600;
        public static final int Widget_AppCompat_ListView=3601;
        public static final int Widget_AppCompat_ListView_DropDown=3602;
        public static final int Widget_AppCompat_ListView_Menu=3603;
        public static final int Widget_AppCompat_PopupMenu=3604;
        public static final int Widget_AppCompat_PopupMenu_Overflow=3605;
        public static final int Widget_AppCompat_PopupWindow=3606;
        public static final int Widget_AppCompat_ProgressBar=3607;
        public static final int Widget_AppCompat_ProgressBar_Horizontal=3608;
        public static final int Widget_AppCompat_RatingBar=3609;
        public static final int Widget_AppCompat_RatingBar_Indicator=3610;
        public static final int Widget_AppCompat_RatingBar_Small=3611;
        public static final int Widget_AppCompat_SearchView=3612;
        public static final int Widget_AppCompat_SearchView_ActionBar=3613;
        public static final int Widget_AppCompat_SeekBar=3614;
        public static final int Widget_AppCompat_SeekBar_Discrete=3615;
        public static final int Widget_AppCompat_Spinner=3616;
        public static final int Widget_AppCompat_Spinner_DropDown=3617;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=3618;
        public static final int Widget_AppCompat_Spinner_Underlined=3619;
        public static final int Widget_AppCompat_TextView_SpinnerItem=3620;
        public static final int Widget_AppCompat_Toolbar=3621;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation=3622;
        /**
         * Widget_CameraView holds 3623, and the next field jumps to 3626. The numbers 3624 and
         * 3625 belong to Widget_Compat_NotificationActionContainer and
         * Widget_Compat_NotificationActionText, declared further down; Compat sorts between
         * CameraView and Design.
         */
        public static final int Widget_CameraView=3623;
        public static final int Widget_Design_AppBarLayout=3626;
        public static final int Widget_Design_BottomNavigationView=3627;
        public static final int Widget_Design_BottomSheet_Modal=3628;
        public static final int Widget_Design_CollapsingToolbar=3629;
        public static final int Widget_Design_FloatingActionButton=3630;
        public static final int Widget_Design_NavigationView=3631;
        public static final int Widget_Design_ScrimInsetsFrameLayout=3632;
        public static final int Widget_Design_Snackbar=3633;
        public static final int Widget_Design_TabLayout=3634;
        public static final int Widget_Design_TextInputLayout=3635;
        /**
         * From here to UpdateDialog, the declarations fill the numbers skipped above, in no
         * numeric order: MineAppTheme takes 3352, DialogActivity 3349, TransparentBackgroundDialog
         * 3548 and VerifyButton 3550. Their values still follow name order; for example,
         * DialogActivity (3349) sorts right after CommonTextInput (3348).
         */
        public static final int MineAppTheme = 3352;
        public static final int DialogActivity = 3349;
        public static final int TransparentBackgroundDialog = 3548;
        public static final int VerifyButton = 3550;
        /**
         * The ten Compat_Notification text appearances take 3439 to 3448 without a break. Info,
         * Line2, Time and Title are each followed directly by their _Media form, such as Info at
         * 3440 and Info_Media at 3441. The bare Notification_Media sits at 3444, between
         * Line2_Media and Time.
         */
        public static final int TextAppearance_Compat_Notification = 3439;
        public static final int TextAppearance_Compat_Notification_Info = 3440;
        public static final int TextAppearance_Compat_Notification_Info_Media = 3441;
        public static final int TextAppearance_Compat_Notification_Line2 = 3442;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 3443;
        public static final int TextAppearance_Compat_Notification_Media = 3444;
        public static final int TextAppearance_Compat_Notification_Time = 3445;
        public static final int TextAppearance_Compat_Notification_Time_Media = 3446;
        public static final int TextAppearance_Compat_Notification_Title = 3447;
        public static final int TextAppearance_Compat_Notification_Title_Media = 3448;
        public static final int Widget_Compat_NotificationActionContainer = 3624;
        public static final int Widget_Compat_NotificationActionText = 3625;
        /**
         * The CardView styles are declared in descending order: Light at 3338, Dark at 3337 and
         * plain at 3336, with BusinessVerifyButton at 3335 after them. Read in reverse, they fill
         * 3335 to 3338. These numbers are unrelated to attr.cardViewStyle (170) and the cardview_
         * colors (885–888).
         */
        public static final int CardView_Light = 3338;
        public static final int CardView_Dark = 3337;
        public static final int CardView = 3336;
        public static final int BusinessVerifyButton = 3335;
        /**
         * PersonalItemTextView (3353), IdentifyEditText (3350) and IdentifyTextView_Select (3351),
         * together with DialogActivity and MineAppTheme above, complete the 3349–3353 gap.
         * BusinessPersonalItemTextView is a separate constant at 3331.
         */
        public static final int PersonalItemTextView = 3353;
        public static final int IdentifyEditText = 3350;
        public static final int IdentifyTextView_Select = 3351;
        /**
         * TipText (3547) and UpdateDialog (3549), together with TransparentBackgroundDialog and
         * VerifyButton above, complete 3547 to 3550. UpdateDialog is distinct from
         * layout.dialog_update (2589), and TipText is distinct from BusinessTipText (3334).
         */
        public static final int TipText = 3547;
        public static final int UpdateDialog = 3549;
    
    
        /**
         * Widget_MaterialComponents entries resume the ordered run at 3636, right after
         * Widget_Design_TextInputLayout (3635), and continue to 3671. Button and its nine variants
         * occupy 3641–3650, with each _Icon form directly after its base.
         */
        public static final int Widget_MaterialComponents_BottomAppBar = 3636;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 3637;
        public static final int Widget_MaterialComponents_BottomNavigationView = 3638;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 3639;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 3640;
        public static final int Widget_MaterialComponents_Button = 3641;
        public static final int Widget_MaterialComponents_Button_Icon = 3642;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 3643;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 3644;
        public static final int Widget_MaterialComponents_Button_TextButton = 3645;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 3646;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 3647;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 3648;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 3649;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 3650;
        public static final int Widget_MaterialComponents_CardView = 3651;
        /**
         * ChipGroup (3652) precedes the Chip_ variants (3653–3656) because capital G sorts before
         * the underscore. Numbers alone therefore do not group every chip-related style under a
         * single Chip_ block.
         */
        public static final int Widget_MaterialComponents_ChipGroup = 3652;
        public static final int Widget_MaterialComponents_Chip_Action = 3653;
        public static final int Widget_MaterialComponents_Chip_Choice = 3654;
        public static final int Widget_MaterialComponents_Chip_Entry = 3655;
        public static final int Widget_MaterialComponents_Chip_Filter = 3656;
        public static final int Widget_MaterialComponents_FloatingActionButton = 3657;
        public static final int Widget_MaterialComponents_NavigationView = 3658;
        public static final int Widget_MaterialComponents_Snackbar = 3659;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 3660;
        public static final int Widget_MaterialComponents_TabLayout = 3661;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 3662;
        /**
         * Widget_MaterialComponents_TextInputEditText_FilledBox (3663) and
         * ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox (3495) share their last
         * words but are separate constants, 168 apart. The prefix decides which entry a reference
         * selects.
         */
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 3663;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 3664;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 3665;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 3666;
        /**
         * The four Widget_MaterialComponents_TextInputLayout styles take 3667–3670, directly after
         * the matching TextInputEditText styles. Filled and outlined forms alternate with their
         * _Dense variants because each name sorts directly before its longer extension.
         */
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 3667;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 3668;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 3669;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 3670;
        public static final int Widget_MaterialComponents_Toolbar = 3671;
        /**
         * Widget_Support_CoordinatorLayout (3672) is the last capitalised style name. The
         * lowercase names after it take the three highest style numbers, since lowercase letters
         * sort after all capitals.
         */
        public static final int Widget_Support_CoordinatorLayout = 3672;
        /**
         * custom_dialog2 (3673) is a style constant unrelated to layout.custom_dialog (2569).
         * Likewise, picker_view_scale_anim (3674) and picker_view_slide_anim (3675) are styles,
         * not members of the anim class, whose pickerview_ entries hold 38 to 41. The value 3675
         * is the highest style value in R2.
         */
        public static final int custom_dialog2 = 3673;
        public static final int picker_view_scale_anim = 3674;
        public static final int picker_view_slide_anim = 3675;
    
    }


    /**
     * The styleable numbers fill 5028 to 5096 with 69 fields. Entries are grouped by the part
     * before the first underscore, with lowercase groups last. That is why the seven
     * pickerview_wheelview entries are declared first but hold the top values, 5090–5096, while
     * Toolbar_ through ViewStubCompat_ run in order from 5028 to 5089.
     */
    public static final class styleable {
        /**
         * These names carry the same suffixes as attr.wheelview_dividerColor through
         * attr.wheelview_textSize (819–825), but their values differ:
         * pickerview_wheelview_textSize is 5096 while attr.wheelview_textSize is 825. Both are
         * plain ints, so the compiler accepts either where the other was meant.
         */
        public static final int pickerview_wheelview_dividerColor = 5090;
        public static final int pickerview_wheelview_dividerWidth = 5091;
        public static final int pickerview_wheelview_gravity = 5092;
        public static final int pickerview_wheelview_lineSpacingMultiplier = 5093;
        public static final int pickerview_wheelview_textColorCenter = 5094;
        public static final int pickerview_wheelview_textColorOut = 5095;
        public static final int pickerview_wheelview_textSize = 5096;
        /**
         * Toolbar_ entries take 5028 to 5051, 24 fields. They echo attr names but not attr
         * numbers: Toolbar_title is 5043 while attr.title is 769, and Toolbar_subtitleTextColor is
         * 5042 while attr.subtitleTextColor is 684.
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
         * Toolbar_titleMargins (5049) sits after titleMarginTop (5048), not next to titleMargin
         * (5044), because lowercase s sorts after the capitals B, E, S and T that begin the other
         * suffixes. The same rule places attr.titleMargins at 776, after attr.titleMarginTop at
         * 775.
         */
        public static final int Toolbar_titleMargins = 5049;
        public static final int Toolbar_titleTextAppearance = 5050;
        public static final int Toolbar_titleTextColor = 5051;
        /**
         * Transform_ entries take 5052 to 5065. Transform_pivotX (5054) and
         * Transform_transformPivotX (5061) are separate fields, and both differ from
         * attr.transformPivotX (792).
         */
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
        /**
         * Transform_translationX to Transform_translationZ (5063–5065) match attr.translationX to
         * attr.translationZ (796–798) in suffix and order, and each pair differs by 4267. Nothing
         * in the code ties the two together beyond their literals, so no value should be computed
         * from the other.
         */
        public static final int Transform_translationY = 5064;
        public static final int Transform_translationZ = 5065;
        /**
         * Transition_ entries take 5066 to 5071 and Variant_ entries take 5072 to 5076.
         * Transition_android_id comes first in its group only because lowercase a sorts before c,
         * d, i and s.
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
         * View_ entries take 5077 to 5083, and View_theme (5083) is distinct from both
         * View_android_theme (5078) and attr.theme (759). The View group comes before
         * ViewBackgroundHelper, consistent with grouping by the prefix before the first
         * underscore.
         */
        public static final int View_android_focusable = 5077;
        public static final int View_android_theme = 5078;
        public static final int View_backgroundTint = 5079;
        public static final int View_backgroundTintMode = 5080;
        public static final int View_paddingEnd = 5081;
        public static final int View_paddingStart = 5082;
        public static final int View_theme = 5083;
        /**
         * The suffix backgroundTint has three different numbers: View_backgroundTint is 5079,
         * ViewBackgroundHelper_backgroundTint is 5085 and attr.backgroundTint is 110. A reference
         * must use the class and prefix that match where the number is consumed.
         */
        public static final int ViewBackgroundHelper_android_background = 5084;
        public static final int ViewBackgroundHelper_backgroundTint = 5085;
        public static final int ViewBackgroundHelper_backgroundTintMode = 5086;
        /**
         * The ViewStubCompat_ entries take 5087 to 5089, ending one below the pickerview_wheelview
         * run at 5090. Together these fields complete the 5028–5096 span with no number skipped.
         */
        public static final int ViewStubCompat_android_id = 5087;
        public static final int ViewStubCompat_android_inflatedId = 5088;
        public static final int ViewStubCompat_android_layout = 5089;
    
    }


    /**
     * The string class holds 419 constants from 2670 to 3088, declared in a single ascending run
     * whose order matches the character-code order of the names. Its last value,
     * welcome_tips_owner_match at 3088, sits just below the first style value, 3089.
     */
    public static final class string {
        /**
         * The abc_ strings take 2670 to 2710, 41 constants. A shorter name precedes any longer
         * name that extends it, so abc_action_bar_home_description (2670) is directly followed by
         * abc_action_bar_home_description_format (2671).
         */
        public static final int abc_action_bar_home_description = 2670;
        public static final int abc_action_bar_home_description_format = 2671;
        public static final int abc_action_bar_home_subtitle_description_format = 2672;
        public static final int abc_action_bar_up_description = 2673;
        public static final int abc_action_menu_overflow_description = 2674;
        public static final int abc_action_mode_done = 2675;
        public static final int abc_activity_chooser_view_see_all = 2676;
        public static final int abc_activitychooserview_choose_application = 2677;
        public static final int abc_capital_off = 2678;
        public static final int abc_capital_on = 2679;
        public static final int abc_font_family_body_1_material = 2680;
        public static final int abc_font_family_body_2_material = 2681;
        public static final int abc_font_family_button_material = 2682;
        public static final int abc_font_family_caption_material = 2683;
        public static final int abc_font_family_display_1_material = 2684;
        public static final int abc_font_family_display_2_material = 2685;
        public static final int abc_font_family_display_3_material = 2686;
        public static final int abc_font_family_display_4_material = 2687;
        public static final int abc_font_family_headline_material = 2688;
        public static final int abc_font_family_menu_material = 2689;
        public static final int abc_font_family_subhead_material = 2690;
        public static final int abc_font_family_title_material = 2691;
        public static final int abc_menu_alt_shortcut_label = 2692;
        public static final int abc_menu_ctrl_shortcut_label = 2693;
        public static final int abc_menu_delete_shortcut_label = 2694;
        public static final int abc_menu_enter_shortcut_label = 2695;
        public static final int abc_menu_function_shortcut_label = 2696;
        public static final int abc_menu_meta_shortcut_label = 2697;
        public static final int abc_menu_shift_shortcut_label = 2698;
        public static final int abc_menu_space_shortcut_label = 2699;
        public static final int abc_menu_sym_shortcut_label = 2700;
        public static final int abc_prepend_shortcut_label = 2701;
        public static final int abc_search_hint = 2702;
        public static final int abc_searchview_description_clear = 2703;
        public static final int abc_searchview_description_query = 2704;
        public static final int abc_searchview_description_search = 2705;
        public static final int abc_searchview_description_submit = 2706;
        public static final int abc_searchview_description_voice = 2707;
        public static final int abc_shareactionprovider_share_with = 2708;
        public static final int abc_shareactionprovider_share_with_application = 2709;
        public static final int abc_toolbar_collapse_description = 2710;
        /**
         * The about_ strings take 2711 to 2714 and the account_ strings 2716 to 2722, with
         * access_list (2715) between them because access sorts between about and account.
         */
        public static final int about_check_version = 2711;
        public static final int about_privacy_protocol = 2712;
        public static final int about_server_protocol = 2713;
        public static final int about_title = 2714;
        public static final int access_list = 2715;
        public static final int account_alipay = 2716;
        public static final int account_mail = 2717;
        public static final int account_phone = 2718;
        public static final int account_qq = 2719;
        public static final int account_security_setting = 2720;
        public static final int account_wechat = 2721;
        public static final int account_weibo = 2722;
        public static final int add_name = 2723;
        public static final int alert = 2724;
        public static final int app_name = 2725;
        public static final int appbar_scrolling_view_behavior = 2726;
        /**
         * The assistant_ strings span 2727 to 2746, 20 constants. In this group, the device_points
         * entries (2730–2736) come after device_install (2729) because the letters after device_
         * decide the order.
         */
        public static final int assistant_device_delete_device_confirm_tip = 2727;
        public static final int assistant_device_filter_no_device = 2728;
        public static final int assistant_device_install = 2729;
        public static final int assistant_device_points_delete_confirm_tip = 2730;
        public static final int assistant_device_points_delete_fail = 2731;
        public static final int assistant_device_points_delete_success = 2732;
        public static final int assistant_device_points_empty_content = 2733;
        public static final int assistant_device_points_empty_content_in_room = 2734;
        public static final int assistant_device_points_empty_title = 2735;
        public static final int assistant_device_points_install_gateway_first = 2736;
        public static final int assistant_device_start_install = 2737;
        public static final int assistant_home_delivered_format = 2738;
        public static final int assistant_home_install_done_format = 2739;
        public static final int assistant_home_install_tips = 2740;
        public static final int assistant_install_denied = 2741;
        public static final int assistant_install_denied_title = 2742;
        public static final int assistant_install_finished = 2743;
        public static final int assistant_tips_install_finished = 2744;
        public static final int assistant_tips_install_uncompleted_device_point = 2745;
        public static final int assistant_tips_install_uncompleted_scene_template = 2746;
        public static final int background_downloading = 2747;
        public static final int birthday = 2748;
        public static final int bottom_sheet_behavior = 2749;
        public static final int bound = 2750;
        /**
         * The brvah_ strings take 2751 to 2754, and layout.brvah_quick_view_load_more is 2566.
         * These names share a prefix across kinds, but each kind numbers it independently.
         */
        public static final int brvah_load_complete = 2751;
        public static final int brvah_load_end = 2752;
        public static final int brvah_load_failed = 2753;
        public static final int brvah_loading = 2754;
        public static final int camera_permission_deny = 2755;
        public static final int camera_permission_required = 2756;
        public static final int can_not_use = 2757;
        /**
         * string.cancel (2758) is one of several cancel texts with separate numbers: check_cancel
         * is 2779, common_cancel is 2794, identify_cancel is 2900 and pickerview_cancel is 2983.
         * Swapping one for another compiles without complaint.
         */
        public static final int cancel = 2758;
        public static final int car_delete_success_tips = 2759;
        public static final int car_delete_tips = 2760;
        public static final int car_identify = 2761;
        public static final int car_number = 2762;
        public static final int car_number_error = 2763;
        public static final int car_owner_name = 2764;
        public static final int car_owner_name_error = 2765;
        public static final int car_unidentify_content = 2766;
        public static final int car_unidentify_title = 2767;
        public static final int certificate_number = 2768;
        public static final int certificate_type = 2769;
        public static final int change_avatar = 2770;
        public static final int change_mobile_success = 2771;
        public static final int change_mobile_title = 2772;
        public static final int change_nickname = 2773;
        public static final int change_password = 2774;
        public static final int change_password_successfully = 2775;
        public static final int change_password_tip = 2776;
        /**
         * character_counter_content_description (2777) and character_counter_pattern (2778) sit
         * between change_password_tip (2776) and check_cancel (2779), because the seventh
         * character decides the order: a in change, r in character and c in check.
         */
        public static final int character_counter_content_description = 2777;
        public static final int character_counter_pattern = 2778;
        public static final int check_cancel = 2779;
        public static final int check_cancel_success_tips = 2780;
        public static final int check_cancel_tips = 2781;
        public static final int check_failed = 2782;
        public static final int check_status_checking = 2783;
        public static final int check_status_failed = 2784;
        public static final int clear = 2785;
        public static final int clear_log = 2786;
        public static final int click_hint = 2787;
        public static final int common = 2788;
        /**
         * common_OK (2789) comes before common_accept (2790) because the capital O has a lower
         * character code than any lowercase letter. The bare common (2788) precedes both as their
         * prefix.
         */
        public static final int common_OK = 2789;
        public static final int common_accept = 2790;
        public static final int common_add = 2791;
        public static final int common_agree = 2792;
        public static final int common_back = 2793;
        public static final int common_cancel = 2794;
        public static final int common_checkout = 2795;
        public static final int common_complete = 2796;
        public static final int common_confirm = 2797;
        public static final int common_connected = 2798;
        public static final int common_future = 2799;
        public static final int common_join_in = 2800;
        public static final int common_loading = 2801;
        public static final int common_refuse = 2802;
        public static final int common_reset = 2803;
        public static final int common_select_all = 2804;
        public static final int common_unconnected = 2805;
        public static final int common_view = 2806;
        public static final int complete = 2807;
        /**
         * confirm (2808) and complete (2807) differ from common_confirm (2797) and common_complete
         * (2796). Two constants for similar text must not be treated as aliases, since their
         * numbers never match.
         */
        public static final int confirm = 2808;
        public static final int continue_downloading = 2809;
        public static final int current_location = 2810;
        public static final int custom = 2811;
        public static final int date_select = 2812;
        public static final int delete = 2813;
        public static final int delete_car = 2814;
        public static final int device_filter_no_device = 2815;
        public static final int dialog_new = 2816;
        public static final int dialog_new_size = 2817;
        public static final int door_close = 2818;
        public static final int door_open = 2819;
        public static final int download_completed = 2820;
        public static final int download_error = 2821;
        public static final int edit = 2822;
        public static final int empty_reload = 2823;
        public static final int ensure = 2824;
        public static final int ensure_and_submit = 2825;
        public static final int enter_car_number = 2826;
        public static final int enter_car_owner_name = 2827;
        public static final int enter_id_card_number = 2828;
        public static final int enter_identify_phone = 2829;
        public static final int enter_identity_card_id = 2830;
        public static final int enter_user_name = 2831;
        /**
         * The error_ strings take 2832 to 2849, 18 constants, in alphabetical order of their
         * suffixes. The network_ strings at 2943–2944 and url_no_found at 3079 are separate
         * constants from error_network_error (2838) and error_url_no_found (2846).
         */
        public static final int error_app_id_not_exist = 2832;
        public static final int error_config = 2833;
        public static final int error_image_verify_code_error = 2834;
        public static final int error_input_password_format_incorrect = 2835;
        public static final int error_input_password_incorrect_second = 2836;
        public static final int error_mobile_phone = 2837;
        public static final int error_network_error = 2838;
        public static final int error_number_verify_code_error = 2839;
        public static final int error_owner_identify_owner_not_exist = 2840;
        public static final int error_owner_identify_phone_input = 2841;
        public static final int error_owner_identify_verify_code_input = 2842;
        public static final int error_password_error = 2843;
        public static final int error_review_status_has_been_pending = 2844;
        public static final int error_service_error = 2845;
        public static final int error_url_no_found = 2846;
        public static final int error_user_exist = 2847;
        public static final int error_user_not_exist = 2848;
        public static final int error_user_uncertificated = 2849;
        public static final int exit_edit = 2850;
        public static final int fab_transformation_scrim_behavior = 2851;
        public static final int fab_transformation_sheet_behavior = 2852;
        public static final int face_collect_success = 2853;
        public static final int face_collect_tip = 2854;
        public static final int face_collection = 2855;
        public static final int gender = 2856;
        public static final int go_to_open = 2857;
        public static final int guest_visitor_click_login = 2858;
        public static final int guest_visitor_login_now = 2859;
        public static final int guest_visitor_login_register = 2860;
        public static final int guest_visitor_please_login_use_app = 2861;
        public static final int header_permission_denied = 2862;
        public static final int hide_bottom_view_on_scroll_behavior = 2863;
        /**
         * The hint_input_ strings take 2864 to 2872, and the hint_new_password pair follows at
         * 2873–2874. owner_identify_hint_input_image_verify_code (2970) is a separate constant,
         * distinct from hint_input_image_verify_code at 2864.
         */
        public static final int hint_input_image_verify_code = 2864;
        public static final int hint_input_initial_password = 2865;
        public static final int hint_input_initial_password_confirm = 2866;
        public static final int hint_input_mobile_phone = 2867;
        public static final int hint_input_new_password_tip = 2868;
        public static final int hint_input_old_password = 2869;
        public static final int hint_input_password = 2870;
        public static final int hint_input_password_tip = 2871;
        public static final int hint_input_verify_code = 2872;
        public static final int hint_new_password = 2873;
        public static final int hint_new_password_confirm = 2874;
        public static final int home_manager_default_member_nickname = 2875;
        public static final int home_manager_default_member_nickname_format = 2876;
        public static final int home_manager_default_none_house_member_nickname = 2877;
        public static final int home_manager_none_house_member_nickname_format = 2878;
        /**
         * homepage_house_identify_tips (2879) sorts before house (2880) because m comes before u.
         * house_identify_ entries follow at 2881–2893, and house_unidentify_ at 2894–2897.
         */
        public static final int homepage_house_identify_tips = 2879;
        public static final int house = 2880;
        public static final int house_identify = 2881;
        public static final int house_identify_empty = 2882;
        public static final int house_identify_exit = 2883;
        public static final int house_identify_exit_success = 2884;
        public static final int house_identify_new_title = 2885;
        public static final int house_identify_no_failed = 2886;
        public static final int house_identify_no_processing = 2887;
        public static final int house_identify_no_success = 2888;
        public static final int house_identify_owner_phone = 2889;
        public static final int house_identify_please_input_owner_phone = 2890;
        public static final int house_identify_repeat = 2891;
        public static final int house_identify_tips = 2892;
        public static final int house_identify_upload_picture_failed = 2893;
        public static final int house_unidentify_content = 2894;
        public static final int house_unidentify_footer_tips = 2895;
        public static final int house_unidentify_tip_business = 2896;
        public static final int house_unidentify_title = 2897;
        public static final int i_know = 2898;
        /**
         * id_card_number (2899) precedes the identify_ strings because the underscore sorts before
         * e. identifying (2908) follows identify_success (2907) because, again, the underscore
         * sorts before i.
         */
        public static final int id_card_number = 2899;
        public static final int identify_cancel = 2900;
        public static final int identify_certification_notice = 2901;
        public static final int identify_dismiss = 2902;
        public static final int identify_failed = 2903;
        public static final int identify_immediately = 2904;
        public static final int identify_owner_card_file = 2905;
        public static final int identify_rent_file = 2906;
        public static final int identify_success = 2907;
        public static final int identifying = 2908;
        public static final int identity = 2909;
        public static final int identity_card_id = 2910;
        public static final int identity_checking_tips = 2911;
        public static final int identity_id_invalid = 2912;
        public static final int identity_ocr_failed_tips = 2913;
        public static final int identity_repeat_tips = 2914;
        public static final int identity_type = 2915;
        /**
         * The four identity_type_ strings take 2916 to 2919, right after identity_type (2915). The
         * array of the same name, array.identity_type, holds 46, so string and array references
         * cannot be swapped.
         */
        public static final int identity_type_hong_kong_and_macau_pass = 2916;
        public static final int identity_type_id_card = 2917;
        public static final int identity_type_military_officer_card = 2918;
        public static final int identity_type_passport = 2919;
        public static final int identity_upload_failed_tips = 2920;
        public static final int identity_upload_success_tips = 2921;
        public static final int idiot = 2922;
        public static final int initialize_password_title = 2923;
        public static final int input_switch_name = 2924;
        public static final int intercom_alert = 2925;
        public static final int intercom_alert_close_success = 2926;
        public static final int intercom_alert_open_success = 2927;
        public static final int intercom_alert_state = 2928;
        public static final int latest_version = 2929;
        public static final int load_failed = 2930;
        public static final int loading_text = 2931;
        public static final int logout = 2932;
        public static final int logout_dialog_content = 2933;
        public static final int message_all_read = 2934;
        public static final int message_center = 2935;
        public static final int message_notification = 2936;
        public static final int message_scene_log = 2937;
        public static final int mine = 2938;
        public static final int mtrl_chip_close_icon_content_description = 2939;
        public static final int my_house = 2940;
        public static final int name_contains_special_character = 2941;
        public static final int name_invalid = 2942;
        public static final int network_connect_failed = 2943;
        public static final int network_error = 2944;
        public static final int new_password = 2945;
        public static final int new_password_confirm_error = 2946;
        public static final int new_password_format_error = 2947;
        public static final int nickname = 2948;
        public static final int nickname_format_error = 2949;
        public static final int nickname_is_empty = 2950;
        public static final int no_data = 2951;
        public static final int no_id_card = 2952;
        public static final int no_log = 2953;
        public static final int no_message = 2954;
        public static final int nobody = 2955;
        public static final int ocr_failed = 2956;
        public static final int ocr_success = 2957;
        public static final int offline = 2958;
        public static final int old_password = 2959;
        public static final int old_password_error = 2960;
        public static final int old_password_format_error = 2961;
        public static final int operation_not_supported = 2962;
        public static final int operation_not_supported_cause_error_data = 2963;
        /**
         * owner_house_match_result_ strings take 2964 to 2968, and owner_identify_ strings take
         * 2969 to 2974. Because house sorts before identify, every match-result string is numbered
         * below every owner-identify string.
         */
        public static final int owner_house_match_result_next = 2964;
        public static final int owner_house_match_result_none = 2965;
        public static final int owner_house_match_result_prefix_tip = 2966;
        public static final int owner_house_match_result_tip = 2967;
        public static final int owner_house_match_result_title = 2968;
        public static final int owner_identify = 2969;
        public static final int owner_identify_hint_input_image_verify_code = 2970;
        public static final int owner_identify_hint_input_owner_phone = 2971;
        public static final int owner_identify_hint_input_verify_code = 2972;
        public static final int owner_identify_send_verify_code = 2973;
        public static final int owner_identify_title = 2974;
        public static final int password_toggle_content_description = 2975;
        public static final int path_password_eye = 2976;
        public static final int path_password_eye_mask_strike_through = 2977;
        public static final int path_password_eye_mask_visible = 2978;
        public static final int path_password_strike_through = 2979;
        public static final int permission_hint = 2980;
        public static final int personal_info = 2981;
        public static final int phone_number = 2982;
        /**
         * The eight pickerview_ strings take 2983 to 2990. The same prefix in color (1115–1123),
         * layout (2660–2661) and anim (38–41) carries unrelated numbers.
         */
        public static final int pickerview_cancel = 2983;
        public static final int pickerview_day = 2984;
        public static final int pickerview_hours = 2985;
        public static final int pickerview_minutes = 2986;
        public static final int pickerview_month = 2987;
        public static final int pickerview_seconds = 2988;
        public static final int pickerview_submit = 2989;
        public static final int pickerview_year = 2990;
        public static final int please_input_valid_mobile_phone = 2991;
        public static final int problem = 2992;
        public static final int project = 2993;
        public static final int read_readme = 2994;
        public static final int recollect = 2995;
        public static final int reedit = 2996;
        public static final int register_protocol = 2997;
        public static final int reload = 2998;
        public static final int resubmit = 2999;
        public static final int resubmit_car_identify_success = 3000;
        public static final int return_main = 3001;
        public static final int save = 3002;
        public static final int save_completely = 3003;
        public static final int save_failed = 3004;
        public static final int scene_log = 3005;
        public static final int search = 3006;
        public static final int search_menu_title = 3007;
        /**
         * The select_ strings take 3008 to 3027, 20 constants. select_identify_ entries
         * (3015–3022) sit between select_house_be_certificated (3014) and select_identity_type
         * (3023), because identify and identity differ only at their seventh letter.
         */
        public static final int select_building = 3008;
        public static final int select_driving_license = 3009;
        public static final int select_driving_license_back = 3010;
        public static final int select_driving_license_front = 3011;
        public static final int select_from_album = 3012;
        public static final int select_house = 3013;
        public static final int select_house_be_certificated = 3014;
        public static final int select_identify_card = 3015;
        public static final int select_identify_card_back = 3016;
        public static final int select_identify_card_front = 3017;
        public static final int select_identify_certificate_of_title = 3018;
        public static final int select_identify_house = 3019;
        public static final int select_identify_owner_card_front = 3020;
        public static final int select_identify_project = 3021;
        public static final int select_identify_rent_files = 3022;
        public static final int select_identity_type = 3023;
        public static final int select_insurance_policy = 3024;
        public static final int select_insurance_policy_front = 3025;
        public static final int select_please = 3026;
        public static final int select_project = 3027;
        /**
         * The setting strings take 3028 to 3034; setting sorts before the setting_ forms as their
         * prefix. These string numbers are unrelated to id.rv_setting (6108) and
         * layout.fragment_setting (2611).
         */
        public static final int setting = 3028;
        public static final int setting_about_app = 3029;
        public static final int setting_account_security = 3030;
        public static final int setting_changed_password = 3031;
        public static final int setting_initialize_password = 3032;
        public static final int setting_intercom = 3033;
        public static final int setting_mobile_phone = 3034;
        public static final int skip = 3035;
        public static final int somebody = 3036;
        public static final int start_download = 3037;
        public static final int start_download_hint = 3038;
        public static final int start_downloading = 3039;
        public static final int status_bar_notification_info_overflow = 3040;
        public static final int submit = 3041;
        public static final int submit_car_identify_success = 3042;
        public static final int submit_certificate = 3043;
        public static final int submit_failed = 3044;
        public static final int submit_success = 3045;
        public static final int switch_flash_mode_fail = 3046;
        public static final int take_photo = 3047;
        public static final int text_close_light = 3048;
        public static final int text_open_album = 3049;
        public static final int text_open_light = 3050;
        public static final int text_parse_qr_code_fail = 3051;
        public static final int text_scan_to_home_title = 3052;
        public static final int tip = 3053;
        public static final int tip_copy_success = 3054;
        public static final int tip_phone_owner_not_exist = 3055;
        public static final int tip_please_authorize_permission = 3056;
        public static final int tips_scan_watch_code = 3057;
        public static final int title_device_alarm = 3058;
        public static final int title_identify_with_owner_certificate = 3059;
        public static final int title_identify_with_property_review = 3060;
        public static final int title_identity_with_relative = 3061;
        public static final int title_message_center = 3062;
        public static final int title_message_notification = 3063;
        public static final int title_social_notice = 3064;
        public static final int title_social_service = 3065;
        public static final int to_identify = 3066;
        public static final int to_identify_car = 3067;
        public static final int to_identify_house = 3068;
        public static final int unbind = 3069;
        public static final int update = 3070;
        /**
         * The upgrade_ strings take 3071 to 3078. upgrade_now (3078) sorts after
         * upgrade_no_newest_version (3077) because at their fourth suffix letter, w follows the
         * underscore.
         */
        public static final int upgrade_check_new_version = 3071;
        public static final int upgrade_check_version_fail = 3072;
        public static final int upgrade_force_downloading_tip = 3073;
        public static final int upgrade_force_tip = 3074;
        public static final int upgrade_new_version_format = 3075;
        public static final int upgrade_next_time = 3076;
        public static final int upgrade_no_newest_version = 3077;
        public static final int upgrade_now = 3078;
        public static final int url_no_found = 3079;
        public static final int user_name = 3080;
        public static final int user_unidentify_content = 3081;
        public static final int user_unidentify_title = 3082;
        public static final int verify_button = 3083;
        /**
         * The welcome strings close the string class at 3084–3088. The next number, 3089, is the
         * first style constant, so strings and styles share no value.
         */
        public static final int welcome = 3084;
        public static final int welcome_go_certificate = 3085;
        public static final int welcome_tips = 3086;
        public static final int welcome_tips_identify = 3087;
        public static final int welcome_tips_owner_match = 3088;
    
    }

	
    /**
     * The id values come in two runs: the fields declared first hold 6096 to 6159, and the rest
     * hold 1874 to 2172. Across both runs, a name that sorts later by character code has the
     * larger value; line (2172) is the last of the low run and rb_owner_certificate (6096) the
     * first of the high run.
     */
    public static final class id {
        /**
         * The rb_ ids take 6096–6097, and rg_certificate_way takes 6100. refresh_mine and
         * refresh_standard_mine sit between them at 6098–6099 because e sorts between b and g.
         */
        public static final int rb_owner_certificate = 6096;
        public static final int rb_property_review = 6097;
        public static final int refresh_mine = 6098;
        public static final int refresh_standard_mine = 6099;
        public static final int rg_certificate_way = 6100;
        /**
         * The rv_ ids take 6101 to 6112, 12 constants. These view ids live in a separate number
         * range from the layout constants they may share words with, such as layout.fragment_about
         * (2590) and id.rv_about (6101).
         */
        public static final int rv_about = 6101;
        public static final int rv_account_security = 6102;
        public static final int rv_house = 6103;
        public static final int rv_identify_house = 6104;
        public static final int rv_identity = 6105;
        public static final int rv_mine = 6106;
        public static final int rv_search_result = 6107;
        public static final int rv_setting = 6108;
        public static final int rv_sorted_house_identify = 6109;
        public static final int rv_standard_mine_setting = 6110;
        public static final int rv_upload_file = 6111;
        public static final int rv_upload_rent_file = 6112;
        public static final int srf_identify_house = 6113;
        public static final int srl_assistant_select_house = 6114;
        public static final int sv_car_identify = 6115;
        public static final int switch_intercom_state = 6116;
        public static final int tab_identity = 6117;
        public static final int tl_identify_house = 6118;
        public static final int top_toolbar = 6119;
        /**
         * The tv_ ids run from 6120 to 6157, 38 constants. The tv_personal_ entries (6137–6143)
         * form their own block, ordered by suffix: birthday, birthday_content, change_avatar,
         * gender_content, gender_title, nickname_content, nickname_title.
         */
        public static final int tv_about_version = 6120;
        public static final int tv_cancel = 6121;
        public static final int tv_certificate_way = 6122;
        public static final int tv_checkout = 6123;
        public static final int tv_current_location = 6124;
        public static final int tv_footer_tips = 6125;
        public static final int tv_identify_info = 6126;
        public static final int tv_identify_result = 6127;
        public static final int tv_identify_result_content = 6128;
        public static final int tv_identify_result_title = 6129;
        public static final int tv_location = 6130;
        public static final int tv_mine_user_name = 6131;
        public static final int tv_network_error = 6132;
        public static final int tv_notice = 6133;
        public static final int tv_notice_owner_certificate = 6134;
        public static final int tv_other_identify_type = 6135;
        public static final int tv_owner_house_match_result = 6136;
        public static final int tv_personal_birthday = 6137;
        public static final int tv_personal_birthday_content = 6138;
        public static final int tv_personal_change_avatar = 6139;
        public static final int tv_personal_gender_content = 6140;
        public static final int tv_personal_gender_title = 6141;
        public static final int tv_personal_nickname_content = 6142;
        public static final int tv_personal_nickname_title = 6143;
        public static final int tv_phone = 6144;
        public static final int tv_project_address_small = 6145;
        public static final int tv_project_name_small = 6146;
        public static final int tv_property_identity = 6147;
        public static final int tv_relocation = 6148;
        public static final int tv_rent_files = 6149;
        public static final int tv_select_house = 6150;
        public static final int tv_skip = 6151;
        public static final int tv_standard_mine_phone = 6152;
        public static final int tv_standard_mine_user_name = 6153;
        public static final int tv_tip = 6154;
        public static final int tv_tips = 6155;
        public static final int tv_tips_content = 6156;
        public static final int tv_tips_title = 6157;
        /**
         * view_empty (6158) and vp_identify_house (6159) end the high id run. view_empty is a
         * different constant from layout.layout_empty (2633) and id.layout_empty_view (2167).
         */
        public static final int view_empty = 6158;
        public static final int vp_identify_house = 6159;
		/**
		 * The low id run starts with the capitalised BaseQuickAdapter_ entries (1874–1877) and the
		 * all-caps NO_DEBUG through SHOW_PROGRESS (1878–1881). Capitals sort before lowercase, so
		 * all of them precede accelerate (1882).
		 */
		public static final int BaseQuickAdapter_databinding_support=1874;
		public static final int BaseQuickAdapter_dragging_support=1875;
		public static final int BaseQuickAdapter_swiping_support=1876;
		public static final int BaseQuickAdapter_viewholder_support=1877;
		public static final int NO_DEBUG=1878;
		public static final int SHOW_ALL=1879;
		public static final int SHOW_PATH=1880;
		public static final int SHOW_PROGRESS=1881;
		public static final int accelerate=1882;
		public static final int accessibility_action_clickable_span=1883;
		/**
		 * The 32 accessibility_custom_action ids take 1884 to 1915, but in text order of their
		 * digits, so the number in a name is not an offset. _1 is 1885, _10 is 1886, _19 is 1895
		 * and _2 is 1896. A value computed as 1884 plus the digit is therefore right only for _0
		 * and _1.
		 */
		public static final int accessibility_custom_action_0=1884;
		public static final int accessibility_custom_action_1=1885;
		public static final int accessibility_custom_action_10=1886;
		public static final int accessibility_custom_action_11=1887;
		public static final int accessibility_custom_action_12=1888;
		public static final int accessibility_custom_action_13=1889;
		public static final int accessibility_custom_action_14=1890;
		public static final int accessibility_custom_action_15=1891;
		public static final int accessibility_custom_action_16=1892;
		public static final int accessibility_custom_action_17=1893;
		public static final int accessibility_custom_action_18=1894;
		public static final int accessibility_custom_action_19=1895;
		public static final int accessibility_custom_action_2=1896;
		public static final int accessibility_custom_action_20=1897;
		public static final int accessibility_custom_action_21=1898;
		public static final int accessibility_custom_action_22=1899;
		public static final int accessibility_custom_action_23=1900;
		public static final int accessibility_custom_action_24=1901;
		public static final int accessibility_custom_action_25=1902;
		public static final int accessibility_custom_action_26=1903;
		public static final int accessibility_custom_action_27=1904;
		public static final int accessibility_custom_action_28=1905;
		public static final int accessibility_custom_action_29=1906;
		public static final int accessibility_custom_action_3=1907;
		public static final int accessibility_custom_action_30=1908;
		public static final int accessibility_custom_action_31=1909;
		public static final int accessibility_custom_action_4=1910;
		public static final int accessibility_custom_action_5=1911;
		public static final int accessibility_custom_action_6=1912;
		public static final int accessibility_custom_action_7=1913;
		public static final int accessibility_custom_action_8=1914;
		public static final int accessibility_custom_action_9=1915;
		/**
		 * action0 (1916) precedes action_bar (1917) because the digit 0 sorts before the
		 * underscore. The action_ ids continue to action_text (1933), then actions (1934), because
		 * the underscore also sorts before s.
		 */
		public static final int action0=1916;
		public static final int action_bar=1917;
		public static final int action_bar_activity_content=1918;
		public static final int action_bar_container=1919;
		public static final int action_bar_root=1920;
		public static final int action_bar_spinner=1921;
		public static final int action_bar_subtitle=1922;
		public static final int action_bar_title=1923;
		public static final int action_container=1924;
		public static final int action_context_bar=1925;
		public static final int action_divider=1926;
		public static final int action_image=1927;
		public static final int action_menu_divider=1928;
		public static final int action_menu_presenter=1929;
		public static final int action_mode_bar=1930;
		public static final int action_mode_bar_stub=1931;
		public static final int action_mode_close_button=1932;
		public static final int action_text=1933;
		public static final int actions=1934;
		public static final int activity_chooser_view_content=1935;
		public static final int add=1936;
		public static final int album_button=1937;
		public static final int alertTitle=1938;
		public static final int always=1939;
		public static final int anticipate=1940;
		public static final int asConfigured=1941;
		public static final int async=1942;
		public static final int auto=1943;
		public static final int auto_focus=1944;
		public static final int back=1945;
		public static final int barrier_house_identify_state=1946;
		public static final int beginning=1947;
		public static final int big=1948;
		public static final int blocking=1949;
		public static final int bold=1950;
		public static final int bold_italic=1951;
		public static final int bottom=1952;
		public static final int bounce=1953;
		/**
		 * btnCancel (1954) and btnSubmit (1955) come before btn_action (1956) because capital
		 * letters sort before the underscore. These camel-case ids differ from btn_cancel (1960)
		 * and btn_submit (1978).
		 */
		public static final int btnCancel=1954;
		public static final int btnSubmit=1955;
		/**
		 * The btn_ ids take 1956 to 1981, 26 constants. btn_cancel (1960) and btn_submit (1978)
		 * are distinct from btnCancel and btnSubmit, so a lookup by the wrong spelling compiles
		 * and returns a different number.
		 */
		public static final int btn_action=1956;
		public static final int btn_add=1957;
		public static final int btn_add_rent_file=1958;
		public static final int btn_assistant_tips_install=1959;
		public static final int btn_cancel=1960;
		public static final int btn_change_mobile_submit=1961;
		public static final int btn_change_mobile_verify=1962;
		public static final int btn_change_pwd_submit=1963;
		public static final int btn_common_empty_action=1964;
		public static final int btn_common_empty_large_action=1965;
		public static final int btn_complete=1966;
		public static final int btn_go=1967;
		public static final int btn_house_identify_cancel=1968;
		public static final int btn_house_identify_new_submit=1969;
		public static final int btn_initialize_pwd_submit=1970;
		public static final int btn_large_action=1971;
		public static final int btn_logout=1972;
		public static final int btn_open_album=1973;
		public static final int btn_owner_house_match_next=1974;
		public static final int btn_owner_identify_submit=1975;
		public static final int btn_owner_identify_verify=1976;
		public static final int btn_personal_submit=1977;
		public static final int btn_submit=1978;
		public static final int btn_to_url=1979;
		public static final int btn_update=1980;
		public static final int btn_verify_code=1981;
		public static final int buttonPanel=1982;
		public static final int camera_view=1983;
		public static final int cancel_action=1984;
		public static final int cancel_button=1985;
		public static final int capture_containter=1986;
		public static final int capture_crop_layout=1987;
		public static final int capture_preview=1988;
		public static final int capture_scan_line=1989;
		public static final int center=1990;
		public static final int checkbox=1991;
		public static final int chronometer=1992;
		/**
		 * The cl_ ids take 1993 to 2003, 11 constants. The cl_top entries come last, with cl_top
		 * (2000) directly before cl_top_bg_sel (2001) because a name precedes its extensions.
		 */
		public static final int cl_bottom=1993;
		public static final int cl_content=1994;
		public static final int cl_house=1995;
		public static final int cl_house_identify=1996;
		public static final int cl_owner_house_match_result=1997;
		public static final int cl_personal_info=1998;
		public static final int cl_standard_mine_info=1999;
		public static final int cl_top=2000;
		public static final int cl_top_bg_sel=2001;
		public static final int cl_view_center=2002;
		public static final int cl_view_empty_rect_container=2003;
		public static final int collapseActionView=2004;
		public static final int confirm_button=2005;
		public static final int confirm_result_container=2006;
		public static final int container=2007;
		/**
		 * content (2008), contentPanel (2009) and content_container (2010) are consecutive because
		 * the bare name comes first and capital P sorts before the underscore.
		 */
		public static final int content=2008;
		public static final int contentPanel=2009;
		public static final int content_container=2010;
		public static final int coordinator=2011;
		public static final int cos=2012;
		public static final int crop_container=2013;
		public static final int crop_mask_view=2014;
		public static final int crop_view=2015;
		public static final int crop_view_container=2016;
		/**
		 * id.custom (2017) and string.custom (2811) share a name but not a value; only the
		 * enclosing class tells them apart in source.
		 */
		public static final int custom=2017;
		public static final int customPanel=2018;
		public static final int custom_notch_view=2019;
		public static final int cv_family_open_info=2020;
		public static final int cv_identify=2021;
		public static final int cv_identify_card_back=2022;
		public static final int cv_identify_card_front=2023;
		public static final int cv_identify_rent_files=2024;
		/**
		 * dataBinding (2025) is a separate id from BaseQuickAdapter_databinding_support (1874).
		 * Java identifiers are case-sensitive, so databinding and dataBinding never refer to the
		 * same field.
		 */
		public static final int dataBinding=2025;
		public static final int day=2026;
		public static final int decelerate=2027;
		public static final int decode=2028;
		public static final int decode_failed=2029;
		public static final int decode_succeeded=2030;
		public static final int decor_content_parent=2031;
		public static final int default_activity_button=2032;
		public static final int deltaRelative=2033;
		public static final int demo=2034;
		public static final int design_bottom_sheet=2035;
		/**
		 * id.design_menu_item_action_area (2036) has the same name as
		 * layout.design_menu_item_action_area (2577) but a different value. The stub id follows at
		 * 2037.
		 */
		public static final int design_menu_item_action_area=2036;
		public static final int design_menu_item_action_area_stub=2037;
		public static final int design_menu_item_text=2038;
		public static final int design_navigation_view=2039;
		public static final int dialog=2040;
		public static final int dialog_button=2041;
		public static final int disableHome=2042;
		public static final int display_image_view=2043;
		public static final int dragDown=2044;
		public static final int dragLeft=2045;
		public static final int dragRight=2046;
		public static final int dragUp=2047;
		public static final int dropdown=2048;
		public static final int easeIn=2049;
		public static final int easeInOut=2050;
		public static final int easeOut=2051;
		public static final int edit_query=2052;
		public static final int end=2053;
		public static final int end_padder=2054;
		/**
		 * The et_ ids take 2055 to 2081, 27 constants. Groups by screen, such as the
		 * et_change_mobile_ (2055–2057) and et_owner_identify_ (2070–2072) entries, are contiguous
		 * only because their names share a prefix.
		 */
		public static final int et_change_mobile_account=2055;
		public static final int et_change_mobile_image_verify_code=2056;
		public static final int et_change_mobile_verify_code=2057;
		public static final int et_change_pwd_new=2058;
		public static final int et_change_pwd_new_confirm=2059;
		public static final int et_change_pwd_old=2060;
		public static final int et_house_identify_new_house_select=2061;
		public static final int et_house_identify_new_phone=2062;
		public static final int et_house_identify_new_project_select=2063;
		public static final int et_house_identify_new_user_name=2064;
		public static final int et_identity_id=2065;
		public static final int et_identity_type=2066;
		public static final int et_initialize_pwd_new=2067;
		public static final int et_initialize_pwd_new_confirm=2068;
		public static final int et_nickname=2069;
		public static final int et_owner_identify_account=2070;
		public static final int et_owner_identify_image_verify_code=2071;
		public static final int et_owner_identify_verify_code=2072;
		public static final int et_owner_phone=2073;
		public static final int et_search_city=2074;
		public static final int et_search_project=2075;
		public static final int et_unitary_certificate_type=2076;
		public static final int et_unitary_identity_id=2077;
		public static final int et_unitary_input_name=2078;
		public static final int et_url=2079;
		public static final int et_user_name=2080;
		public static final int et_verify_code=2081;
		public static final int expand_activities_button=2082;
		public static final int expanded_menu=2083;
		/**
		 * fill (2084), fill_parent (2085) and filled (2086) show the ordering rule in a small
		 * case: the bare name first, then the underscore form, then the longer word, because the
		 * underscore sorts before e.
		 */
		public static final int fill=2084;
		public static final int fill_parent=2085;
		public static final int filled=2086;
		public static final int fixed=2087;
		public static final int fl_container=2088;
		public static final int fl_time_picker_container=2089;
		public static final int flip=2090;
		public static final int fold_house=2091;
		public static final int forever=2092;
		public static final int fragment_container_view_tag=2093;
		public static final int front=2094;
		public static final int fv_ll_title_view=2095;
		public static final int fv_rv_content_view=2096;
		public static final int ghost_view=2097;
		public static final int glide_custom_view_target_tag=2098;
		public static final int gone=2099;
		public static final int gp_add_rent_files=2100;
		public static final int gp_owner=2101;
		public static final int gp_owner_certificate=2102;
		public static final int group_divider=2103;
		public static final int group_select_project_location=2104;
		public static final int headPanel=2105;
		public static final int higher=2106;
		public static final int home=2107;
		public static final int homeAsUp=2108;
		public static final int horizontal=2109;
		public static final int horizontal_scrollView=2110;
		public static final int hour=2111;
		public static final int hsl_select_house_navigator=2112;
		public static final int ib_close=2113;
		public static final int icon=2114;
		public static final int icon_group=2115;
		public static final int id_content_text=2116;
		public static final int id_expand_icon=2117;
		public static final int id_expand_text=2118;
		public static final int id_unread_point=2119;
		public static final int ifRoom=2120;
		public static final int image=2121;
		public static final int index_city=2122;
		public static final int index_project=2123;
		public static final int infiniteFoldingView=2124;
		public static final int info=2125;
		public static final int invisible=2126;
		public static final int italic=2127;
		public static final int item_touch_helper_previous_elevation=2128;
		/**
		 * The iv_ ids take 2129 to 2161, 33 constants. iv_identify_card_back (2138) and
		 * iv_identify_card_front (2139) sit directly below cv_identify_card_back and
		 * cv_identify_card_front at 2022–2023 in name, but not in value.
		 */
		public static final int iv_about_logo=2129;
		public static final int iv_bg=2130;
		public static final int iv_cancel=2131;
		public static final int iv_change_mobile_image_verify_code=2132;
		public static final int iv_common_empty_img=2133;
		public static final int iv_guide=2134;
		public static final int iv_header=2135;
		public static final int iv_icon=2136;
		public static final int iv_identify=2137;
		public static final int iv_identify_card_back=2138;
		public static final int iv_identify_card_front=2139;
		public static final int iv_identify_rent_files=2140;
		public static final int iv_identify_result=2141;
		public static final int iv_image=2142;
		public static final int iv_input_bg=2143;
		public static final int iv_item_house_identify_result=2144;
		public static final int iv_item_mine_icon=2145;
		public static final int iv_item_mine_next=2146;
		public static final int iv_item_setting_icon=2147;
		public static final int iv_item_setting_next=2148;
		public static final int iv_owner_house_match_icon=2149;
		public static final int iv_owner_identify_verify=2150;
		public static final int iv_personal_avatar=2151;
		public static final int iv_refresh=2152;
		public static final int iv_select=2153;
		public static final int iv_standard_mine_edit_name=2154;
		public static final int iv_standard_mine_header=2155;
		public static final int iv_tips=2156;
		public static final int iv_top_bg_sel=2157;
		public static final int iv_top_logo_small=2158;
		public static final int iv_view_empty_icon=2159;
		public static final int iv_view_left_decoration=2160;
		public static final int iv_view_right_decoration=2161;
		public static final int jumpToEnd=2162;
		public static final int jumpToStart=2163;
		public static final int labeled=2164;
		public static final int largeLabel=2165;
		/**
		 * id.layout_upload_failed (2168) and layout.layout_upload_failed (2638) have the same name
		 * and different values. The _back and _front ids follow at 2169–2170.
		 */
		public static final int layout_authority_denied=2166;
		public static final int layout_empty_view=2167;
		public static final int layout_upload_failed=2168;
		public static final int layout_upload_failed_back=2169;
		public static final int layout_upload_failed_front=2170;
		public static final int left=2171;
		/**
		 * line (2172) is the last id of the low run. The next id in name order,
		 * rb_owner_certificate, holds 6096, so the low and high runs do not meet.
		 */
		public static final int line=2172;
	
    }

	
    /**
     * The integer class holds 17 constants from 2493 to 2509. Its range sits between the low id
     * run ending at 2172 and the layout class starting at 2510.
     */
    public static final class integer {
		public static final int abc_config_activityDefaultDur=2493;
		public static final int abc_config_activityShortDur=2494;
		public static final int abc_max_action_buttons=2495;
		public static final int animation_default_duration=2496;
		public static final int app_bar_elevation_anim_duration=2497;
		public static final int bottom_sheet_slide_duration=2498;
		public static final int cancel_button_image_alpha=2499;
		public static final int config_tooltipAnimTime=2500;
		public static final int design_snackbar_text_max_lines=2501;
		public static final int design_tab_indicator_anim_duration_ms=2502;
		/**
		 * hide_password_duration (2503) and show_password_duration (2508) are not neighbours,
		 * because the mtrl_ names sort between h and s.
		 */
		public static final int hide_password_duration=2503;
		/**
		 * The mtrl_ integers take 2504 to 2507. They are separate from the mtrl_ bool (844) and
		 * the mtrl_ colors (1086–1111) despite the shared prefix.
		 */
		public static final int mtrl_btn_anim_delay_ms=2504;
		public static final int mtrl_btn_anim_duration_ms=2505;
		public static final int mtrl_chip_anim_duration=2506;
		public static final int mtrl_tab_indicator_anim_duration_ms=2507;
		public static final int show_password_duration=2508;
		/**
		 * status_bar_notification_info_maxnum (2509) is the last integer. It is separate from
		 * string.status_bar_notification_info_overflow (3040), which shares all but the last word.
		 */
		public static final int status_bar_notification_info_maxnum=2509;
	
    }

	
    /**
     * The layout class holds 160 constants from 2510 to 2669 in ascending name order. Its last
     * value sits just below the first string, 2670.
     */
    public static final class layout {
		/**
		 * The abc_ layouts take 2510 to 2539, 30 constants, and the activity_ layouts follow
		 * directly at 2540. abc_tooltip (2539) is the last because t is the highest first suffix
		 * letter in the group.
		 */
		public static final int abc_action_bar_title_item=2510;
		public static final int abc_action_bar_up_container=2511;
		public static final int abc_action_bar_view_list_nav_layout=2512;
		public static final int abc_action_menu_item_layout=2513;
		public static final int abc_action_menu_layout=2514;
		public static final int abc_action_mode_bar=2515;
		public static final int abc_action_mode_close_item_material=2516;
		public static final int abc_activity_chooser_view=2517;
		public static final int abc_activity_chooser_view_list_item=2518;
		public static final int abc_alert_dialog_button_bar_material=2519;
		public static final int abc_alert_dialog_material=2520;
		public static final int abc_alert_dialog_title_material=2521;
		public static final int abc_cascading_menu_item_layout=2522;
		public static final int abc_dialog_title_material=2523;
		public static final int abc_expanded_menu_layout=2524;
		public static final int abc_list_menu_item_checkbox=2525;
		public static final int abc_list_menu_item_icon=2526;
		public static final int abc_list_menu_item_layout=2527;
		public static final int abc_list_menu_item_radio=2528;
		public static final int abc_popup_menu_header_item_layout=2529;
		public static final int abc_popup_menu_item_layout=2530;
		public static final int abc_screen_content_include=2531;
		public static final int abc_screen_simple=2532;
		public static final int abc_screen_simple_overlay_action_mode=2533;
		public static final int abc_screen_toolbar=2534;
		public static final int abc_search_dropdown_item_icons_2line=2535;
		public static final int abc_search_view=2536;
		public static final int abc_select_dialog_material=2537;
		public static final int abc_simple_dropdown_hint=2538;
		public static final int abc_tooltip=2539;
		/**
		 * The activity_ layouts take 2540 to 2561, 22 constants. activity_business_ entries
		 * (2540–2543) precede activity_edit_nickname (2544) because b sorts before e.
		 */
		public static final int activity_business_edit_nickname=2540;
		public static final int activity_business_house_identify=2541;
		public static final int activity_business_house_identify_list=2542;
		public static final int activity_business_personal=2543;
		public static final int activity_edit_nickname=2544;
		public static final int activity_frame_container=2545;
		public static final int activity_h5=2546;
		public static final int activity_house_identify_list=2547;
		public static final int activity_house_identity_successfully=2548;
		public static final int activity_id_card_success=2549;
		public static final int activity_identify_tip=2550;
		public static final int activity_identity=2551;
		public static final int activity_identity_failed=2552;
		public static final int activity_identity_status=2553;
		public static final int activity_main=2554;
		public static final int activity_main_demo=2555;
		public static final int activity_other_identity=2556;
		public static final int activity_other_success=2557;
		public static final int activity_personal=2558;
		public static final int activity_scan=2559;
		public static final int activity_select=2560;
		public static final int activity_unitary_house_identify=2561;
		public static final int bd_ocr_activity_camera=2562;
		public static final int bd_ocr_confirm_result=2563;
		public static final int bd_ocr_crop=2564;
		public static final int bd_ocr_take_picture=2565;
		public static final int brvah_quick_view_load_more=2566;
		/**
		 * cocoa_dialog_action_sheet (2567) and cocoa_dialog_alert (2568) are layouts. They differ
		 * from anim.cocoa_dialog_action_sheet_enter (25) and anim.cocoa_dialog_action_sheet_exit
		 * (26).
		 */
		public static final int cocoa_dialog_action_sheet=2567;
		public static final int cocoa_dialog_alert=2568;
		/**
		 * custom_dialog (2569) precedes customer_toolbar (2570) because the underscore sorts
		 * before e. customer_toolbar is unrelated in value to style.BusinessCustomerToolBar
		 * (3329).
		 */
		public static final int custom_dialog=2569;
		public static final int customer_toolbar=2570;
		/**
		 * The design_ layouts take 2571 to 2584, 14 constants. Several share names with ids, such
		 * as design_menu_item_action_area, whose id value is 2036.
		 */
		public static final int design_bottom_navigation_item=2571;
		public static final int design_bottom_sheet_dialog=2572;
		public static final int design_layout_snackbar=2573;
		public static final int design_layout_snackbar_include=2574;
		public static final int design_layout_tab_icon=2575;
		public static final int design_layout_tab_text=2576;
		public static final int design_menu_item_action_area=2577;
		public static final int design_navigation_item=2578;
		public static final int design_navigation_item_header=2579;
		public static final int design_navigation_item_separator=2580;
		public static final int design_navigation_item_subheader=2581;
		public static final int design_navigation_menu=2582;
		public static final int design_navigation_menu_item=2583;
		public static final int design_text_input_password_icon=2584;
		/**
		 * The dialog_ layouts take 2585 to 2589. dialog_update (2589) is a layout, distinct from
		 * style.UpdateDialog (3549).
		 */
		public static final int dialog_alert=2585;
		public static final int dialog_date_picker=2586;
		public static final int dialog_loading=2587;
		public static final int dialog_time_picker=2588;
		public static final int dialog_update=2589;
		/**
		 * The fragment_ layouts take 2590 to 2612, 23 constants. fragment_business_ entries
		 * (2595–2600) sit between fragment_assistant_ and fragment_change_, keeping the business
		 * variants apart from the standard forms such as fragment_about (2590).
		 */
		public static final int fragment_about=2590;
		public static final int fragment_account_security=2591;
		public static final int fragment_assistant_house=2592;
		public static final int fragment_assistant_install_status=2593;
		public static final int fragment_assistant_install_tips=2594;
		public static final int fragment_business_about=2595;
		public static final int fragment_business_change_pwd=2596;
		public static final int fragment_business_mine=2597;
		public static final int fragment_business_select_house=2598;
		public static final int fragment_business_setting=2599;
		public static final int fragment_business_sorted_house_identify=2600;
		public static final int fragment_change_mobile=2601;
		public static final int fragment_change_pwd=2602;
		public static final int fragment_initiailize_pwd=2603;
		public static final int fragment_intercom_state=2604;
		public static final int fragment_mine=2605;
		public static final int fragment_owner_house_match=2606;
		public static final int fragment_owner_identify=2607;
		public static final int fragment_select_city=2608;
		public static final int fragment_select_house=2609;
		public static final int fragment_select_project=2610;
		public static final int fragment_setting=2611;
		public static final int fragment_standard_mine=2612;
		public static final int include_pickerview_topbar=2613;
		/**
		 * The item_ layouts take 2614 to 2626, 13 constants. item_expandable_level_0 (2619) and
		 * item_expandable_level_1 (2620) follow their digits only because each level number is a
		 * single character.
		 */
		public static final int item_assistant_house=2614;
		public static final int item_business_house_identify=2615;
		public static final int item_business_mine=2616;
		public static final int item_business_setting=2617;
		public static final int item_customer_toast=2618;
		public static final int item_expandable_level_0=2619;
		public static final int item_expandable_level_1=2620;
		public static final int item_house_identify=2621;
		public static final int item_house_joined=2622;
		public static final int item_identity_choose=2623;
		public static final int item_mine=2624;
		public static final int item_setting=2625;
		public static final int item_upload_certification=2626;
		/**
		 * The layout_ layouts take 2627 to 2638, 12 constants. Several also exist as ids under the
		 * same name, such as layout_upload_failed, with id value 2168 and layout value 2638.
		 */
		public static final int layout_assistant_project_top=2627;
		public static final int layout_basepickerview=2628;
		public static final int layout_business_empty=2629;
		public static final int layout_business_select_house_content=2630;
		public static final int layout_business_select_house_title=2631;
		public static final int layout_common_empty=2632;
		public static final int layout_empty=2633;
		public static final int layout_footer_no_data=2634;
		public static final int layout_index_content=2635;
		public static final int layout_index_title=2636;
		public static final int layout_network_error=2637;
		public static final int layout_upload_failed=2638;
		public static final int ly_infinte_view=2639;
		public static final int ly_my_contact_item=2640;
		public static final int ly_my_contact_title=2641;
		public static final int mtrl_layout_snackbar=2642;
		public static final int mtrl_layout_snackbar_include=2643;
		/**
		 * The notification_ layouts take 2644 to 2659, 16 constants. notification_template_
		 * entries start at 2648 and run in text order, so _big_media_custom (2649) precedes
		 * _big_media_narrow (2650).
		 */
		public static final int notification_action=2644;
		public static final int notification_action_tombstone=2645;
		public static final int notification_media_action=2646;
		public static final int notification_media_cancel_action=2647;
		public static final int notification_template_big_media=2648;
		public static final int notification_template_big_media_custom=2649;
		public static final int notification_template_big_media_narrow=2650;
		public static final int notification_template_big_media_narrow_custom=2651;
		public static final int notification_template_custom_big=2652;
		public static final int notification_template_icon_group=2653;
		public static final int notification_template_lines=2654;
		public static final int notification_template_lines_media=2655;
		public static final int notification_template_media=2656;
		public static final int notification_template_media_custom=2657;
		public static final int notification_template_part_chronometer=2658;
		public static final int notification_template_part_time=2659;
		/**
		 * pickerview_options (2660) and pickerview_time (2661) are layouts.
		 * include_pickerview_topbar (2613) and layout_basepickerview (2628) sit elsewhere because
		 * their names start with other letters.
		 */
		public static final int pickerview_options=2660;
		public static final int pickerview_time=2661;
		public static final int select_dialog_item_material=2662;
		public static final int select_dialog_multichoice_material=2663;
		public static final int select_dialog_singlechoice_material=2664;
		public static final int support_simple_spinner_dropdown_item=2665;
		public static final int surface_view=2666;
		public static final int texture_view=2667;
		public static final int view_empty_rect_with_icon=2668;
		/**
		 * zxing__qrcode_show_activity (2669) is the last layout. z is the highest first letter in
		 * this class, and the next value, 2670, is the first string.
		 */
		public static final int zxing__qrcode_show_activity=2669;
	
    }

    /**
     * The attr values come in two runs: 50 to 174, then 684 to 835. Both runs ascend in name
     * order, and the second ends one below the first bool value, 836.
     */
    public static final class attr {
    /**
     * The actionBar attrs take 50 to 60. actionBarTabBarStyle (56), actionBarTabStyle (57) and
     * actionBarTabTextStyle (58) follow the letter after Tab (B, S, T) rather than any grouping of
     * meaning.
     */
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
    
    /**
     * The actionMode attrs take 66 to 78, 13 constants. actionModeCloseButtonStyle (67) precedes
     * actionModeCloseDrawable (68) because B sorts before D.
     */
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
    
    /**
     * The alertDialog attrs take 84 to 87. alertDialogButtonGroupStyle (84) and
     * alertDialogCenterButtons (85) come before alertDialogStyle (86) and alertDialogTheme (87) by
     * first suffix letter.
     */
    public static final int alertDialogButtonGroupStyle = 84;
    
    public static final int alertDialogCenterButtons = 85;
    
    public static final int alertDialogStyle = 86;
    
    public static final int alertDialogTheme = 87;
    
    public static final int allowStacking = 88;
    
    public static final int alpha = 89;
    
    public static final int alphabeticModifiers = 90;
    
    public static final int altSrc = 91;
    
    public static final int animate_relativeTo = 92;
    
    public static final int applyMotionScene = 93;
    
    public static final int arcMode = 94;
    
    public static final int arrowHeadLength = 95;
    
    public static final int arrowShaftLength = 96;
    
    public static final int aspectRatio = 97;
    
    public static final int attributeName = 98;
    
    public static final int autoCompleteTextViewStyle = 99;
    
    public static final int autoFocus = 100;
    
    /**
     * The five autoSize attrs take 101 to 105. autoSizeMaxTextSize (101) precedes
     * autoSizeMinTextSize (102) because a sorts before i.
     */
    public static final int autoSizeMaxTextSize = 101;
    
    public static final int autoSizeMinTextSize = 102;
    
    public static final int autoSizePresetSizes = 103;
    
    public static final int autoSizeStepGranularity = 104;
    
    public static final int autoSizeTextType = 105;
    
    /**
     * attr.background (106) differs from styleable ViewBackgroundHelper_android_background (5084).
     * backgroundColor, backgroundSplit, backgroundStacked, backgroundTint and backgroundTintMode
     * follow at 107–111.
     */
    public static final int background = 106;
    
    public static final int backgroundColor = 107;
    
    public static final int backgroundSplit = 108;
    
    public static final int backgroundStacked = 109;
    
    /**
     * attr.backgroundTint (110) is one of three backgroundTint constants. The styleable
     * View_backgroundTint is 5079 and ViewBackgroundHelper_backgroundTint is 5085.
     */
    public static final int backgroundTint = 110;
    
    public static final int backgroundTintMode = 111;
    
    public static final int barLength = 112;
    
    public static final int barSize = 113;
    
    public static final int barrierAllowsGoneWidgets = 114;
    
    public static final int barrierDirection = 115;
    
    /**
     * The behavior_ attrs take 116 to 121. They come after barrierDirection (115) and before
     * borderWidth (122) because e sorts between a and o in the second letter.
     */
    public static final int behavior_autoHide = 116;
    
    public static final int behavior_fitToContents = 117;
    
    public static final int behavior_hideable = 118;
    
    public static final int behavior_overlapTop = 119;
    
    public static final int behavior_peekHeight = 120;
    
    public static final int behavior_skipCollapsed = 121;
    
    /**
     * borderWidth (122) precedes borderlessButtonStyle (123) because capital W sorts before
     * lowercase l. Names that differ only in case or in an underscore always land in separate
     * places under this ordering.
     */
    public static final int borderWidth = 122;
    
    public static final int borderlessButtonStyle = 123;
    
    public static final int bottomAppBarStyle = 124;
    
    public static final int bottomNavigationStyle = 125;
    
    public static final int bottomSheetDialogTheme = 126;
    
    public static final int bottomSheetStyle = 127;
    
    /**
     * The box attrs take 128 to 136. The four boxCornerRadius entries (131–134) are ordered
     * BottomEnd, BottomStart, TopEnd, TopStart by text, not by corner position.
     */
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
     * The btn_ attrs take 138 to 151, 14 constants. They sort after brightness (137) and before
     * buttonBarButtonStyle (152) because t sorts between r and u.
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
    
    /**
     * The buttonBar attrs take 152 to 156. buttonBarStyle (156) follows the three
     * buttonBar...ButtonStyle entries because capital S sorts after B and N... and P.
     */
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
    
    /**
     * The card attrs take 164 to 170, ending with cardViewStyle (170). None of them shares a value
     * with the CardView styles at 3336–3338.
     */
    public static final int cardBackgroundColor = 164;
    
    public static final int cardCornerRadius = 165;
    
    public static final int cardElevation = 166;
    
    public static final int cardMaxElevation = 167;
    
    public static final int cardPreventCornerOverlap = 168;
    
    public static final int cardUseCompatPadding = 169;
    
    public static final int cardViewStyle = 170;
    
    /**
     * The centerText attrs take 171 to 174, and centerTextSize (174) ends the first attr run. The
     * next declared attr, subtitleTextColor, holds 684.
     */
    public static final int centerText = 171;
    
    public static final int centerTextColor = 172;
    
    public static final int centerTextRightImage = 173;
    
    public static final int centerTextSize = 174;
  
    
        /**
         * subtitleTextColor (684) starts the second attr run. It is distinct from the styleable
         * Toolbar_subtitleTextColor (5042), though both names end the same way.
         */
        public static final int subtitleTextColor = 684;
        public static final int subtitleTextStyle = 685;
        public static final int suggestionRowLayout = 686;
        public static final int switchMinWidth = 687;
        public static final int switchPadding = 688;
        public static final int switchStyle = 689;
        public static final int switchTextAppearance = 690;
        /**
         * The tab attrs take 691 to 716, 26 constants. tabIndicator (696) precedes
         * tabIndicatorAnimationDuration (697), and tabPadding (706) precedes tabPaddingBottom
         * (707), because a name precedes its extensions.
         */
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
        /**
         * textAllCaps (718) is separate from bool.mtrl_btn_textappearance_all_caps (844). The
         * textAppearance attrs follow at 719 to 739, 21 constants.
         */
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
        public static final int textStartPadding = 744;
        /**
         * The snake-case text_ attrs (745–758) follow textStartPadding (744) because capital S
         * sorts before the underscore. Each pairs with no camel-case attr by value.
         */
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
        /**
         * attr.theme (759) is separate from the styleable View_theme (5083) and View_android_theme
         * (5078). thickness (760) follows because h sorts after e.
         */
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
        /**
         * attr.title (769) is separate from the styleable Toolbar_title (5043). titleEnabled (770)
         * and the titleMargin entries (771–776) follow in text order.
         */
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
        /**
         * transformPivotX (792) and transformPivotY (793) are attrs, distinct from the styleable
         * Transform_transformPivotX (5061) and Transform_transformPivotY (5062).
         */
        public static final int transformPivotX = 792;
        public static final int transformPivotY = 793;
        public static final int transitionEasing = 794;
        public static final int transitionPathRotate = 795;
        /**
         * translationX, translationY and translationZ take 796 to 798. They correspond in order to
         * the styleable Transform_translationX through Transform_translationZ at 5063–5065, but
         * only the literals link them.
         */
        public static final int translationX = 796;
        public static final int translationY = 797;
        public static final int translationZ = 798;
        public static final int triggerId = 799;
        public static final int triggerSlack = 800;
        public static final int ttcIndex = 801;
        public static final int useCompatPadding = 802;
        public static final int viewInflaterClass = 803;
        public static final int visibility = 804;
        /**
         * visibility (804) is followed by the five visibility_ attrs at 805–809, because a name
         * precedes its underscore extensions. Each is its own constant, not an offset from 804.
         */
        public static final int visibility_btn_empty_action = 805;
        public static final int visibility_btn_empty_large_action = 806;
        public static final int visibility_empty_img = 807;
        public static final int visibility_empty_text = 808;
        public static final int visibility_empty_title = 809;
        public static final int voiceIcon = 810;
        public static final int warmth = 811;
        /**
         * The wave attrs take 812 to 815, and the wave_ attrs 816 to 818. waveVariesBy (815)
         * precedes wave_color (816) because capital V sorts before the underscore.
         */
        public static final int waveOffset = 812;
        public static final int wavePeriod = 813;
        public static final int waveShape = 814;
        public static final int waveVariesBy = 815;
        public static final int wave_color = 816;
        public static final int wave_height_type = 817;
        public static final int wave_show = 818;
        /**
         * The wheelview_ attrs take 819 to 825. Each has a pickerview_wheelview_ counterpart in
         * styleable (5090–5096) and, for text colors, a lowercase-c form in color (1121, 1123),
         * each with a separate value.
         */
        public static final int wheelview_dividerColor = 819;
        public static final int wheelview_dividerWidth = 820;
        public static final int wheelview_gravity = 821;
        public static final int wheelview_lineSpacingMultiplier = 822;
        public static final int wheelview_textColorCenter = 823;
        public static final int wheelview_textColorOut = 824;
        public static final int wheelview_textSize = 825;
        /**
         * The window attrs take 826 to 835, and windowNoTitle (835) is the last attr. The next
         * value, 836, is the first bool.
         */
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


    /**
     * The bool class holds nine constants, 836 to 844, fitting between the last attr (835) and the
     * first color (845).
     */
    public static final class bool {
    /**
     * abc_action_bar_embed_tabs (836) precedes abc_action_bar_embed_tabs_pre_jb (837) because a
     * name sorts before any longer name that extends it.
     */
    public static final int abc_action_bar_embed_tabs = 836;
    
    public static final int abc_action_bar_embed_tabs_pre_jb = 837;
    
    public static final int abc_action_bar_expanded_action_views_exclusive = 838;
    
    public static final int abc_allow_stacked_button_bar = 839;
    
    /**
     * The abc_config_ bools take 840 to 843. abc_config_actionMenuItemAllCaps (840) precedes
     * abc_config_allowActionMenuItemTextWithIcon (841) because c sorts before l.
     */
    public static final int abc_config_actionMenuItemAllCaps = 840;
    
    public static final int abc_config_allowActionMenuItemTextWithIcon = 841;
    
    public static final int abc_config_closeDialogWhenTouchOutside = 842;
    
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 843;
    
    /**
     * mtrl_btn_textappearance_all_caps (844) is the last bool. It is distinct from
     * attr.textAllCaps (718).
     */
    public static final int mtrl_btn_textappearance_all_caps = 844;
  
    }


    /**
     * The color class holds 326 constants from 845 to 1170 in ascending name order, and none of
     * its values overlaps another class.
     */
    public static final class color {
    /**
     * The abc_ colors take 845 to 868, 24 constants, and accent_material_dark follows at 869. The
     * abc_tint_ group (863–868) ends the abc_ block because t is its highest suffix letter.
     */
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
    
    /**
     * colorAccent through colorWhite take 889 to 897. These camel-case names come before all
     * color_ names because capital letters sort before the underscore.
     */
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
     * The color_ names with hex-like suffixes start at 898 and are ordered as text: digits first,
     * then capitals, then lowercase. Their order reflects only the characters of the name.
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
     * color_33e02020 (918) sits between color_333333 (917) and color_363636 (919) because the
     * lowercase e in the fourth place sorts after the digit 3.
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
    
    /**
     * color_546633cc (928) follows color_54617A (927) because the fourth characters are compared
     * first, 6 against 1; later characters do not matter.
     */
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
    
    public static final int color_BFBFBF = 954;
    
    public static final int color_C70025 = 955;
    
    public static final int color_C7C7C7 = 956;
    
    public static final int color_CCCCCC = 957;
    
    public static final int color_CE042C = 958;
    
    public static final int color_D8D8D8 = 959;
    
    public static final int color_D9D9D9 = 960;
    
    public static final int color_DDDBDB = 961;
    
    public static final int color_DDDDDD = 962;
    
    public static final int color_DEDEDE = 963;
    
    public static final int color_E0E0E0 = 964;
    
    public static final int color_E2E0E1 = 965;
    
    public static final int color_E4E4E4 = 966;
    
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
    
    /**
     * color_FFFFFF (1006) is the last name with a capital-letter suffix. The lowercase suffixes
     * that follow, from color_bfbfbf on, all have higher values.
     */
    public static final int color_FFFFFF = 1006;
    
    /**
     * color_bfbfbf (1007) and color_BFBFBF (954) are separate constants, because Java identifiers
     * are case-sensitive. Referencing one for the other compiles and gives a different number.
     */
    public static final int color_bfbfbf = 1007;
    
    /**
     * color_bg_common_edit_error (1008) and color_bg_common_edit_normal (1009) sort among the
     * lowercase hex-like names; for example bg follows bf because g comes after f.
     */
    public static final int color_bg_common_edit_error = 1008;
    
    public static final int color_bg_common_edit_normal = 1009;
    
    public static final int color_ccE65F5C = 1010;
    
    /**
     * color_dddddd (1011) and color_DDDDDD (962) are distinct constants with different values.
     * color_ffdddddd (1024) is a third, separate name.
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
     * color_e5e3e3 (1020) and color_E5E3E3 (967) differ only in case and hold different values. A
     * reference must match the exact spelling.
     */
    public static final int color_e5e3e3 = 1020;
    
    /**
     * color_f65050 (1021) and color_F65050 (988) are likewise separate, 33 apart. Nothing in the
     * code ties one to the other.
     */
    public static final int color_f65050 = 1021;
    
    public static final int color_ff4951 = 1022;
    
    public static final int color_ffcbcb = 1023;
    
    public static final int color_ffdddddd = 1024;
    
    public static final int color_ffe9264b = 1025;
    
    /**
     * color_identify_failed (1026) and color_identify_success (1027) are the first word-suffixed
     * names after the lowercase hex-like group.
     */
    public static final int color_identify_failed = 1026;
    
    public static final int color_identify_success = 1027;
    
    public static final int color_main_tab = 1028;
    
    public static final int color_normal_background = 1029;
    
    public static final int color_tool_bar_right_item_icon = 1030;
    
    public static final int color_tool_bar_right_item_text = 1031;
    
    public static final int color_tool_bar_title_text = 1032;
    
    /**
     * The common_btn_ colors take 1033 to 1036. They follow color_tool_bar_title_text (1032)
     * because com sorts after col.
     */
    public static final int common_btn_disable = 1033;
    
    public static final int common_btn_emphasized = 1034;
    
    public static final int common_btn_enable = 1035;
    
    public static final int common_btn_reload = 1036;
    
    public static final int default_indexBar_selectedTextColor = 1037;
    
    public static final int default_indexBar_textColor = 1038;
    
    public static final int default_text_color = 1039;
    
    public static final int default_text_color_hint = 1040;
    
    /**
     * The design_ colors take 1041 to 1053, 13 constants. design_fab_ shadow and stroke entries
     * (1045–1051) sit together in text order.
     */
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
    
    /**
     * The mtrl_ colors take 1086 to 1111, 26 constants, and are separate from the mtrl_ integers
     * (2504–2507) and the mtrl_ bool (844).
     */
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
    
    /**
     * The pickerview_ colors take 1115 to 1123. They differ from the pickerview_ strings
     * (2983–2990), the pickerview_ layouts (2660–2661) and the pickerview_ anims (38–41).
     */
    public static final int pickerview_bgColor_default = 1115;
    
    public static final int pickerview_bgColor_overlay = 1116;
    
    public static final int pickerview_bg_topbar = 1117;
    
    public static final int pickerview_timebtn_nor = 1118;
    
    public static final int pickerview_timebtn_pre = 1119;
    
    public static final int pickerview_topbar_title = 1120;
    
    /**
     * pickerview_wheelview_textcolor_center (1121) uses lowercase c in textcolor. It is therefore
     * a different identifier from the styleable pickerview_wheelview_textColorCenter (5094) and
     * from attr.wheelview_textColorCenter (823).
     */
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
    
    /**
     * The selector_ colors take 1138 to 1141. selector_business_verify_color (1139) and
     * selector_verify_color (1141) are separate constants two apart.
     */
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
    
    /**
     * switch_thumb (1148) is followed by six switch_thumb_ variants at 1149–1154, because a name
     * precedes its underscore extensions.
     */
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
    
    /**
     * The tint_color_config_ colors take 1161 to 1167. They sit between text_color_normal_state
     * (1160) and tooltip_background_dark (1168) because i sorts between e and o.
     */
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
     * transparent (1170) is the last color, and it is separate from colorTransparent (896). The
     * two names hold different values.
     */
    public static final int transparent = 1170;
  
    }

    /**
     * The anim class holds the lowest numbers in R2, 1 to 44, in ascending name order. The first
     * array value, 45, follows directly.
     */
    public static final class anim {
        /**
         * The abc_ anims take 1 to 12. abc_fade_in (1) is the smallest value anywhere in R2.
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
        /**
         * actionsheet_dialog_in (13) and actionsheet_dialog_out (14) are anims. They are separate
         * from style.ActionSheetDialogAnimation (3089).
         */
        public static final int actionsheet_dialog_in = 13;
        public static final int actionsheet_dialog_out = 14;
        public static final int anim_circle_rotate = 15;
        /**
         * The anim_enter_ entries take 16 to 19 and the anim_exit_ entries 20 to 23, each in the
         * same four suffix orders; for example, enter_left_to_right is 17 and exit_left_to_right
         * is 21. The offset of 4 comes only from name order, not from anything in the code.
         */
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
        /**
         * The fragment_ anims take 31 to 37. fragment_fast_out_extra_slow_in (35) follows
         * fragment_fade_exit (34) because s sorts after d.
         */
        public static final int fragment_close_enter = 31;
        public static final int fragment_close_exit = 32;
        public static final int fragment_fade_enter = 33;
        public static final int fragment_fade_exit = 34;
        public static final int fragment_fast_out_extra_slow_in = 35;
        public static final int fragment_open_enter = 36;
        public static final int fragment_open_exit = 37;
        /**
         * The pickerview_ anims take 38 to 41. They are separate from the styles
         * picker_view_scale_anim (3674) and picker_view_slide_anim (3675), whose names also differ
         * by an underscore.
         */
        public static final int pickerview_dialog_scale_in = 38;
        public static final int pickerview_dialog_scale_out = 39;
        public static final int pickerview_slide_in_bottom = 40;
        public static final int pickerview_slide_out_bottom = 41;
        /**
         * The push_ anims take 42 to 44. push_right_out (44) is the highest anim, and the next
         * value, 45, is the first array.
         */
        public static final int push_left_in = 42;
        public static final int push_left_out = 43;
        public static final int push_right_out = 44;
    
    }


    /**
     * The array class holds five constants, 45 to 49, filling the space between the last anim (44)
     * and the first attr (50).
     */
    public static final class array {
        /**
         * array.gender (45) and string.gender (2856) share a name but not a value. A reference
         * must pick the class that matches how the number is used.
         */
        public static final int gender = 45;
        /**
         * array.identity_type (46) is separate from string.identity_type (2915) and the
         * string.identity_type_ entries (2916–2919).
         */
        public static final int identity_type = 46;
        public static final int indexable_letter = 47;
        /**
         * array.material_colors (48) is separate from the color.material_ entries (1070–1085);
         * only its class qualifier identifies it as an array.
         */
        public static final int material_colors = 48;
        /**
         * week_number (49) is the highest array value, one below attr.actionBarDivider (50), so
         * the array and attr ranges meet without overlapping.
         */
        public static final int week_number = 49;
    
    }
}
