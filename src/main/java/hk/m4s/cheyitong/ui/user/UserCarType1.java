package hk.m4s.cheyitong.ui.user;

import java.util.ArrayList;

public class UserCarType1 {
	/* 品牌 ID */
	public String id;
	
	/* 英文大写字母缩写 */
	public String abc;
	
	/* 品牌 名称 */
	public String name;

	/* logo */
	public String logo;

	/* 品牌下面的所有车系Model */
	public ArrayList<UserCarType2> cb;
}
