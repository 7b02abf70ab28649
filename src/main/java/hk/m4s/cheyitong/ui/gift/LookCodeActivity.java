/*
 * Empty class with no members or behaviour.
 */
package hk.m4s.cheyitong.ui.gift;

public class LookCodeActivity {

}
