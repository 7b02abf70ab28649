package hk.m4s.cheyitong.ui.user;

public class UserCarType2 {
	
	/* 车系ID */
	public String id;
	
	/* 车系 名称 */
	public String name;
	
	//品牌名称
	public String company;

}
