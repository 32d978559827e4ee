/*
 * Supplies a flow layout with one text tag per visited project, each showing that project's name,
 * and inflates a new tag view on every call.
 */
package cn.rallador.app.c.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.dto.ProjectBean;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class VisitedCommunityTagAdapter extends TagAdapter<ProjectBean> {

    private static final String TAG = VisitedCommunityTagAdapter.class.getSimpleName();
    private List<ProjectBean> datas;

    public VisitedCommunityTagAdapter(List<ProjectBean> datas) {
        super(datas);
        // Keeps a second reference to the same list given to the superclass so getView can read
        // entries by position.
        this.datas = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, ProjectBean projectBean) {
        // Inflated with no parent, so the tag root's layout attributes are not applied and the
        // flow layout sizes it.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_textview,
                null);
        // Reads the name from datas by position rather than from the projectBean argument; both
        // refer to the same list.
        tv.setText(datas.get(position).getProjectName());
        return tv;
    }

}
