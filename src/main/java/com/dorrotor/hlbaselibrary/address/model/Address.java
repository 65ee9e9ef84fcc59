package com.dorrotor.hlbaselibrary.address.model;

import android.text.TextUtils;
import com.dorrotor.hlbaselibrary.model.result.AddressBean;
import java.io.Serializable;

/**
 * A picked place: province, city and county, each possibly null above the level picked.
 * Two places are equal when all three parts are.
 */
public class Address implements Serializable {

    private AddressBean province;
    private AddressBean city;
    private AddressBean county;

    public Address() {
    }

    public Address(AddressBean province, AddressBean city, AddressBean county) {
        this.province = province;
        this.city = city;
        this.county = county;
    }

    /**
     * A place from three names, each with an empty code.
     */
    public Address(String province, String city, String county) {
        this(new AddressBean("", province), new AddressBean("", city), new AddressBean("", county));
    }

    public AddressBean getProvince() {
        return province;
    }

    public AddressBean getCity() {
        return city;
    }

    public AddressBean getCounty() {
        return county;
    }

    /**
     * The deepest part that is set: the county, else the city, else the province.
     */
    public AddressBean getAddressToShow() {
        if (county != null) {
            return county;
        }
        if (city != null) {
            return city;
        }
        return province;
    }

    /**
     * The names of all parts that are set, joined with a space, e.g. "广东省 广州市".
     */
    public String getShowAddress() {
        StringBuilder builder = new StringBuilder();
        for (AddressBean bean : new AddressBean[]{province, city, county}) {
            if (bean != null && !TextUtils.isEmpty(bean.getName())) {
                if (builder.length() > 0) {
                    builder.append(" ");
                }
                builder.append(bean.getName());
            }
        }
        return builder.toString();
    }

    /**
     * City and county names joined by the separator; a missing part is left out.
     */
    public String getCityAndCounty(String separator) {
        String cityName = city == null ? "" : nullToEmpty(city.getName());
        String countyName = county == null ? "" : nullToEmpty(county.getName());
        if (TextUtils.isEmpty(cityName)) {
            return countyName;
        }
        if (TextUtils.isEmpty(countyName)) {
            return cityName;
        }
        return cityName + separator + countyName;
    }

    /**
     * Latitude of the deepest part that has one, or null.
     */
    public Double getLatitude() {
        for (AddressBean bean : new AddressBean[]{county, city, province}) {
            if (bean != null && bean.getLatitude() != null) {
                return bean.getLatitude();
            }
        }
        return null;
    }

    /**
     * Longitude of the deepest part that has one, or null.
     */
    public Double getLongitude() {
        for (AddressBean bean : new AddressBean[]{county, city, province}) {
            if (bean != null && bean.getLongitude() != null) {
                return bean.getLongitude();
            }
        }
        return null;
    }

    /**
     * The city name to show. For a municipality the city level is a placeholder (市辖区, 县) or empty,
     * so the province name is shown instead.
     */
    public static String chooseCity(String province, String city) {
        if (TextUtils.isEmpty(city) || "市辖区".equals(city) || "县".equals(city)) {
            return nullToEmpty(province);
        }
        return city;
    }

    /**
     * The county name to show; when there is none, the city shown by chooseCity is repeated only
     * if the province stood in for it, so the pair still names the place.
     */
    public static String chooseCounty(String province, String city, String county) {
        if (!TextUtils.isEmpty(county)) {
            return county;
        }
        String shownCity = chooseCity(province, city);
        return shownCity.equals(nullToEmpty(city)) ? "" : shownCity;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Address)) {
            return false;
        }
        Address other = (Address) o;
        return same(province, other.province) && same(city, other.city) && same(county, other.county);
    }

    @Override
    public int hashCode() {
        int h = province == null ? 0 : province.hashCode();
        h = 31 * h + (city == null ? 0 : city.hashCode());
        return 31 * h + (county == null ? 0 : county.hashCode());
    }

    public static boolean same(AddressBean a, AddressBean b) {
        return a == null ? b == null : a.equals(b);
    }
}
