/*
 * Fetches positions from the remote management service and turns the JSON replies into Position
 * objects with Gson. Both methods build the URL from the base address set in the constructor and
 * use the one NetExchange created there.
 */
package com.zaltetia.management.apiimpl;

import com.zaltetia.easybuilder.util.NetExchange;
import com.zaltetia.management.data.Position;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * 通过 网络 通信 获取 信息
 * 
 */
public class PosManagerImpl{

	private String ezManagerPath;
	private NetExchange netExchange;

	/**
	 * 
	 * @param ezManagerPath 权限管理地址
	 */
	public PosManagerImpl(String ezManagerPath) throws MalformedURLException{
		this.ezManagerPath = ezManagerPath;
		this.netExchange = new NetExchange();
	}
	
	public Position getPositionByCode(String code) throws Exception {
		URL http_url = new URL(ezManagerPath+"/api/api_pos/getPositionByCode");
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("code=" + code);
		// The request goes out as UTF-8 bytes and the reply is decoded as UTF-8, then Gson maps
		// the JSON fields onto Position by field name.
		byte[] b = netExchange.exchangeMessage(http_url,stringbuffer.toString().getBytes("UTF-8"));
		String strmessage = new String(b,"utf-8");
		//strmessage为自己定义的jason格式，解析后返回标准的岗位对象
		Gson gson = new Gson();
		Position position = gson.fromJson(strmessage, Position.class);
		return position;
	}

	public List<Position> getAllPosition() throws IOException {
		URL http_url = new URL(ezManagerPath+"/api/api_pos/getAllPosition");
		// Uses the String form of exchangeMessage with an empty body, so there is no encode or
		// decode step here and only IOException is declared.
		String strmessage = netExchange.exchangeMessage(http_url,"");
		//strmessage为自己定义的jason格式，解析后返回标准的岗位对象列表
		Gson gson = new Gson();
		List<Position> result = gson.fromJson(strmessage,new TypeToken<List<Position>>() {}.getType());
		return result;
	}

}
