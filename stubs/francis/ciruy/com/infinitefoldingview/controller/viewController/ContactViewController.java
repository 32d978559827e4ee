// Stand-in for the InfiniteFoldingView library (francis.ciruy.com.infinitefoldingview, JitPack only): binds one entity to one row view (title or content).
package francis.ciruy.com.infinitefoldingview.controller.viewController;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ContactViewController<T> {

    protected T entity;

    public void visit(T obj) {
        this.entity = obj;
    }

    protected abstract void findViewById(View rootView);

    public abstract int layout();

    public View create(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layout(), parent, false);
    }

    @SuppressWarnings("unchecked")
    public void bind(View rootView, Object obj) {
        findViewById(rootView);
        visit((T) obj);
    }
}
