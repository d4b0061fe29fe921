/*
 * Application object holding one image loader, built in onCreate, and the current user info, which
 * starts as null; getFinalBitmap returns null before onCreate runs.
 */
package shzb.balabala.util;

import com.baidu.frontia.FrontiaApplication;

import net.tsz.afinal.FinalBitmap;

import shzb.balabala.mode.UserinfoJson;

public class MySemirApplication extends FrontiaApplication{
	private UserinfoJson userInfo;
	private FinalBitmap finalBitmap;
	
	public FinalBitmap getFinalBitmap() {
		return finalBitmap;
	}
	/* 用来保存用户信息 */
  public void setUserInfo(UserinfoJson userInfo){
		this.userInfo= userInfo;
  }
  public UserinfoJson getUserInfo(){
	  return userInfo;
  }
	@Override
	public void onCreate(){
		super.onCreate();
		finalBitmap = FinalBitmap.create(getApplicationContext());
		setUserInfo(null);
	}
	
}
