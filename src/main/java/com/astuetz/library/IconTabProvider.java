package com.astuetz.library;

/**
 * Supplies the icon of a tab position; the tab strip shows it in place of the page title.
 */
public interface IconTabProvider {
	/**
	 * Called with a tab index; returns the drawable resource id of that tab's icon.
	 */
	public int getPageIconResId(int idx);
}
