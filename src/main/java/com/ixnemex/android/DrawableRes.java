/*
 * Holds int ids for drawable resources as compile-time constants; the values rise in declaration
 * order but with gaps, so in general one id cannot be counted from another.
 */
package com.ixnemex.android;

public final class DrawableRes {

	public static final int btn_normal = 2130837506;

	public static final int btn_press = 2130837507;

	public static final int calendar_bg = 2130837508;

	public static final int calendar_day_bg = 2130837509;

	public static final int default_ptr_flip = 2130837519;

	public static final int default_ptr_rotate = 2130837520;

	public static final int ic_empty = 2130837524;

	public static final int ic_error = 2130837525;

	public static final int ic_launcher = 2130837526;

	public static final int ic_stub = 2130837527;

	public static final int indicator_arrow = 2130837542;

	public static final int indicator_bg_bottom = 2130837543;

	public static final int indicator_bg_top = 2130837544;

	public static final int input_bgx = 2130837546;

	/**
	 * input_del_btn, input_del_btn_normal and input_del_btn_selecte are three separate ids with
	 * consecutive values, and each must be referenced by its own name.
	 */
	public static final int input_del_btn = 2130837547;

	public static final int input_del_btn_normal = 2130837548;

	public static final int input_del_btn_selecte = 2130837549;

	/**
	 * progress_1 to progress_8 form a run of eight consecutive values, so progress_1 plus k equals
	 * progress_(k+1) for k from 0 to 7; inserting an id between them would break that relation.
	 */
	public static final int progress_1 = 2130837576;

	public static final int progress_2 = 2130837577;

	public static final int progress_3 = 2130837578;

	public static final int progress_4 = 2130837579;

	public static final int progress_5 = 2130837580;

	public static final int progress_6 = 2130837581;

	public static final int progress_7 = 2130837582;

	public static final int progress_8 = 2130837583;

	public static final int select_sure_btn = 2130837591;

	public static final int title_bar = 2130837614;

	public static final int wheel_bg = 2130837624;

	public static final int wheel_val = 2130837625;

}
