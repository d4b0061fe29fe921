/*
 * Maps dimension resource names to fixed int ids whose values do not follow declaration order, so
 * code must use the names rather than arithmetic on ids.
 */
package com.ixnemex.android;

public final class DimenRes {

	public static final int activity_horizontal_margin = 2131296269;

	public static final int activity_vertical_margin = 2131296270;

	public static final int header_footer_left_right_padding = 2131296274;

	public static final int header_footer_top_bottom_padding = 2131296275;

	public static final int indicator_corner_radius = 2131296272;

	public static final int indicator_internal_padding = 2131296273;

	public static final int indicator_right_padding = 2131296271;

}
