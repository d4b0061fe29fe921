/*
 * Holds one feedback entry on a complaint in serializable form: its type, text and creation time
 * as strings, and the ids of the entry, the complaint and the user. Getters return the fields as
 * stored, so values that were never set come back as null.
 */
package shzb.balabala.mode;

import java.io.Serializable;

/**
 * 意见投诉处理反馈
 * 
 */
public class ComplaintBack implements Serializable {
	private String backType;
	private Integer complaintId;
	private String content;
	private String createTime;
	private Integer id;
	private Integer userId;
	
	public String getBackType() {
		return backType;
	}

	public Integer getComplaintId() {
		return complaintId;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public Integer getId() {
		return id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setBackType(String backType) {
		this.backType = backType;
	}

	public void setComplaintId(Integer complaintId) {
		this.complaintId = complaintId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

}
