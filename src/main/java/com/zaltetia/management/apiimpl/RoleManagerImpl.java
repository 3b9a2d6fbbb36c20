/*
 * Reads roles from the remote management service and maps its JSON replies into Role objects with
 * Gson. Every method sends a key=value string through doPost on the shared NetExchange, decodes
 * the returned bytes as UTF-8, and returns null for an empty reply before any parsing. The base
 * address and exchanger are set once in the constructor and used by all calls.
 */
package com.zaltetia.management.apiimpl;

import com.zaltetia.easybuilder.util.NetExchange;
import com.zaltetia.management.user.Role;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

////////////////////////////////////////////////////////////////////////////////
//
//功能：角色管理类
//
////////////////////////////////////////////////////////////////////////////////
public class RoleManagerImpl {

	private NetExchange netexchange;
	private String EzManagerPath;
	
	public RoleManagerImpl(String ezManagerPath) throws MalformedURLException{
		this.EzManagerPath = ezManagerPath;
		this.netexchange = new NetExchange();
	}
	
	public Role getRoleByCode(String code) throws Exception {
		URL http_url = new URL(EzManagerPath + "/api/api_role/getRoleByCode");
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("code=" + code);
		// doPost takes the body as a String but returns raw bytes, which are decoded as UTF-8 on
		// the next line.
		byte[] b = netexchange.doPost(http_url,stringbuffer.toString());
		String strmessage = new String(b,"UTF-8");
		// An empty reply returns null here, so Gson only ever sees a non-empty string.
		if(strmessage == null || strmessage.equals("")){
			return null;      
		}
		//strmessage为自己定义的jason格式，解析后返回标准的角色对象
		Gson gson = new Gson();
		Role result = gson.fromJson(strmessage,Role.class);
		return result;
	}
        /**
         * 返回用户组织机构人员在这些机构中的角色。
         * @param userid 用户ID
         * @return 角色列表，响应为空时返回null
         * @throws Exception 
         */
	public List<Role> getOwnRolesByUserId(String userid) throws Exception {
		URL http_url = new URL(EzManagerPath + "/api/api_role/getOwnRolesByUserId");
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("userid=" + userid);
		byte[] b = netexchange.doPost(http_url,stringbuffer.toString());
		String strmessage = new String(b,"UTF-8");
		if(strmessage == null || strmessage.equals("")){
			return null;      
		}
		//strmessage为自己定义的jason格式，解析后返回标准的角色对象
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic type List<Role>, so Gson builds Role
		// elements rather than generic maps.
		List<Role> result = gson.fromJson(strmessage,new TypeToken<List<Role>>() {}.getType());
		return result;
	}
	
	/**
	 * The body is empty, so the service returns every role.
	 */
	public List<Role> geAllRoles() throws Exception {
		URL http_url = new URL(EzManagerPath + "/api/api_role/getAllRoles");
		StringBuffer stringbuffer = new StringBuffer();
		byte[] b = netexchange.doPost(http_url,stringbuffer.toString());
		String strmessage = new String(b,"UTF-8");
		if(strmessage == null || strmessage.equals("")){
			return null;      
		}
		//strmessage为自己定义的jason格式，解析后返回标准的角色对象
		Gson gson = new Gson();
		List<Role> result = gson.fromJson(strmessage,new TypeToken<List<Role>>() {}.getType());
		return result;
	}
	        /**
         * 获取可以操作某一功能项的角色。
         * @param functionCode 功能项代码
         * @return 角色列表，响应为空时返回null
         * @throws Exception 
         */
	public List<Role> getRolesByFunCode(String functionCode) throws Exception {
		URL http_url = new URL(EzManagerPath + "/api/api_role/getRolesByFunCode");
		StringBuffer stringbuffer = new StringBuffer();
		// The function code is sent under the parameter name "funcode".
		stringbuffer.append("funcode=" + functionCode);
		byte[] b = netexchange.doPost(http_url,stringbuffer.toString());
		String strmessage = new String(b,"UTF-8");
		if(strmessage == null || strmessage.equals("")){
			return null;      
		}
		//strmessage为自己定义的jason格式，解析后返回标准的角色对象
		Gson gson = new Gson();
		List<Role> result = gson.fromJson(strmessage,new TypeToken<List<Role>>() {}.getType());
		return result;
	}

}
