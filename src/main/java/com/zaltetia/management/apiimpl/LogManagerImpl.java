/*
 * Sends operation log entries to the management service. Each setLog overload rejects an empty
 * login name and then an empty user name, and posts the fields as a form body through the shared
 * NetExchange. It reads the reply as a VOInfo whose result flag decides success. A null reply or a
 * false flag becomes an Exception carrying the server's message.
 */
package com.zaltetia.management.apiimpl;

import com.zaltetia.easybuilder.util.NetExchange;
import com.zaltetia.management.entity.VOInfo;
import com.zaltetia.management.log.Log;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 日志管理类
 */
public class LogManagerImpl{

	private String EzManagerPath;//配置管理服务路径
	
	private NetExchange netexchange;

	public LogManagerImpl(String path) throws MalformedURLException{
		this.EzManagerPath = path;
		netexchange = new NetExchange();
	}
	
	public void setLog(int funcode, String userxm, String userID
			, String sszzjgdm) throws Exception
			{
		// The login name is checked before the user name, so when both are empty the login-name
		// message is the one thrown.
		if(userID==null||userID.equals("")){
			throw new Exception("登录名为空");}
		if(userxm==null||userxm.equals("")){
				throw new Exception("用户名为空");}
		URL url = new URL(EzManagerPath+"/api/api_log/setLogBy4Params");
		StringBuffer sb = new StringBuffer();
		// This overload sends the function code under the key "domainid", while the ten-argument
		// one uses "funcode".
		sb.append("domainid="+funcode);
		sb.append("&userxm="+UserManagerImpl.formValue(userxm));
		sb.append("&userID="+UserManagerImpl.formValue(userID));
		sb.append("&sszzjgdm="+UserManagerImpl.formValue(sszzjgdm));
		byte[] ret = netexchange.doPost(url, sb.toString());
		// A null reply from doPost is treated as failure, unlike the null returns in the layer
		// lookups.
		if(ret == null){
			throw new Exception("返回值为空");
		}
		String result = new String(ret, "UTF-8");
		// The reply must be a JSON object Gson can map onto VOInfo; isResult() false turns the
		// server's getMsg() text into the thrown message.
		VOInfo info = new Gson().fromJson(result, VOInfo.class);
		if(!info.isResult()){
			throw new Exception(info.getMsg());
		}
	}
	
	private int examLogBy4Param(int funcode, String userxm, String userID
			, String sszzjgdm) throws Exception{
		throw new Exception("暂未实现此方法");}

	/**
	 * Values are URL-encoded without checks beyond the two names. A null argument becomes the text
	 * "null" in the body.
	 */
	public void setLog(int funcode, String userxm, String userID
            , String sszzjgdm, Date datetime, String usefun1
            , String usefun2, String ip, String type
            , String data) throws Exception
			{
		if(userID==null||userID.equals("")){
			throw new Exception("登录名为空");}
		if(userxm==null||userxm.equals("")){
			throw new Exception("用户名为空");}
		// Posts to the ten-field endpoint; the fields appear in the body in the order appended
		// below, starting with funcode.
		URL url = new URL(EzManagerPath+"/api/api_log/setLogBy10Params");
		StringBuffer sb = new StringBuffer();
		sb.append("funcode="+funcode);
		sb.append("&userxm="+UserManagerImpl.formValue(userxm));
		sb.append("&userID="+UserManagerImpl.formValue(userID));
		sb.append("&sszzjgdm="+UserManagerImpl.formValue(sszzjgdm));
		// The timestamp uses a 24-hour clock with zero-padded fields in the default time zone, and
		// is sent through formValue like the other text values.
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(datetime);
		sb.append("&datetime="+UserManagerImpl.formValue(date));
		sb.append("&usefun1="+UserManagerImpl.formValue(usefun1));
		sb.append("&usefun2="+UserManagerImpl.formValue(usefun2));
		sb.append("&ip="+UserManagerImpl.formValue(ip));
		sb.append("&type="+UserManagerImpl.formValue(type));
		sb.append("&data="+UserManagerImpl.formValue(data));
		byte[] ret = netexchange.doPost(url, sb.toString());
		if(ret == null){
			throw new Exception("返回值为空");
		}
		String result = new String(ret, "UTF-8");
		VOInfo info = new Gson().fromJson(result, VOInfo.class);
		if(!info.isResult()){
			throw new Exception(info.getMsg());
		}
	}
	
	public void setLogByCheck(int funcode, String userxm, String userID
            , String sszzjgdm, Date datetime, String usefun1
            , String usefun2, String ip, String type
            , String data) throws Exception   
            {
		throw new Exception("暂未实现此方法");}
	
	public int examLog(int funcode, String userxm, String userID, String sszzjgdm,
			String ip, String type) throws Exception{
		throw new Exception("暂未实现此方法");
	}

	private List<Log> getLog(int funcode){
		List<Log> l = null;
		return l;
	}
	private List<Log> getLog(String userID
            , String sszzjgdm, int funcode){
		List<Log> l = null;
		return l;
	}
	private List<Log> getLog(String userID, int funcode){
		List<Log> l = null;
		return l;
	}
	private boolean removeLog(String userID, int funcode){
		boolean b = false;
		return b;
	}
	private List<Log> getLog(String userID
            , String sszzjgdm, String ip, int funcode){
		List<Log> l = null;
		return l;
	}
	

	
}
