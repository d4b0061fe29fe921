/*
 * Gives int ids for layout resources as compile-time constants; the values rise in declaration
 * order with gaps, so each layout is reachable only through its own name.
 */
package com.ixnemex.android;

public final class LayoutRes {

	public static final int activity_main = 2130903041;

	public static final int custom_input = 2130903048;

	public static final int custom_title = 2130903049;

	public static final int pu_progressdialog = 2130903069;

	public static final int pull_to_refresh_header_horizontal = 2130903070;

	public static final int pull_to_refresh_header_vertical = 2130903071;

	public static final int select_cities_layout = 2130903072;

	public static final int select_country_layout = 2130903073;

	public static final int timepicker = 2130903074;

}
