/*
 * Static helpers that inflate small row layouts, fill their title and value TextViews, and append
 * each row to a container the caller passes in. Each builder inflates with a null parent and then
 * calls addView, so the row takes the container's default layout params. Several builders skip the
 * addView when their value is empty but still return the inflated, unfilled row, so the returned
 * View does not tell the caller whether anything was shown.
 */
package com.solrotec.module.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotec.module.util.StringUtils;
import com.solrotec.payproject.R;

public class ModuleWidget {

   /**
    * Adds a large-style row every time, even when all strings are empty; title2 fills the status
    * view rather than a second value view.
    */
   public static View getLargetTitle(Context context, ViewGroup linear_pay_detail_area, String title1, String value1, String title2) {
      View inflate = LayoutInflater.from(context).inflate(R.layout.item_title_large3, null);
      linear_pay_detail_area.addView(inflate);
      TextView txt_item_status = getViewByID(inflate, R.id.txt_item_status);
      TextView txt_item_value1 = getViewByID(inflate, R.id.txt_item_value1);
      TextView txt_item_name1 = getViewByID(inflate, R.id.txt_item_name1);
      txt_item_status.setText(title2);
      txt_item_value1.setText(value1);
      txt_item_name1.setText(title1);
      return inflate;
   }


   /**
    * Delegates with typeValue2 set to 0, so value2 is shown as plain text.
    */
   public static View getTwoTitleValue(Context context, ViewGroup linear_pay_detail_area, String title1, String value1, String title2, String value2) {
      return getTwoTitleValue(context, linear_pay_detail_area, title1, value1, title2, value2, 0);
   }

   /**
    * typeValue2: 0  正常显示金钱为 ¥2986.00
    * 1  特殊显示金钱为 ¥2986.00
    */
   public static View getTwoTitleValue(Context context, ViewGroup linear_pay_detail_area, String title1, String value1, String title2, String value2, int typeValue2) {
      View inflate = LayoutInflater.from(context).inflate(R.layout.item_title_normal3, null);
      linear_pay_detail_area.addView(inflate);
      TextView txt_item_name1 = getViewByID(inflate, R.id.txt_item_name1);
      TextView txt_item_value1 = getViewByID(inflate, R.id.txt_item_value1);
      TextView txt_item_name2 = getViewByID(inflate, R.id.txt_item_name2);
      TextView txt_item_value2 = getViewByID(inflate, R.id.txt_item_value2);
      txt_item_name2.setText(title2);
      txt_item_value1.setText(value1);
      txt_item_name1.setText(title1);
      // Mode 1 shrinks the last two characters of value2 to half the view's text size; with 40px
      // text, "¥2986.00" keeps "¥2986." at 40px and shows "00" at 20px. value2 must then be
      // non-null and at least two characters long. Any other typeValue2 gives plain text.
      if (typeValue2 == 1) {
         SpannableStringBuilder span = new SpannableStringBuilder(value2);
         // The false flag makes the size absolute pixels, which matches getTextSize, since that
         // also returns pixels.
         AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) txt_item_value2.getTextSize() / 2, false);
         span.setSpan(sizeSpan, value2.length() - 2, value2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
         txt_item_value2.setText(span);
      } else {
         txt_item_value2.setText(value2);
      }
      return inflate;
   }

   /** * 根据手机的分辨率从 px(像素) 的单位 转成为 dp */
   public static int px2dip(Context context, float pxValue) {
      final float scale = context.getResources().getDisplayMetrics().density;
      // Adding 0.5 before truncating rounds to the nearest integer for non-negative input; at
      // density 2.0, 300px gives 150.5, which truncates to 150, while 301px gives 151.0, which
      // stays 151.
      return (int) (pxValue / scale + 0.5f);
   }

   public static View getTwoTitleNormalValue(Context context, ViewGroup linear_pay_detail_area, String title1, String value1, String title2, String value2) {

      View inflate = LayoutInflater.from(context).inflate(R.layout.item_title_normal2, null);
      // The row is dropped only when both values are empty; if just one is empty, its title still
      // shows beside a blank value.
      if (TextUtils.isEmpty(value1) && TextUtils.isEmpty(value2)) {
         return inflate;
      }
      linear_pay_detail_area.addView(inflate);
      TextView txt_item_name1 = getViewByID(inflate, R.id.txt_item_name1);
      TextView txt_item_value1 = getViewByID(inflate, R.id.txt_item_value1);
      TextView txt_item_name2 = getViewByID(inflate, R.id.txt_item_name2);
      TextView txt_item_value2 = getViewByID(inflate, R.id.txt_item_value2);
      txt_item_value2.setText(value2);
      txt_item_name2.setText(title2);
      txt_item_value1.setText(value1);
      txt_item_name1.setText(title1);

      return inflate;
   }

   public static View getTwoTitleNormalValue(Context context, ViewGroup linear_pay_detail_area, String title1, String value1) {

      View inflate = LayoutInflater.from(context).inflate(R.layout.item_title_normal1, null);
      // An empty or null value1 means the row is never attached, whatever title1 holds.
      if (TextUtils.isEmpty(value1)) {
         return inflate;
      }
      linear_pay_detail_area.addView(inflate);
      TextView txt_item_name1 = getViewByID(inflate, R.id.txt_item_name1);
      TextView txt_item_value1 = getViewByID(inflate, R.id.txt_item_value1);
      txt_item_value1.setText(value1);
      txt_item_name1.setText(title1);

      return inflate;
   }

   public static View getLeftTitleRightValue(Context context, ViewGroup linear_pay_detail_area, String title1,
                                             String value1) {

      View inflate = LayoutInflater.from(context).inflate(R.layout.util_bill_detail, null);
      // Emptiness is judged by StringUtils.strIsNUll here rather than TextUtils.isEmpty, so which
      // values get skipped depends on that helper.
      if (StringUtils.strIsNUll(value1)) {
         return inflate;
      }
      linear_pay_detail_area.addView(inflate);
      TextView txt_item_name1 = getViewByID(inflate, R.id.txt_title);
      TextView txt_item_value1 = getViewByID(inflate, R.id.txt_value);
      txt_item_value1.setText(value1);
      txt_item_name1.setText(title1);

      return inflate;
   }

   public static void getLinehorizontal(Context context, ViewGroup linear_pay_detail_area) {
      // Appends a divider row unconditionally, since there is no content to check.
      View inflate = LayoutInflater.from(context).inflate(R.layout.util_line_horizontal, null);
      linear_pay_detail_area.addView(inflate);
   }


   /**
    * The generic return lets callers assign the view without a cast; the cast is unchecked, so a
    * wrong target type throws ClassCastException at the caller's assignment, and an id that is not
    * found yields null.
    */
   public static <T extends View> T getViewByID(View inflate, int resourceId) {
      return inflate.findViewById(resourceId);
   }


}
