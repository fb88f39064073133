/*
 * Process-wide state shared by the activities: static flags and defaults, plus instance fields
 * such as ID, tel and pwd reached through getInstance. LoginActivity fills the session fields,
 * MainActivity and PwdActivity read them, and the static strings carry selections between screens.
 */
package com.caldetro.liantong;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.caldetro.liantong.model.LoginObject;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {
	public static MyApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();
	public static boolean IS_LOGIN = false;
	public static boolean IS_ZHUCE = false;
	public static Bitmap avatar;
	public String yh_username;// USERNAME
	/**
	 * Stays "0" unless the status request in LoginActivity returns "OK" with at least one record.
	 */
	public static String states="0";
	public String sumJF;


	public String ushen;
	public String ushi;
	public String uxiaoqu;
	public String udong;
	public String ulu;
	public String ufang;
	public String ubirth;
	public String uphone;
	public String uother;
	public String usex;
	public String uname;
	public String ycjoff;
	public String cjoff;
	public String tel;
	public String room, road, build, areacode, num, username, password, pwd, rpwd, code, other,codeName;
	public String phone;
	public String lvname;
	public String lname;
	public String sex;
	public String status;
	public String birth;

	public String Address;

	public String ID;
	public static String city="太原市";
	public TextView mLocationResult,logMsg;
	public LoginObject logindata;
	public int curPage = 1;
	public static String xiaoqu="请选择小区";
	public static String livingid="1";
	public static String baoxiu;

	public void addActivity(Activity activity) {
		activityList.add(activity);

	}

	/**
	 * Returns the static instance, creating it with new on the first call because onCreate only
	 * calls super; synchronized keeps concurrent first calls from making two.
	 */
	public static synchronized MyApplication getInstance() {
		if (null == instance) {
			instance = new MyApplication();
		}
		return instance;

	}

	@Override
	public void onCreate() {
        super.onCreate();
       

	}

}
