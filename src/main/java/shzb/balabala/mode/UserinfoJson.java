/*
 * Plain get/set holder for the signed-in user: id, name, phone, the uuid sent with server calls,
 * carousel image names and unread counts.
 */
package shzb.balabala.mode;

import java.util.List;
import java.util.Map;

/**
 * 用户信息封装
 * 
 */
public class UserinfoJson {

	private int id;
	/**
	 * 首页轮播图片的文件名
	 */
	private List<String> images;
	private String name;
	private String phone;
	/**
	 * 未读数量，键为 item1..item5
	 */
	private Map<String, Integer> unread;
	private String uuid;

	public int getId() {
		return id;
	}

	public List<String> getImages() {
		return images;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * Returns the map itself. A key with no entry gives null from get, not 0, so unboxing such a
	 * value into an int would throw.
	 */
	public Map<String, Integer> getUnread() {
		return unread;
	}

	public String getUuid() {
		return uuid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUnread(Map<String, Integer> unread) {
		this.unread = unread;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
