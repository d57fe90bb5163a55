// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.AddressPicker): picks a province, one of
// its cities and one of that city's counties on three linked wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends WheelPicker {

    public interface OnAddressPickListener {
        /** county is null when the city has no counties. */
        void onAddressPicked(Province province, City city, County county);
    }

    private final List<Province> provinces;
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    private OnAddressPickListener listener;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** Selects by name; a name that is not found selects the first entry. */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = indexOf(provinces, province);
        List<City> cities = cities(provinceIndex);
        cityIndex = indexOf(cities, city);
        countyIndex = indexOf(counties(cities, cityIndex), county);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeWheels() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = newWheel();
        cityWheel = newWheel();
        countyWheel = newWheel();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        row.addView(provinceWheel, lp);
        row.addView(cityWheel, new LinearLayout.LayoutParams(lp));
        row.addView(countyWheel, new LinearLayout.LayoutParams(lp));
        fill(provinceWheel, names(provinces), provinceIndex);
        fillCities(cityIndex, countyIndex);
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(0, 0));
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(countyWheel, names(counties(cities(provinceWheel.getValue()), newVal)), 0));
        return row;
    }

    private void fillCities(int city, int county) {
        List<City> cities = cities(provinceWheel.getValue());
        fill(cityWheel, names(cities), city);
        fill(countyWheel, names(counties(cities, cityWheel.getValue())), county);
    }

    @Override
    protected void onSubmit() {
        if (provinces.isEmpty()) return;
        provinceIndex = provinceWheel.getValue();
        Province province = provinces.get(provinceIndex);
        List<City> cities = cities(provinceIndex);
        if (cities.isEmpty()) return;
        cityIndex = Math.min(cityWheel.getValue(), cities.size() - 1);
        City city = cities.get(cityIndex);
        List<County> counties = city.getCounties();
        countyIndex = Math.min(countyWheel.getValue(), Math.max(0, counties.size() - 1));
        County county = counties.isEmpty() ? null : counties.get(countyIndex);
        if (listener != null) listener.onAddressPicked(province, city, county);
    }

    private List<City> cities(int province) {
        return province < provinces.size() ? provinces.get(province).getCities() : new ArrayList<City>();
    }

    private static List<County> counties(List<City> cities, int city) {
        return city < cities.size() ? cities.get(city).getCounties() : new ArrayList<County>();
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getName() != null && areas.get(i).getName().equals(name)) return i;
        }
        return 0;
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) names.add(area.getName());
        return names;
    }
}
