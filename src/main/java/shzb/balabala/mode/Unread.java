/*
 * Records in serializable form whether one item has been read by one user: item and user ids, read
 * type and unread mark. String getters turn null into an empty string; the id getters return null
 * as stored.
 */
package shzb.balabala.mode;

import java.io.Serializable;

/**
 * 阅读状态
 * 
 */
public class Unread implements Serializable {

	/**
	 * Fixed, so serialized forms stay compatible when the class changes.
	 */
	private static final long serialVersionUID = -6483839712033338125L;

	private String columns1;
	private Integer id;
	private Integer infoId;
	private String readType;
	private String unreadMark;
	private Integer userId;

	public String getColumns1() {
		return this.columns1==null ? "" : columns1;
	}

	public Integer getId() {
		return id;
	}

	public Integer getInfoId() {
		return infoId;
	}

	public String getReadType() {
		return this.readType==null ? "" : readType;
	}

	public String getUnreadMark() {
		// Example: when no mark has been set this returns an empty string, while toString prints
		// null.
		return this.unreadMark==null ? "" : unreadMark;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setColumns1(String columns1) {
		this.columns1 = columns1;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setInfoId(Integer infoId) {
		this.infoId = infoId;
	}

	public void setReadType(String readType) {
		this.readType = readType;
	}

	public void setUnreadMark(String unreadMark) {
		this.unreadMark = unreadMark;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Uses the raw fields, not the getters, so null strings appear as null here.
		StringBuilder sb = new StringBuilder();
		sb.append("Unread");
		sb.append("{id=").append(id);
		sb.append(", infoId=").append(infoId);
		sb.append(", userId=").append(userId);
		sb.append(", unreadMark=").append(unreadMark);
		sb.append(", readType=").append(readType);
		sb.append(", columns1=").append(columns1);
		sb.append('}');
		return sb.toString();
	}

}
