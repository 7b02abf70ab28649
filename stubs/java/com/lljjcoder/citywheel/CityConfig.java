// Stand-in for the city picker's CityConfig (stubs/): which province, city and district the picker opens on.
package com.lljjcoder.citywheel;

public class CityConfig {
    private String defaultProvinceName = "";
    private String defaultCityName = "";
    private String defaultDistrict = "";

    public static class Builder {
        /**
         * Takes no settings; the library's Builder sets the title, the default names and the wheel
         * options before build.
         */
        public CityConfig build() {
            return new CityConfig();
        }
    }

    public void setDefaultProvinceName(String name) {
        defaultProvinceName = name;
    }

    public void setDefaultCityName(String name) {
        defaultCityName = name;
    }

    public void setDefaultDistrict(String name) {
        defaultDistrict = name;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }
}
