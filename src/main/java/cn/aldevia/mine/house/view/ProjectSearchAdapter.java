/*
 * Shows project search results, one per row, in the shared index-content layout.
 */
package cn.aldevia.mine.house.view;

import android.content.Context;

import cn.aldevia.base.widgets.adapter.BaseSearchAdapter;
import cn.aldevia.mine.R;
import cn.aldevia.mine.house.model.Project;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ProjectSearchAdapter extends BaseSearchAdapter<Project> {

	public ProjectSearchAdapter(Context context, List<Project> resultList) {
		super(context, R.layout.layout_index_content, resultList);
	}

	@Override
	protected void convert(BaseViewHolder helper, Project item) {
		// Only the project's name is bound into the row's text view.
		helper.setText(R.id.tv_index_content, item.getName());
	}
}
