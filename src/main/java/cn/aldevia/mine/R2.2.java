package cn.aldevia.mine;

/**
 * Holds int constants grouped by resource kind, all readable without an instance. Each field is a
 * static final int with a literal initializer, so it is a compile-time constant. That lets it be
 * used in annotation arguments and switch case labels. It also means every compiled user carries
 * its own copy of the number, so a changed value only takes effect in code that is recompiled.
 */
public final class R2 {
    /**
     * Style constants. Together they cover one unbroken run, 3335 through 3635, which is 301
     * values for 301 fields, with no value used twice. Sorted by number, they also follow the
     * alphabetical order of their names, for example CardView 3336, CardView_Dark 3337,
     * CardView_Light 3338, CommonButton 3339. Declaration order inside this class does not matter,
     * since no field reads another.
     */
    public static final class style {
        /**
         * Two fields must never share a value. A switch that names both in case labels would fail
         * to compile, and any lookup keyed by these ints could not tell the two apart.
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
        public static final int CommonTextInput=3348;
        /**
         * The numbers jump from 3348 to 3354 here. The five values in between, 3349 to 3353,
         * belong to DialogActivity, IdentifyEditText, IdentifyTextView_Select, MineAppTheme and
         * PersonalItemTextView, which are declared near the end of this class.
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
         * The jump from 3438 to 3449 is taken up by the ten TextAppearance_Compat_Notification
         * entries, 3439 to 3448, declared further down.
         */
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded=3449;
        public static final int TextAppearance_Design_Counter=3450;
        public static final int TextAppearance_Design_Counter_Overflow=3451;
        public static final int TextAppearance_Design_Error=3452;
        public static final int TextAppearance_Design_HelperText=3453;
        public static final int TextAppearance_Design_Hint=3454;
        public static final int TextAppearance_Design_Snackbar_Message=3455;
        public static final int TextAppearance_Design_Tab=3456;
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
        public static final int TextAppearance_StatusBar_EventContent=3472;
        public static final int TextAppearance_StatusBar_EventContent_Info=3473;
        public static final int TextAppearance_StatusBar_EventContent_Line2=3474;
        public static final int TextAppearance_StatusBar_EventContent_Time=3475;
        public static final int TextAppearance_StatusBar_EventContent_Title=3476;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=3477;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=3478;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=3479;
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
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText=3494;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=3495;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=3496;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=3497;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=3498;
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
         * The values 3547 to 3550 skipped here belong to TipText, TransparentBackgroundDialog,
         * UpdateDialog and VerifyButton, declared at the end. Their names sort between the Theme_
         * and Widget_ groups, so their numbers do too.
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
         * Widget_CameraView is 3623, and Widget_Design_AppBarLayout below is 3626. The two
         * Widget_Compat_Notification entries declared later fill 3624 and 3625, matching their
         * alphabetical place between "CameraView" and "Design".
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
         * Fields from here on are not listed in name or value order. Each one fills a gap left in
         * the sequence above, so a search by value has to cover the whole class. Adding a style by
         * alphabetical position would collide with an existing number unless the later values are
         * moved as well. Any value that moves must be recompiled into every user, because the old
         * number stays inlined in code built against it.
         */
        public static final int MineAppTheme = 3352;
        public static final int DialogActivity = 3349;
        public static final int TransparentBackgroundDialog = 3548;
        public static final int VerifyButton = 3550;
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
         * Listed here from highest to lowest value, but the numbers still rise with the names:
         * CardView 3336, CardView_Dark 3337, CardView_Light 3338.
         */
        public static final int CardView_Light = 3338;
        public static final int CardView_Dark = 3337;
        public static final int CardView = 3336;
        /**
         * 3335 is the lowest value in this class. Every other style constant is larger.
         */
        public static final int BusinessVerifyButton = 3335;
        public static final int PersonalItemTextView = 3353;
        public static final int IdentifyEditText = 3350;
        public static final int IdentifyTextView_Select = 3351;
        public static final int TipText = 3547;
        public static final int UpdateDialog = 3549;
    }
}
