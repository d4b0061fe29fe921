/*
 * Pairs a list of complaint records with a status object; either stays null until it is set.
 */
package shzb.balabala.mode;

import java.util.List;

/**
 * 返回结果封装
 * 
 */
public class ComplaintResult {

	private List<ComplaintJson> data;
	private ResultStatusDto status;

	public List<ComplaintJson> getData() {
		return data;
	}

	public ResultStatusDto getStatus() {
		return status;
	}

	public void setData(List<ComplaintJson> data) {
		this.data = data;
	}

	public void setStatus(ResultStatusDto status) {
		this.status = status;
	}

}
