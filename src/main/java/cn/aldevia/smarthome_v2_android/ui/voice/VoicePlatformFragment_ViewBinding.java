/*
 * Assigns the fragment's toolbar and list fields from its inflated view, and clears them again on
 * unbind.
 */
package cn.aldevia.smarthome_v2_android.ui.voice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class VoicePlatformFragment_ViewBinding implements Unbinder {
  private VoicePlatformFragment target;

  public VoicePlatformFragment_ViewBinding(VoicePlatformFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view has
    // another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.rvVoiceContent = Utils.findRequiredViewAsType(source, R.id.rv_voice_content, "field 'rvVoiceContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VoicePlatformFragment target = this.target;
    // Unbinding twice is an error, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rvVoiceContent = null;
  }
}
