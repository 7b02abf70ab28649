/*
 * Checks that MoneyTool turns a string of cents into yuan with two decimals, and turns a yuan
 * string back into whole cents. Most helpers are expected to put a ¥ in front of the amount, but
 * getLocalMones is expected to give the bare number.
 */
package hk.m4s.cheyitong.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MoneyToolTest {

    @Test
    public void centsShowAsYuanWithTwoDecimals() {
        assertEquals("¥123.45", MoneyTool.getLocalMoney("12345").toString());
        assertEquals("¥0.05", MoneyTool.getLocalMoney("5").toString());
        // A cent string with a trailing ".0" is still read as 42900 cents, which is ¥429.00.
        assertEquals("¥429.00", MoneyTool.getLocalMoney("42900.0").toString());
        assertEquals("¥369.00", MoneyTool.getLocalMoneySize("36900").toString());
        assertEquals("19.90", MoneyTool.getLocalMones("1990").toString());
    }

    @Test
    public void largeAmountsKeepTheirCents() {
        // 123456789 cents must come out as 1234567.89, with no rounding and no exponent form.
        assertEquals("¥1234567.89", MoneyTool.getLocalMoney("123456789").toString());
    }

    @Test
    public void aDecimalCommaLocaleStillShowsTheAmount() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        // Under the German default the usual decimal separator is a comma, yet a dot is still
        // expected. The finally block puts back the previous default so that later tests are not
        // affected.
        try {
            assertEquals("¥123.45", MoneyTool.getLocalMoney("12345").toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void yuanBecomeExactCents() {
        assertEquals(1250, MoneyTool.getServerNeedMoney("12.5"));
        assertEquals(210, MoneyTool.getServerNeedMoney("2.10"));
        assertEquals(53, MoneyTool.getServerNeedMoney("0.53"));
        // Each result must be the exact cent count. For example, 99999.99 yuan must give 9999999
        // cents, not one cent less.
        assertEquals(9999999, MoneyTool.getServerNeedMoney("99999.99"));
    }
}
