/*
 * Wraps the remote function-management HTTP API so callers can look up, save, update and delete
 * functions (entries with a code, name and parent code). Each method builds a form-encoded body,
 * POSTs it through the shared NetExchange to a path under ezManagerPath, decodes the reply as
 * UTF-8 and maps the JSON to Function, Page or VOInfo with Gson. saveFunctionService is the
 * exception: it sends a JSON array of FunService instead of form fields. No method here holds
 * state between calls, so the methods can be called in any order.
 */
package com.zaltetia.management.newapiimpl;

import com.zaltetia.easybuilder.util.NetExchange;
import com.zaltetia.management.entity.FunService;
import com.zaltetia.management.entity.Function;
import com.zaltetia.management.entity.Page;
import com.zaltetia.management.entity.VOInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class FunctionManagerImpl {
	/**
	 * Base address of the management service; every endpoint path is appended with a leading "/",
	 * so a base that already ends in "/" yields a double slash in the URL.
	 */
	private String ezManagerPath = null;
	/**
	 * One exchange instance, created in the constructor and reused by every request method.
	 */
	private NetExchange netExchange;

	public FunctionManagerImpl(String ezManagerPath) {
		this.ezManagerPath = ezManagerPath;
		netExchange = new NetExchange();
	}

	/**
	 * String.valueOf turns null into the text "null" before encoding, so a null argument reaches
	 * the server as that literal word rather than being omitted; spaces become "+", e.g. "a b" is
	 * sent as "a+b".
	 */
	private static String encode(Object value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

	/**
	 * Returns null when the server replies with an empty body; otherwise the whole body is parsed
	 * as a single Function.
	 */
	public Function getFunctionByCode(String code) throws Exception {
		Function function = null;

		URL url = new URL(ezManagerPath + "/api/api_function/getFunctionByCode");
		StringBuffer data = new StringBuffer();
		data.append("code=" + encode(code));

		byte[] result = netExchange.doPost(url, data.toString());
		String json = new String(result, "utf-8");
		// An empty reply is the only case treated as "not found"; a body of "null" is left to
		// Gson.
		if (!json.isEmpty()) {
			function = new Gson().fromJson(json, Function.class);
			return function;
		} else {
			return function;
		}
	}

	/**
	 * The list lookups below share one shape: a single form field, a POST, and the UTF-8 body
	 * parsed straight into a List of Function.
	 */
	@SuppressWarnings("unchecked")
	public List<Function> getFunctionsByRoleId(String roleId) throws Exception {
		URL url = new URL(ezManagerPath + "/api/api_function/getFunctionsByRoleId");
		StringBuffer data = new StringBuffer();
		data.append("roleid=" + encode(roleId));

		byte[] result = netExchange.doPost(url, data.toString());
		String json = new String(result, "utf-8");
		// The anonymous TypeToken subclass keeps the List<Function> element type at runtime so
		// Gson builds Function objects instead of generic maps.
		return new Gson().fromJson(json, new TypeToken<List<Function>>() {
		}.getType());
	}

	@SuppressWarnings("unchecked")
	public List<Function> getFunctionsByOrgId(String orgId) throws Exception {
		URL url = new URL(ezManagerPath + "/api/api_function/getFunctionsByOrgId");
		StringBuffer data = new StringBuffer();
		data.append("orgid=" + encode(orgId));

		byte[] result=netExchange.doPost(url, data.toString());
		String json=new String(result,"utf-8");
		return new Gson().fromJson(json, new TypeToken<List<Function>>(){}.getType());
	}

	@SuppressWarnings("unchecked")
	public List<Function> getFunctionByUserId(String sysUserId) throws Exception {
		URL url = new URL(ezManagerPath + "/api/api_function/getFunctionByUserId");
		StringBuffer data = new StringBuffer();
		data.append("userid=" + encode(sysUserId));

		byte[] result = netExchange.doPost(url, data.toString());
		String json = new String(result, "utf-8");
		return new Gson().fromJson(json, new TypeToken<List<Function>>() {}
				.getType());
	}

	@SuppressWarnings("unchecked")
	public List<Function> getParentFunction(String appType) throws Exception {
		URL url = new URL(ezManagerPath + "/api/api_function/getParentFunction");
		StringBuffer data = new StringBuffer();
		data.append("userid=" + encode(appType));

		byte[] result = netExchange.doPost(url, data.toString());
		String json = new String(result, "utf-8");
		return new Gson().fromJson(json, new TypeToken<List<Function>>() {
		}.getType());
	}

	@SuppressWarnings("unchecked")
	public List<Function> getFunctionByParentCode(String parentCode) throws Exception {
		URL url = new URL(ezManagerPath + "/api/api_function/getFunctionByParentCode");
		StringBuffer data = new StringBuffer();
		data.append("code=" + encode(parentCode));

		byte[] result = netExchange.doPost(url, data.toString());
		String json = new String(result, "utf-8");
		return new Gson().fromJson(json, new TypeToken<List<Function>>() {
		}.getType());
	}

	@SuppressWarnings("unchecked")
	public List<Function> getFunctionByRoleCodeAndFunCode(String roleCode, String funCode) throws Exception {
		URL url = new URL(ezManagerPath + "/api/api_function/getFunctionByRoleCodeAndFunCode");
		StringBuffer data = new StringBuffer();
		// funCode is sent only when non-null and non-empty, so (role, "") posts just
		// "roleCode=role".
		if ((funCode == null) || (funCode.equals(""))) {
			data.append("roleCode=" + encode(roleCode));
		} else {
			data.append("roleCode=" + encode(roleCode) + "&funCode=" + encode(funCode));
		}
		byte[] result = netExchange.doPost(url, data.toString());
		String json = new String(result, "utf-8");
		return new Gson().fromJson(json, new TypeToken<List<Function>>() {}.getType());
	}

	@SuppressWarnings("unchecked")
	public List<Function> getRootFunctions() throws Exception {
		URL url = new URL(ezManagerPath + "/api/api_function/getRootFunctions");
		StringBuffer data = new StringBuffer();

		// The request body is empty; the endpoint takes no parameters.
		byte[] result = netExchange.doPost(url, data.toString());
		String json = new String(result, "utf-8");
		return new Gson().fromJson(json, new TypeToken<List<Function>>() {
		}.getType());
	}

	public Page<Function> queryRootFunctionsByName(int pageNo, int pageSize,
			String name) throws Exception {
		// Only zero is replaced with a default: (0, 0, null) posts "pageNo=1&pageSize=10", while
		// negative values are passed through unchanged.
		if (pageNo == 0) {
			pageNo = 1;
		}
		if (pageSize == 0) {
			pageSize = 10;
		}

		URL url = new URL(ezManagerPath + "/api/api_function/queryRootFunctionsByName");
		StringBuffer data = new StringBuffer();
		data.append("pageNo=" + pageNo);
		data.append("&pageSize=" + pageSize);
		// A null or empty name is left out of the body instead of being sent as an empty filter.
		if ((name != null) && (!name.equals(""))) {
			data.append("&name=" + URLEncoder.encode(name, "UTF-8"));
		}

		byte[] result = netExchange.doPost(url, data.toString());
		String json = new String(result, "utf-8");
		return new Gson().fromJson(json,new TypeToken<Page<Function>>(){}.getType());
	}

	public boolean hasFunction(String sysUserId, String funCode) throws Exception {
		URL url = new URL(ezManagerPath + "/api/api_function/hasFunction");
		StringBuffer data = new StringBuffer();
		data.append("userid=" + encode(sysUserId) + "&funCode=" + encode(funCode));

		byte[] result = netExchange.doPost(url, data.toString());
		String json = new String(result, "utf-8");
		// Only an exact body of "true" counts; "TRUE", surrounding whitespace or a JSON object all
		// yield false.
		if("true".equals(json)){
			return true;
		}else{
			return false;
		}
	}

	public VOInfo saveFunction(Function function) throws Exception {
		// Code and name are checked only for null, so empty strings still pass validation and are
		// sent.
		if (function == null) {
			throw new Exception("参数为空");
		} else if (function.getCode() == null) {
			throw new Exception("应用code不能为空");
		} else if (function.getName() == null) {
			throw new Exception("应用名称不呢为空");
		}
		URL url = new URL(ezManagerPath + "/api/api_function/saveFunction");
		StringBuffer data = new StringBuffer();
		// These defaults are written back into the caller's Function, so after the call its null
		// fields read as "" and seq as 0.
		if (function.getParentcode() == null) {
			function.setParentcode("");
		}
		if (function.getType() == null) {
			function.setType("");
		}
		if (function.getAppType() == null) {
			function.setAppType("");
		}
		if (function.getDesp() == null) {
			function.setDesp("");
		}
		if (function.getOwner() == null) {
			function.setOwner("");
		}
		if (function.getSeq() == null) {
			function.setSeq(0);
		}
		if (function.getUrl() == null) {
			function.setUrl("");
		}
		// code, parentcode and url are encoded directly with URLEncoder, so they depend on the
		// defaults above being filled in first.
		data.append("code="+URLEncoder.encode(function.getCode(), "UTF-8")+"&name="+encode(function.getName())
				+"&parentcode="+URLEncoder.encode(function.getParentcode(), "UTF-8")+"&type="+encode(function.getType())
				+"&desp="+encode(function.getDesp())+"&appType="+encode(function.getAppType())+"&owner="
				+encode(function.getOwner())+"&seq="+encode(function.getSeq())
				+"&url="+URLEncoder.encode(function.getUrl(), "UTF-8"));

		byte[] result = netExchange.doPost(url, data.toString());
		// A null reply raises an exception here; a non-null reply is parsed as the VOInfo status
		// object returned to the caller.
		if (result == null) {
			throw new Exception("返回值为空");
		}
		String json = new String(result, "utf-8");
		return new Gson().fromJson(json, VOInfo.class);
	}


	public void deletFunction(String funcode) throws Exception {
		URL url = new URL(ezManagerPath + "/api/api_function/deletFunction");
		StringBuffer data = new StringBuffer();
		data.append("funcode=" + encode(funcode));

		byte[] result = netExchange.doPost(url, data.toString());
		String json = new String(result, "utf-8");
	}

	/**
	 * Applies the same empty-string and zero defaults as saveFunction to the caller's object, but
	 * performs no null checks on function, code or name, and url is not part of this request.
	 */
	public void updateFunction(Function function) throws Exception {
		URL url = new URL(ezManagerPath + "/api/api_function/updateFunction");
		StringBuffer data = new StringBuffer();
		if (function.getParentcode() == null) {
			function.setParentcode("");
		}
		if (function.getType() == null) {
			function.setType("");
		}
		if (function.getAppType() == null) {
			function.setAppType("");
		}
		if (function.getDesp() == null) {
			function.setDesp("");
		}
		if (function.getOwner() == null) {
			function.setOwner("");
		}
		if (function.getSeq() == null) {
			function.setSeq(0);
		}
		data.append("code="+URLEncoder.encode(function.getCode(), "UTF-8")+"&name="+encode(function.getName())
				+"&parentcode="+URLEncoder.encode(function.getParentcode(), "UTF-8")+"&type="+encode(function.getType())
				+"&desp="+encode(function.getDesp())+"&appType="+encode(function.getAppType())+"&owner="
				+encode(function.getOwner())+"&seq="+encode(function.getSeq()));

		byte[] result = netExchange.doPost(url, data.toString());
		String json = new String(result, "utf-8");
	}

	public VOInfo saveFunctionService(List<FunService> funServices) throws Exception {
		URL url = new URL(ezManagerPath + "/api/api_function/saveFunctionService");
		Gson gson = new Gson();
		StringBuffer data = new StringBuffer();
		// The whole list is serialized as one JSON array and used as the request body.
		data.append(gson.toJson(funServices));

		System.out.println(data.toString());

		// Sent as JSON rather than form data; a null reply raises an exception instead of
		// returning a status.
		byte[] result = netExchange.doPostByJSON(url, data.toString());
		if (result != null) {
			String json = new String(result, "utf-8");
			return gson.fromJson(json, VOInfo.class);
		} else {
			throw new Exception("返回值为空");
		}
	}
}
