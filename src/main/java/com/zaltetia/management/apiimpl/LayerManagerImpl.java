/*
 * Fetches the layers, themes and theme trees a user holds, optionally narrowed by function code,
 * from the management service. Each method posts a form body to its own endpoint through the
 * shared NetExchange and returns null when no reply bytes come back. Otherwise it decodes the
 * UTF-8 reply with Gson as a JSON array of the target type.
 */
package com.zaltetia.management.apiimpl;

import com.zaltetia.easybuilder.util.NetExchange;
import com.zaltetia.management.data.ThemeTree;
import com.zaltetia.management.entity.Layer;
import com.zaltetia.management.data.Theme;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * 图层管理类
 */
public class LayerManagerImpl{
	
	private NetExchange netexchange;
	private String EzManagerPath;//配置管理服务路径
	/**
	 * 构造方法
	 * @param path  配置管理服务路径
	 * @throws MalformedURLException
	 */
	public LayerManagerImpl(String path) throws MalformedURLException{
		// No URL is built at construction, so a bad base path only fails, as
		// MalformedURLException, on the first request.
		this.EzManagerPath = path;
		netexchange = new NetExchange();
	}

	//获取拥有的图层
	public List<Layer> getOwnLayersByUserid(String userid) throws Exception {
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnLayersByUserid");
		StringBuffer sb = new StringBuffer();
		// userid is appended as it is, so it must not contain "&" or "=".
		sb.append("userid="+userid);
		byte[] ret = netexchange.doPost(url, sb.toString());
		
		// A null reply is passed on as null, not as an empty list, so callers have to tell the two
		// apart.
		if(ret == null){
			return null;
		}
		String result = new String(ret, "UTF-8");
		// The TypeToken captures List<Layer> so Gson builds Layer elements rather than generic
		// maps.
		List<Layer> lRet = new Gson().fromJson(result, new TypeToken<List<Layer>>() {}.getType()); 
		return lRet;
	}
	
	//按功能获取拥有的图层
	public List<Layer> getOwnLayersByUseridAndFuncode(String userid,String funcode) throws Exception {
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnLayersByUseridAndFuncode");
		StringBuffer sb = new StringBuffer();
		sb.append("userid="+userid+"&funcode="+funcode);
		byte[] ret = netexchange.doPost(url, sb.toString());
		
		if(ret == null){
			return null;
		}
		String result = new String(ret, "UTF-8");
		List<Layer> lRet = new Gson().fromJson(result, new TypeToken<List<Layer>>() {}.getType()); 
		return lRet;
	}
	
	//获取拥有的专题
	public List<Theme> getOwnThemesByUserid(String userid) throws Exception {
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemesByUserid");
		StringBuffer sb = new StringBuffer();
		sb.append("userid="+userid);
		byte[] ret = netexchange.doPost(url, sb.toString());
		if(ret == null){
			return null;
		}
		String result = new String(ret, "UTF-8");
		List<Theme> lRet = new Gson().fromJson(result, new TypeToken<List<Theme>>() {}.getType()); 
		return lRet;
	}
	
	//按功能获取拥有的专题
		public List<Theme> getOwnThemesByUserid(String userid,String funcode) throws Exception {
			// This overload adds funcode and posts to the ...ByUseridAndFuncode endpoint, not the
			// user-only one.
			URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemesByUseridAndFuncode");
			StringBuffer sb = new StringBuffer();
			sb.append("userid="+userid+"&funcode="+funcode);
			byte[] ret = netexchange.doPost(url, sb.toString());
			if(ret == null){
				return null;
			}
			String result = new String(ret, "UTF-8");
			List<Theme> lRet = new Gson().fromJson(result, new TypeToken<List<Theme>>() {}.getType()); 
			return lRet;
		}
	
	public List<ThemeTree> getOwnThemePrivilegeByUseridAndFuncode(String userid,String funcode) throws Exception {
		// Posts to the getOwnThemeTreeByUseridAndFuncode endpoint and reads the reply as a list of
		// ThemeTree.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeByUseridAndFuncode");
		StringBuffer sb = new StringBuffer();
		sb.append("userid="+userid+"&funcode="+funcode);
		byte[] ret = netexchange.doPost(url, sb.toString());
		
		if(ret == null){
			return null;
		}
		String result = new String(ret, "UTF-8");
		List<ThemeTree> lRet = new Gson().fromJson(result, new TypeToken<List<ThemeTree>>() {}.getType()); 
		return lRet;
	}
}
