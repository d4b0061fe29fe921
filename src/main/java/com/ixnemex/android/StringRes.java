/*
 * Holds int ids for string resources as compile-time constants; the values are distinct but
 * unordered, so each label must be looked up by name.
 */
package com.ixnemex.android;

public final class StringRes {

	public static final int action_settings = 2131427335;

	public static final int app_name = 2131427334;

	public static final int hello_world = 2131427336;

	/**
	 * The three from_bottom labels take the three values just after the three plain pull labels.
	 */
	public static final int pull_to_refresh_from_bottom_pull_label = 2131427331;

	public static final int pull_to_refresh_from_bottom_refreshing_label = 2131427333;

	public static final int pull_to_refresh_from_bottom_release_label = 2131427332;

	public static final int pull_to_refresh_pull_label = 2131427328;

	public static final int pull_to_refresh_refreshing_label = 2131427330;

	public static final int pull_to_refresh_release_label = 2131427329;

}
