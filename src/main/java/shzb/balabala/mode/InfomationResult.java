/*
 * Pairs an ArrayList of information items with a status object; the setter takes the concrete
 * ArrayList type, not just a List.
 */
package shzb.balabala.mode;

import java.util.ArrayList;

/**
 * 返回结果封装
 * 
 */
public class InfomationResult {

	private ArrayList<InfomationJson> data;
	private ResultStatusDto status;

	public ArrayList<InfomationJson> getData() {
		return data;
	}

	public ResultStatusDto getStatus() {
		return status;
	}

	public void setData(ArrayList<InfomationJson> data) {
		this.data = data;
	}

	public void setStatus(ResultStatusDto status) {
		this.status = status;
	}

}
