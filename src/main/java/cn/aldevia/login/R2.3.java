package cn.aldevia.login;

// Styleable attribute index constants for a range of custom and library views.
public final class R2 {
  /**
   * Every constant is static final int with a literal value, so Java inlines it into each class
   * that reads it. A changed value reaches those classes only when they are recompiled. The values
   * shown run from 3793 to 4132 without a repeat. Two equal values would make their names
   * indistinguishable at runtime and break any switch that uses both as case labels.
   */
  public static final class styleable {
    /**
     * The lowest value shown, 3793, starts the CustomAttribute_ block, which holds 3793 to 3799.
     */
    public static final int CustomAttribute_customBoolean = 3793;

    public static final int CustomAttribute_customColorDrawableValue = 3794;

    public static final int CustomAttribute_customColorValue = 3795;

    public static final int CustomAttribute_customDimension = 3796;

    public static final int CustomAttribute_customFloatValue = 3797;

    public static final int CustomAttribute_customIntegerValue = 3798;

    public static final int CustomAttribute_customStringValue = 3799;

    /**
     * CustomToolbar_ holds 3800 to 3823, 24 entries, and follows CustomAttribute_ without a gap.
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
     * DesignTheme_ and MaterialComponentsTheme_ both declare bottomSheetDialogTheme and
     * bottomSheetStyle, at 3824 and 3825 and at 4081 and 4082. The prefix picks the value, so the
     * two are not interchangeable.
     */
    public static final int DesignTheme_bottomSheetDialogTheme = 3824;

    public static final int DesignTheme_bottomSheetStyle = 3825;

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
     * ExpandableTextViewAttr_ has only two entries, 3837 and 3838. They sit between
     * DrawerArrowToggle_ (3826 to 3836) and FloatingActionButton_ (from 3839).
     */
    public static final int ExpandableTextViewAttr_duration = 3837;

    public static final int ExpandableTextViewAttr_maxLine = 3838;

    /**
     * Declared ahead of backgroundTint because of name order, but its value is 3852, just after
     * the FloatingActionButton_ run of 3839 to 3851. Declaration order here does not follow
     * numeric order, so neighbouring lines are no guide to the next free or adjacent value.
     */
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 3852;

    /**
     * The suffix alone never fixes a value. FloatingActionButton_backgroundTint is 3839 and
     * MaterialButton_backgroundTint is 4067. The same goes for rippleColor at 3849 and 4076.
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

    public static final int FlowLayout_itemSpacing = 3853;

    public static final int FlowLayout_lineSpacing = 3854;

    /**
     * FontFamilyFont_ is declared before FontFamily_ but numbered after it. FontFamily_ holds 3855
     * to 3860 and FontFamilyFont_ holds 3861 to 3870, so reordering these lines changes nothing,
     * while renumbering one block means checking the other.
     */
    public static final int FontFamilyFont_android_font = 3861;

    public static final int FontFamilyFont_android_fontStyle = 3862;

    public static final int FontFamilyFont_android_fontVariationSettings = 3863;

    public static final int FontFamilyFont_android_fontWeight = 3864;

    public static final int FontFamilyFont_android_ttcIndex = 3865;

    /**
     * FontFamilyFont_font (3866) and FontFamilyFont_android_font (3861) are separate constants.
     * The android_ and plain forms of a name never share a value here, so one cannot stand in for
     * the other. The same holds for fontStyle, fontWeight, fontVariationSettings and ttcIndex.
     */
    public static final int FontFamilyFont_font = 3866;

    public static final int FontFamilyFont_fontStyle = 3867;

    public static final int FontFamilyFont_fontVariationSettings = 3868;

    public static final int FontFamilyFont_fontWeight = 3869;

    public static final int FontFamilyFont_ttcIndex = 3870;

    /**
     * This block fills 3855 to 3860, between FlowLayout_lineSpacing at 3854 and
     * FontFamilyFont_android_font at 3861.
     */
    public static final int FontFamily_fontProviderAuthority = 3855;

    public static final int FontFamily_fontProviderCerts = 3856;

    public static final int FontFamily_fontProviderFetchStrategy = 3857;

    public static final int FontFamily_fontProviderFetchTimeout = 3858;

    public static final int FontFamily_fontProviderPackage = 3859;

    public static final int FontFamily_fontProviderQuery = 3860;

    public static final int ForegroundLinearLayout_android_foreground = 3871;

    public static final int ForegroundLinearLayout_android_foregroundGravity = 3872;

    public static final int ForegroundLinearLayout_foregroundInsidePadding = 3873;

    public static final int Fragment_android_id = 3874;

    public static final int Fragment_android_name = 3875;

    public static final int Fragment_android_tag = 3876;

    /**
     * FragmentContainerView_ carries only android_name (3877) and android_tag (3878). Fragment_
     * also carries android_id (3874) ahead of its name and tag.
     */
    public static final int FragmentContainerView_android_name = 3877;

    public static final int FragmentContainerView_android_tag = 3878;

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

    /**
     * GradientColorItem_ (3891 to 3892) comes directly after GradientColor_, whose last value is
     * android_type at 3890.
     */
    public static final int GradientColorItem_android_color = 3891;

    public static final int GradientColorItem_android_offset = 3892;

    public static final int ImageFilterView_altSrc = 3893;

    public static final int ImageFilterView_brightness = 3894;

    public static final int ImageFilterView_contrast = 3895;

    public static final int ImageFilterView_crossfade = 3896;

    public static final int ImageFilterView_round = 3897;

    public static final int ImageFilterView_roundPercent = 3898;

    public static final int ImageFilterView_saturation = 3899;

    public static final int ImageFilterView_warmth = 3900;

    public static final int IndexableRecyclerView_indexBar_background = 3901;

    public static final int IndexableRecyclerView_indexBar_layout_width = 3902;

    public static final int IndexableRecyclerView_indexBar_selectedTextColor = 3903;

    public static final int IndexableRecyclerView_indexBar_textColor = 3904;

    public static final int IndexableRecyclerView_indexBar_textSize = 3905;

    public static final int IndexableRecyclerView_indexBar_textSpace = 3906;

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
     * KeyCycle_ repeats the android_ names of KeyAttribute_ under its own values. For example,
     * android_alpha is 3907 under KeyAttribute_, 3924 here and 3956 under KeyTimeCycle_.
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
     * KeyTimeCycle_ spans 3956 to 3974, 19 entries. It has no waveVariesBy, while KeyCycle_ spans
     * 3924 to 3943 with 20 entries, ending in waveVariesBy at 3943.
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

    public static final int KeyTrigger_framePosition = 3975;

    public static final int KeyTrigger_onCross = 3976;

    public static final int KeyTrigger_onNegativeCross = 3977;

    public static final int KeyTrigger_onPositiveCross = 3978;

    public static final int KeyTrigger_target = 3979;

    public static final int KeyTrigger_triggerId = 3980;

    public static final int KeyTrigger_triggerSlack = 3981;

    /**
     * Layout_ is the largest block here, 3982 to 4047, 66 entries. It includes both the
     * android-style margin names (4036 to 4041) and the gone-margin variants (4029 to 4034).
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

    public static final int Layout_layout_height = 4035;

    public static final int Layout_layout_marginBottom = 4036;

    public static final int Layout_layout_marginEnd = 4037;

    public static final int Layout_layout_marginLeft = 4038;

    public static final int Layout_layout_marginRight = 4039;

    public static final int Layout_layout_marginStart = 4040;

    public static final int Layout_layout_marginTop = 4041;

    public static final int Layout_layout_width = 4042;

    public static final int Layout_maxHeight = 4043;

    public static final int Layout_maxWidth = 4044;

    public static final int Layout_minHeight = 4045;

    public static final int Layout_minWidth = 4046;

    public static final int Layout_orientation = 4047;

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
     * LinearLayoutCompat_Layout_ continues straight on from LinearLayoutCompat_, which ends at
     * showDividers (4056), and takes 4057 to 4060.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 4057;

    public static final int LinearLayoutCompat_Layout_android_layout_height = 4058;

    public static final int LinearLayoutCompat_Layout_android_layout_weight = 4059;

    public static final int LinearLayoutCompat_Layout_android_layout_width = 4060;

    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 4061;

    public static final int ListPopupWindow_android_dropDownVerticalOffset = 4062;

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
     * MaterialCardView_strokeColor (4079) and MaterialButton_strokeColor (4077) differ, and
     * strokeWidth does as well (4080 against 4078).
     */
    public static final int MaterialCardView_strokeColor = 4079;

    public static final int MaterialCardView_strokeWidth = 4080;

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
     * MaterialRefreshLayout_ spans 4113 to 4130, 18 entries, in name order with no gaps.
     */
    public static final int MaterialRefreshLayout_isLoadMore = 4113;

    public static final int MaterialRefreshLayout_overlay = 4114;

    public static final int MaterialRefreshLayout_progress_arrow_height = 4115;

    public static final int MaterialRefreshLayout_progress_arrow_width = 4116;

    /**
     * Names such as progress_backgroud_color and progress_stoke_width are spelled as shown. Code
     * that reads them has to use that exact spelling, and renaming a public constant breaks every
     * source that refers to it.
     */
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
     * MenuGroup_ closes the class at 4131 and 4132. 4132 is the highest value declared here.
     */
    public static final int MenuGroup_android_checkableBehavior = 4131;

    public static final int MenuGroup_android_enabled = 4132;
  }
}
