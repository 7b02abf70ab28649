// Stand-in for the date picker module's DateUtil (stubs/): today's date and "yyyy-MM-dd" strings split into numbers.
package com.example.liangmutian.mypicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** "yyyy-MM-dd" as [year, month 1-12, day]; today for text that is not such a date. */
    public static List<Integer> getDateForString(String date) {
        Calendar c = Calendar.getInstance();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            format.setLenient(false);
            c.setTime(format.parse(date));
        } catch (Exception e) {
            // not a date: keep today
        }
        List<Integer> list = new ArrayList<>();
        list.add(c.get(Calendar.YEAR));
        list.add(c.get(Calendar.MONTH) + 1);
        list.add(c.get(Calendar.DAY_OF_MONTH));
        return list;
    }
}
