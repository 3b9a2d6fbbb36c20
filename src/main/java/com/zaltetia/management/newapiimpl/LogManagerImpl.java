/*
 * Sends audit log records to the management service's log endpoints. Both overloads of setLog
 * validate the user fields, form-encode the values, POST them through NetExchange and read back a
 * VOInfo status. A status whose result flag is false is turned into an exception carrying the
 * server's message, so a normal return means the server accepted the record.
 */
package com.zaltetia.management.newapiimpl;

import com.zaltetia.easybuilder.util.NetExchange;
import com.zaltetia.management.entity.VOInfo;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class LogManagerImpl {
	private String ezManagerPath = null;
	private NetExchange netExchange;

	public LogManagerImpl(String ezManagerPath) {
		this.ezManagerPath = ezManagerPath;
		netExchange = new NetExchange();
	}

	/**
	 * A null value is encoded as the text "null", so optional fields such as address are sent as
	 * that word rather than omitted.
	 */
	private static String encode(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

	/**
	 * Parameters are renamed on the wire: serviceid goes out as funcode, loginName as userxm,
	 * token as userID and address as sszzjgdm.
	 */
	public void setLog(String serviceid, String loginName, String token,
			String address) throws Exception {
		// token is checked before loginName, so when both are empty the token error is the one
		// raised.
		if ((token == null) || (token.equals(""))) {
			throw new Exception("登录名为空");
		} else if ((loginName == null) || (loginName.equals(""))) {
			throw new Exception("用户名为空");
		}
		URL url = new URL(ezManagerPath + "/api/api_log/setLogBy4Params");
		StringBuffer data = new StringBuffer();
		data.append("funcode=" + encode(serviceid));
		data.append("&userxm=" + encode(loginName));
		data.append("&userID=" + encode(token));
		data.append("&sszzjgdm=" + encode(address));

		byte[] result = netExchange.doPost(url, data.toString());
		if (result == null) {
			throw new Exception("返回值为空");
		}
		String json = new String(result, "UTF-8");
		VOInfo info = new Gson().fromJson(json, VOInfo.class);
		if (!info.isResult()) {
			throw new Exception(info.getMsg());
		}
	}

	/**
	 * Same validation and failure handling as the four-argument form, posting to the ten-parameter
	 * endpoint with the extra fields appended in a fixed order.
	 */
	public void setLog(String funcode, String userxm, String userID, String sszzjgdm, Date datetime, String usefun1, String usefun2, String ip, String type, String data) throws Exception
	  {
	    if ((userID == null) || (userID.equals("")))
	      throw new Exception("登录名为空");
	    if ((userxm == null) || (userxm.equals(""))) {
	      throw new Exception("用户名为空");
	    }
	    URL url = new URL(this.ezManagerPath + "/api/api_log/setLogBy10Params");
	    StringBuffer params = new StringBuffer();
	    params.append("funcode=" + encode(funcode));
	    params.append("&userxm=" + encode(userxm));
	    params.append("&userID=" + encode(userID));
	    params.append("&sszzjgdm=" + encode(sszzjgdm));
	    // datetime must be non-null; it is formatted with the pattern "yyyy-MM-dd HH:mm:ss" in the
	    // JVM's default time zone before encoding.
	    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String dateTime = dateFormat.format(datetime);
	    params.append("&datetime=" + encode(dateTime));
	    params.append("&usefun1=" + encode(usefun1));
	    params.append("&usefun2=" + encode(usefun2));
	    params.append("&ip=" + encode(ip));
	    params.append("&type=" + encode(type));
	    params.append("&data=" + encode(data));
	    byte[] result = this.netExchange.doPost(url, params.toString());
	    if (result == null) {
	      throw new Exception("返回值为空");
	    }
	    String json = new String(result, "UTF-8");
	    VOInfo info = new Gson().fromJson(json, VOInfo.class);
	    // A rejected record becomes an exception carrying the server's message text.
	    if (!info.isResult())
	      throw new Exception(info.getMsg());
	  }
}
