package com.zaltetia.management.apiimpl;

import com.zaltetia.easybuilder.util.NetExchange;
import com.zaltetia.management.data.OrgPos;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URL;
import java.util.List;

/**
 * 通过 网络 通信 获取 信息
 * 
 */
public class OrgPOsManagerImpl{

	/**
	 * One NetExchange per manager; every method below sends its request through it.
	 */
	private NetExchange netExchange;
	private String ezManagerPath;
	
	/**
	 * The base path is used as given. Each request URL is the base followed by an endpoint that
	 * begins with "/", so base "B" gives "B/api/api_orgpos/getOrgPosById".
	 */
	public OrgPOsManagerImpl(String EzManagerPath){
		this.ezManagerPath = EzManagerPath;
		this.netExchange = new NetExchange();
	}
	
	/**
	 * 通过ID得到机构人员关系对象
	 * @param orgPosId  机构人员ID
	 * @return      机构人员对象
	 * @throws Exception Exception 异常类
	 */
	public OrgPos getOrgPosById(int orgPosId) throws Exception {
		URL http_url = new URL(ezManagerPath + "/api/api_orgpos/getOrgPosById");
		StringBuffer stringbuffer = new StringBuffer();
		// The body is a single form field; id 42 is sent as "id=42".
		stringbuffer.append("id=" + orgPosId);
		// This overload takes and returns strings, so no charset is chosen here, unlike the
		// byte-array calls in the other managers.
		String stringResult = netExchange.exchangeMessage(http_url, stringbuffer.toString());
		Gson gson = new Gson();
		return gson.fromJson(stringResult, OrgPos.class);
	}
	
	/**
	 * 通过 组织机构代码 查询 人员组织机构关系
	 * @param orgcode 组织机构代码
	 * @return 人员组织机构关系列表
	 * @throws Exception Exception 异常类
	 */
	public List<OrgPos> getOrgPosByOrgCode(String orgcode) throws Exception {
		URL http_url = new URL(ezManagerPath + "/api/api_orgpos/getOrgPosByOrgCode");
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("orgCode=" + orgcode);
		String stringResult = netExchange.exchangeMessage(http_url, stringbuffer.toString());
		Gson gson = new Gson();
		// The TypeToken keeps the element type, so the list holds OrgPos objects rather than
		// untyped maps.
		List<OrgPos> result = gson.fromJson(stringResult, new TypeToken<List<OrgPos>>() {}.getType());
		return result;
	}
	
	/**
	 * 通过用户ID查询人员组织机构关系
	 * @param userid                 用户ID
	 * @return 人员组织机构关系列表
	 * @throws Exception Exception 异常类
	 */
	public List<OrgPos> getOrgPosByUserId(String userid) throws Exception {
		URL http_url = new URL(ezManagerPath + "/api/api_orgpos/getOrgPosByUserId");
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("userid=" + userid);
		String stringResult = netExchange.exchangeMessage(http_url, stringbuffer.toString());
		Gson gson = new Gson();
		List<OrgPos> result = gson.fromJson(stringResult, new TypeToken<List<OrgPos>>() {}.getType());
		return result;
	}
	
	/**
	 * 通过用户ID和组织机构代码查询人员组织机构关系
	 * @param userid                 用户ID
	 * @param orgpos                 组织机构代码
	 * @return 人员组织机构关系列表
	 * @throws Exception Exception 异常类
	 */
	public List<OrgPos> getOrgPosByUserIdAndOrgPosCode(String userid, String orgpos) throws Exception {
		URL http_url = new URL(ezManagerPath + "/api/api_orgpos/getOrgPosByUserIdAndOrgPosCode");
		StringBuffer stringbuffer = new StringBuffer();
		// Both values go into one body joined with "&": userid "u1" and orgpos "A01" give
		// "userid=u1&orgCode=A01". The second value is sent under the key orgCode.
		stringbuffer.append("userid=" + userid + "&orgCode=" + orgpos);
		String stringResult = netExchange.exchangeMessage(http_url, stringbuffer.toString());
		Gson gson = new Gson();
		List<OrgPos> result = gson.fromJson(stringResult, new TypeToken<List<OrgPos>>() {}.getType());
		return result;
	}
	
	/**
	 * 通过 角色ID 查询 人员组织结构关系
	 * @param roleId 角色ID
	 * @return   人员组织结构关系
	 * @throws Exception Exception 异常类
	 */
	public List<OrgPos> getOrgPosByRoleId(String roleId) throws Exception{
		URL http_url = new URL(ezManagerPath + "/api/api_orgpos/getOrgPosByRoleId");
		StringBuffer stringbuffer = new StringBuffer();
		// The body key is lowercase "roleid", not the parameter's spelling.
		stringbuffer.append("roleid=" + roleId);
		String stringResult = netExchange.exchangeMessage(http_url, stringbuffer.toString());
		Gson gson = new Gson();
		List<OrgPos> result = gson.fromJson(stringResult, new TypeToken<List<OrgPos>>() {}.getType());
		return result;
	}

}
