/*
 * Plain get/set holder for one complaint or suggestion record with its list of replies. It
 * implements Serializable, so serializing it only succeeds if the reply list and its elements are
 * serializable too.
 */
package shzb.balabala.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 意见投诉封装
 * 
 */
public class ComplaintJson implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;
	private String createTime;
	private int id;
	/**
	 * 处理反馈（回复）列表
	 */
	private List<ComplaintBack> list;
	private String theme;
	/**
	 * Kept as a plain int; this class gives it no meaning of its own.
	 */
	private int unreadMark;

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getId() {
		return id;
	}

	/**
	 * Returns the stored list itself, not a copy. It is null until setList is called.
	 */
	public List<ComplaintBack> getList() {
		return list;
	}

	public String getTheme() {
		return theme;
	}

	public int getUnreadMark() {
		return unreadMark;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setList(List<ComplaintBack> list) {
		this.list = list;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public void setUnreadMark(int unreadMark) {
		this.unreadMark = unreadMark;
	}

}
