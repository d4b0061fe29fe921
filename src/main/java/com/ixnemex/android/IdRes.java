/*
 * Lists int ids for views and other named id resources as compile-time constants; every value is
 * distinct, but the declarations are in alphabetical order rather than numeric order.
 */
package com.ixnemex.android;

public final class IdRes {

	/**
	 * The name action_settings also exists in StringRes with a different value, so the class
	 * qualifier decides which id a caller gets, and a mix-up still compiles.
	 */
	public static final int action_settings = 2131099778;

	public static final int both = 2131099656;

	public static final int button_ok = 2131099769;

	public static final int calendarView1 = 2131099673;

	public static final int city = 2131099771;

	public static final int country = 2131099770;

	public static final int country_name = 2131099772;

	public static final int customTitlebar1 = 2131099672;

	public static final int custom_input_btn = 2131099695;

	public static final int custom_input_edt = 2131099694;

	public static final int custom_input_label = 2131099693;

	public static final int custom_title_btn_left = 2131099696;

	public static final int custom_title_btn_right = 2131099698;

	public static final int custom_title_txt_title = 2131099697;

	/**
	 * disabled, pullFromStart, pullFromEnd, both, manualOnly, pullDownFromTop and pullUpFromBottom
	 * hold seven consecutive values in that numeric order, and rotate and flip follow directly
	 * after them.
	 */
	public static final int disabled = 2131099653;

	public static final int fl_inner = 2131099763;

	public static final int flip = 2131099661;

	public static final int gridview = 2131099662;

	public static final int loadingImageView = 2131099762;

	public static final int manualOnly = 2131099657;

	public static final int pullDownFromTop = 2131099658;

	public static final int pullFromEnd = 2131099655;

	public static final int pullFromStart = 2131099654;

	public static final int pullUpFromBottom = 2131099659;

	public static final int pull_to_refresh_image = 2131099764;

	public static final int pull_to_refresh_progress = 2131099765;

	public static final int pull_to_refresh_sub_text = 2131099767;

	public static final int pull_to_refresh_text = 2131099766;

	public static final int rotate = 2131099660;

	public static final int scrollview = 2131099664;

	/**
	 * The five timepicker ids are consecutive in the order year, month, day, hour, min, not in the
	 * alphabetical order of their declarations.
	 */
	public static final int timepicker_day = 2131099775;

	public static final int timepicker_hour = 2131099776;

	public static final int timepicker_min = 2131099777;

	public static final int timepicker_month = 2131099774;

	public static final int timepicker_year = 2131099773;

	public static final int tv_cityName = 2131099768;

	public static final int webview = 2131099663;

}
