/*
 * Callback interface that receives the sub-devices found by a search as one list.
 */
package cn.aldevia.sdk.v5.module.connection;

import java.util.List;

import cn.aldevia.sdk.v5.model.XDevice;

public interface SearchSubDevicesListener {
    void onSearchResult(List<XDevice> devices);
}
