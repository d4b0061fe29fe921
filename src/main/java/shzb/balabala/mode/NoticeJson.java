/*
 * Holds one service notice in serializable form: title, content, status, creation time, unread
 * mark, ids and the attached pictures. Getters return the raw fields, so strings and ids that were
 * never set are null.
 */
package shzb.balabala.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 服务公告封装
 * 
 */
public class NoticeJson implements Serializable {

	/**
	 * Fixed, so serialized forms stay compatible when the class changes.
	 */
	private static final long serialVersionUID = 2407180229214341860L;

	private String content;
	private String createTime;
	private Integer htUserId;
	private Integer id;
	/**
	 * Public, so it can be read or replaced directly as well as through its accessors.
	 */
	public List<Picture> imageList;
	private String status;
	private String title;
	private String unreadMark;

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public Integer getHtUserId() {
		return htUserId;
	}

	public Integer getId() {
		return id;
	}

	public List<Picture> getImageList() {
		return imageList;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getUnreadMark() {
		return unreadMark;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setHtUserId(Integer htUserId) {
		this.htUserId = htUserId;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImageList(List<Picture> imageList) {
		this.imageList = imageList;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnreadMark(String unreadMark) {
		this.unreadMark = unreadMark;
	}

}
