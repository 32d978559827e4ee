package cn.aldevia.login;

/**
 * R2 has no state and no methods of its own. It only holds the nested styleable class, and it is
 * final so it cannot be subclassed. Readers name a value as R2.styleable.Name.
 */
public final class R2 {

    /**
     * Every field below is a static final int set from a literal, so Java treats it as a constant.
     * The compiler copies the number into each class that reads it rather than loading it at run
     * time. Editing a value here has no effect on already compiled readers until they are rebuilt
     * too. The same rule lets these fields serve as case labels and annotation arguments, where a
     * non-constant field is rejected.
     */
    public static final class styleable {
        /**
         * This is the lowest value in the class. The ColorStateListItem entries below start three
         * higher, at 3485.
         */
        public static final int CollapsingToolbarLayout_toolbarId = 3482;
        /**
         * Values jump from 3482 to 3485 here, and 3483 and 3484 belong to no field in this class.
         * From 3485 on, every number up to 3792 is used exactly once. No two fields share a value.
         * Two equal constants used as case labels in one switch would not compile, so any new
         * entry needs a number not yet taken.
         */
        public static final int ColorStateListItem_alpha = 3485;
        public static final int ColorStateListItem_android_alpha = 3486;
        public static final int ColorStateListItem_android_color = 3487;
        /**
         * The CommonEmptyView entries are twenty consecutive values, 3488 to 3507. Each attribute
         * name appears once, so one value never stands for two of them.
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
         * The CommonIconButton entries are thirty consecutive values, 3508 to 3537. The android_
         * names come first and the btn_ names after, and both groups are in name order.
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
         * The CompoundButton entries take 3538 to 3540. This sits directly after
         * CommonIconButton_btn_text_style at 3537 and before Constraint_android_alpha at 3541, so
         * the run has no gap.
         */
        public static final int CompoundButton_android_button = 3538;
        public static final int CompoundButton_buttonTint = 3539;
        public static final int CompoundButton_buttonTintMode = 3540;
        /**
         * The Constraint entries run from 3541 to 3629, 89 in all. The ConstraintSet entries below
         * list the same suffixes in the same order, each 152 higher. For example, android_alpha is
         * 3541 here and 3693 there, and transitionPathRotate is 3629 here and 3781 there. Nothing
         * in this class links the two blocks, so changing a value in one leaves the other as it
         * is.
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
        public static final int Constraint_animate_relativeTo = 3570;
        public static final int Constraint_barrierAllowsGoneWidgets = 3571;
        public static final int Constraint_barrierDirection = 3572;
        public static final int Constraint_chainUseRtl = 3573;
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
         * The ConstraintLayout_Layout entries run from 3630 to 3690, 61 in all. The two
         * placeholder fields after them also start with ConstraintLayout but not with
         * ConstraintLayout_Layout_. A search on the longer prefix skips 3691 and 3692.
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
         * These two share the ConstraintLayout prefix with the block above but hold 3691 and 3692.
         * That places them between the ConstraintLayout_Layout entries and
         * ConstraintSet_android_alpha at 3693.
         */
        public static final int ConstraintLayout_placeholder_content = 3691;
        public static final int ConstraintLayout_placeholder_emptyVisibility = 3692;
        /**
         * The ConstraintSet entries run from 3693 to 3781, 89 in all. Each is the matching
         * Constraint value above plus 152.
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
         * This is a single entry at 3782, the number right after
         * ConstraintSet_transitionPathRotate at 3781.
         */
        public static final int ControllableViewPager_scrollable = 3782;
        /**
         * Declaration order is not numeric order here. These CoordinatorLayout_Layout entries come
         * first in the file but hold 3785 to 3791. The keylines and statusBarBackground fields,
         * declared after them, hold the lower 3783 and 3784. Java gives no meaning to where a
         * field sits, so moving lines changes nothing; only the values count.
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 3785;
        public static final int CoordinatorLayout_Layout_layout_anchor = 3786;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 3787;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3788;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 3789;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 3790;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3791;
        /**
         * These two are declared after the CoordinatorLayout_Layout entries yet hold 3783 and
         * 3784, the numbers just below 3785 where those entries begin.
         */
        public static final int CoordinatorLayout_keylines = 3783;
        public static final int CoordinatorLayout_statusBarBackground = 3784;
        /**
         * This is the highest value in the class. No field here uses 3793 or above.
         */
        public static final int CustomAttribute_attributeName = 3792;
    }
}
