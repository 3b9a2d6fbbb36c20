/*
 * Queries a remote management service for organizations and maps its JSON replies into
 * Organization objects. Each lookup appends an endpoint path to the base address given to the
 * constructor, sends a key=value body as UTF-8 bytes through the one shared NetExchange, and
 * decodes the reply as UTF-8. List replies go to ToStandardOrgs and the single-object reply goes
 * to ToStandardOrg. Organization types are never fetched: queryOrgtypes and queryOrgtypeByName
 * answer from a fixed pair with ids "1" and "2". The write methods and the two methods marked as
 * retired throw on every call.
 */
package com.zaltetia.management.apiimpl;

import com.zaltetia.easybuilder.util.NetExchange;
import com.zaltetia.management.unit.OrgType;
import com.zaltetia.management.unit.Organization;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 组织机构管理 接口实现
 *
 */
public class OrganizationManagerImpl{

	/**
	 * Created once in the constructor and shared by every request method, so all calls on one
	 * instance go through the same exchanger.
	 */
	private NetExchange netexchange;
	/**
	 * Base address of the service; each method appends a path starting with "/api/api_org/", so a
	 * trailing slash here gives a double slash in the URL.
	 */
	private String EzManagerPath;
	
	public OrganizationManagerImpl(String ezManagerPath) throws MalformedURLException{
		this.EzManagerPath = ezManagerPath;
		this.netexchange = new NetExchange();
	}
	
	public List<Organization> findOrganizationsByType(String type) throws Exception {
		// Only null or the two ids listed by queryOrgtypes pass this check; any other value, such
		// as "3", returns null without a request, while null is sent as the text "type=null".
		if(type != null && !type.equals("1") && !type.equals("2")){
			return null;
		}
		URL http_url = new URL(EzManagerPath + "/api/api_org/getOrgsByType");
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("type=" + type);
		// The reply bytes are decoded with the same UTF-8 encoding on the next line, so request
		// and reply text use one character set.
		byte[] b = netexchange.exchangeMessage(http_url,stringbuffer.toString().getBytes("UTF-8"));
		String strmessage = new String(b,"UTF-8");
		// The reply must be a JSON array, even when it holds a single organization.
		List<Organization> result = ToStandardOrgs(strmessage);
		return result;
	}
	
	public Organization findOrganizationByUserId(String userid) throws Exception {
		URL http_url = new URL(EzManagerPath + "/api/api_org/getOrgsByUserid");
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("userid=" + userid);
		byte[] b = netexchange.exchangeMessage(http_url,stringbuffer.toString().getBytes("UTF-8"));
		String strmessage = new String(b,"UTF-8");
		List<Organization> result = ToStandardOrgs(strmessage);
		// The service answers with a list and only its first entry is kept; for example, a reply
		// with two organizations returns the first one and an empty array returns null.
		if(result != null && result.size() > 0){
			return result.get(0);
		}
		else{
			return null;
		}
	}
	
	/**
	 * This method and every write method after it, down to updateList, throw on each call, so
	 * nothing is ever saved, changed or deleted through this class.
	 */
	public void save(Organization org) throws Exception {
		throw new Exception("暂未支持该方法");
	}

	public void saveList(List<Organization> orgs) throws Exception {
		throw new Exception("暂未支持该方法");
	}

	public void delete(String id) throws Exception {
		throw new Exception("暂未支持该方法");
	}

	public void deleteOrgCascade(String orgid) throws Exception {
		throw new Exception("暂未支持该方法");
	}

	public void deleteList(List<String> ids) throws Exception {
		throw new Exception("暂未支持该方法");
	}

	public void update(Organization org) throws Exception {
		throw new Exception("暂未支持该方法");
	}

	public void updateList(List<Organization> orgs) throws Exception {
		throw new Exception("暂未支持该方法");
	}

	public Organization findOrganizationById(String id) throws Exception {
		URL http_url = new URL(EzManagerPath + "/api/api_org/getOrgByCode");
		StringBuffer stringbuffer = new StringBuffer();
		// The id is sent under the "code" parameter, and ToStandardOrg stores the reply's "code"
		// as the organization id, so the id passed in and the id returned are the same kind of
		// value.
		stringbuffer.append("code=" + id);
		byte[] b = netexchange.exchangeMessage(http_url,stringbuffer.toString().getBytes("UTF-8"));
		String strmessage = new String(b,"UTF-8");
		//strmessage为自己定义的jason格式，解析后返回标准的组织机构对象
		Organization org = ToStandardOrg(strmessage);
		return org;
	}

	public List<Organization> queryOrgCascadeByUserid(String userid) throws Exception {
		// A null or empty userid is rejected before any request; queryOrganizationsCascadeByuserid
		// below makes the same check and calls the same endpoint.
		if(userid == null ||userid.equals(""))
			throw new Exception("userid不能为空");
		URL http_url = new URL(EzManagerPath + "/api/api_org/getCascadeOrgsByUserid");
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("userid=" + userid);
		byte[] b = netexchange.exchangeMessage(http_url,stringbuffer.toString().getBytes("UTF-8"));
		String strmessage = new String(b,"UTF-8");
		//strmessage为自己定义的jason格式，解析后返回标准的组织机构对象
		List<Organization> result = ToStandardOrgs(strmessage);
		return result;
	}

	public List<Organization> queryOrganizations() throws Exception {
		URL http_url = new URL(EzManagerPath + "/api/api_org/getAllOrgs");
		StringBuffer stringbuffer = new StringBuffer();
		// The buffer stays empty, so the request body is empty and the service returns every
		// organization.
		byte[] b = netexchange.exchangeMessage(http_url,stringbuffer.toString().getBytes("UTF-8"));
		String strmessage = new String(b,"UTF-8");
		//strmessage为自己定义的jason格式，解析后返回标准的组织机构对象
		List<Organization> result = ToStandardOrgs(strmessage);
		return result;
	}

	/**
	 * 按级别查询组织机构，级别从1开始，请求时按从0开始的级别发送
	 * @param level 层次
	 * @return 组织机构列表
	 * @throws Exception 级别小于1时抛出
	 */
	public List<Organization> findOrganizationsByLevel(int level) throws Exception {
		// Worked example: level 1 is sent as "level=0" and level 3 as "level=2", while level 0
		// becomes -1 and throws before any request.
		level--;
		if(level <= -1)
			throw new Exception("组织机构级别从1开始");
		URL http_url = new URL(EzManagerPath + "/api/api_org/getOrgsByLevel");
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("level=" + level);
		byte[] b = netexchange.exchangeMessage(http_url,stringbuffer.toString().getBytes("UTF-8"));
		String strmessage = new String(b,"UTF-8");
		//strmessage为自己定义的jason格式，解析后返回标准的组织机构对象
		List<Organization> result = ToStandardOrgs(strmessage);
		return result;
	}

	public List<Organization> findOrganizationsByName(String orgname) throws Exception {
		URL http_url = new URL(EzManagerPath + "/api/api_org/getOrgsByName");
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("name=" + orgname);
		byte[] b = netexchange.exchangeMessage(http_url,stringbuffer.toString().getBytes("UTF-8"));
		String strmessage = new String(b,"UTF-8");
		//strmessage为自己定义的jason格式，解析后返回标准的组织机构对象
		List<Organization> result = ToStandardOrgs(strmessage);
		return result;
	}

	public List<Organization> findChildrenOrganizations(String parentid) throws Exception {
		URL http_url = new URL(EzManagerPath + "/api/api_org/getNextOrgs");
		StringBuffer stringbuffer = new StringBuffer();
		// The parent id goes under the "code" parameter to the next-level endpoint, and the reply
		// is the list of its direct children.
		stringbuffer.append("code=" + parentid);
		byte[] b = netexchange.exchangeMessage(http_url,stringbuffer.toString().getBytes("UTF-8"));
		String strmessage = new String(b,"UTF-8");
		//strmessage为自己定义的jason格式，解析后返回标准的组织机构对象
		List<Organization> result = ToStandardOrgs(strmessage);
		return result;
	}

	/**
	 * 不支持该方法
	 * 已废弃
	 */
	public List<Organization> queryOrgidByUserid(String userid, String connectionname, String usertablename, String useridfield, String userorgfield) throws Exception{
		// All five parameters are ignored; the method throws on every call.
		throw new Exception("已废弃");
	}

	public List<OrgType> queryOrgtypes() throws Exception {
		// Builds a new list on each call with no request; the ids "1" and "2" are the only
		// non-null values findOrganizationsByType accepts.
		List<OrgType> result = new ArrayList<OrgType>();
		OrgType type1 = new OrgType();
		type1.setTypeid("1");
		type1.setTypename("组织机构");
		OrgType type2 = new OrgType();
		type2.setTypeid("2");
		type2.setTypename("工作组");
		result.add(type1);result.add(type2);
		return result;
	}

	public OrgType queryOrgtypeByName(String typename) throws Exception {
		// A null or empty name throws, but any other name that is not one of the two fixed names
		// returns null instead of throwing.
		if(typename == null ||typename.equals("")){
			throw new Exception("名称不能为空");
		}
		OrgType result = new OrgType();
		//获取实际的组织类型信息
		if(typename.equals("组织机构"))
			result.setTypeid("1");
		else if(typename.equals("工作组"))
			result.setTypeid("2");
		else
			return null;
		// By this point the name is one of the two fixed names, so the id and name always form one
		// of the pairs queryOrgtypes returns.
		result.setTypename(typename);
		return result;
	}

	/**
	 * 不支持该方法
	 * 已废弃
	 */
	public List<OrgType> queryOrgtypeChildrenByid(String typeid) throws Exception {
		throw new Exception("已废弃");
	}

	public List<Organization> queryOrganizationsCascadeByuserid(String userid) throws Exception {
		if(userid == null ||userid.equals(""))
			throw new Exception("userid不能为空");
		URL http_url = new URL(EzManagerPath + "/api/api_org/getCascadeOrgsByUserid");
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("userid=" + userid);
		byte[] b = netexchange.exchangeMessage(http_url,stringbuffer.toString().getBytes("UTF-8"));
		String strmessage = new String(b,"UTF-8");
		//strmessage为自己定义的jason格式，解析后返回标准的组织机构对象
		List<Organization> result = ToStandardOrgs(strmessage);
		return result;
	}
	
	/**
	 * 通过解析单个字符串得到组织机构信息
	 * @param orgstring json存储的格式
	 * @return 组织机构对象
	 */
	private Organization ToStandardOrg(String orgstring){
		// An empty reply returns null here instead of being handed to the parser.
		if(orgstring == null || orgstring.equals(""))
			return null;
		JsonParser parser=new JsonParser();
		JsonObject object = parser.parse(orgstring).getAsJsonObject();
		// JsonObject.get returns null for an absent key, so every key read below must be present
		// in the reply or a NullPointerException follows; "code", "name" and "level" must also be
		// non-null, while the others may be JSON null and then become null or 0.
		String code = object.get("code").getAsString();
		String name = object.get("name").getAsString();
		String level = object.get("level").getAsString();
		String pyjs = object.get("pyjs").isJsonNull() ? null : object.get("pyjs").getAsString();
		String zzjglx = object.get("zzjglx").isJsonNull() ? null : object.get("zzjglx").getAsString();
		String bjzbz = object.get("bjzbz").isJsonNull() ? null : object.get("bjzbz").getAsString();
		String zxx = object.get("zxx").isJsonNull() ? null : object.get("zxx").getAsString();
		String zxy = object.get("zxy").isJsonNull() ? null : object.get("zxy").getAsString();
		String fdjb = object.get("fdjb").isJsonNull() ? null : object.get("fdjb").getAsString();
		String sfyx = object.get("sfyx").isJsonNull() ? null : object.get("sfyx").getAsString();
		String ssjgdm = object.get("ssjgdm").isJsonNull() ? null : object.get("ssjgdm").getAsString();
		String jxpy = object.get("jxpy").isJsonNull() ? null : object.get("jxpy").getAsString();
		String sstcmc = object.get("sstcmc").isJsonNull() ? null : object.get("sstcmc").getAsString();
		String zzjgqc = object.get("zzjgqc").isJsonNull() ? null : object.get("zzjgqc").getAsString();
		// "no" and "jglx" default to 0 when JSON null, and getAsInt needs a numeric value.
		int no = object.get("no").isJsonNull() ? 0 : object.get("no").getAsInt();
		int jglx = object.get("jglx").isJsonNull() ? 0 : object.get("jglx").getAsInt();
		String pxfield = object.get("pxfield").isJsonNull() ? null : object.get("pxfield").getAsString();
		String remark = object.get("remark").isJsonNull() ? null : object.get("remark").getAsString();
		String rootcode = object.get("rootcode").isJsonNull() ? null : object.get("rootcode").getAsString();
		String owner = object.get("owner").isJsonNull() ? null : object.get("owner").getAsString();
		
		Organization organization = new Organization();
		organization.setId(code);
		organization.setName(name);
		organization.setPyjs(pyjs);
		organization.setBjzbz(bjzbz);
		organization.setZxx(zxx);
		organization.setZxy(zxy);
		organization.setFdjb(fdjb);
		organization.setSfyx(sfyx);
		organization.setSsjgdm(ssjgdm);
		organization.setJxpy(jxpy);
		organization.setSstcmc(sstcmc);
		organization.setZzjgqc(zzjgqc);
		organization.setNo(no);
		// pxfield is stored twice: as text through setPpfield and as a number through setPxfield;
		// "12" gives "12" and 12, JSON null gives null and 0, and text that is not an integer
		// makes Integer.parseInt throw NumberFormatException.
		organization.setPpfield(pxfield);
		organization.setJglx(jglx);
		organization.setPxfield(pxfield == null ? 0 : Integer.parseInt(pxfield));
		organization.setRemark(remark);
		return organization;
	}
	
	/**
	 * 通过解析json字符串获取组织机构信息
	 * @param orgsstring json格式的字符串
	 * @return 组织机构对象列表
	 */
	private List<Organization> ToStandardOrgs(String orgsstring){
		JsonParser parser=new JsonParser();
		// The reply must be a JSON array, since getAsJsonArray throws IllegalStateException for
		// anything else; an empty array yields an empty list, not null.
		JsonArray obarray = parser.parse(orgsstring).getAsJsonArray();
		List<Organization> result = new ArrayList<Organization>();
		for(JsonElement oj : obarray){
			JsonObject object = oj.getAsJsonObject();
			// Each element is read with the same keys, null defaults and setters as in
			// ToStandardOrg, so a change to the mapping has to be made in both methods.
			String code = object.get("code").getAsString();
			String name = object.get("name").getAsString();
			String level = object.get("level").getAsString();
			String pyjs = object.get("pyjs").isJsonNull() ? null : object.get("pyjs").getAsString();
			String zzjglx = object.get("zzjglx").isJsonNull() ? null : object.get("zzjglx").getAsString();
			String bjzbz = object.get("bjzbz").isJsonNull() ? null : object.get("bjzbz").getAsString();
			String zxx = object.get("zxx").isJsonNull() ? null : object.get("zxx").getAsString();
			String zxy = object.get("zxy").isJsonNull() ? null : object.get("zxy").getAsString();
			String fdjb = object.get("fdjb").isJsonNull() ? null : object.get("fdjb").getAsString();
			String sfyx = object.get("sfyx").isJsonNull() ? null : object.get("sfyx").getAsString();
			String ssjgdm = object.get("ssjgdm").isJsonNull() ? null : object.get("ssjgdm").getAsString();
			String jxpy = object.get("jxpy").isJsonNull() ? null : object.get("jxpy").getAsString();
			String sstcmc = object.get("sstcmc").isJsonNull() ? null : object.get("sstcmc").getAsString();
			String zzjgqc = object.get("zzjgqc").isJsonNull() ? null : object.get("zzjgqc").getAsString();
			int no = object.get("no").isJsonNull() ? 0 : object.get("no").getAsInt();
			int jglx = object.get("jglx").isJsonNull() ? 0 : object.get("jglx").getAsInt();
			String pxfield = object.get("pxfield").isJsonNull() ? null : object.get("pxfield").getAsString();
			String remark = object.get("remark").isJsonNull() ? null : object.get("remark").getAsString();
			String rootcode = object.get("rootcode").isJsonNull() ? null : object.get("rootcode").getAsString();
			String owner = object.get("owner").isJsonNull() ? null : object.get("owner").getAsString();
			
			Organization organization = new Organization();
			organization.setId(code);
			organization.setName(name);
			organization.setPyjs(pyjs);
			organization.setBjzbz(bjzbz);
			organization.setZxx(zxx);
			organization.setZxy(zxy);
			organization.setFdjb(fdjb);
			organization.setSfyx(sfyx);
			organization.setSsjgdm(ssjgdm);
			organization.setJxpy(jxpy);
			organization.setSstcmc(sstcmc);
			organization.setZzjgqc(zzjgqc);
			organization.setNo(no);
			organization.setPpfield(pxfield);
			organization.setJglx(jglx);
			organization.setPxfield(pxfield == null ? 0 : Integer.parseInt(pxfield));
			organization.setRemark(remark);
			
			// Organizations are added in the order the service sent them.
			result.add(organization);
		}
		return result;
	}
}
