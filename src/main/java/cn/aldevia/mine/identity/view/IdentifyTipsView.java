/*
 * Holds the views of a tips panel, looked up by id inside the given content view as soon as it is
 * built, and exposes them as public fields for callers to fill.
 */
package cn.aldevia.mine.identity.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.aldevia.mine.R2;

public class IdentifyTipsView {
  @BindView(R2.id.iv_tips)
  public ImageView ivTips;
  @BindView(R2.id.tv_tips_title)
  public TextView tvTipsTitle;
  @BindView(R2.id.tv_tips_content)
  public TextView tvTipsContent;
  @BindView(R2.id.tv_footer_tips)
  public TextView tvFooterTips;
  @BindView(R2.id.btn_go)
  public Button btnGo;

  public IdentifyTipsView(View contentView) {
    ButterKnife.bind(this, contentView);
  }
}
