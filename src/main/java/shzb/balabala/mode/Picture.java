/*
 * Holds one image in serializable form, linked to an item by infoId and infoType. String getters
 * turn null into an empty string, while the two id getters return null as stored.
 */
package shzb.balabala.mode;

import java.io.Serializable;

/**
 * 图片封装
 * 
 */
public class Picture implements Serializable {

	private static final long serialVersionUID = -5028938273264054887L;

	private String columns1;
	private Integer id;
	private String imageName;
	private String imageTitle;
	private Integer infoId;
	private String infoType;

	public String getColumns1() {
		// Example: after setColumns1(null), getColumns1 returns an empty string.
		return this.columns1==null ? "" : columns1;
	}

	public Integer getId() {
		return id;
	}

	public String getImageName() {
		return this.imageName==null ? "" : imageName;
	}

	public String getImageTitle() {
		return this.imageTitle==null ? "" : imageTitle;
	}

	public Integer getInfoId() {
		return infoId;
	}

	public String getInfoType() {
		return this.infoType==null ? "" : infoType;
	}

	public void setColumns1(String columns1) {
		this.columns1 = columns1;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void setImageTitle(String imageTitle) {
		this.imageTitle = imageTitle;
	}

	public void setInfoId(Integer infoId) {
		this.infoId = infoId;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}
	
	@Override
	public String toString() {
		// Reads the fields directly rather than through the getters, so an unset name prints as
		// null, not as an empty string.
		StringBuilder sb = new StringBuilder();
		sb.append("Picture");
		sb.append("{id=").append(id);
		sb.append(", infoId=").append(infoId);
		sb.append(", imageName=").append(imageName);
		sb.append(", imageTitle=").append(imageTitle);
		sb.append(", infoType=").append(infoType);
		sb.append(", columns1=").append(columns1);
		sb.append('}');
		return sb.toString();
	}

}
