/*
 * Shows project search results in a RecyclerView, one row per entry with its space name, address
 * and city name. Results are only appended, through addProject or addProjects, and each call
 * redraws the whole list. Tapping a row passes its entry to the listener set with
 * setListAdapterListener, then reports the click to the Sensors Data auto-track helper. The list
 * starts empty and is never cleared here, and getProjects hands out the live backing list rather
 * than a copy.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.dto.SearchProjectResultBean;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class SearchProjectsListAdapter extends RecyclerView.Adapter<SearchProjectsListAdapter.SearchProjectListHolder> {

    private static final String TAG = SearchProjectsListAdapter.class.getSimpleName();

    private Context mContext;

    /**
     * Row order is insertion order; this is the same list that getProjects returns, so outside
     * changes to it show only after a notify call.
     */
    private ArrayList<SearchProjectResultBean> projects;

    private SearchProjectsListAdapterListener listAdapterListener;


    /**
     * May stay unset or be set to null; taps are then only tracked, not delivered.
     */
    public void setListAdapterListener(SearchProjectsListAdapterListener searchProjectsListAdapterListener) {
        this.listAdapterListener = searchProjectsListAdapterListener;
    }

    public SearchProjectsListAdapter(Context context) {
        this.mContext = context;
        projects = new ArrayList<>();
    }

    public void addProject(SearchProjectResultBean project) {
        projects.add(project);
        // Rebinds every row even though only one entry was appended; this also refreshes each
        // row's captured click position.
        notifyDataSetChanged();
    }

    public void addProjects(ArrayList<SearchProjectResultBean> projects) {
        // ArrayList.addAll throws NullPointerException for a null argument, so callers must pass a
        // list, though an empty one is fine.
        this.projects.addAll(projects);
        notifyDataSetChanged();
    }

    public ArrayList<SearchProjectResultBean> getProjects() {
        return projects;
    }

    @Override
    public SearchProjectListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's own layout_width and layout_height
        // attributes are not applied.
        return new SearchProjectListHolder(View.inflate(mContext, R.layout.item_search_projects_layout, null));
    }

    @Override
    public void onBindViewHolder(SearchProjectListHolder holder, final int position) {
        holder.name.setText(projects.get(position).getSpaceName());
        holder.address.setText(projects.get(position).getAddress());
        holder.city.setText(projects.get(position).getCityName());

        // The listener captures the position at bind time; because every change made here rebinds
        // all rows, that index keeps pointing at the shown entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAdapterListener != null) {
                    listAdapterListener.onSearchProjectsListAdapterListener(projects.get(position));
                }
                // Runs after the listener call and whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    /**
     * ViewHolder
     */
    public static class SearchProjectListHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView address;
        TextView city;

        public SearchProjectListHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            city = itemView.findViewById(R.id.city);
        }
    }

    /**
     * Receives the tapped result entry itself, not its index.
     */
    public interface SearchProjectsListAdapterListener {
        void onSearchProjectsListAdapterListener(SearchProjectResultBean project);
    }

}
