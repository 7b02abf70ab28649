// Part of the city picker stand-in (stubs/): the small region table it picks from (ids are the national administrative codes).
package com.lljjcoder.style.citypickerview;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only five provinces; the library reads every province, city and district of China from a
 * bundled JSON asset.
 */
class CityData {
    /** "province;city=district,district;city=..." with each entry "id name". */
    private static final String[] TABLE = {
            "110000 北京市;110100 北京市=110101 东城区,110102 西城区,110105 朝阳区,110108 海淀区",
            "310000 上海市;310100 上海市=310101 黄浦区,310104 徐汇区,310115 浦东新区",
            "440000 广东省;440100 广州市=440103 荔湾区,440104 越秀区,440105 海珠区,440106 天河区;"
                    + "440300 深圳市=440303 罗湖区,440304 福田区,440305 南山区,440306 宝安区,440307 龙岗区",
            "330000 浙江省;330100 杭州市=330106 西湖区,330108 滨江区;330200 宁波市=330212 鄞州区",
            "610000 陕西省;610100 西安市=610102 新城区,610103 碑林区,610104 莲湖区,610112 未央区,610113 雁塔区;"
                    + "610300 宝鸡市=610302 渭滨区,610303 金台区;610400 咸阳市=610402 秦都区,610404 渭城区",
    };

    static List<ProvinceBean> provinces() {
        List<ProvinceBean> list = new ArrayList<>();
        for (String row : TABLE) {
            String[] parts = row.split(";");
            String[] p = parts[0].split(" ");
            ProvinceBean province = new ProvinceBean(p[0], p[1]);
            for (int i = 1; i < parts.length; i++) {
                String[] cityAndDistricts = parts[i].split("=");
                String[] c = cityAndDistricts[0].split(" ");
                CityBean city = new CityBean(c[0], c[1]);
                for (String d : cityAndDistricts[1].split(",")) {
                    String[] idName = d.split(" ");
                    city.getDistrictList().add(new DistrictBean(idName[0], idName[1]));
                }
                province.getCityList().add(city);
            }
            list.add(province);
        }
        return list;
    }
}
