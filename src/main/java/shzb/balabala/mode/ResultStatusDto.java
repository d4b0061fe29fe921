/*
 * Plain holder for a status code and its description, both kept as strings.
 */
package shzb.balabala.mode;

/**
 * 状态码与描述
 * 
 */
public class ResultStatusDto {

	private String code;
	private String desc;

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
