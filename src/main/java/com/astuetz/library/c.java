package com.astuetz.library;

/**
 * Supplies an int value for a tab position.
 */
public interface c {
	/**
	 * Called with a tab index; what the returned int means is left to the implementer.
	 */
	public int a(int idx);
}
