/*
 * Connects MallPlaceOrderActivity's annotated fields and its click method to views in the
 * activity's layout, and disconnects them again in unbind. The constructor looks up each view by
 * id and writes it straight into the target's fields. It then attaches debounced listeners to the
 * buy-now and address views, and both listeners call target.click. Those two views are kept so
 * that unbind can remove their listeners. unbind clears the target reference, and a second call
 * throws IllegalStateException.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

import com.privonia.modules.engine.view.XEngineNavBar;

public class MallPlaceOrderActivity_ViewBinding implements Unbinder {
	private MallPlaceOrderActivity target;

	private View buyNowView;
	private View addressView;

	@UiThread
	public MallPlaceOrderActivity_ViewBinding(MallPlaceOrderActivity target) {
		// Uses the window's decor view as the search root, so any id in the activity's content can
		// be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MallPlaceOrderActivity_ViewBinding(final MallPlaceOrderActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws, naming the field or method given in the description string,
		// when the id is missing. The typed lookups also throw when the view is of another type.
		target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", XEngineNavBar.class);
		target.txtNoneAddress = Utils.findRequiredViewAsType(source, R.id.txt_none_address, "field 'txtNoneAddress'", TextView.class);
		target.layoutAddress = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress'");
		target.txtAddressPc = Utils.findRequiredViewAsType(source, R.id.txt_address_pc, "field 'txtAddressPc'", TextView.class);
		target.txtAddressDetail = Utils.findRequiredViewAsType(source, R.id.txt_address_detail, "field 'txtAddressDetail'", TextView.class);
		target.txtAddressNamePhone = Utils.findRequiredViewAsType(source, R.id.txt_address_name_phone, "field 'txtAddressNamePhone'", TextView.class);
		view = Utils.findRequiredView(source, R.id.txt_buy_now, "method 'click'");
		buyNowView = view;
		// DebouncingOnClickListener drops a further click that arrives before the previous one has
		// been handled, so a quick double tap calls click only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_address_view, "method 'click'");
		addressView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MallPlaceOrderActivity target = this.target;
		// Guards against a second unbind, which would otherwise dereference the fields this call
		// sets to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mNavBar = null;
		target.txtNoneAddress = null;
		target.layoutAddress = null;
		target.txtAddressPc = null;
		target.txtAddressDetail = null;
		target.txtAddressNamePhone = null;

		// Removing the listeners drops their references to the target, so the views no longer call
		// into the activity.
		buyNowView.setOnClickListener(null);
		buyNowView = null;
		addressView.setOnClickListener(null);
		addressView = null;
	}
}
