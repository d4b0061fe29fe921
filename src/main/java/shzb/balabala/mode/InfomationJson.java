/*
 * Holds one information item in serializable form: title, content, type, creation time, unread
 * mark, ids and the attached pictures. Getters return the raw fields, so strings and ids that were
 * never set are null.
 */
package shzb.balabala.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯封装
 * 
 */
public class InfomationJson implements Serializable {

	/**
	 * Fixed, so serialized forms stay compatible when the class changes.
	 */
	private static final long serialVersionUID = -6591989226473346901L;

	private String content;
	private String createTime;
	private Integer htUserId;
	private Integer id;
	/**
	 * Public, so it can be read or replaced directly as well as through its accessors.
	 */
	public List<Picture> imageList;
	private String infoType;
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

	public String getInfoType() {
		return infoType;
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

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnreadMark(String unreadMark) {
		this.unreadMark = unreadMark;
	}

}
