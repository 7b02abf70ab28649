/*
 * One car style parsed from the server reply: id, display name and model year.
 */
package hk.m4s.cheyitong.ui.user;

public class UserCarType3 {
	public String id;
	public String name;
	public String year;
}
