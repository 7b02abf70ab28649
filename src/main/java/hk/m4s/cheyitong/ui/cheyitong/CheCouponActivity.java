/*
 * Declares CheCouponActivity as a class with no fields or methods.
 */
package hk.m4s.cheyitong.ui.cheyitong;

public class CheCouponActivity {
}
