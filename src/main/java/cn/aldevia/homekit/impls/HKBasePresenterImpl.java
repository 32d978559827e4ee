/*
 * Base for presenters that keep a typed view and build their sub-presenters against a view
 * delegate wrapping the shared base view.
 */
package cn.aldevia.homekit.impls;

import cn.aldevia.homekit.contract.HKIBaseView;

abstract class HKBasePresenterImpl<T> {

    T view;

    public HKBasePresenterImpl(HKIBaseView baseView, T view) {
        this.view = view;
        HKBaseViewDelegateImpl viewDelegate = new HKBaseViewDelegateImpl(baseView);
        // This runs inside the super constructor, before subclass field initializers, so fields
        // assigned in initSubPresenter must not have initializers.
        initSubPresenter(viewDelegate);
    }

    protected abstract void initSubPresenter(HKBaseViewDelegateImpl viewDelegate);

    protected T getAttachView() {
        return view;
    }
}
