// Stand-in for the InfiniteFoldingView library (francis.ciruy.com.infinitefoldingview, JitPack only): a title trail (root > level > ...) above a list of the current level's children.
// Tapping a row notifies the listener and, when the row already has children, opens them; tapping a
// title goes back to that level.
package francis.ciruy.com.infinitefoldingview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import francis.ciruy.com.infinitefoldingview.adapter.CustomContactViewAdapter;
import francis.ciruy.com.infinitefoldingview.controller.viewController.ContactViewController;
import francis.ciruy.com.infinitefoldingview.entity.BaseContactEntity;
import francis.ciruy.com.infinitefoldingview.entity.OnItemChildViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class InfiniteFoldingView extends LinearLayout {

    private final LinearLayout titleView;
    private final RecyclerView contentView;
    private final List<BaseContactEntity> titleList = new ArrayList<>();
    private ContactViewController<?> titleController;
    private ContactViewController<?> contentController;
    private CustomContactViewAdapter<?> adapter;
    private OnItemChildViewClickListener listener;

    public InfiniteFoldingView(Context context) {
        this(context, null);
    }

    public InfiniteFoldingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        titleView = new LinearLayout(context);
        titleView.setOrientation(HORIZONTAL);
        scroll.addView(titleView);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = new RecyclerView(context);
        contentView.setLayoutManager(new LinearLayoutManager(context));
        // The library's own layout gives its content list the id fv_rv_content_view.
        int contentId = getResources().getIdentifier("fv_rv_content_view", "id", context.getPackageName());
        if (contentId != 0) {
            contentView.setId(contentId);
        }
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public InfiniteFoldingView titleViewController(ContactViewController<?> controller) {
        this.titleController = controller;
        return this;
    }

    public InfiniteFoldingView contentViewController(ContactViewController<?> controller) {
        this.contentController = controller;
        if (adapter != null) {
            adapter.setController(controller);
        }
        return this;
    }

    public InfiniteFoldingView setAdapter(CustomContactViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setController(contentController);
        adapter.setClickListener((view, pos, action, entity) -> {
            if (listener != null) {
                listener.onItemChildViewClick(view, pos, action, entity);
            }
            BaseContactEntity e = (BaseContactEntity) entity;
            if (e.subDepartment != null && !e.subDepartment.isEmpty()) {
                pushSubDepartments(e);
            }
        });
        contentView.setAdapter(adapter);
        return this;
    }

    public InfiniteFoldingView onItemChildViewClickListener(OnItemChildViewClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void rootContentEntity(BaseContactEntity root) {
        titleList.clear();
        titleList.add(root);
        refresh();
    }

    public void pushSubDepartments(BaseContactEntity entity) {
        int index = titleList.indexOf(entity);
        if (index >= 0) {
            while (titleList.size() > index + 1) {
                titleList.remove(titleList.size() - 1);
            }
        } else {
            titleList.add(entity);
        }
        refresh();
    }

    public List<BaseContactEntity> getTitleList() {
        return titleList;
    }

    public ViewGroup getTitleView() {
        return titleView;
    }

    public RecyclerView getContentRecyclerView() {
        return contentView;
    }

    public void performCurrentTitleClick() {
        if (titleView.getChildCount() > 0) {
            titleView.getChildAt(titleView.getChildCount() - 1).performClick();
        }
    }

    private void refresh() {
        titleView.removeAllViews();
        for (int i = 0; i < titleList.size(); i++) {
            final int position = i;
            final BaseContactEntity entity = titleList.get(i);
            View item = titleController.create(titleView);
            titleController.bind(item, entity);
            item.setOnClickListener(v -> {
                while (titleList.size() > position + 1) {
                    titleList.remove(titleList.size() - 1);
                }
                refresh();
                if (listener != null) {
                    listener.onItemChildViewClick(v, position, "title", entity);
                }
            });
            titleView.addView(item);
        }
        BaseContactEntity current = titleList.isEmpty() ? null : titleList.get(titleList.size() - 1);
        if (adapter != null) {
            adapter.setData(current != null ? current.subDepartment : null);
        }
    }
}
