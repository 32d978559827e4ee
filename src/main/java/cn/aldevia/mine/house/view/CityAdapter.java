/*
 * Index adapter for cities that supplies each city's name as its text content.
 */
package cn.aldevia.mine.house.view;

import android.content.Context;

import cn.aldevia.mine.house.model.City;

public class CityAdapter extends AbsIndexAdapter<City> {

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public String getContent(City entity) {
        return entity.getCityName();
    }
}
