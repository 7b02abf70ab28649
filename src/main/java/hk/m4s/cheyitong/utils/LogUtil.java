/*
 * Forwards each call to the matching android.util.Log level, but only when UeHttpUrl.MODEL equals
 * "DEV"; in any other mode every message is dropped. The tag and the function name are joined as
 * "tag>>fun", so ("Home", "load") logs under "Home>>load". Each level has a plain form and a form
 * that also passes a throwable to Log.
 */
package hk.m4s.cheyitong.utils;

import android.util.Log;

import framework.common.zanetwork.UeHttpUrl;

public class LogUtil
{
	public static void v(String tag,String fun, String msg)
	{
		if(UeHttpUrl.MODEL.equals("DEV") )
		Log.v(tag+">>"+fun, msg);
	}

	public static void v(String tag,String fun, String msg, Throwable tr)
	{
		if(UeHttpUrl.MODEL.equals("DEV") )
		Log.v(tag+">>"+fun, msg, tr);
	}

	public static void d(String tag,String fun, String msg)
	{
		if(UeHttpUrl.MODEL.equals("DEV") )
		Log.d(tag+">>"+fun, msg);
	}

	public static void d(String tag,String fun, String msg, Throwable tr)
	{
		if(UeHttpUrl.MODEL.equals("DEV") )
		Log.d(tag+">>"+fun, msg, tr);
	}

	public static void i(String tag,String fun, String msg)
	{
		if(UeHttpUrl.MODEL.equals("DEV") )
		Log.i(tag+">>"+fun, msg);
	}

	public static void i(String tag,String fun, String msg, Throwable tr)
	{
		if(UeHttpUrl.MODEL.equals("DEV") )
		Log.i(tag+">>"+fun, msg, tr);
	}

	public static void w(String tag,String fun, String msg)
	{
		if(UeHttpUrl.MODEL.equals("DEV") )
		Log.w(tag+">>"+fun, msg);
	}

	public static void w(String tag,String fun, String msg, Throwable tr)
	{
		if(UeHttpUrl.MODEL.equals("DEV") )
		Log.w(tag+">>"+fun, msg, tr);
	}

	public static void e(String tag,String fun, String msg)
	{
		if(UeHttpUrl.MODEL.equals("DEV") )
		Log.e(tag+">>"+fun, msg);
	}

	public static void e(String tag,String fun, String msg, Throwable tr)
	{
		if(UeHttpUrl.MODEL.equals("DEV") )
		Log.e(tag+">>"+fun, msg, tr);
	}
}
