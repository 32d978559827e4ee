/*
 * Shows an air detector's readings as a vertical list. `init` builds the `AirDetector` model from
 * the device and hands `mAirDetectorItems` to the adapter. `deviceStatusObserver` feeds each
 * property update into the model. `widgetChangeObserver` rebuilds up to five rows (PM2.5,
 * formaldehyde, CO2, temperature, humidity) from the model, refills that same list in place and
 * refreshes the adapter. Both observers use `mAirDetector`, so they depend on `init` having run
 * first.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.AirDetectorAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.model.AirDetector;
import cn.aldevia.smarthome_v2_android.ui.device.model.AirDetectorItem;

import java.util.ArrayList;
import java.util.List;

public class AirDetectorDetailFragment extends BaseDefaultNativeDetailFragment {

    /**
     * This list is given to the adapter once in `init` and later cleared and refilled by
     * `updateAirDetectorItems`, so it must stay the same instance.
     */
    private final List<AirDetectorItem> mAirDetectorItems = new ArrayList<>();
    private AirDetector mAirDetector;
    /**
     * Row items are cached between updates so `initAirDetectorItemData` can overwrite them rather
     * than build new ones each time.
     */
    private AirDetectorItem mItemPM25;
    private AirDetectorItem mItemFormaldehyde;
    private AirDetectorItem mItemCO2;
    private AirDetectorItem mItemTemp;
    private AirDetectorItem mItemHumidity;
    private AirDetectorAdapter mAdapter;

    @BindView(R2.id.rv_air_detector)
    RecyclerView mRvAirDetector;

    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_air_detector_detail;
    }

    /**
     * No on/off image view ids are supplied for this device, so both methods return 0.
     */
    @Override
    protected int getChanged2OfflineImageViewId() {
        return 0;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return 0;
    }

    @Override
    protected void init() {
        mAirDetector = new AirDetector(getDevice());

        mAdapter = new AirDetectorAdapter();
        mAdapter.setNewData(mAirDetectorItems);
        mRvAirDetector.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvAirDetector.setAdapter(mAdapter);
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        // The property is stored in the model under the device's product id; no view is touched
        // here.
        mAirDetector.initPropertyState(mAirDetector.getSHBaseDevice().getProductId(), oneProperty);
    }

    @Override
    protected void widgetChangeObserver() {
        // Each result is written back to its field, so an existing item is reused. A row dropped
        // as null, such as formaldehyde at 0, is created again on a later update.
        mItemPM25 = initAirDetectorItemData(mItemPM25, mAirDetector, "PM25");
        mItemFormaldehyde = initAirDetectorItemData(mItemFormaldehyde, mAirDetector, "Formaldehyde");
        mItemCO2 = initAirDetectorItemData(mItemCO2, mAirDetector, "CO2");
        mItemTemp = initAirDetectorItemData(mItemTemp, mAirDetector, "CurrentTemperature");
        mItemHumidity = initAirDetectorItemData(mItemHumidity, mAirDetector, "CurrentHumidity");

        // The argument order is the display order of the rows.
        updateAirDetectorItems(mItemPM25, mItemFormaldehyde, mItemCO2, mItemTemp, mItemHumidity);
        mAdapter.notifyDataSetChanged();
    }

    private void updateAirDetectorItems(AirDetectorItem... items) {
        // The list is cleared first, so no row from an earlier update survives. Null items are
        // skipped: with formaldehyde at 0, the list holds four rows.
        mAirDetectorItems.clear();
        if (items == null) {
            return;
        }
        for (AirDetectorItem item : items) {
            if (item != null) {
                mAirDetectorItems.add(item);
            }
        }
    }

    @Nullable
    private AirDetectorItem initAirDetectorItemData(AirDetectorItem item, AirDetector data, String propertyId) {

        if (item == null) {
            item = new AirDetectorItem("", "", "");
        }

        switch (propertyId) {
            case "PM25":
                item.setName("PM2.5浓度");
                item.setValue(String.valueOf(data.getPm25()));
                item.setUnit("\u03bcg/m3");
                if (!TextUtils.isEmpty(data.getPM25LevelName())) {
                    item.setValuationName("空气质量");
                    item.setValuationLevel(data.getPM25LevelName());
                }
                break;
            case "Formaldehyde":
                // A zero or negative formaldehyde reading hides the row: `item` becomes null, and
                // the caller's field becomes null too.
                if (data.getFormaldehyde() > 0) {
                    item.setName("甲醛浓度");
                    item.setValue(String.valueOf(data.getFormaldehyde()));
                    item.setUnit("mg/m3");
                    if (!TextUtils.isEmpty(data.getFormaldehydeLevelName())) {
                        item.setValuationName("浓度等级");
                        item.setValuationLevel(data.getFormaldehydeLevelName());
                    }
                } else {
                    item = null;
                }
                break;
            case "CO2":
                item.setName("二氧化碳浓度");
                item.setValue(String.valueOf(data.getCo2()));
                item.setUnit("ppm");
                if (!TextUtils.isEmpty(data.getCO2LevelName())) {
                    item.setValuationName("浓度等级");
                    item.setValuationLevel(data.getCO2LevelName());
                }
                break;
            case "CurrentTemperature":
                item.setName("温度");
                item.setValue(String.valueOf(data.getCurrentTemp()));
                item.setUnit("°C");
                break;
            case "CurrentHumidity":
                item.setName("湿度");
                item.setValue(String.valueOf(data.getCurrentHumidity()));
                item.setUnit("%");
                break;
            default:
                // Unknown ids give null, which `updateAirDetectorItems` leaves out.
                item = null;
                break;
        }

        return item;
    }

}
