/*
 * Shared key names for values stored in preferences; the fragments read the saved user id with
 * userIdKey.
 */
package shzb.balabala.constants;

//传递参数明明
public class ExtraKeys {
	public static String userNameKey = "user_name";
	public static String userPasswordKey = "user_password";
	public static String userIdKey = "user_id";
	public static String resultKey = "result";
	public static String btnIndexKey = "btnIndex";
}
