/*
 * Wraps only a status object, for results that carry no data.
 */
package shzb.balabala.mode;

/**
 * 结果状态
 * 
 */
public class ResultStatus {

	private ResultStatusDto status;

	public ResultStatusDto getStatus() {
		return status;
	}

	public void setStatus(ResultStatusDto status) {
		this.status = status;
	}

}
