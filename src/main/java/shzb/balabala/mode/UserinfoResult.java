/*
 * Pairs a single user info object, not a list, with a status object.
 */
package shzb.balabala.mode;

/**
 * 用户信息返回结果封装
 * 
 */
public class UserinfoResult {

	private UserinfoJson data;
	private ResultStatusDto status;

	public UserinfoJson getData() {
		return data;
	}

	public ResultStatusDto getStatus() {
		return status;
	}

	public void setData(UserinfoJson data) {
		this.data = data;
	}

	public void setStatus(ResultStatusDto status) {
		this.status = status;
	}

}
