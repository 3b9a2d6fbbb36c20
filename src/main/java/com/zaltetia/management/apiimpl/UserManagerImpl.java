/*
 * Client for a user-management server: it saves, updates, deletes and looks up users, checks
 * function privileges, reads theme-tree privileges and fetches organizations over HTTP. Plain
 * methods build a URL-encoded form body with formValue, append an /api/... path to EzManagerPath,
 * send the request through the shared NetExchange, and turn the JSON reply into entities with Gson
 * or with the private ToUser, ToUsers, ToOrgs and ToStandardOrgs helpers. V5 methods instead build
 * a Compart message and send it to the single urlv5 endpoint. They then walk the reply's nested
 * lists row by row, and the theme variants link those rows into a tree. The only state is the base
 * path, the V5 URL and the NetExchange, all set in the constructor, so no call order is required.
 * A group of methods throws an Exception straight away and never contacts the server.
 */
package com.zaltetia.management.apiimpl;

import com.zaltetia.easybuilder.util.Compart;
import com.zaltetia.easybuilder.util.NetExchange;
import com.zaltetia.easybuilder.util.PasswordCreater;
import com.zaltetia.management.application.Function;
import com.zaltetia.management.application.Module;
import com.zaltetia.management.data.Statistics;
import com.zaltetia.management.data.ThemeTree;
import com.zaltetia.management.entity.VOInfo;
import com.zaltetia.management.user.AreaPrivilege;
import com.zaltetia.management.user.BriefOrg;
import com.zaltetia.management.user.DataPrivilege;
import com.zaltetia.management.user.FunctionPrivilege;
import com.zaltetia.management.user.Organization;
import com.zaltetia.management.user.User;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Plain methods build a new URL from EzManagerPath on each call, while V5 methods reuse urlv5.
 * Apart from these three fields nothing is kept between calls.
 */
public class UserManagerImpl {

	/**
	 * Shared transport for every request here. The class calls doPost, doPostByJSON and two
	 * exchangeMessage overloads on it: one takes and returns bytes, the other takes and returns
	 * text.
	 */
	private NetExchange netexchange;
	/**
	 * Base address of the server. Each plain method appends its own path to it, so a base B gives
	 * B/api/api_user/saveUser for save.
	 */
	private String EzManagerPath;
	/**
	 * Fixed endpoint, EzManagerPath plus /UserManager.api. Every V5 method posts its Compart
	 * message here.
	 */
	private URL urlv5;
	
	/**
	 * urlv5 is built eagerly, so a malformed base path fails here with MalformedURLException
	 * rather than on the first V5 call. Plain methods build their URLs inside each call and would
	 * only fail then.
	 */
	public UserManagerImpl(String ezmanagerpath) throws MalformedURLException{
		this.EzManagerPath = ezmanagerpath;
		this.urlv5 = new URL(ezmanagerpath+"/UserManager.api");
		this.netexchange = new NetExchange();
	}

	/**
	 * Turns any value into a UTF-8 form-urlencoded token, so & or = inside a value cannot split
	 * the body. For example, "a b&c" becomes a+b%26c. String.valueOf turns a null into the text
	 * null, so a null field goes out as that word rather than being left out.
	 */
	static String formValue(Object value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}


	/**
	 * 保存用户(单个)
	 * @param user 
	 * @exception Exception
	 */
	public void save(User user) throws Exception {

		// Posts one user as a form body. The organization goes in indexed form as orgs[0].orgcode
		// and orgs[0].orgname, so only the user's single OrgId and OrgName reach the server
		// through this call.
		URL url = new URL(EzManagerPath+"/api/api_user/saveUser");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(user.getId())+"&username="+formValue(user.getName())+"&password="
				+formValue(user.getPassword())+"&phone="+formValue(user.getPhone()));
		postdata.append("&fax="+formValue(user.getFax())+"&email="+formValue(user.getEmail())+"&desp="
				+formValue(user.getDesc()));
		postdata.append("&idcard="+formValue(user.getIdCard())+"&ip="+formValue(user.getIp())+"&usertype="
				+formValue(user.getUsertype())+"&orgs[0].orgcode="+formValue(user.getOrgId())+""
						+ "&orgs[0].orgname="+formValue(user.getOrgName()));
		// The reply is not examined. Returning normally only means doPost did not throw, and any
		// failure reaches the caller as an exception.
		Object result = this.netexchange.doPost(url, postdata.toString());
		if (result == null)
			return;
	}

	/**
	 * 保存用户(多个)
	 * @exception Exception
	 */
	public void saveList(List<User> users) throws Exception {

		// Unlike save, the batch goes out as the text of a JSON array with one object per user, in
		// list order. These objects carry no idcard and no organization fields.
		URL url = new URL(EzManagerPath+"/api/api_user/saveUsers");
		JSONArray ja = new JSONArray();
		// An empty list still makes a request, with the body [] .
		for(User u : users ){
			JSONObject jo = new JSONObject();
			jo.accumulate("userid", u.getId());
			jo.accumulate("username", u.getName());
			jo.accumulate("password", u.getPassword());
			jo.accumulate("fax", u.getFax());
			jo.accumulate("phone", u.getPhone());
			jo.accumulate("email", u.getEmail());
			jo.accumulate("desp", u.getDesc()); //用户描述
			jo.accumulate("ip", u.getIp());
			jo.accumulate("usertype", u.getUsertype());
			ja.add(jo);
		}
		// The method ends whether or not the reply is null. A null reply only adds a console line.
		Object result = this.netexchange.doPost(url, ja.toString());
		if (result == null){
			System.out.println("执行了保存多个用户的方法");
			return;
		}
	}
	/**
	 * 根据用户ID删除用户
	 * @param userid 用户ID
	 * @exception Exception
	 */
	public void delete(String userid) throws Exception {

		// Posts only the single id as the userid field. The reply is ignored, as in save.
		URL url = new URL(EzManagerPath+"/api/api_user/delUserByid");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid));
		Object result = this.netexchange.doPost(url, postdata.toString());
		if (result == null)
			return;
		
	}
	/**
	 * 根据提供的用户ID列表进行多个用户删除
	 * @param userids 用户ID列表
	 * @exception Exception
	 */
	public void deleteList(List<String> userids) throws Exception {
		URL url = new URL(EzManagerPath+"/api/api_user/delUsersByid");
		StringBuffer postdata = new StringBuffer();
		// The list goes in through its own toString text rather than through formValue. For an
		// ArrayList holding a and b this gives userids=[a, b]. The body is then sent with
		// doPostByJSON instead of doPost.
		postdata.append("userids="+userids);
		Object result = this.netexchange.doPostByJSON(url, postdata.toString());
		if (result == null)
			return;
		
	}
	/**
	 * 更新用户信息
	 * @param user 
	 * @exception Exception
	 */
	public void update(User user) throws Exception {

		// Sends the same fields as save except desp and the orgs entries. The description and
		// organization are therefore not part of this request.
		URL url = new URL(EzManagerPath+"/api/api_user/updateUser");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(user.getId())+"&username="+formValue(user.getName())+"&password="
				+formValue(user.getPassword())+"&phone="+formValue(user.getPhone()));
		postdata.append("&fax="+formValue(user.getFax())+"&email="+formValue(user.getEmail()));
		postdata.append("&idcard="+formValue(user.getIdCard())+"&ip="+formValue(user.getIp())+"&usertype="
				+formValue(user.getUsertype()));
		Object result = this.netexchange.doPost(url, postdata.toString());
		if (result == null)
			return;
		
	}

	/**
	 * 根据提供的用户信息实体列表进行多个用户信息更新
	 * 暂不支持此方法
	 * @param users 用户信息实体列表
	 * @exception Exception
	 */
	public void updateList(List<User> users) throws Exception {

		// Always throws without contacting the server. Several users can only be changed one at a
		// time through update.
		throw new Exception("暂未支持该方法");
	}

	/**
	 * 根据提供的用户信息实体更新用户密码
	 * @param user
	 * @param newpassword 
	 * @return
	 * @throws Exception
	 */
	public boolean updateUserPassword(User user, String newpassword)
			throws Exception {

		// Only the user's id and the new password are sent, and the other fields of user are
		// ignored. No hashing is applied here.
		URL url = new URL(EzManagerPath+"/api/api_user/updateUserPassword");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(user.getId())+"&password="+formValue(newpassword));
		// The reply is discarded and true is returned whenever doPost finishes without an
		// exception. This method therefore never yields false; a failure can only show up as a
		// thrown exception.
		Object result = this.netexchange.doPost(url, postdata.toString());
		return true;
	}

	/**
	 * 更新用户的超级管理员身份
	 * @param userid
	 * @param admintype
	 * @return
	 * @throws Exception
	 */
	public boolean updateAdmin(String userid, int admintype) throws Exception {

		// admintype is an int, so it is appended directly without formValue; a value of 1 gives
		// admintype=1.
		URL url = new URL(EzManagerPath+"/api/api_user/updateAdmin");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&admintype="+admintype);
		// As in updateUserPassword, true comes back whenever the post does not throw, and the
		// reply is not read.
		Object result = this.netexchange.doPost(url, postdata.toString());
		return true;
	}

	/**
	 * 获取系统中的所有用户
	 * @return 用户列表
	 * @throws Exception
	 */
	public List<User> queryUsers() throws Exception {
		// The endpoint is called with an empty body, since it lists every user.
		URL url = new URL(EzManagerPath+"/api/api_user/queryAllUser");
		StringBuffer postdata = new StringBuffer();
		byte[] data = this.netexchange.doPost(url, postdata.toString());
		
		// A null reply gives null rather than an empty list. Callers must therefore tell "no
		// reply" apart from "no users".
		if (data == null)
			return null;
		
		// Passing null as orgId means ToUsers sets no fallback OrgId. Users whose orgs field is
		// JSON null come back without an organization.
		return this.ToUsers(new String(data, "UTF-8"), null);
	}

	/**
	 * 根据用户ID查询用户信息
	 * @param userid 用户ID
	 * @return 用户信息实体
	 * @exception Exception
	 */
	public User findUserByUserId(String userid) throws Exception {

		// Uses the plain JSON endpoint. getUserById routes here as well.
		URL url = new URL(EzManagerPath+"/api/api_user/getUserById");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid));
		byte[] data = this.netexchange.doPost(url, postdata.toString());
		
		// A null reply yields null. An empty or blank reply also yields null, inside ToUser.
		if (data == null)
			return null;
		
		return this.ToUser(new String(data,"UTF-8"));
	}

	
	
	/**
	 * 根据用户ID查询用户信息
	 * @param userid 用户ID
	 * @return 用户信息实体
	 * @exception Exception
	 */
	public User findUserByUserIdV5(String userid) throws Exception {

		// Holds the user built from the most recent row. With several rows only the last one is
		// returned, and with no rows the result stays null.
		User user = null;
		
		// A V5 message is $ followed by Compart.size of the item count, then each item through
		// Compart.encode. Here the count is 2: the remote name getUserByUserId and the userid.
		String server = "$";
		StringBuffer postdata = new StringBuffer(server);
		Object length = Compart.size(2);
		postdata.append(length);
		String vo = Compart.encode("getUserByUserId");
		postdata.append(vo);
		postdata.append(Compart.encode(userid));
		
		// Up to five attempts are made. A failed attempt starts the next one, and the first reply
		// that comes back without an exception ends the loop. If all five attempts fail, the last
		// exception is thrown.
		byte[] data = null;
		Exception error = null;
		
		//最多尝试5次请求数据
		for (int i = 0; i < 5; i ++ ) {
			
			try {
				
				data = this.netexchange.exchangeMessage(urlv5,
							postdata.toString().getBytes("UTF-8"));
				break;
				
			} catch(Exception e) {
				
				error = e;
				continue;
				
			}
			
		}//for
		if (data == null)
			throw error;
		
		List records = null;
		String reply = new String(data, "UTF-8");
		// Compart splits the reply into successive record lists. next returns null after the last
		// one, which ends the outer loop.
		Compart ps = new Compart(reply);
		
		records = (List) ps.next();
		
		while (records != null) {
			//客户端解释
			if(records.get(1).equals("-1")){//如果出现异常抛出
				if(!records.get(2).equals("")){
					throw new Exception(records.get(2).toString());
				}
				else {
					throw new Exception("查询用户出现异常");
				}
			}
			//查询数据
			int k =3;
			Object recorder;
			// The payload starts at index 3. Each element that is a List is a result set: its
			// element 0 is skipped because j starts at 1, and each later element is one row.
			// Elements that are not lists are passed over.
			while(k<records.size()){
				recorder = records.get(k);
				if (recorder instanceof List) {
					if(((List)recorder).size() > 0) {
						int j =1;
						List listsub;
						while(j<((List)recorder).size()) {
							listsub = (List)((List) recorder).get(j);
							
							user = new User();
							// Columns 0 to 8 fill id, name, organization id, organization name,
							// phone, fax, email, description and password, in that order. A row
							// with fewer than nine columns throws IndexOutOfBoundsException.
							user.setId(listsub.get(0).toString());
							user.setName(listsub.get(1).toString());
							user.setOrgId(listsub.get(2).toString());
							user.setOrgName(listsub.get(3).toString());
							user.setPhone(listsub.get(4).toString());
							user.setFax(listsub.get(5).toString());
							user.setEmail(listsub.get(6).toString());
							user.setDesc(listsub.get(7).toString());
							user.setPassword(listsub.get(8).toString());
							// Id card and IP are read only when the row has their two columns,
							// and the user type only when it has its column too.
							if(listsub.size()>10) {
								user.setIdCard(listsub.get(9).toString());
								user.setIp(listsub.get(10).toString());
							}
							// Worked sizes: a 10-column row sets none of the three optional
							// fields, an 11-column row sets id card and IP, and a row of 12 or
							// more also sets the user type.
							if(listsub.size()>11)
								user.setUsertype(listsub.get(11).toString());
							j ++ ;
						}//while-sublist
					}//if-size>0
				}//if-sub
				k ++ ;
			}//while-qt
			records = (List) ps.next();
		}//while

		// The user comes back with whatever organization the row named, and no orgs list is
		// filled, unlike ToUser.
		return user;
		

	}

	/**
	 * 根据用户ID和密码查询用户
	 * @param userid 用户ID
	 * @param password 用户密码
	 * @return 用户信息实体
	 * @exception Exception
	 */
	public User findUserByUserIdAndPassWord(String userid, String password)
			throws Exception {

		// Sends the userid and password as plain form fields. The server decides whether they
		// match.
		URL url = new URL(EzManagerPath+"/api/api_user/getUserByUserIdAndPassWord");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&password="+formValue(password));
		byte[] data = this.netexchange.doPost(url, postdata.toString());
		// An empty reply as well as a null one means no match and gives null. findUserByUserId
		// checks only for null at this point.
		if(data == null||data.length<=0)
			return null;
		return this.ToUser(new String(data,"UTF-8"));
	}

	/**
	 * 根据用户ID和密码查询用户
	 * @param userid 用户ID
	 * @param password 用户密码
	 * @return 用户信息实体
	 * @exception Exception
	 */
	public User findUserByUserIdAndPassWordV5(String userid, String password)
			throws Exception {
		// The row layout here differs from findUserByUserIdV5. There is no password column:
		// columns 0 to 7 run from id to description, and 8 and 9 are id card and IP.
		User user = null;
		
		String _password = password;
		// getPwdtype currently returns a value other than 是, so this comparison is false and the
		// password goes out unhashed. PasswordCreater is reached only if that return value
		// changes.
		if (getPwdtype().equals("是"))
			_password = PasswordCreater.createHashPassword(password);
		String server = "$";
		StringBuffer postdata = new StringBuffer(server);
		// Three items: the remote name validUser, the userid and the password, which may have been
		// hashed.
		Object length = Compart.size(3);
		postdata.append(length);
		String vo = Compart.encode("validUser");
		postdata.append(vo);
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(_password));
		
		// Up to five attempts are made. The first reply that comes back without an exception ends
		// the loop, and when all five fail the last exception is thrown.
		byte[] data = null;
		Exception error = null;
		
		//最多尝试5次请求数据
		for (int i = 0; i < 5; i ++ ) {
			
			try {
				
				data = this.netexchange.exchangeMessage(urlv5,
							postdata.toString().getBytes("UTF-8"));
				break;
				
			} catch(Exception e) {
				
				error = e;
				continue;
				
			}
			
		}//for
		if (data == null)
			throw error;
		
		List records = null;
		String reply = new String(data, "UTF-8");
		Compart ps = new Compart(reply);
		
		records = (List) ps.next();
		
		while (records != null) {
			//客户端解释
			if(records.get(1).equals("-1")){//如果出现异常抛出
				if(!records.get(2).equals("")){
					throw new Exception(records.get(2).toString());
				}
				else {
					throw new Exception("查询用户出现异常");
				}
			}
			//查询数据
			int k =3;
			Object recorder;
			while(k<records.size()){
				recorder = records.get(k);
				if (recorder instanceof List) {
					if(((List)recorder).size() > 0) {
						int j =1;
						List listsub;
						while(j<((List)recorder).size()) {
							listsub = (List)((List) recorder).get(j);
							
							user = new User();
							user.setId(listsub.get(0).toString());
							user.setName(listsub.get(1).toString());
							// The caller's original password is stored on the result, not the
							// _password value that was sent.
							user.setPassword(password);
							user.setOrgId(listsub.get(2).toString());
							user.setOrgName(listsub.get(3).toString());
							user.setPhone(listsub.get(4).toString());
							user.setFax(listsub.get(5).toString());
							user.setEmail(listsub.get(6).toString());
							user.setDesc(listsub.get(7).toString());
							
							// A row of ten or more columns fills id card and IP. With nine columns
							// they stay unset, and fewer than eight columns throws.
							if(listsub.size()>9) {
								user.setIdCard(listsub.get(8).toString());
								user.setIp(listsub.get(9).toString());
							}
							j ++ ;
						}//while-sublist
					}//if-size>0
				}//if-sub
				k ++ ;
			}//while-qt
			records = (List) ps.next();
		}//while

		// null when the reply held no rows and reported no -1 status.
		return user;

		
	}
	/**
	 * 判断密码是否需要加密
	 * @return
	 */
	private String getPwdtype() throws Exception {
		
		// Fixed answer. findUserByUserIdAndPassWordV5 hashes only when this equals 是, so with this
		// value it never hashes.
		return "否";
	}
	/**
	 * 根据用户ID和父功能名称获得用户的子功能
	 * @param userid
	 * @param fathercode
	 * @return 用户有权限的功能列表
	 * @throws Exception 
	 */
	public List<Module> getModules(String userid, String fathercode)
			throws Exception {

		// Built fresh for each call and returned even when the reply array is empty.
		List<Module> array = new ArrayList<Module>();
		
		URL url = new URL(EzManagerPath+"/api/api_function/getFunctionByUserIdAndFunName");
		StringBuffer postdata = new StringBuffer();
		// fathercode goes out under the field name funName.
		postdata.append("userid="+formValue(userid)+"&funName="+formValue(fathercode));
		// This exchangeMessage overload takes and returns text, unlike the byte-array form used by
		// most other plain methods.
		String data=this.netexchange.exchangeMessage(url, postdata.toString());
		
		// The reply must be a JSON array of objects with code, name and desp. Any other shape
		// makes getAsJsonArray or getAsJsonObject throw.
		JsonArray jsonarray = new JsonParser().parse(data).getAsJsonArray();
		Iterator iterator = jsonarray.iterator();
		while(iterator.hasNext()){
			JsonElement json = (JsonElement)iterator.next();
			Module map = new Module();
			JsonObject module = json.getAsJsonObject();
			String id = module.get("code").getAsString();
			String name = module.get("name").getAsString();
			// desp may be JSON null, which gives a null description. code and name must be
			// present, or the get call returns null and the next call throws.
			String description = (module.get("desp").isJsonNull())?null:module.get("desp").getAsString();
			
			try {
				//若转换成功，则模块code是数字
				int modId = Integer.parseInt(id);
				map.setId(modId);
			}catch(Exception e) {
			} finally {
				map.setCode(id);
			}
			
			map.setName(name);
			map.setDescription(description);

			array.add(map);
		}
		
		return array;
	}


	/**
	 * 获取用户的功能权限
	 * @param userid
	 * @return
	 * @throws Exception
	 */
	public List<FunctionPrivilege> getFunctionPrivilege(String userid)
			throws Exception {

		// Each reply element is a JSON array, not an object. Index 0 is the domain, 1 the module,
		// 2 the function code, 3 the function name, and 4 the description, which may be null.
		List<FunctionPrivilege> functions = new ArrayList<FunctionPrivilege>();
		URL url = new URL(EzManagerPath+"/api/api_function/getFunctionPrivilegeByUserId");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid));
		// Sent through the text overload of exchangeMessage, like getModules. The two- and
		// three-argument variants use doPost and decode bytes instead.
		String data=this.netexchange.exchangeMessage(url, postdata.toString());
		
		JsonArray jsonarray = new JsonParser().parse(data).getAsJsonArray();

		Iterator iterator = jsonarray.iterator();
		while(iterator.hasNext()){
			
			JsonElement json = (JsonElement)iterator.next();
			FunctionPrivilege funcpri = new FunctionPrivilege();
			JsonArray functionpri = json.getAsJsonArray();
			funcpri.setDomainName(functionpri.get(0).getAsString());
			funcpri.setModuleName(functionpri.get(1).getAsString());
			Function function = new Function();
			
			try {//此处若转换成功，则说明是一个整型
				// Same rule as getModules: the code is always kept as text and the numeric id is
				// set only when it parses.
				int func_id = Integer.parseInt((functionpri.get(2).getAsString()));
				function.setId(func_id);
			}catch(Exception e) {
			} finally {
				function.setCode(functionpri.get(2).getAsString());
			}
			
			function.setName(functionpri.get(3).getAsString());
			
			// The description stays unset when index 4 is JSON null, because getAsString on
			// JsonNull would throw.
			if (!functionpri.get(4).isJsonNull())
				function.setDescription(functionpri.get(4).getAsString());
			
			funcpri.setFunction(function);
			
			functions.add(funcpri);
		}
		return functions;
	}

	/**
	 * 获取用户的功能权限
	 * @param userid
	 * @return
	 * @throws Exception
	 */
	public List<FunctionPrivilege> getFunctionPrivilegeV5(String userid)
			throws Exception {

		// Stays empty if the reply carries no rows.
		List<FunctionPrivilege> functions = new ArrayList<FunctionPrivilege>();
		
		String server = "$";
		StringBuffer postdata = new StringBuffer(server);
		// Count 3: the remote name getFunctionPrivilegeById followed by the userid, which is
		// encoded twice.
		Object length = Compart.size(3);
		postdata.append(length);
		String vo = Compart.encode("getFunctionPrivilegeById");
		postdata.append(vo);
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(userid));
		
		// Unlike the two V5 user lookups there is no retry loop, so a single failed exchange
		// reaches the caller.
		byte[] data = this.netexchange.exchangeMessage(urlv5,
						postdata.toString().getBytes("UTF-8"));
		
		List records = null;
		String reply = new String(data, "UTF-8");
		Compart ps = new Compart(reply);
		
		records = (List) ps.next();
		
		while (records != null) {
			//客户端解析数据
			if(records.get(1).equals("-1")){//如果出现异常抛出
				if(!records.get(2).equals(""))
					throw new Exception(records.get(2).toString());
				else 
					throw new Exception("执行[getFunctionPrivilegeById]失败");
			}
			//查询数据
			int k =3;
			Object recorder;
			while(k<records.size()){
				recorder = records.get(k);
				if (recorder instanceof List) {
					
					if(((List)recorder).size() > 0) {
						int j =1;
						List listsub;
						while(j<((List)recorder).size()) {
							listsub = (List)((List) recorder).get(j);
							FunctionPrivilege fp = new FunctionPrivilege();
							fp.setDomainName(listsub.get(0).toString());
							fp.setModuleName(listsub.get(1).toString());
							Function function = new Function();
							
							// Column 2 is parsed with Integer.parseInt and no catch, so a
							// non-numeric function code throws NumberFormatException and aborts
							// the whole call. These Function objects get no code, only a numeric
							// id.
							function.setId(Integer.parseInt(listsub.get(2).toString()));
							function.setName(listsub.get(3).toString());
							
							// Column 4 is used through toString directly, without the JSON-null
							// check used by the plain variant.
							function.setDescription(listsub.get(4).toString());
							fp.setFunction(function);
							functions.add(fp);
							j ++ ;
						}//while-sublist
					}//if-size>0
				}//if-sub
				k ++ ;
			}//while-qt
			records = (List) ps.next();
		}//while
		
		return functions;
	}

	
	
	
	
	
	
	
	
	
	/**
	 * 获取指定用户拥有的功能权限:
	 * @param userid 我们系统有唯一的标识 
	 * @param domain_name
	 * @return
	 * @throws Exception
	 */
	public List<FunctionPrivilege> getFunctionPrivilege(String userid,
			String domain_name) throws Exception {
		
		// Same five-element array parsing as the single-argument getFunctionPrivilege, narrowed to
		// one domain.
		List<FunctionPrivilege> functions = new ArrayList<FunctionPrivilege>();
		URL url = new URL(EzManagerPath+"/api/api_function/getFunctionPrivilegeByUserIdAndDomainName");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&domainName="+formValue(domain_name));
		// doPost returns raw bytes, which are decoded as UTF-8 before parsing.
		byte [] b=this.netexchange.doPost(url, postdata.toString());
		String data=new String(b,"utf-8");
		JsonArray jsonarray = new JsonParser().parse(data).getAsJsonArray();

		Iterator iterator = jsonarray.iterator();
		while(iterator.hasNext()){
			
			JsonElement json = (JsonElement)iterator.next();
			FunctionPrivilege funcpri = new FunctionPrivilege();
			JsonArray functionpri = json.getAsJsonArray();
			funcpri.setDomainName(functionpri.get(0).getAsString());
			funcpri.setModuleName(functionpri.get(1).getAsString());
			Function function = new Function();
			
			try{
				// A non-numeric code is kept only as text, as in the other plain privilege
				// readers.
				int func_id = Integer.parseInt(functionpri.get(2).getAsString());
				function.setId(func_id);
			}catch(Exception e){}
			finally{
				function.setCode(functionpri.get(2).getAsString());
			}
			
			function.setName(functionpri.get(3).getAsString());
			
			if (!functionpri.get(4).isJsonNull())
				function.setDescription(functionpri.get(4).getAsString());			

			funcpri.setFunction(function);
			
			functions.add(funcpri);
		}
		
		
		return functions;
	}

	/**
	 * 获取指定用户拥有的功能权限:
	 * @param userid 我们系统有唯一的标识 
	 * @param domain_name
	 * @return
	 * @throws Exception
	 */
	public List<FunctionPrivilege> getFunctionPrivilegeV5(String userid,
			String domain_name) throws Exception {
		List<FunctionPrivilege> functions = new ArrayList<FunctionPrivilege>();
		String server = "$";
		StringBuffer postdata = new StringBuffer(server);
		// Count 5: the remote name, then userid and domain_name, with that pair encoded twice.
		Object length = Compart.size(5);
		postdata.append(length);
		String vo = Compart.encode("getFunctionPrivilegeByIdAndDomainName");
		postdata.append(vo);
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		
		byte[] data = this.netexchange.exchangeMessage(urlv5,
						postdata.toString().getBytes("UTF-8"));
		
		List records = null;
		String reply = new String(data, "UTF-8");
		Compart ps = new Compart(reply);
		
		records = (List) ps.next();
		while (records != null) {
			//客户端解析数据
			if(records.get(1).equals("-1")){//如果出现异常抛出
				if(!records.get(2).equals(""))
					throw new Exception(records.get(2).toString());
				else 
					throw new Exception("执行[getFunctionPrivilegeByIdAndDomainName]失败");
			}
			//查询数据
			int k =3;
			Object recorder;
			while(k<records.size()){
				recorder = records.get(k);
				if (recorder instanceof List) {
					
					if(((List)recorder).size() > 0) {
						int j =1;
						List listsub;
						while(j<((List)recorder).size()) {
							listsub = (List)((List) recorder).get(j);
							FunctionPrivilege funcpri = new FunctionPrivilege();
							funcpri.setDomainName(listsub.get(0).toString());
							funcpri.setModuleName(listsub.get(1).toString());
							
							Function function = new Function();
							// Same strict integer parse as the single-argument V5 variant. The
							// code field stays unset here too.
							function.setId(Integer.parseInt(listsub.get(2).toString()));
							function.setName(listsub.get(3).toString());
							function.setDescription(listsub.get(4).toString());
							
							funcpri.setFunction(function);
							
							functions.add(funcpri);
							
							j ++ ;
						}//while-sublist
					}//if-size>0
				}//if-sub
				k ++ ;
			}//while-qt
			records = (List) ps.next();
		}//while-q
		
		return functions;
	}

	
	
	
	
	
	
	
	/**
	 * 获取指定用户拥有的功能权限:
	 * @param userid 我们系统有唯一的标识 
	 * @param domain_name
	 * @param module_name
	 * @return
	 * @throws Exception
	 */
	public List<FunctionPrivilege> getFunctionPrivilege(String userid,
			String domain_name, String module_name) throws Exception {
		// Same parsing as the two-argument plain variant, narrowed further by module.
		List<FunctionPrivilege> functions = new ArrayList<FunctionPrivilege>();
		URL url = new URL(EzManagerPath+"/api/api_function/getFunctionPrivilegeByUserIdAndDomainAndModule");
		StringBuffer postdata = new StringBuffer();
		// Adds moduleName to the form body; all three values go through formValue.
		postdata.append("userid="+formValue(userid)+"&domainName="+formValue(domain_name)+"&moduleName="+formValue(module_name));
		byte [] b=this.netexchange.doPost(url, postdata.toString());
		String data=new String(b,"utf-8");
		JsonArray jsonarray = new JsonParser().parse(data).getAsJsonArray();

		Iterator iterator = jsonarray.iterator();
		while(iterator.hasNext()){
			
			JsonElement json = (JsonElement)iterator.next();
			FunctionPrivilege funcpri = new FunctionPrivilege();
			JsonArray functionpri = json.getAsJsonArray();
			funcpri.setDomainName(functionpri.get(0).getAsString());
			funcpri.setModuleName(functionpri.get(1).getAsString());
			Function function = new Function();
			try {
				int func_id = Integer.parseInt((functionpri.get(2).getAsString()));
				function.setId(func_id);
			}catch (Exception e) {
			
			} finally {
				function.setCode(functionpri.get(2).getAsString());
			}
			function.setName(functionpri.get(3).getAsString());
			
			if (!functionpri.get(4).isJsonNull())
				function.setDescription(functionpri.get(4).getAsString());			

			funcpri.setFunction(function);
			
			functions.add(funcpri);
		}
		
		
		return functions;
	}

	/**
	 * 获取指定用户拥有的功能权限:
	 * @param userid 我们系统有唯一的标识 
	 * @param domain_name
	 * @param module_name
	 * @return
	 * @throws Exception
	 */
	public List<FunctionPrivilege> getFunctionPrivilegeV5(String userid,
			String domain_name, String module_name) throws Exception {
		
		List<FunctionPrivilege> functions = new ArrayList<FunctionPrivilege>();
		
		String server = "$";
		StringBuffer postdata = new StringBuffer(server);
		// Count 7: the remote name plus userid, domain_name and module_name, with that triple
		// encoded twice.
		Object length = Compart.size(7);
		postdata.append(length);
		String vo = Compart.encode("getFunctionPrivilegeByIdAndDomainNameAndModuleName");
		postdata.append(vo);
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(module_name));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(module_name));
		
		byte[] data = this.netexchange.exchangeMessage(urlv5,
						postdata.toString().getBytes("UTF-8"));
		
		List records = null;
		String reply = new String(data, "UTF-8");
		Compart ps = new Compart(reply);
		
		records = (List) ps.next();

		while (records != null) {
			
			if(records.get(1).equals("-1")){//如果出现异常抛出
				if(!records.get(2).equals(""))
					throw new Exception(records.get(2).toString());
				else 
					throw new Exception("执行[getFunctionPrivilegeByIdAndDomainNameAndModuleName]失败");
			}
			
			int k =3;
			Object recorder;
			while(k<records.size()){
				recorder = records.get(k);
				if (recorder instanceof List) {
					
					if(((List)recorder).size() > 0) {
						int j =1;
						List listsub;
						while(j<((List)recorder).size()) {
							listsub = (List)((List) recorder).get(j);
							FunctionPrivilege fp = new FunctionPrivilege();
							fp.setDomainName(listsub.get(0).toString());
							fp.setModuleName(listsub.get(1).toString());
							
							Function function = new Function();
							// A non-numeric column 2 throws NumberFormatException, as in the other
							// V5 privilege lists.
							function.setId(Integer.parseInt(listsub.get(2).toString()));
							function.setName(listsub.get(3).toString());
							function.setDescription(listsub.get(4).toString());
							
							fp.setFunction(function);
							
							functions.add(fp);
							
							j ++ ;
						}//while-sublist
					}//if-size>0
				}//if-sub
				k ++ ;
			}//while-qt
			records = (List) ps.next();
		}//while-q
		
		return functions;
	}

	
	
	
	
	
	
	
	
	
	/**
	 * 检测指定用户对指定域是否有权限
	 * @param userid
	 * @param functioncode
	 */
	public boolean hasFunctionPrivilege(String userid, String functioncode)
			throws Exception {

		// The second argument is sent as the domainName field. The decoded reply must be exactly
		// the text true: TRUE, a trailing newline or a JSON object holding true all give false.
		URL url = new URL(EzManagerPath+"/api/api_function/hasFunctionPrivilegeByUD");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&domainName="+formValue(functioncode));
		byte [] b=this.netexchange.doPost(url, postdata.toString());
		String data=new String(b,"utf-8");
		if ("true".equals(data))
			return true;
		else
			return false;
	}

	/**
	 * 检测指定用户对指定域是否有权限
	 * @param userid
	 * @param functioncode
	 */
	public boolean hasFunctionPrivilegeV5(String userid, String functioncode)
				throws Exception {

		boolean bHasFuncPriv = false;
		
		String server = "$";
		StringBuffer postdata = new StringBuffer(server);
		// Count 5: the remote name, then userid and functioncode twice.
		Object length = Compart.size(5);
		postdata.append(length);
		String vo = Compart.encode("hasFunctionPrivilegeByIdAndDommainName");
		postdata.append(vo);
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(functioncode));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(functioncode));
		
		byte[] data = this.netexchange.exchangeMessage(urlv5,
						postdata.toString().getBytes("UTF-8"));
		
		List records = null;
		String reply = new String(data, "UTF-8");
		Compart ps = new Compart(reply);
		
		records = (List) ps.next();

		while (records != null) {
			
			if(records.get(1).equals("-1")){//如果出现异常抛出
				if(!records.get(2).equals(""))
					throw new Exception(records.get(2).toString());
				else 
					throw new Exception("执行[hasFunctionPrivilegeByIdAndDommainName]失败");
			}
			
			int k =3;
			Object recorder;
			while(k<records.size()){
				recorder = records.get(k);
				if (recorder instanceof List) {
					
					// A result set with more than one element, meaning at least one row beyond the
					// element 0 that the row loops elsewhere skip, marks the privilege as present.
					// An empty set, or one holding only element 0, leaves the flag false.
					if(((List)recorder).size() > 1)
						bHasFuncPriv = true;
				}//if-sub
				k ++ ;
			}//while-qt
			records = (List) ps.next();
		}//while-q
		
		// false when no record contained a qualifying result set, even though the server reported
		// no error.
		return bHasFuncPriv;
	}

	
	
	
	/**
	 * 检测指定用户对指定模块是否有权限
	 * @param userid
	 * @param domain_name
	 * @param module_name
	 * @return
	 * @throws Exception
	 */
	public boolean hasFunctionPrivilege(String userid, String domain_name,
			String module_name) throws Exception {

		// Narrows the check to a module. The reply is compared with true exactly as in the
		// two-argument form.
		URL url = new URL(EzManagerPath+"/api/api_function/hasFunctionPrivilegeByUDM");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&domainName="+formValue(domain_name) +"&moduleName="+formValue(module_name));
		byte [] b=this.netexchange.doPost(url, postdata.toString());
		String data=new String(b,"utf-8");
		
		if ("true".equals(data.toString()))
			return true;
		else
			return false;
	}

	/**
	 * 检测指定用户对指定模块是否有权限
	 * @param userid
	 * @param domain_name
	 * @param module_name
	 * @return
	 * @throws Exception
	 */
	public boolean hasFunctionPrivilegeV5(String userid, String domain_name,
			String module_name) throws Exception {
		
		boolean bHasFuncPriv = false;
		
		String server = "$";
		StringBuffer postdata = new StringBuffer(server);
		// Count 7: the remote name plus userid, domain_name and module_name, encoded twice.
		Object length = Compart.size(7);
		postdata.append(length);
		String vo = Compart.encode("hasFunctionPrivilegeByIdAndDommainNameAndModuleName");
		postdata.append(vo);
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(module_name));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(module_name));
		
		byte[] data = this.netexchange.exchangeMessage(urlv5,
						postdata.toString().getBytes("UTF-8"));
		
		List records = null;
		String reply = new String(data, "UTF-8");
		Compart ps = new Compart(reply);
		
		records = (List) ps.next();

		while (records != null) {
			
			if(records.get(1).equals("-1")){//如果出现异常抛出
				if(!records.get(2).equals(""))
					throw new Exception(records.get(2).toString());
				else 
					throw new Exception("执行[hasFunctionPrivilegeByIdAndDommainNameAndModuleName]失败");
			}
			
			int k =3;
			Object recorder;
			while(k<records.size()){
				recorder = records.get(k);
				
				if (recorder instanceof List) {
					// Same presence rule: a set with more than one element means the user holds
					// the privilege.
					if(((List)recorder).size() > 1)
						bHasFuncPriv = true;
				}//if-sub
				
				k ++ ;
			}//while-qt
			
			records = (List) ps.next();
		}//while-q
		
		return bHasFuncPriv;
	}

	
	
	
	
	
	
	
	
	
	
	
	/**
	 * 检测指定用户对指定功能是否有权限
	 * @param userid
	 * @param domain_name
	 * @param module_name
	 * @param function_name
	 * @return
	 * @throws Exception
	 */
	public boolean hasFunctionPrivilege(String userid, String domain_name,
			String module_name, String function_name) throws Exception {

		// Narrows the check to one function. The four form fields are all encoded with formValue.
		URL url = new URL(EzManagerPath+"/api/api_function/hasFunctionPrivilegeByUDMF");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&domainName="+formValue(domain_name) +"&moduleName="+formValue(module_name) +"&functionName="+formValue(function_name));
		byte [] b=this.netexchange.doPost(url, postdata.toString());
		String data=new String(b,"utf-8");
		if ("true".equals(data.toString()))
			return true;
		else
			return false;
	}

	/**
	 * 检测指定用户对指定功能是否有权限
	 * @param userid
	 * @param domain_name
	 * @param module_name
	 * @param function_name
	 * @return
	 * @throws Exception
	 */
	public boolean hasFunctionPrivilegeV5(String userid, String domain_name,
			String module_name, String function_name) throws Exception {
		
		boolean bHasFuncPriv = false;
		
		String server = "$";
		StringBuffer postdata = new StringBuffer(server);
		// Count 9: the remote name plus userid, domain_name, module_name and function_name,
		// encoded twice.
		Object length = Compart.size(9);
		postdata.append(length);
		String vo = Compart.encode("hasFunctionPrivilegeByIdAndDommainNameAndModuleNameAndFunctionName");
		postdata.append(vo);
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(module_name));
		postdata.append(Compart.encode(function_name));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(module_name));
		postdata.append(Compart.encode(function_name));
		
		byte[] data = this.netexchange.exchangeMessage(urlv5,
						postdata.toString().getBytes("UTF-8"));
		
		List records = null;
		String reply = new String(data, "UTF-8");
		Compart ps = new Compart(reply);
		
		records = (List) ps.next();

		while (records != null) {
			
			if(records.get(1).equals("-1")){//如果出现异常抛出
				if(!records.get(2).equals(""))
					throw new Exception(records.get(2).toString());
				else 
					throw new Exception("执行[hasFunctionPrivilegeByIdAndDommainNameAndModuleNameAndFunctionName]失败");
			}
			
			int k =3;
			Object recorder;
			while(k<records.size()){
				recorder = records.get(k);
				
				if (recorder instanceof List) {
					// One qualifying result set is enough, and later records cannot reset the flag
					// to false.
					if(((List)recorder).size() > 1)
						bHasFuncPriv = true;
				}//if-sub
				
				k ++ ;
			}//while-qt
			
			records = (List) ps.next();
		}//while-q
		
		return bHasFuncPriv;
	}

	/**
	 * 根据机构ID获取用户列表
	 * @param orgId
	 */
	public List<User> getUserByOrgId(String orgId) throws Exception {
		// The organization code goes out as the orgcode field.
		URL url = new URL(EzManagerPath+"/api/api_user/getUsersByOrgCode");
		StringBuffer postdata = new StringBuffer();
		postdata.append("orgcode="+formValue(orgId));

		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));

		// orgId is also handed to ToUsers. A user whose orgs field is JSON null still gets OrgId
		// set to the queried id, while a user with an empty orgs array gets neither.
		return this.ToUsers((new String(data, "UTF-8")), orgId);
	}

	/**
	 * 根据组织机构获取用户列表
	 * @param unit
	 * @return
	 * @throws Exception
	 */
	public List<User> getUserByUnit(Organization unit) throws Exception {
		// Delegates with the unit's id, so a null unit throws NullPointerException before any
		// request.
		return this.getUserByOrgId(unit.getId());
	}

	/**
	 * 此接口暂不支持
	 * @param userid
	 * @return
	 */
	public List<DataPrivilege> getDataPrivilege(String userid) throws Exception{

		// Always throws. None of the getDataPrivilege overloads contacts the server.
		throw new Exception("暂未提供此接口");
		
	}

	/**
	 * 此接口暂不支持
	 * @param userid
	 * @param domain_name
	 * @return
	 */
	public List<DataPrivilege> getDataPrivilege(String userid, String domain_name)
			throws Exception{	
		throw new Exception("暂未提供此接口");
		
	}

	/**
	 * 此接口暂不支持
	 * @param userid
	 * @param domain_name
	 * @param module_name
	 * @return
	 */
	public List<DataPrivilege> getDataPrivilege(String userid, String domain_name,
			String module_name) throws Exception{
		
		throw new Exception("暂未提供此接口");
		
	}
	/**
	 * 此接口暂不支持
	 * @param userid
	 * @param domain_name
	 * @param module_name
	 * @param ddmfunction_name
	 * @return
	 */
	public List<DataPrivilege> getDataPrivilege(String userid, String domain_name,
			String module_name, String ddmfunction_name) throws Exception{
		
		throw new Exception("暂未提供此接口");		

	}

	/**
	 * 此接口暂不支持
	 * @param userid
	 * @param domain_name
	 * @param module_name
	 * @param ddmfunction_name
	 * @param resource_code
	 * @return
	 */
	public List<DataPrivilege> getDataPrivilege(String userid, String domain_name,
			String module_name, String ddmfunction_name,
			String resource_code) throws Exception{
		
		throw new Exception("暂未提供此接口");

	}

	/**
	 * 根据用户ID和IP查询用户是否被允许访问
	 * @param strIP
	 * @param userid
	 * @return
	 */
	public boolean bIsAccess(String strIP, String userid) throws Exception {


		// Both arguments are checked before any network call, so a null or empty value fails
		// straight away with its own message.
		if (userid==null || userid.equals(""))
			throw new Exception("userid参数为空");
		if (strIP==null || strIP.equals(""))
			throw new Exception("ip参数为空");
		String ipValue = "((25[0-5]|2[0-4]\\d|[01]?\\d\\d?)($|(?!\\.$)\\.)){4}";
		Pattern pattern = Pattern.compile(ipValue);
		Matcher isipAddress = pattern.matcher(strIP);
		if (!isipAddress.matches())
			throw new Exception("ip参数值不是IP");
		
		URL url = new URL(EzManagerPath+"/api/api_user/bIsAccess");
		StringBuffer postdata = new StringBuffer();
		postdata.append("ip="+formValue(strIP));
		postdata.append("&userid="+formValue(userid));
		
		// Uses the byte-array overload of exchangeMessage and decodes the reply as UTF-8.
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		
		String json = new String(data, "UTF-8");

		Gson gson = new Gson();
		// The reply is parsed into VOInfo. A false result with a message throws that message, a
		// false result without one returns false, and a true result returns true.
		VOInfo voinfo = gson.fromJson(json, VOInfo.class);
		if (!voinfo.isResult() && voinfo.getMsg()!=null)
			throw new Exception(voinfo.getMsg());
		
		return voinfo.isResult();
		
	}
	/**
	 * 此接口暂不支持
	 * @param userid
	 * @return
	 *      
	 */
	public List<ThemeTree> getThemePrivilegeWithFilter(String userid,String domain_name,String StdCode) throws Exception {

		// Always throws without a request.
		throw new Exception("暂未提供此接口");
		
	}
	/**
	 * 获取专题图目录分类树
	 * @param userid
	 * @return
	 */
	public List<ThemeTree> getThemePrivilege(String userid)
			throws Exception {
		
		// The server returns the tree already built as JSON, so no linking happens here. The
		// TypeToken is needed because List<ThemeTree> cannot be written as a Class literal.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeByUserid");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid));
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		
		String json = new String(data, "UTF-8");
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		// Gson returns null for an empty reply, so callers can receive null rather than an empty
		// list.
		List<ThemeTree> tree = gson.fromJson(json, type);
	
		return tree;
	}

	/**
	 * 获取专题图目录分类树
	 * @param userid
	 * @return
	 */
	public List<ThemeTree> getThemePrivilege(String userid, String stdCode,String domain_name)
			throws Exception {
		// stdCode is accepted but not put in the body; only userid and domainName are sent.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeByUD");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&domainName="+formValue(domain_name));
		byte [] b=this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		String data=new String(b,"utf-8");
		
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		List<ThemeTree> tree = gson.fromJson(data, type);
		
		return tree;
	}

	/**
	 * 获取专题图目录分类树
	 * @param userid
	 * @return
	 */
	public List<ThemeTree> getThemePrivilegeV5(String userid, String stdCode,String domain_name)
		throws Exception {

		// records2tree collects one flat ThemeTree per row. tree receives only root entries during
		// the linking pass below.
		List<ThemeTree> tree = new ArrayList<ThemeTree>();
		List<ThemeTree> records2tree = new ArrayList<ThemeTree>();
		
		String server = "$";
		StringBuffer postdata = new StringBuffer(server);
		// Count 14: the remote name plus 13 values. They run stdCode, then userid and domain_name
		// three times, then stdCode, userid, domain_name, and once more stdCode, userid,
		// domain_name. The count passed to Compart.size must stay equal to the number of encoded
		// items.
		Object length = Compart.size(14);
		postdata.append(length);
		String vo = Compart.encode("getThemePrivilegeByIdAndStdcodeAndDomainame");
		postdata.append(vo);
		postdata.append(Compart.encode(stdCode));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(stdCode));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(stdCode));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		
		byte[] data = this.netexchange.exchangeMessage(urlv5,
						postdata.toString().getBytes("UTF-8"));
		
		List records = null;
		String reply = new String(data, "UTF-8");
		Compart ps = new Compart(reply);
		
		records = (List) ps.next();
		while (records != null) {
			//客户端解析数据
			if(records.get(1).equals("-1")){//如果出现异常抛出
				if(!records.get(2).equals(""))
					throw new Exception(records.get(2).toString());
				else 
					throw new Exception("执行[getThemePrivilegeByIdAndStdcodeAndDomainame]失败");
			}
			//查询数据
			int k =3;
			Object recorder;
			while(k<records.size()){
				recorder = records.get(k);
				if (recorder instanceof List) {
					
					if(((List)recorder).size() > 0) {
						int j =1;
						List listsub;
						while(j<((List)recorder).size()) {
							//QueryResult子列表
							listsub = (List)((List) recorder).get(j);

							ThemeTree tt = new ThemeTree();

							// Each row needs at least 23 columns, since index 22 is read. Columns
							// 0, 2 and 6 must hold integers. Column 3 is not read, and the stdCode
							// argument is stored in its place.
							int layerid = Integer.parseInt(listsub.get(0).toString());
							String schemeid = (listsub.get(1).toString()==null)?"":listsub.get(1).toString();
							int stdid = Integer.parseInt(listsub.get(2).toString());
							String stdcode = stdCode;
							String node = listsub.get(4).toString();
							String parent = (listsub.get(5).toString()==null)?"":listsub.get(5).toString(); 
							int themeid = Integer.parseInt(listsub.get(6).toString());
							String themecode = listsub.get(7).toString();
							String owner = listsub.get(8).toString();
							String tablename = (listsub.get(9).toString()==null)?"":listsub.get(9).toString();
							String aliasname = (listsub.get(10).toString()==null)?"":listsub.get(10).toString();
							String compositepk = (listsub.get(11).toString()==null)?"":listsub.get(11).toString();
							String morder = (listsub.get(12).toString()==null)?"":listsub.get(12).toString();
							String queryfieldname = (listsub.get(13).toString()==null)?"":listsub.get(13).toString();
							// An empty column 14 leaves the spatial layer id at 0. Any other text
							// must parse as an integer or the call throws.
							int spatiallayerid = 0;
							if (!"".equals(listsub.get(14).toString()))
								spatiallayerid = Integer.parseInt(listsub.get(14).toString());
							String spatiallayercode = listsub.get(15).toString();
							String style = (listsub.get(16).toString()==null)?"":listsub.get(16).toString();
							String mapserviceip = (listsub.get(17).toString()==null)?"":
													listsub.get(17).toString();
							String filter = (listsub.get(18).toString()==null)?"":
								listsub.get(18).toString();
							// llevel must hold integer text, because the linking pass subtracts
							// one from it to find the parent's key.
							String llevel = listsub.get(19).toString();
							String s_uri = (listsub.get(20).toString()==null)?"":
								listsub.get(20).toString();
							String df = (listsub.get(21).toString()==null)?"":
								listsub.get(21).toString();
							String of = (listsub.get(22).toString()==null)?"":
								listsub.get(22).toString();
							
							tt.setLayerId(layerid);
							tt.setSchemeId(schemeid);
							tt.setStdId(stdid);
							tt.setStdCode(stdcode);
							tt.setNode(node);
							tt.setParent(parent);
							tt.setThemeId(themeid);
							tt.setThemeCode(themecode);
							tt.setOwner(owner);
							tt.setTableName(tablename);
							tt.setAliasName(aliasname);
							tt.setCompositepk(compositepk);
							tt.setMorder(morder);
							tt.setQueryFieldName(queryfieldname);
							tt.setSpatialLayerId(spatiallayerid);
							tt.setSpatialLayerCode(spatiallayercode);
							tt.setStyle(style);
							tt.setMapServiceIP(mapserviceip);
							tt.setFilter(filter);
							tt.setLlevel(llevel);
							tt.setSourceURI(s_uri);
							tt.setDefaultFilter(df);
							tt.setOrder_filter(of);
							records2tree.add(tt);
							
							j ++ ;
						}//while-sublist
					}//if-size>0
				}//if-sub
				k ++ ;
			}//while-qt
			records = (List) ps.next();
		}//while-q
		
		// maptree indexes nodes by node + themeCode + llevel. For example, a row with node B,
		// theme code T, level 2 and parent A is stored under BT2 and linked as a child of the
		// entry under AT1.
		Map maptree = new HashMap();
		// Rows are visited from last to first and every insertion is at index 0. Roots in tree and
		// children in each subtree therefore keep the same relative order as the rows.
		for(int i = records2tree.size()-1;i>=0;i--) {
			ThemeTree currentTree = records2tree.get(i);
			ThemeTree temptree = (ThemeTree) maptree.get(currentTree.getNode()+currentTree.getThemeCode()
						+currentTree.getLlevel());

			// The first row seen for a key becomes the stored entry. A repeated key merges into
			// the stored entry through copyProperty when the row's table name is empty or UNKNOWN
			// in any case, or when the layer ids match. Otherwise the row becomes a separate node
			// that is not entered in maptree.
			if (temptree == null) {
				//取最深节点
				temptree = currentTree;
				maptree.put(currentTree.getNode()+currentTree.getThemeCode()
						+currentTree.getLlevel(), currentTree);
			}
			else {//更新节点信息，构建树结构
				
				String tableName = "";
				if (currentTree.getTableName().toUpperCase().equals("UNKNOWN")
					|| currentTree.getTableName().equals("")) {
					//父节点
					temptree.copyProperty(currentTree);
				}
				
				else {//最终节点
					if (temptree.getLayerId() == currentTree.getLayerId()) {
						temptree.copyProperty(currentTree);
					}
					else {//一样的上级，不一样的下级，开辟新的分支
						temptree = currentTree;
					}
				}//else
				
			}//else
			// Whether its key is new or not, an entry with an empty parent goes to the front of
			// the result list and skips parent linking.
			if (temptree.getParent().equals("")) {
				//添加到根节点
				tree.add(0, temptree);
				continue;
			}
			//父节点信息保存
			ThemeTree parenttreenode = (ThemeTree) maptree.get(currentTree.getParent()
					+currentTree.getThemeCode()
					+(Integer.parseInt(currentTree.getLlevel())-1));
			
			// If the parent key has no entry yet, a placeholder ThemeTree holding just this child
			// is stored under it. When the parent's own row is visited later, it finds the
			// placeholder and, if the merge rules allow, fills it through copyProperty. For
			// example, child BT2 creates a placeholder at AT1, and then the row for A at level 1
			// merges into it.
			if (parenttreenode == null) {
				ThemeTree t = new ThemeTree();
				List<ThemeTree> subtree = new ArrayList<ThemeTree>();
				subtree.add(0, temptree);
				t.setThemeTree(subtree);
				maptree.put(currentTree.getParent()+currentTree.getThemeCode()+
						(Integer.parseInt(currentTree.getLlevel())-1), t);
			}
			else {
				// An existing parent gets this child prepended to its list and is stored back
				// under the same key.
				List<ThemeTree> subtree = parenttreenode.getThemeTree();
				subtree.add(0, temptree);
				parenttreenode.setThemeTree(subtree);
				maptree.put(currentTree.getParent()+currentTree.getThemeCode()+
						(Integer.parseInt(currentTree.getLlevel())-1), parenttreenode);
			}
			
		}//for
		
		// Holds only entries whose parent is empty. Deeper nodes are reachable only through their
		// parents' subtree lists.
		return tree;
		
	}

	/**
	 * 获取专题图目录分类树
	 * @param userid
	 * @return
	 */
	public List<ThemeTree> getThemePrivilege(String userid, String stdCode,String domain_name, String modulename)
			throws Exception {
		// As in the three-argument plain form, stdCode is not sent. The module name is added as
		// moduleName.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeByUDM");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&domainName="+formValue(domain_name)+"&moduleName="+formValue(modulename));
		byte [] b=this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		String data=new String(b,"utf-8");
		
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		List<ThemeTree> tree = gson.fromJson(data, type);
		
		return tree;

	}

	/**
	 * 获取专题图目录分类树
	 * @param userid
	 * @return
	 */
	public List<ThemeTree> getThemePrivilegeV5(String userid, String stdCode,String domain_name, String modulename)
		throws Exception {

		List<ThemeTree> tree = new ArrayList<ThemeTree>();
		List<ThemeTree> records2tree = new ArrayList<ThemeTree>();
		
		String server = "$";
		StringBuffer postdata = new StringBuffer(server);
		// Count 19: the remote name plus 18 values. They run stdCode, then userid, domain_name and
		// modulename three times, then stdCode with that triple, twice.
		Object length = Compart.size(19);
		postdata.append(length);
		String vo = Compart.encode("getThemePrivilegeByIdAndStdcodeAndDomainameAndModuleName");
		postdata.append(vo);
		postdata.append(Compart.encode(stdCode));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(modulename));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(modulename));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(modulename));
		postdata.append(Compart.encode(stdCode));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(modulename));
		postdata.append(Compart.encode(stdCode));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(modulename));
		
		byte[] data = this.netexchange.exchangeMessage(urlv5,
						postdata.toString().getBytes("UTF-8"));
		
		List records = null;
		String reply = new String(data, "UTF-8");
		Compart ps = new Compart(reply);
		
		records = (List) ps.next();
		while (records != null) {
			//客户端解析数据
			if(records.get(1).equals("-1")){//如果出现异常抛出
				if(!records.get(2).equals(""))
					throw new Exception(records.get(2).toString());
				else 
					throw new Exception("执行[getThemePrivilegeByIdAndStdcodeAndDomainameAndModuleName]失败");
			}
			//查询数据
			int k =3;
			Object recorder;
			while(k<records.size()){
				recorder = records.get(k);
				if (recorder instanceof List) {
					
					if(((List)recorder).size() > 0) {
						int j =1;
						List listsub;
						while(j<((List)recorder).size()) {
							//QueryResult子列表
							listsub = (List)((List) recorder).get(j);

							ThemeTree tt = new ThemeTree();

							// Same column layout, integer rules and defaults as the three-argument
							// getThemePrivilegeV5.
							int layerid = Integer.parseInt(listsub.get(0).toString());
							String schemeid = (listsub.get(1).toString()==null)?"":listsub.get(1).toString();
							int stdid = Integer.parseInt(listsub.get(2).toString());
							String stdcode = stdCode;
							String node = listsub.get(4).toString();
							String parent = (listsub.get(5).toString()==null)?"":listsub.get(5).toString(); 
							int themeid = Integer.parseInt(listsub.get(6).toString());
							String themecode = listsub.get(7).toString();
							String owner = listsub.get(8).toString();
							String tablename = (listsub.get(9).toString()==null)?"":listsub.get(9).toString();
							String aliasname = (listsub.get(10).toString()==null)?"":listsub.get(10).toString();
							String compositepk = (listsub.get(11).toString()==null)?"":listsub.get(11).toString();
							String morder = (listsub.get(12).toString()==null)?"":listsub.get(12).toString();
							String queryfieldname = (listsub.get(13).toString()==null)?"":listsub.get(13).toString();
							int spatiallayerid = 0;
							if (!"".equals(listsub.get(14).toString()))
								spatiallayerid = Integer.parseInt(listsub.get(14).toString());
							String spatiallayercode = listsub.get(15).toString();
							String style = (listsub.get(16).toString()==null)?"":listsub.get(16).toString();
							String mapserviceip = (listsub.get(17).toString()==null)?"":
													listsub.get(17).toString();
							String filter = (listsub.get(18).toString()==null)?"":
								listsub.get(18).toString();
							String llevel = listsub.get(19).toString();
							String s_uri = (listsub.get(20).toString()==null)?"":
								listsub.get(20).toString();
							String df = (listsub.get(21).toString()==null)?"":
								listsub.get(21).toString();
							String of = (listsub.get(22).toString()==null)?"":
								listsub.get(22).toString();
							
							tt.setLayerId(layerid);
							tt.setSchemeId(schemeid);
							tt.setStdId(stdid);
							tt.setStdCode(stdcode);
							tt.setNode(node);
							tt.setParent(parent);
							tt.setThemeId(themeid);
							tt.setThemeCode(themecode);
							tt.setOwner(owner);
							tt.setTableName(tablename);
							tt.setAliasName(aliasname);
							tt.setCompositepk(compositepk);
							tt.setMorder(morder);
							tt.setQueryFieldName(queryfieldname);
							tt.setSpatialLayerId(spatiallayerid);
							tt.setSpatialLayerCode(spatiallayercode);
							tt.setStyle(style);
							tt.setMapServiceIP(mapserviceip);
							tt.setFilter(filter);
							tt.setLlevel(llevel);
							tt.setSourceURI(s_uri);
							tt.setDefaultFilter(df);
							tt.setOrder_filter(of);
							records2tree.add(tt);
							
							j ++ ;
						}//while-sublist
					}//if-size>0
				}//if-sub
				k ++ ;
			}//while-qt
			records = (List) ps.next();
		}//while-q
		
		// Same linking pass: key node+themeCode+llevel, parent key parent+themeCode+(llevel−1),
		// rows read backwards with insertion at the front.
		Map maptree = new HashMap();
		for(int i = records2tree.size()-1;i>=0;i--) {
			ThemeTree currentTree = records2tree.get(i);
			ThemeTree temptree = (ThemeTree) maptree.get(currentTree.getNode()+currentTree.getThemeCode()
						+currentTree.getLlevel());

			if (temptree == null) {
				//取最深节点
				temptree = currentTree;
				maptree.put(currentTree.getNode()+currentTree.getThemeCode()
						+currentTree.getLlevel(), currentTree);
			}
			else {//更新节点信息，构建树结构
				
				String tableName = "";
				if (currentTree.getTableName().toUpperCase().equals("UNKNOWN")
					|| currentTree.getTableName().equals("")) {
					//父节点
					temptree.copyProperty(currentTree);
				}
				
				else {//最终节点
					if (temptree.getLayerId() == currentTree.getLayerId()) {
						temptree.copyProperty(currentTree);
					}
					else {//一样的上级，不一样的下级，开辟新的分支
						temptree = currentTree;
					}
				}//else
				
			}//else
			if (temptree.getParent().equals("")) {
				//添加到根节点
				tree.add(0, temptree);
				continue;
			}
			//父节点信息保存
			ThemeTree parenttreenode = (ThemeTree) maptree.get(currentTree.getParent()
					+currentTree.getThemeCode()
					+(Integer.parseInt(currentTree.getLlevel())-1));
			
			if (parenttreenode == null) {
				ThemeTree t = new ThemeTree();
				List<ThemeTree> subtree = new ArrayList<ThemeTree>();
				subtree.add(0, temptree);
				t.setThemeTree(subtree);
				maptree.put(currentTree.getParent()+currentTree.getThemeCode()+
						(Integer.parseInt(currentTree.getLlevel())-1), t);
			}
			else {
				List<ThemeTree> subtree = parenttreenode.getThemeTree();
				subtree.add(0, temptree);
				parenttreenode.setThemeTree(subtree);
				maptree.put(currentTree.getParent()+currentTree.getThemeCode()+
						(Integer.parseInt(currentTree.getLlevel())-1), parenttreenode);
			}
			
		}//for
		
		return tree;

	}

	/**
	 * 获取专题图目录分类树
	 * @param userid
	 * @param stdCode
	 * @param domain_name
	 * @param modulename
	 * @param functionname
	 * @return
	 */
	public List<ThemeTree> getThemePrivilege(String userid, String stdCode,String domain_name, String modulename,
			String functionname) throws Exception {
		// The function name is added as functionName. stdCode is not sent.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeByUDMF");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&domainName="+formValue(domain_name)
				  +"&moduleName="+formValue(modulename)+"&functionName="+formValue(functionname));
		
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		
		String json = new String(data, "UTF-8");
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		List<ThemeTree> tree = gson.fromJson(json, type);

		return tree;

	}

	/**
	 * 获取专题图目录分类树
	 * @param userid
	 * @param stdCode
	 * @param domain_name
	 * @param modulename
	 * @param functionname
	 * @return
	 */
	public List<ThemeTree> getThemePrivilegeV5(String userid, String stdCode,String domain_name, String modulename,
			String functionname) throws Exception {

		List<ThemeTree> tree = new ArrayList<ThemeTree>();
		List<ThemeTree> records2tree = new ArrayList<ThemeTree>();
		
		String server = "$";
		StringBuffer postdata = new StringBuffer(server);
		// Count 24: the remote name plus 23 values. They run stdCode, then userid, domain_name,
		// modulename and functionname three times, then stdCode with those four, twice.
		Object length = Compart.size(24);
		postdata.append(length);
		String vo = Compart.encode("getThemePrivilegeByIdAndStdcodeAndDomainameAndModuleNameAndFunctionName");
		postdata.append(vo);
		postdata.append(Compart.encode(stdCode));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(modulename));
		postdata.append(Compart.encode(functionname));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(modulename));
		postdata.append(Compart.encode(functionname));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(modulename));
		postdata.append(Compart.encode(functionname));
		postdata.append(Compart.encode(stdCode));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(modulename));
		postdata.append(Compart.encode(functionname));
		postdata.append(Compart.encode(stdCode));
		postdata.append(Compart.encode(userid));
		postdata.append(Compart.encode(domain_name));
		postdata.append(Compart.encode(modulename));
		postdata.append(Compart.encode(functionname));
		
		byte[] data = this.netexchange.exchangeMessage(urlv5,
						postdata.toString().getBytes("UTF-8"));
		
		List records = null;
		String reply = new String(data, "UTF-8");
		Compart ps = new Compart(reply);
		
		records = (List) ps.next();
		while (records != null) {
			//客户端解析数据
			if(records.get(1).equals("-1")){//如果出现异常抛出
				if(!records.get(2).equals(""))
					throw new Exception(records.get(2).toString());
				else 
					throw new Exception("执行[getThemePrivilegeByIdAndStdcodeAndDomainameAndModuleNameAndFunctionName]失败");
			}
			//查询数据
			int k =3;
			Object recorder;
			while(k<records.size()){
				recorder = records.get(k);
				if (recorder instanceof List) {
					
					if(((List)recorder).size() > 0) {
						int j =1;
						List listsub;
						while(j<((List)recorder).size()) {
							//QueryResult子列表
							listsub = (List)((List) recorder).get(j);

							ThemeTree tt = new ThemeTree();

							// Row layout matches the other V5 theme readers: at least 23 columns,
							// with integer columns 0, 2 and 6.
							int layerid = Integer.parseInt(listsub.get(0).toString());
							String schemeid = (listsub.get(1).toString()==null)?"":listsub.get(1).toString();
							int stdid = Integer.parseInt(listsub.get(2).toString());
							String stdcode = stdCode;
							String node = listsub.get(4).toString();
							String parent = (listsub.get(5).toString()==null)?"":listsub.get(5).toString(); 
							int themeid = Integer.parseInt(listsub.get(6).toString());
							String themecode = listsub.get(7).toString();
							String owner = listsub.get(8).toString();
							String tablename = (listsub.get(9).toString()==null)?"":listsub.get(9).toString();
							String aliasname = (listsub.get(10).toString()==null)?"":listsub.get(10).toString();
							String compositepk = (listsub.get(11).toString()==null)?"":listsub.get(11).toString();
							String morder = (listsub.get(12).toString()==null)?"":listsub.get(12).toString();
							String queryfieldname = (listsub.get(13).toString()==null)?"":listsub.get(13).toString();
							int spatiallayerid = 0;
							if (!"".equals(listsub.get(14).toString()))
								spatiallayerid = Integer.parseInt(listsub.get(14).toString());
							String spatiallayercode = listsub.get(15).toString();
							String style = (listsub.get(16).toString()==null)?"":listsub.get(16).toString();
							String mapserviceip = (listsub.get(17).toString()==null)?"":
													listsub.get(17).toString();
							String filter = (listsub.get(18).toString()==null)?"":
								listsub.get(18).toString();
							String llevel = listsub.get(19).toString();
							String s_uri = (listsub.get(20).toString()==null)?"":
								listsub.get(20).toString();
							String df = (listsub.get(21).toString()==null)?"":
								listsub.get(21).toString();
							String of = (listsub.get(22).toString()==null)?"":
								listsub.get(22).toString();
							
							tt.setLayerId(layerid);
							tt.setSchemeId(schemeid);
							tt.setStdId(stdid);
							tt.setStdCode(stdcode);
							tt.setNode(node);
							tt.setParent(parent);
							tt.setThemeId(themeid);
							tt.setThemeCode(themecode);
							tt.setOwner(owner);
							tt.setTableName(tablename);
							tt.setAliasName(aliasname);
							tt.setCompositepk(compositepk);
							tt.setMorder(morder);
							tt.setQueryFieldName(queryfieldname);
							tt.setSpatialLayerId(spatiallayerid);
							tt.setSpatialLayerCode(spatiallayercode);
							tt.setStyle(style);
							tt.setMapServiceIP(mapserviceip);
							tt.setFilter(filter);
							tt.setLlevel(llevel);
							tt.setSourceURI(s_uri);
							tt.setDefaultFilter(df);
							tt.setOrder_filter(of);
							records2tree.add(tt);
							
							j ++ ;
						}//while-sublist
					}//if-size>0
				}//if-sub
				k ++ ;
			}//while-qt
			records = (List) ps.next();
		}//while-q
		
		// Builds the tree exactly as in the three-argument V5 method, so only entries with an
		// empty parent reach the result.
		Map maptree = new HashMap();
		for(int i = records2tree.size()-1;i>=0;i--) {
			ThemeTree currentTree = records2tree.get(i);
			ThemeTree temptree = (ThemeTree) maptree.get(currentTree.getNode()+currentTree.getThemeCode()
						+currentTree.getLlevel());

			if (temptree == null) {
				//取最深节点
				temptree = currentTree;
				maptree.put(currentTree.getNode()+currentTree.getThemeCode()
						+currentTree.getLlevel(), currentTree);
			}
			else {//更新节点信息，构建树结构
				
				String tableName = "";
				if (currentTree.getTableName().toUpperCase().equals("UNKNOWN")
					|| currentTree.getTableName().equals("")) {
					//父节点
					temptree.copyProperty(currentTree);
				}
				
				else {//最终节点
					if (temptree.getLayerId() == currentTree.getLayerId()) {
						temptree.copyProperty(currentTree);
					}
					else {//一样的上级，不一样的下级，开辟新的分支
						temptree = currentTree;
					}
				}//else
				
			}//else
			if (temptree.getParent().equals("")) {
				//添加到根节点
				tree.add(0, temptree);
				continue;
			}
			//父节点信息保存
			ThemeTree parenttreenode = (ThemeTree) maptree.get(currentTree.getParent()
					+currentTree.getThemeCode()
					+(Integer.parseInt(currentTree.getLlevel())-1));
			
			if (parenttreenode == null) {
				ThemeTree t = new ThemeTree();
				List<ThemeTree> subtree = new ArrayList<ThemeTree>();
				subtree.add(0, temptree);
				t.setThemeTree(subtree);
				maptree.put(currentTree.getParent()+currentTree.getThemeCode()+
						(Integer.parseInt(currentTree.getLlevel())-1), t);
			}
			else {
				List<ThemeTree> subtree = parenttreenode.getThemeTree();
				subtree.add(0, temptree);
				parenttreenode.setThemeTree(subtree);
				maptree.put(currentTree.getParent()+currentTree.getThemeCode()+
						(Integer.parseInt(currentTree.getLlevel())-1), parenttreenode);
			}
			
		}//for
		
		return tree;

	
	}

	/**
	 * 获取专题图目录分类树的根节点
	 * @param userid 
	 * @return
	 */
	public List<ThemeTree> getThemePrivilegeRootNodes(String userid)
			throws Exception {
		// Fetches root nodes as ready-made JSON; only the userid is sent.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeRootNodesByUserid");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid));

		
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		
		String json = new String(data, "UTF-8");
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		List<ThemeTree> tree = gson.fromJson(json, type);
		
		return tree;

	}

	/**
	 * 获取专题图目录分类树的根节点
	 * @param userid
	 * @param stdCode
	 * @param domain_name
	 * @return
	 */
	public List<ThemeTree> getThemePrivilegeRootNodes(String userid, String stdCode,
			String domain_name) throws Exception {
		// stdCode is not sent here; only userid and domainName go into the body.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeRootNodesByUD");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&domainName="+formValue(domain_name));
		
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		
		String json = new String(data, "UTF-8");
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		List<ThemeTree> tree = gson.fromJson(json, type);

		return tree;

	}

	/**
	 * 获取专题图目录分类树的根节点
	 * @param userid
	 * @param stdCode
	 * @param domain_name
	 * @param modulename
	 * @return
	 */
	public List<ThemeTree> getThemePrivilegeRootNodes(String userid, String stdCode,
			String domain_name, String modulename) throws Exception {
		// Adds moduleName. stdCode is again left out of the body.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeRootNodesByUDM");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&domainName="+formValue(domain_name)+"&moduleName="+formValue(modulename));
		
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		
		String json = new String(data, "UTF-8");
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		List<ThemeTree> tree = gson.fromJson(json, type);

		return tree;

	}

	/**
	 * 获取专题图目录分类树的根节点
	 * @param userid
	 * @param stdCode
	 * @param domain_name
	 * @param modulename
	 * @param functionname
	 * @return
	 */
	public List<ThemeTree> getThemePrivilegeRootNodes(String userid, String stdCode, String domain_name,
			String modulename, String functionname) throws Exception {
		// Adds moduleName and functionName. stdCode is left out of the body.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeRootNodesByUDMF");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&domainName="+formValue(domain_name)+"&moduleName="+formValue(modulename)
				    +"&functionName="+formValue(functionname));
		
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		
		String json = new String(data, "UTF-8");
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		List<ThemeTree> tree = gson.fromJson(json, type);
		
		return tree;

	}

	/**
	 * 获取专题图目录分类树的指定节点的子节点(带过滤)
	 * @param userid
	 * @param tree
	 * @return
	 */
	public List<ThemeTree> getThemePrivilegeChildNodesWithFilter(String userid,
			ThemeTree tree) throws Exception {
		// The parent node is identified only by its getNode value, sent as code, and its theme
		// code. No other field of tree is sent.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeChildNodesWithFilterByUserid");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&code="+formValue(tree.getNode())
						+"&themecode="+formValue(tree.getThemeCode()));
		
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		
		String json = new String(data, "UTF-8");
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		List<ThemeTree> res = gson.fromJson(json, type);

		return res;
	}

	/**
	 * 获取专题图目录分类树的指定节点的子节点(带过滤)
	 * @param userid
	 * @param domain_name
	 * @param tree
	 * @return
	 */
	public List<ThemeTree> getThemePrivilegeChildNodesWithFilter(String userid,
			String domain_name, ThemeTree tree) throws Exception {
		// Same node identification as the userid-only form, narrowed by domainName.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeChildNodesWithFilterByUD");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&domainName="+formValue(domain_name)
				  +"&code="+formValue(tree.getNode())+"&themecode="+formValue(tree.getThemeCode()));
		
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		
		String json = new String(data, "UTF-8");
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		List<ThemeTree> res = gson.fromJson(json, type);
		
		return res;

	}

	/**
	 * 获取专题图目录分类树的指定节点的子节点
	 * @param userid
	 * @param tree
	 * @return
	 */
	public List<ThemeTree> getThemePrivilegeChildNodes(String userid,
			ThemeTree tree) throws Exception {
		// Unfiltered counterpart of getThemePrivilegeChildNodesWithFilter. The same code and
		// themecode fields identify the node.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeChildNodesByUserid");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&code="+formValue(tree.getNode())
						+"&themecode="+formValue(tree.getThemeCode()));
		
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		
		String json = new String(data, "UTF-8");
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		List<ThemeTree> res = gson.fromJson(json, type);
		
		return res;
	}

	/**
	 * 获取专题图目录分类树的指定节点的子节点
	 * @param userid
	 * @param domain_name
	 * @param tree
	 * @return
	 */
	public List<ThemeTree> getThemePrivilegeChildNodes(String userid,
			String domain_name, ThemeTree tree) throws Exception {
		// The field order differs from the filtered variant, but the same four values are sent as
		// form fields.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeChildNodesByUD");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&code="+formValue(tree.getNode())
						+"&themecode="+formValue(tree.getThemeCode())+"&domainName="+formValue(domain_name));
		
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		
		String json = new String(data, "UTF-8");
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		List<ThemeTree> res = gson.fromJson(json, type);

		return res;
	}

	/**
	 * 获取专题图目录分类树的指定节点的子节点(带过滤)
	 * @param userid
	 * @param domain_name
	 * @param modulename
	 * @param tree
	 * @return
	 */
	public List<ThemeTree> getThemePrivilegeChildNodesWithFilter(String userid,
			String domain_name, String modulename, ThemeTree tree) throws Exception {

		// Adds moduleName to the filtered child query.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeChildNodesWithFilterByUDM");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&domainName="+formValue(domain_name)+"&moduleName="+formValue(modulename)
				  +"&code="+formValue(tree.getNode())+"&themecode="+formValue(tree.getThemeCode()));
		
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		
		String json = new String(data, "UTF-8");
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		List<ThemeTree> res = gson.fromJson(json, type);
		
		return res;
	}

	/**
	 * 获取专题图目录分类树的指定节点的子节点
	 * @param userid
	 * @param domain_name
	 * @param modulename
	 * @param tree
	 * @return
	 */
	public List<ThemeTree> getThemePrivilegeChildNodes(String userid,
			String domain_name, String modulename, ThemeTree tree) throws Exception {
		// Unfiltered child query narrowed by domain and module.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeChildNodesByUDM");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&code="+formValue(tree.getNode())
						+"&themecode="+formValue(tree.getThemeCode())+"&domainName="+formValue(domain_name)
						+"&moduleName="+formValue(modulename));
		
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		
		String json = new String(data, "UTF-8");
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		List<ThemeTree> res = gson.fromJson(json, type);
		
		return res;
	}

	/**
	 * 获取专题图目录分类树的指定节点的子节点(带过滤)
	 * @param userid
	 * @param domain_name
	 * @param modulename
	 * @param functionname
	 * @param tree
	 * @return
	 */
	public List<ThemeTree> getThemePrivilegeChildNodesWithFilter(String userid,
			String domain_name, String modulename, String functionname, ThemeTree tree)
			throws Exception {
		// Filtered child query narrowed by domain, module and function.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeChildNodesWithFilterByUDMF");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&domainName="+formValue(domain_name)+"&moduleName="+formValue(modulename)
				+"&functionName="+formValue(functionname)+"&code="+formValue(tree.getNode())
				+"&themecode="+formValue(tree.getThemeCode()));
		
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		
		String json = new String(data, "UTF-8");
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		List<ThemeTree> res = gson.fromJson(json, type);

		return res;
	}

	/**
	 * 获取专题图目录分类树的指定节点的子节点
	 * @param userid
	 * @param domain_name
	 * @param modulename
	 * @param functionname
	 * @param tree
	 * @return
	 */
	public List<ThemeTree> getThemePrivilegeChildNodes(String userid,
			String domain_name, String modulename, String functionname, ThemeTree tree)
			throws Exception {
		// Unfiltered child query narrowed by domain, module and function. The reply is mapped the
		// same way as the other JSON theme lists.
		URL url = new URL(EzManagerPath+"/api/api_layer/getOwnThemeTreeChildNodesByUDMF");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid)+"&code="+formValue(tree.getNode())
				+"&themecode="+formValue(tree.getThemeCode())+"&domainName="+formValue(domain_name)
				+"&moduleName="+formValue(modulename)+"&functionName="+formValue(functionname));
		
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		
		String json = new String(data, "UTF-8");
		Gson gson = new Gson();
		Type type = new TypeToken<List<ThemeTree>>(){}.getType();
		List<ThemeTree> res = gson.fromJson(json, type);
		
		return res;
	}

	/**
	 * 获取统计图目录树,暂不支持此方法
	 * @param userid
	 * @return
	 */
	public List<Statistics> getStatisticsPrivilege(String userid) throws Exception {

		// Always throws without a request.
		throw new Exception("暂未支持此方法");
	}

	/**
	 * 暂不支持此方法,返回null
	 * @param userid
	 * @param strHostID
	 * @return
	 */
	public String getPropertyPrivilege(String userid, String strHostID) {
		// Returns null without any request. Unlike its one-argument overload, it does not throw.
		return null;
	}


	/**
	 * 暂不支持此方法
	 * @param userid
	 * @return
	 */
	public String getPropertyPrivilege(String userid) throws Exception{

		// Always throws, as do the two getPropertyPrivilegeByOrgType methods.
		throw new Exception("暂未支持此方法");

	}


	/**
	 * 暂不支持此方法
	 * @param userid
	 * @param propertyName
	 * @return
	 */
	public String getPropertyPrivilegeByOrgTypeName(String userid, String propertyName) throws Exception{
		throw new Exception("暂未支持此方法");
	}

	/**
	 * 暂不支持此方法
	 */
	public String getPropertyPrivilegeByOrgTypeCode(String userid, String orgTypeId) throws Exception {

		throw new Exception("暂未支持此方法");
	}

	/**
	 * 暂不支持此方法
	 * @param userid
	 * @return
	 */
	public List<AreaPrivilege> getAreaPrivilege(String userid)throws Exception {

		// Always throws without a request.
		throw new Exception("暂未支持此方法");
	}

	/**
	 * 根据某一个用户的姓名，获取用户
	 * @param userName
	 * @return List<User>
	 */
	public List<User> findUsersByName(String userName) throws Exception {
		// Several users can share a name, so a list is returned. OrgId comes only from each user's
		// orgs, because null is passed as the fallback.
		URL url = new URL(EzManagerPath+"/api/api_user/getUserByName");
		StringBuffer postdata = new StringBuffer();
		postdata.append("username="+formValue(userName));
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		return this.ToUsers(new String(data, "UTF-8"), null);
	}

	/**
	 * 根据机构类型获取组织机构列表
	 * 该接口只能获取系统中的机构类型,即组织机构、工作组
	 * @param orgType 需要查询的机构类型,1=组织机构，2=工作组，其他非null值返回null
	 * @return 机构列表
	 * @throws Exception
	 */
	public List<Organization> getOrganizationsByType(String orgType) throws Exception {
		
		// Any non-null value other than 1 or 2 returns null with no request. A null orgType passes
		// this check and is appended without formValue, giving type=null in the body.
		if (orgType != null 
				&& !orgType.equals("1") 
				&& !orgType.equals("2") )
			return null;
		URL url = new URL(EzManagerPath+"/api/api_org/getOrgsByType");
		StringBuffer postdata = new StringBuffer();
		postdata.append("type="+orgType);
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		// The reply must be a JSON array of organization objects; see ToOrgs for the required
		// keys.
		List<Organization> orgs = this.ToOrgs(new String(data, "UTF-8"));
		return orgs;
	}

	/**
	 * 根据机构类型获取标准组织机构列表
	 * 该接口只能获取系统中的机构类型,即组织机构、工作组
	 * @param orgType 需要查询的机构类型,1=组织机构，2=工作组，其他非null值返回null
	 * @return 标准机构列表
	 * @throws Exception
	 */
	public List<com.zaltetia.management.unit.Organization> getStandardOrganizationsByType(String orgType) throws Exception {
		
		// Same endpoint and guard as getOrganizationsByType. Only the mapping differs: it goes
		// through ToStandardOrgs into the unit package Organization.
		if (orgType != null 
				&& !orgType.equals("1") 
				&& !orgType.equals("2") )
			return null;
		URL url = new URL(EzManagerPath+"/api/api_org/getOrgsByType");
		StringBuffer postdata = new StringBuffer();
		postdata.append("type="+orgType);
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		List<com.zaltetia.management.unit.Organization> orgs = this.ToStandardOrgs(new String(data, "UTF-8"));
		return orgs;
	}
	/**
	 * 根据用户id，获取所在机构
	 * @param userid
	 * @return 机构
	 * @throws Exception
	 */
	public Organization getOrganizationByUserId(String userid) throws Exception {
		Organization org = null;
		URL url = new URL(EzManagerPath+"/api/api_org/getOrgsByUserid");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid));
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		List<Organization> orgs = this.ToOrgs(new String(data, "UTF-8"));
		// Only the first organization the server lists is returned. An empty list gives null.
		if (orgs != null && orgs.size() > 0){
			org = orgs.get(0);
		}
		return org;
	}
	
	/**
	 * 根据用户id，获取所在标准机构
	 * @param userid
	 * @return 标准机构
	 * @throws Exception
	 */
	public com.zaltetia.management.unit.Organization getStandardOrganizationByUserId(String userid) throws Exception {
		com.zaltetia.management.unit.Organization org = null;
		URL url = new URL(EzManagerPath+"/api/api_org/getOrgsByUserid");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid));
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		List<com.zaltetia.management.unit.Organization> orgs = this.ToStandardOrgs(new String(data, "UTF-8"));
		// Same first-entry rule as getOrganizationByUserId, mapped through ToStandardOrgs.
		if (orgs != null && orgs.size() > 0){
			org = orgs.get(0);
		}
		return org;
	}
	
	 /**
	 * 根据用户id，获取所在的全部标准机构
	 * @param userid
	 * @return 标准机构列表
	 * @throws Exception
	 */
	public List<com.zaltetia.management.unit.Organization> getStandardOrganizationsByUserId(String userid) throws Exception {
		// Returns the full list in server order, possibly empty, rather than just the first entry.
		URL url = new URL(EzManagerPath+"/api/api_org/getOrgsByUserid");
		StringBuffer postdata = new StringBuffer();
		postdata.append("userid="+formValue(userid));
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		List<com.zaltetia.management.unit.Organization> orgs = this.ToStandardOrgs(new String(data, "UTF-8"));
		return orgs;
	}

	/**
	 * 暂不支持此方法
	 */
	public String getURL(String urlKey) throws Exception{
		// Always throws without a request.
		throw new Exception("暂未支持该方法");
	}

	/**
	 * Passes null to ToUsers. Unlike getUserByOrgId, users whose orgs field is JSON null get no
	 * OrgId even though orgid was queried.
	 */
	public List<User> queryUserByCascadeOrgid(String orgid) throws Exception {
		URL url = new URL(EzManagerPath+"/api/api_user/getUsersByCascadeOrgCode");
		StringBuffer postdata = new StringBuffer();
		postdata.append("orgcode="+formValue(orgid));
		byte[] data = this.netexchange.exchangeMessage(url, postdata.toString().getBytes("UTF-8"));
		return this.ToUsers((new String(data, "UTF-8")), null);
	}


	/**
	 * Alias for findUserByUserId, the plain lookup, not the V5 one.
	 */
	public User getUserById(String userid) throws Exception {
		return this.findUserByUserId(userid);
	}


	/**
	 * Always throws, as does getUserIdByFounctionId below.
	 */
	public List getUserIdByRoleId(String roleid) throws Exception {
		throw new Exception("暂未支持该方法");
	}


	public List getUserIdByFounctionId(String functionid) throws Exception {
		throw new Exception("暂未支持该方法");
	}
	
	/**
	 * Parses one JSON object. Keys userid, username and password must be present and non-null. The
	 * other keys read here must be present but may be JSON null, which maps to null; a missing key
	 * makes get return null and the next call throw NullPointerException.
	 */
	private User ToUser(String data){
		
		// Null or whitespace-only text means "not found" and yields null before any parsing.
		if (data == null || data.trim().equals("")) return null;
		
		JsonParser parser = new JsonParser();

		JsonElement json = parser.parse(data);
		
		JsonObject jsonuser = json.getAsJsonObject();
		
		String id = jsonuser.get("userid").getAsString();
		String name = jsonuser.get("username").getAsString();
		String password = jsonuser.get("password").getAsString();
		String phone = (jsonuser.get("phone").isJsonNull())?null:jsonuser.get("phone").getAsString();
		String fax = (jsonuser.get("fax").isJsonNull())?null:jsonuser.get("fax").getAsString();
		String email = (jsonuser.get("email").isJsonNull())?null:jsonuser.get("email").getAsString();
		String description = (jsonuser.get("desp").isJsonNull())?null:jsonuser.get("desp").getAsString();
		
		String idcard = (jsonuser.get("idcard").isJsonNull())?null:jsonuser.get("idcard").getAsString();
		String ip = (jsonuser.get("ip").isJsonNull())?null:jsonuser.get("ip").getAsString();
		String usertype = (jsonuser.get("usertype").isJsonNull())?null:jsonuser.get("usertype").getAsString();
		String url = (jsonuser.get("url").isJsonNull())?null:jsonuser.get("url").getAsString();
		
		List<BriefOrg> briefOrgs = null;
		Gson gson = new Gson();
		// orgs is mapped to BriefOrg entries by Gson, and the first entry supplies OrgId and
		// OrgName. An empty array leaves both unset.
		if (!jsonuser.get("orgs").isJsonNull()) {
			JsonElement jsonOrgs = jsonuser.get("orgs");
			briefOrgs = gson.fromJson(jsonOrgs, new TypeToken<List<BriefOrg>>(){}.getType());
		}//if
		
		User user = new User();
		user.setId(id);
		user.setName(name);
		user.setPassword(password);
		user.setPhone(phone);
		user.setFax(fax);
		user.setEmail(email);
		user.setDesc(description);
		
		user.setIdCard(idcard);
		user.setIp(ip);
		user.setUsertype(usertype);
		user.setOrgs(briefOrgs);
		
		if(briefOrgs!=null){
			if(briefOrgs.size()>0){
				user.setOrgId(briefOrgs.get(0).getOrgcode());
				user.setOrgName(briefOrgs.get(0).getOrgname());
			}
		}
		
		return user;
		
	}//User
	
	/**
	 * Expects a JSON array and does no blank check, unlike ToUser. An empty reply therefore ends
	 * in an exception rather than an empty list.
	 */
	private List<User> ToUsers(String data, String orgId) {
		
		JsonParser parser = new JsonParser();

		JsonElement json = parser.parse(data);
		
		JsonArray jsuserlist = json.getAsJsonArray();
		
		List<User> users = new ArrayList<User>();

		Iterator iterator = jsuserlist.iterator();

		while (iterator.hasNext()) {

			JsonElement jsuser = (JsonElement) iterator.next();
			
			JsonObject jsonuser = jsuser.getAsJsonObject();
			
			// Same per-object key rules as ToUser: the first three keys must be present and
			// non-null, and the others may be JSON null.
			String id = jsonuser.get("userid").getAsString();
			String name = jsonuser.get("username").getAsString();
			String password = jsonuser.get("password").getAsString();
			String phone = (jsonuser.get("phone").isJsonNull())?null:jsonuser.get("phone").getAsString();
			String fax = (jsonuser.get("fax").isJsonNull())?null:jsonuser.get("fax").getAsString();
			String email = (jsonuser.get("email").isJsonNull())?null:jsonuser.get("email").getAsString();
			String description = (jsonuser.get("desp").isJsonNull())?null:jsonuser.get("desp").getAsString();
			
			String idcard = (jsonuser.get("idcard").isJsonNull())?null:jsonuser.get("idcard").getAsString();
			String ip = (jsonuser.get("ip").isJsonNull())?null:jsonuser.get("ip").getAsString();
			String usertype = (jsonuser.get("usertype").isJsonNull())?null:jsonuser.get("usertype").getAsString();
			String url = (jsonuser.get("url").isJsonNull())?null:jsonuser.get("url").getAsString();
			
			List<BriefOrg> briefOrgs = null;
			Gson gson = new Gson();
			if (!jsonuser.get("orgs").isJsonNull()) {
				JsonElement jsonOrgs = jsonuser.get("orgs");
				briefOrgs = gson.fromJson(jsonOrgs, new TypeToken<List<BriefOrg>>(){}.getType());
			}//if
			
			User user = new User();
			user.setId(id);
			user.setName(name);
			user.setPassword(password);
			user.setPhone(phone);
			user.setFax(fax);
			user.setEmail(email);
			user.setDesc(description);
			
			user.setIdCard(idcard);
			user.setIp(ip);
			user.setUsertype(usertype);
			user.setOrgs(briefOrgs);
			
			// The first BriefOrg wins. The orgId argument applies only when orgs is JSON null, so
			// an empty orgs array sets neither.
			if(briefOrgs!=null){
				if(briefOrgs.size()>0){
					user.setOrgId(briefOrgs.get(0).getOrgcode());
					user.setOrgName(briefOrgs.get(0).getOrgname());
				}
			}else if(orgId!=null){
				user.setOrgId(orgId);
			}

			users.add(user);
			
		}//while
		
		return users;
		
	}
	
	/**
	 * Each element must be an object with code, name and level present. The optional keys must
	 * exist but may be JSON null, and a missing one throws NullPointerException.
	 */
	private List<Organization> ToOrgs(String data) {
		
		JsonParser parser = new JsonParser();

		JsonElement json = parser.parse(data);
		JsonArray jsorgs = json.getAsJsonArray();
		List<Organization> orgs = new ArrayList<Organization>();

		Iterator iterator = jsorgs.iterator();

		while (iterator.hasNext()) {

			JsonElement jsorg = (JsonElement) iterator.next();

			JsonObject jsonorg = jsorg.getAsJsonObject();

			// 获取第一个数据项，即ID
			String id = jsonorg.get("code").getAsString();

			// 获取第二个数据项，组织机构或工作组名称
			String name = jsonorg.get("name").getAsString();

			// 获取第三个数据项，即level
			String level = jsonorg.get("level").getAsString();
			String pyjs = (jsonorg.get("pyjs").isJsonNull()) ? null : jsonorg
					.get("pyjs").getAsString();
			String zzjglx = (jsonorg.get("zzjglx").isJsonNull()) ? null
					: jsonorg.get("zzjglx").getAsString();
			String bjzbz = (jsonorg.get("bjzbz").isJsonNull()) ? null : jsonorg
					.get("bjzbz").getAsString();
			String zxx = (jsonorg.get("zxx").isJsonNull()) ? null : jsonorg
					.get("zxx").getAsString();

			String zxy = (jsonorg.get("zxy").isJsonNull()) ? null : jsonorg
					.get("zxy").getAsString();
			String fdjb = (jsonorg.get("fdjb").isJsonNull()) ? null : jsonorg
					.get("fdjb").getAsString();
			String sfyx = (jsonorg.get("sfyx").isJsonNull()) ? null : jsonorg
					.get("sfyx").getAsString();
			String ssjgdm = (jsonorg.get("ssjgdm").isJsonNull()) ? null
					: jsonorg.get("ssjgdm").getAsString();
			String jxpy = (jsonorg.get("jxpy").isJsonNull()) ? null : jsonorg
					.get("jxpy").getAsString();

			String sstcmc = (jsonorg.get("sstcmc").isJsonNull()) ? null
					: jsonorg.get("sstcmc").getAsString();
			String zzjgqc = (jsonorg.get("zzjgqc").isJsonNull()) ? null
					: jsonorg.get("zzjgqc").getAsString();
			// no and jglx fall back to 0 when JSON null; otherwise they must be numbers, since
			// getAsInt is used.
			int no = (jsonorg.get("no").isJsonNull()) ? 0 : jsonorg.get("no").getAsInt();
			int jglx = (jsonorg.get("jglx").isJsonNull()) ? 0 : jsonorg.get("jglx").getAsInt();
			String pxfield = (jsonorg.get("pxfield").isJsonNull()) ? null
					: jsonorg.get("pxfield").getAsString();
			String remark = (jsonorg.get("remark").isJsonNull()) ? null
					: jsonorg.get("remark").getAsString();
			String rootcode = (jsonorg.get("rootcode").isJsonNull()) ? null
					: jsonorg.get("rootcode").getAsString();
			String owner = (jsonorg.get("owner").isJsonNull()) ? null
					: jsonorg.get("owner").getAsString();

			// 组织机构数据
			Organization org = new Organization();
			org.setId(id);
			org.setName(name);
			org.setPyjs(pyjs);
			org.setBjzbz(bjzbz);
			org.setZxx(zxx);
			org.setZxy(zxy);
			org.setFdjb(fdjb);
			org.setSfyx(sfyx);
			org.setSsjgdm(ssjgdm);
			org.setJxpy(jxpy);
			org.setSstcmc(sstcmc);
			org.setZzjgqc(zzjgqc);
			org.setNo(no);
			org.setPpfield(pxfield);
			org.setJglx(jglx);
			// A jglx of 1 gives the type name 组织机构. Every other value, including the 0 from a null
			// jglx, gives 工作组.
			if (jglx == 1) {
				org.setTypename("组织机构");
			} else {
				org.setTypename("工作组");
			}
			orgs.add(org);
		}
		
		return orgs;
	}
	
	/**
	 * Reads the same keys as ToOrgs but builds the unit package Organization. It also sets remark
	 * and a numeric pxfield, and sets no type name.
	 */
	private List<com.zaltetia.management.unit.Organization> ToStandardOrgs(String data) {
		
		JsonParser parser = new JsonParser();

		JsonElement json = parser.parse(data);
		JsonArray jsorgs = json.getAsJsonArray();
		List<com.zaltetia.management.unit.Organization> orgs = new ArrayList<com.zaltetia.management.unit.Organization>();

		Iterator iterator = jsorgs.iterator();

		while (iterator.hasNext()) {

			JsonElement jsorg = (JsonElement) iterator.next();

			JsonObject jsonorg = jsorg.getAsJsonObject();

			// 获取第一个数据项，即ID
			String id = jsonorg.get("code").getAsString();

			// 获取第二个数据项，组织机构或工作组名称
			String name = jsonorg.get("name").getAsString();

			// 获取第三个数据项，即level
			String level = jsonorg.get("level").getAsString();
			String pyjs = (jsonorg.get("pyjs").isJsonNull()) ? null : jsonorg
					.get("pyjs").getAsString();
			String zzjglx = (jsonorg.get("zzjglx").isJsonNull()) ? null
					: jsonorg.get("zzjglx").getAsString();
			String bjzbz = (jsonorg.get("bjzbz").isJsonNull()) ? null : jsonorg
					.get("bjzbz").getAsString();
			String zxx = (jsonorg.get("zxx").isJsonNull()) ? null : jsonorg
					.get("zxx").getAsString();

			String zxy = (jsonorg.get("zxy").isJsonNull()) ? null : jsonorg
					.get("zxy").getAsString();
			String fdjb = (jsonorg.get("fdjb").isJsonNull()) ? null : jsonorg
					.get("fdjb").getAsString();
			String sfyx = (jsonorg.get("sfyx").isJsonNull()) ? null : jsonorg
					.get("sfyx").getAsString();
			String ssjgdm = (jsonorg.get("ssjgdm").isJsonNull()) ? null
					: jsonorg.get("ssjgdm").getAsString();
			String jxpy = (jsonorg.get("jxpy").isJsonNull()) ? null : jsonorg
					.get("jxpy").getAsString();

			String sstcmc = (jsonorg.get("sstcmc").isJsonNull()) ? null
					: jsonorg.get("sstcmc").getAsString();
			String zzjgqc = (jsonorg.get("zzjgqc").isJsonNull()) ? null
					: jsonorg.get("zzjgqc").getAsString();
			int no = (jsonorg.get("no").isJsonNull()) ? 0 : jsonorg.get("no").getAsInt();
			int jglx = (jsonorg.get("jglx").isJsonNull()) ? 0 : jsonorg.get("jglx").getAsInt();
			String pxfield = (jsonorg.get("pxfield").isJsonNull()) ? null
					: jsonorg.get("pxfield").getAsString();
			String remark = (jsonorg.get("remark").isJsonNull()) ? null
					: jsonorg.get("remark").getAsString();
			String rootcode = (jsonorg.get("rootcode").isJsonNull()) ? null
					: jsonorg.get("rootcode").getAsString();
			String owner = (jsonorg.get("owner").isJsonNull()) ? null
					: jsonorg.get("owner").getAsString();

			// 组织机构数据
			com.zaltetia.management.unit.Organization org = new com.zaltetia.management.unit.Organization();
			org.setId(id);
			org.setName(name);
			org.setPyjs(pyjs);
			org.setBjzbz(bjzbz);
			org.setZxx(zxx);
			org.setZxy(zxy);
			org.setFdjb(fdjb);
			org.setSfyx(sfyx);
			org.setSsjgdm(ssjgdm);
			org.setJxpy(jxpy);
			org.setSstcmc(sstcmc);
			org.setZzjgqc(zzjgqc);
			org.setNo(no);
			org.setPpfield(pxfield);
			org.setJglx(jglx);
			
			// pxfield is also stored as an int. null becomes 0 and "15" becomes 15, while
			// non-numeric text throws NumberFormatException and aborts the whole list.
			org.setPxfield(pxfield==null?0:Integer.parseInt(pxfield));
			org.setRemark(remark);
			
			orgs.add(org);
		}
		
		return orgs;
	}
}
