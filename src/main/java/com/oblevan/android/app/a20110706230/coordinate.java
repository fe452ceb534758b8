/*
 * Holds static design-space positions for main screen elements, read directly through the class
 * without any instance being created.
 */
package com.oblevan.android.app.a20110706230;

import android.app.Activity;

//这个类是控制一个屏幕的全局坐标的类
public class coordinate extends Activity
{
	//坐标按设计尺寸给出，使用时经 ChangePubClass 按屏幕换算
	public static float main_start_x=147;
	public static float main_start_y=575;
	
	public static float main_more_x=147;
	public static float main_more_y=686;
	
	public static float main_about_x=32;
	public static float main_about_y=697;
}
