/*
 * Binds a two-level list of house entries into a RecyclerView: level-0 rows show an area with an
 * expand arrow, and level-1 rows show a building name. The constructor maps each item type to its
 * row layout, and convert fills a row by the item's type. Both levels are cast to BaseHouse, so
 * every item passed in must be one.
 */
package cn.aldevia.mine.house.view;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import cn.aldevia.mine.R;
import cn.aldevia.mine.house.model.BaseHouse;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HouseBuildingAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

	public static final int ITEM_TYPE_LEVEL_0 = 0;
	public static final int ITEM_TYPE_LEVEL_1 = 1;

	public HouseBuildingAdapter(List<MultiItemEntity> list) {
		super(list);
		addItemType(ITEM_TYPE_LEVEL_0, R.layout.item_expandable_level_0);
		addItemType(ITEM_TYPE_LEVEL_1, R.layout.item_expandable_level_1);
	}

	@Override
	protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
		// Types other than the two registered ones match no case and leave the row unbound.
		switch (item.getItemType()) {
			case HouseBuildingAdapter.ITEM_TYPE_LEVEL_0:
				final BaseHouse houseArea = (BaseHouse) item;
				TextView tvHouseArea = helper.getView(R.id.tv_house_area);
				tvHouseArea.setText(houseArea.getName());
				// The arrow at the right of the area name points down when the area is expanded
				// and right when collapsed. setBounds uses the drawable's minimum size because
				// setCompoundDrawables needs bounds already set.
				if (houseArea.isExpanded()) {
					Drawable drawable = helper.itemView.getResources().getDrawable(R.drawable.icon_down_normal);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					tvHouseArea.setCompoundDrawables(null, null, drawable, null);
				} else {
					Drawable drawable = helper.itemView.getResources().getDrawable(R.drawable.icon_right_normal);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					tvHouseArea.setCompoundDrawables(null, null, drawable, null);
				}
				break;
			case HouseBuildingAdapter.ITEM_TYPE_LEVEL_1:
				BaseHouse houseBuilding = (BaseHouse) item;
				TextView tvHouseBuilding = helper.getView(R.id.tv_house_building);
				tvHouseBuilding.setText(houseBuilding.getName());
				break;
		}
	}

}
