/*
 * Collects int identifiers for animation resources as public static final constants, one per name,
 * with values rising without gaps in declaration order.
 */
package com.ixnemex.android;

/**
 * Each value is a constant expression, so Java copies it into calling classes at compile time. A
 * changed number here takes effect only after those callers are recompiled.
 */
public final class AnimRes {

	public static final int dync_in_from_right = 2130968576;

	public static final int dync_out_to_left = 2130968577;

	public static final int in_from_down = 2130968578;

	public static final int in_from_left = 2130968579;

	public static final int in_from_right = 2130968580;

	public static final int new_dync_in_from_right = 2130968581;

	public static final int new_dync_out_to_left = 2130968582;

	public static final int out_to_left = 2130968583;

	public static final int out_to_right = 2130968584;

	public static final int out_to_up = 2130968585;

	public static final int progress_round = 2130968586;

	public static final int push_left_in = 2130968587;

	public static final int push_left_out = 2130968588;

	public static final int push_right_in = 2130968589;

	public static final int push_right_out = 2130968590;

	public static final int slide_in_from_bottom = 2130968591;

	public static final int slide_in_from_top = 2130968592;

	public static final int slide_out_to_bottom = 2130968593;

	public static final int slide_out_to_top = 2130968594;

}
