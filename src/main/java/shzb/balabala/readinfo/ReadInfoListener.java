package shzb.balabala.readinfo;

public interface ReadInfoListener {

	/**
	 * 为<code>0</code>表示失败； <code>1</code>表示成功
	 * 
	 * @param flag
	 */
	public abstract void onResult(int flag);

}
