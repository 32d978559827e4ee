/*
 * Fills an indexed project list, giving each project's name as the text the base adapter shows.
 */
package cn.aldevia.mine.house.view;

import android.content.Context;

import cn.aldevia.mine.house.model.Project;

public class HouseProjectAdapter extends AbsIndexAdapter<Project> {

	public HouseProjectAdapter(Context context) {
		super(context);
	}

	@Override
	public String getContent(Project entity) {
		return entity.getName();
	}
}
