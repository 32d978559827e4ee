/*
 * Builds a custom alert dialog that is shown as soon as it is constructed and is then filled in
 * through setters on the same live window. The constructor inflates the custom layout, caches its
 * views and hides all three buttons. The title, message, content, background and button setters
 * then change those cached views in place. Each button setter also sets the visibility of the
 * other buttons, so whichever button setter runs last decides whether a left/right pair or a
 * single middle button shows. Because back-key cancelling is turned off, the dialog goes away only
 * through dismiss().
 */
package core.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotec.payproject.R;

public class MyAlertDialog {
	Context context;
	AlertDialog alertDialog;
	TextView titleView;
	TextView messageView;
	RelativeLayout buttonLayout;
	RelativeLayout contentLayout;
	RelativeLayout frame_layout;
	Button leftBtn;
	Button middleBtn;
	Button rightBtn;

	public MyAlertDialog(Context context) {
		this.context = context;
		alertDialog = new AlertDialog.Builder(this.context).create();
		
		alertDialog.setCancelable(false);// 不可以用“返回键”取消
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own content when it is first shown; setting the custom layout earlier would be
		// overwritten.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.alert_picker_dialog);

		titleView = window.findViewById(R.id.title);
		messageView = window.findViewById(R.id.message);
		buttonLayout = window.findViewById(R.id.buttonLayout);
		contentLayout = window.findViewById(R.id.content_view);
		frame_layout = window.findViewById(R.id.frame_layout);
		leftBtn = window.findViewById(R.id.btn_left);
		middleBtn = window.findViewById(R.id.btn_middle);
		rightBtn = window.findViewById(R.id.btn_right);
		// All buttons start hidden, so a dialog with no button setter called shows none.
		leftBtn.setVisibility(RelativeLayout.INVISIBLE);
		middleBtn.setVisibility(RelativeLayout.INVISIBLE);
		rightBtn.setVisibility(RelativeLayout.INVISIBLE);
	}

	public void setBackGround(int resid){
		frame_layout.setBackgroundResource(resid);
	}

	public void setBackColor(int color){
		frame_layout.setBackgroundColor(color);
	}
	
	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setMessage(int resId) {
		messageView.setText(resId);
		// The message view is made visible only here, while setTitle leaves the title's visibility
		// unchanged.
		messageView.setVisibility(RelativeLayout.VISIBLE);
	}

	public void setView(View v) {
		contentLayout.addView(v);
	}

	public void setMessage(String message) {
		messageView.setText(message);
		messageView.setVisibility(RelativeLayout.VISIBLE);
	}

	public void setLeftButton(String text, View.OnClickListener listener) {
		leftBtn.setText(text);
		leftBtn.setOnClickListener(listener);
		// Left and right are treated as a pair: setting either one shows both and hides the middle
		// button, so the other side stays visible with whatever text and listener it already has.
		leftBtn.setVisibility(RelativeLayout.VISIBLE);
		middleBtn.setVisibility(RelativeLayout.INVISIBLE);
		rightBtn.setVisibility(RelativeLayout.VISIBLE);
	}

	public void setRightButton(String text, View.OnClickListener listener) {
		rightBtn.setText(text);
		rightBtn.setOnClickListener(listener);
		rightBtn.setVisibility(RelativeLayout.VISIBLE);
		leftBtn.setVisibility(RelativeLayout.VISIBLE);
		middleBtn.setVisibility(RelativeLayout.INVISIBLE);
	}

	public void setMiddleButton(String text, View.OnClickListener listener) {
		middleBtn.setText(text);
		middleBtn.setOnClickListener(listener);
		// The middle button is exclusive, so calling this after a left or right setter hides that
		// pair again.
		middleBtn.setVisibility(RelativeLayout.VISIBLE);
		leftBtn.setVisibility(RelativeLayout.INVISIBLE);
		rightBtn.setVisibility(RelativeLayout.INVISIBLE);
	}

	public void dismiss() {
		alertDialog.dismiss();
	}
}
