/*
 * Maps code strings "1" to "5" to item names; other numbers give null, and non-numeric text makes
 * parseInt throw.
 */
package shzb.balabala.util;

public class ItemCodeMapper {
	public static String mapCodeToItem(String code){
		String item =null;
		switch (Integer.parseInt(code)) {
		case 1:
			item = "item1";
			break;
		case 2:
			item = "item2";
			break;
		case 3:
			item = "item3";
			break;
		case 4:
			item = "item4";
			break;
		case 5:
			item = "item5";
			break;

		default:
			break;
		}
		return item;
	}
}
