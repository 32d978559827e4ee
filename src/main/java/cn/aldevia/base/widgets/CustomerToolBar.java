/*
 * A title bar built on the AppCompat Toolbar that inflates its own layout and styles it from the
 * CustomToolbar XML attributes. The layout holds a left item (image plus text), a center title, a
 * right item (text, a main image and a minor image) and a loading spinner. The constructor applies
 * each attribute through the same public setters that code can call later, so runtime changes go
 * through one path. Until a caller installs its own listener, the left item finishes the host
 * Activity and reports the click to the SensorsData tracking helper.
 */
package cn.aldevia.base.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.aldevia.base.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CustomerToolBar extends Toolbar {

    /**
     * Holds what inflate returns; with attachToRoot true that is this toolbar itself, not the
     * layout's top child.
     */
    private View view;
    ImageView toolbarLeftImage;
    TextView toolbarLeftText;
    ConstraintLayout toolbarLeftItem;
    TextView toolbarCenterText;
    ImageView toolbarRightImage;
    ImageView toolbarRightImageMinor;
    TextView toolbarRightText;
    ConstraintLayout toolbarRightItem;
    ConstraintLayout llMain;
    ProgressBar loadingProgress;

    /**
     * Only attribute-carrying constructors exist, so creating the toolbar needs an AttributeSet,
     * as XML inflation supplies; this one passes the base toolbar style resource as the third
     * argument.
     */
    public CustomerToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.BasesCustomerToolBar);
    }

    public CustomerToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true adds the layout's views as children of this toolbar,
        // which the findViewById calls below depend on.
        view = LayoutInflater.from(context).inflate(R.layout.customer_toolbar, this, true);

        toolbarLeftImage = findViewById(R.id.toolbar_left_image);
        toolbarLeftText = findViewById(R.id.toolbar_left_text);
        toolbarLeftItem = findViewById(R.id.toolbar_left_item);
        toolbarCenterText = findViewById(R.id.toolbar_center_text);
        toolbarRightImage = findViewById(R.id.toolbar_right_image);
        toolbarRightImageMinor = findViewById(R.id.toolbar_right_image_minor);
        toolbarRightText = findViewById(R.id.toolbar_right_text);
        toolbarRightItem = findViewById(R.id.toolbar_right_item);
        llMain = findViewById(R.id.ll_main);
        loadingProgress = findViewById(R.id.toolbar_loading_progress);

        // An absent string attribute reads as null, which clears the text, while absent colors and
        // sizes fall back to the default resources shown.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar);
        setCenterText(typedArray.getString(R.styleable.CustomToolbar_centerText));
        setCenterTextColor(typedArray.getColor(R.styleable.CustomToolbar_centerTextColor, ContextCompat.getColor(context, R.color.color_222222)));
        float texSize = typedArray.getDimension(R.styleable.CustomToolbar_centerTextSize, getResources().getDimension(R.dimen.textTitleCenter));
        // getDimension already returns pixels, so the unit must be PX; the default setTextSize
        // unit is SP and would scale the value a second time.
        toolbarCenterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, texSize);
        // A missing attribute gives 0, which removes any end drawable from the title.
        setCenterTextRightImage(typedArray.getResourceId(R.styleable.CustomToolbar_centerTextRightImage,0));

        setLeftItemVisibility(typedArray.getBoolean(R.styleable.CustomToolbar_leftItemVisibility,true));
        setLeftItemEnable(typedArray.getBoolean(R.styleable.CustomToolbar_leftItemEnable, true));
        setLeftItemText(typedArray.getString(R.styleable.CustomToolbar_leftItemText));
        setLeftItemTextColor(typedArray.getColor(R.styleable.CustomToolbar_leftItemTextColor, ContextCompat.getColor(context, R.color.textTitleLeft)));
        // The left text falls back to the same center-title dimension, not a separate left one.
        texSize = typedArray.getDimension(R.styleable.CustomToolbar_leftItemTextSize, getResources().getDimension(R.dimen.textTitleCenter));
        toolbarLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, texSize);
        setLeftItemTextImage(typedArray.getDrawable(R.styleable.CustomToolbar_leftItemTextImage));
        // The layout's back image stays unless the toolbar's own layout gives another one.
        if (typedArray.hasValue(R.styleable.CustomToolbar_leftItemImage)) {
            setLeftItemImage(typedArray.getDrawable(R.styleable.CustomToolbar_leftItemImage));
        }

        setRightItemVisibility(typedArray.getBoolean(R.styleable.CustomToolbar_rightItemVisibility, true));
        setRightItemEnable(typedArray.getBoolean(R.styleable.CustomToolbar_rightItemEnable, true));
        setRightItemText(typedArray.getString(R.styleable.CustomToolbar_rightItemText));
        setRightItemTextColor(typedArray.getColor(R.styleable.CustomToolbar_rightItemTextColor, ContextCompat.getColor(context, R.color.textTitleRight)));
        texSize = typedArray.getDimension(R.styleable.CustomToolbar_rightItemTextSize, getResources().getDimension(R.dimen.textTitleRight));
        toolbarRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, texSize);

        setRightItemImage(typedArray.getDrawable(R.styleable.CustomToolbar_rightItemImage));
        setRightItemImageMinor(typedArray.getDrawable(R.styleable.CustomToolbar_rightItemImageMinor));
        // Image tint lists exist only from API 21, so tints are read only there; an unset tint
        // reads as 0, which the int setters skip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLeftItemIconColorTint(typedArray.getColor(R.styleable.CustomToolbar_leftItemIconColorTint, 0));
            setRightItemIconColorTint(typedArray.getColor(R.styleable.CustomToolbar_rightItemIconColorTint, 0));
        }

        // Recycling must follow the last read, since the array cannot be used afterwards.
        typedArray.recycle();

        // Default back behaviour is to close the hosting Activity; setOnLeftItemClick replaces
        // this listener, because a view keeps one click listener.
        toolbarLeftItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A context that only wraps an Activity fails this check, and then the click is
                // tracked but nothing closes.
                if (getContext() instanceof Activity){
                    ((Activity) getContext()).finish();
                }

                // Reports the click to the SensorsData analytics helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnLeftItemClick(OnClickListener onLeftItemClick) {
        toolbarLeftItem.setOnClickListener(onLeftItemClick);
    }

    public void setOnRightItemClick(OnClickListener onRightItemClick) {
        toolbarRightItem.setOnClickListener(onRightItemClick);
    }

    /**
     * The minor image gets its listener on the image view itself, separate from the right item
     * container.
     */
    public void setOnRightItemMinorClick(OnClickListener onRightItemMinorClick) {
        toolbarRightImageMinor.setOnClickListener(onRightItemMinorClick);
    }

    public void setOnCenterClick(OnClickListener onCenterClick) {
        toolbarCenterText.setOnClickListener(onCenterClick);
    }

    public void setCenterText(String text) {
        toolbarCenterText.setText(text);
    }

    public void setCenterText(int resourcesId) {
        toolbarCenterText.setText(getContext().getString(resourcesId));
    }

    public void setCenterTextColor(int color){
        toolbarCenterText.setTextColor(color);
    }

    /**
     * Colors the inner main container instead of the Toolbar, so calls to this method leave the
     * Toolbar's own background as it was.
     */
    @Override
    public void setBackgroundColor(int color) {
        llMain.setBackgroundColor(color);
    }

    /**
     * Uses the relative end slot, so in right-to-left layouts the image sits left of the title;
     * the dp_5 padding is set even when resourcesId is 0.
     */
    public void setCenterTextRightImage(int resourcesId){
        toolbarCenterText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resourcesId, 0);
        toolbarCenterText.setCompoundDrawablePadding((int) getContext().getResources().getDimension(R.dimen.dp_5));
    }

    public void setLeftItemVisibility(boolean isVisibility) {
        // Hidden means INVISIBLE, so the item keeps its layout space.
        toolbarLeftItem.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLeftItemEnable(boolean enable) {
        // The child image and text get the same enabled state, so their state-based drawables and
        // colors follow the container.
        toolbarLeftItem.setEnabled(enable);
        toolbarLeftImage.setEnabled(enable);
        toolbarLeftText.setEnabled(enable);
    }

    public void setLeftItemText(String leftItemText){
        toolbarLeftText.setText(leftItemText);
    }

    public void setLeftItemText(int resourcesId){
        toolbarLeftText.setText(getContext().getString(resourcesId));
    }

    /**
     * This overload fills the absolute left slot while the Drawable overload fills the relative
     * start slot; they differ only in right-to-left layouts.
     */
    public void setLeftItemTextImage(int resourcesId){
        toolbarLeftText.setCompoundDrawablesWithIntrinsicBounds(resourcesId, 0, 0, 0);
    }

    public void setLeftItemTextImage(Drawable leftItemTextImage){
        toolbarLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(leftItemTextImage, null, null, null);
    }

    public void setLeftItemTextColor(int color){
        toolbarLeftText.setTextColor(color);
    }

    public void setLeftItemIconColorTint(int color) {
        // 0 is treated as no tint and skipped, so a fully transparent tint can only be set through
        // the ColorStateList overload.
        if (color != 0) {
            ColorStateList colorStateList = ColorStateList.valueOf(color);
            setLeftItemIconColorTint(colorStateList);
        }
    }

    public void setLeftItemIconColorTint(ColorStateList color) {
        setImageColorTint(toolbarLeftImage, color);
    }

    public void setLeftItemImage(int resourcesId) {
        toolbarLeftImage.setImageResource(resourcesId);
    }

    public void setLeftItemImage(Drawable leftItemImage) {
        toolbarLeftImage.setImageDrawable(leftItemImage);
    }

    public void setRightItemVisibility(boolean isVisibility) {
        toolbarRightItem.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightItemEnable(boolean enable) {
        toolbarRightItem.setEnabled(enable);
        toolbarRightImage.setEnabled(enable);
        toolbarRightText.setEnabled(enable);
    }

    public void setRightItemText(String text) {
        toolbarRightText.setText(text);
    }

    public void setRightItemText(int resourcesId) {
        toolbarRightText.setText(getContext().getString(resourcesId));
    }

    public void setRightItemTextVisibility(boolean isVisibility) {
        toolbarRightText.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightItemTextColor(int color) {
        toolbarRightText.setTextColor(color);
    }

    public void setRightItemIconColorTint(int color) {
        if (color != 0) {
            ColorStateList colorStateList = ColorStateList.valueOf(color);
            setRightItemIconColorTint(colorStateList);
        }
    }

    public void setRightItemIconColorTint(ColorStateList color) {
        // One tint covers both right images.
        setImageColorTint(toolbarRightImage, color);
        setImageColorTint(toolbarRightImageMinor, color);
    }

    public void setRightItemImage(int resourcesId) {
        toolbarRightImage.setImageResource(resourcesId);
    }

    public void setRightItemImage(Drawable rightItemImage) {
        toolbarRightImage.setImageDrawable(rightItemImage);
    }

    public void setRightItemImageVisibility(boolean isVisibility) {
        toolbarRightImage.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightItemImageMinor(int resourcesId) {
        toolbarRightImageMinor.setImageResource(resourcesId);
    }

    public void setRightItemImageMinor(Drawable image) {
        toolbarRightImageMinor.setImageDrawable(image);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) as is.
     */
    public void setRightItemImageMinorVisible(int visible) {
        toolbarRightImageMinor.setVisibility(visible);
    }

    /**
     * 显示加载中
     */
    public void showToolbarLoading() {
        loadingProgress.setVisibility(VISIBLE);
    }

    /**
     * 隐藏加载中
     */
    public void hideToolbarLoading() {
        // GONE, unlike the item setters, so the spinner gives up its space when hidden.
        loadingProgress.setVisibility(GONE);
    }

    /**
     * Exposes the title view for styling that the setters do not cover.
     */
    public TextView getToolbarCenterText(){
        return toolbarCenterText;
    }

    public interface CustomToolbarClickListener {
        void onLeftItemClick(View view);

        void onRightItemClick(View view);

        void onCenterItemClick(View view);
    }

    /**
     * Relies on ImageView.setImageTintList, which exists from API 21.
     */
    private void setImageColorTint(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }

    /**
     * Converts dp to pixels, rounding half away from zero: 10dp at density 2.75 gives 27.5 + 0.5 =
     * 28, and -10dp gives -27.5 - 0.5, truncated to -28.
     */
    private int getDimenPix(float dip) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dip * scale + (dip >= 0 ? 0.5f : -0.5f));
    }

    /**
     * Same rounding for sp, but scaledDensity also carries the user's font scale: 10sp at density
     * 2 with font scale 1.15 gives 23 + 0.5 = 23.5, truncated to 23.
     */
    private int getSpDimenPix(float sp) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + (sp >= 0 ? 0.5f : -0.5f));
    }
}
