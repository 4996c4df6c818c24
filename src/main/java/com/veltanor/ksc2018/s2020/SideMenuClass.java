/*
 * Holds one menu group: its label, an icon resource, the activity and URL to open, and an optional
 * sub-entry list.
 */
package com.veltanor.ksc2018.s2020;

import java.util.ArrayList;

public class SideMenuClass {
	String info; //메뉴 이름
	Class activity; //메뉴
	String url; //URL
	int icon; //아이콘 값
	/**
	 * The constructor always replaces this list with its argument, which may be null.
	 */
	ArrayList<SubSideMenuClass> SubSideMenuList = new ArrayList<SubSideMenuClass> ();
	
	public SideMenuClass(String info, int icon, Class activity, String url, ArrayList<SubSideMenuClass> sub){
		this.info = info;
		this.activity = activity;
		this.url = url;
		this.icon = icon;
		SubSideMenuList = sub;
	}
}
