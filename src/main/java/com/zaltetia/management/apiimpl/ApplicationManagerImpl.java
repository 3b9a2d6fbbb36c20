/*
 * Looks up domains, modules and functions on a remote management service by HTTP POST and maps the
 * JSON replies onto Domain, Module and Function objects. Every lookup builds its URL from the base
 * path given to the constructor, sends a form body through the one shared NetExchange, decodes the
 * reply as UTF-8 and copies the code, name and desp members across. The by-name lookups all post
 * to the same getFunctionByName endpoint and expect one JSON object. The by-parent lookups post to
 * getFunctionByParentCode and expect a JSON array.
 */
package com.zaltetia.management.apiimpl;

import com.zaltetia.easybuilder.util.NetExchange;
import com.zaltetia.management.application.Domain;
import com.zaltetia.management.application.Function;
import com.zaltetia.management.application.Module;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ApplicationManagerImpl {
	
	/**
	 * One NetExchange instance serves every request this object makes.
	 */
	private NetExchange netexchange = new NetExchange();
	/**
	 * Each method appends a path starting with "/", so a base ending in "/" yields a double slash
	 * such as "base//api/...".
	 */
	private String ezManagerPath;
	
	
	/**
	 * No URL is built here, so a malformed base path only shows up as a MalformedURLException on
	 * the first lookup.
	 */
	public ApplicationManagerImpl(String ezManagerPath) throws MalformedURLException {
		this.ezManagerPath = ezManagerPath;
	}

	public Domain findDomainByName(String domainname) throws Exception {
		Domain domain = null;

		URL url = new URL(ezManagerPath+"/api/api_function/getFunctionByName");
		StringBuffer sb = new StringBuffer();
		sb.append("name="+UserManagerImpl.formValue(domainname));
		byte[] ret = netexchange.doPost(url, sb.toString());
		String result = new String(ret, "utf-8");
		// An empty reply body means nothing was found, and the method returns null instead of a
		// Domain.
		if(!result.isEmpty()){
			domain = new Domain();
			JsonElement retJson =  new JsonParser().parse(result);
			JsonObject retObj = retJson.getAsJsonObject();
			
			String code = retObj.get("code").getAsString();
			String name = retObj.get("name").getAsString();
			// A desp member holding JSON null becomes a null description; Gson's get returns null
			// for an absent member, so a reply lacking code, name or desp throws
			// NullPointerException.
			String des = retObj.get("desp").isJsonNull()?null:retObj.get("desp").getAsString();
			// The id is set only when code parses as an int: "1001" gives id 1001, while "A01"
			// throws NumberFormatException, which is swallowed and leaves the id at the Domain
			// default; the finally block stores the code text in both cases.
			try {
				domain.setId(Integer.parseInt(code));
			} catch (Exception e) {
			}finally{
				domain.setCode(code);
			}
			domain.setName(name);
			domain.setDescription(des);
		}
		return domain;
	}

	public Module findModuleByName(String modulename) throws Exception {
		Module module = null;

		// Posts to the same endpoint as the domain lookup and maps the reply the same way, only
		// into a Module.
		URL url = new URL(ezManagerPath+"/api/api_function/getFunctionByName");
		StringBuffer sb = new StringBuffer();
		sb.append("name="+UserManagerImpl.formValue(modulename));
		byte[] ret = netexchange.doPost(url, sb.toString());
		String result = new String(ret, "utf-8");
		if(!result.isEmpty()){
			module = new Module();
			JsonElement retJson =  new JsonParser().parse(result);
			JsonObject retObj = retJson.getAsJsonObject();
			
			String code = retObj.get("code").getAsString();
			String name = retObj.get("name").getAsString();
			String des = retObj.get("desp").isJsonNull()?null:retObj.get("desp").getAsString();
			try {
				module.setId(Integer.parseInt(code));
			} catch (Exception e) {
			}finally{
				module.setCode(code);
			}
			module.setName(name);
			module.setDescription(des);
		}
		return module;
	}

	public List findModulesByDomainId(int domainId) throws Exception {
		List<Module> lRet = new ArrayList<Module>();
		URL url = new URL(ezManagerPath+"/api/api_function/getFunctionByParentCode");
		StringBuffer sb = new StringBuffer();
		// The int id is sent as its decimal text, so 12 becomes "code=12".
		sb.append("code="+domainId);
		byte[] ret = netexchange.doPost(url, sb.toString());
		String result = new String(ret, "utf-8");
		// There is no empty-body check here, so the reply must parse to a JSON array; each element
		// becomes its own Module in array order.
		JsonElement retJson =  new JsonParser().parse(result);
		JsonArray arr = retJson.getAsJsonArray();
		for (JsonElement jsonElement : arr) {
			Module module = new Module();
			JsonObject retObj = jsonElement.getAsJsonObject();
			
			String code = retObj.get("code").getAsString();
			String name = retObj.get("name").getAsString();
			String des = retObj.get("desp").isJsonNull()?null:retObj.get("desp").getAsString();
			try {
				module.setId(Integer.parseInt(code));
			} catch (Exception e) {
			}finally{
				module.setCode(code);
			}
			module.setName(name);
			module.setDescription(des);
			
			lRet.add(module);
		}

		return lRet;
	}

	public Function findFunctionByName(String functionname) throws Exception {
		Function function = null;
		// Same endpoint, id rule and mapping as findDomainByName, filled into a Function.
		URL url = new URL(ezManagerPath+"/api/api_function/getFunctionByName");
		StringBuffer sb = new StringBuffer();
		sb.append("name="+UserManagerImpl.formValue(functionname));
		byte[] ret = netexchange.doPost(url, sb.toString());
		String result = new String(ret, "utf-8");
		if(!result.isEmpty()){
			function = new Function();
			JsonElement retJson =  new JsonParser().parse(result);
			JsonObject retObj = retJson.getAsJsonObject();
			
			String code = retObj.get("code").getAsString();
			String name = retObj.get("name").getAsString();
			String des = retObj.get("desp").isJsonNull()?null:retObj.get("desp").getAsString();
			try {
				function.setId(Integer.parseInt(code));
			} catch (Exception e) {
			}finally{
				function.setCode(code);
			}
			function.setName(name);
			function.setDescription(des);
		}
		return function;
	}

	public List findFunctionsByModuleId(int moduleId) throws Exception {
		List<Function> lRet = new ArrayList<Function>();
		URL url = new URL(ezManagerPath+"/api/api_function/getFunctionByParentCode");
		StringBuffer sb = new StringBuffer();
		sb.append("code="+moduleId);
		byte[] ret = netexchange.doPost(url, sb.toString());
		String result = new String(ret, "utf-8");
		// Expects a JSON array of child functions, each mapped like the module list entries and
		// appended in reply order.
		JsonElement retJson =  new JsonParser().parse(result);
		JsonArray arr = retJson.getAsJsonArray();
		for (JsonElement jsonElement : arr) {
			Function function = new Function();
			JsonObject retObj = jsonElement.getAsJsonObject();
			
			String code = retObj.get("code").getAsString();
			String name = retObj.get("name").getAsString();
			String des = retObj.get("desp").isJsonNull()?null:retObj.get("desp").getAsString();
			try {
				function.setId(Integer.parseInt(code));
			} catch (Exception e) {
			}finally{
				function.setCode(code);
			}
			function.setName(name);
			function.setDescription(des);
			
			lRet.add(function);
		}
		return lRet;

	}

	public boolean deleteFunction(String id) throws Exception {
		throw new Exception("暂未支持该方法");
	}

	public List<Domain> queryDomain(String userid, boolean isengine)
			throws Exception {
		throw new Exception("暂未支持该方法");
	}

	public List<Domain> queryDomainByRoleid(String roleid) throws Exception {
		throw new Exception("暂未支持该方法");
	}

	public List<Module> queryMouledByDomainidAndUserid(String domainid, String userid, boolean issys)
			throws Exception {
		throw new Exception("暂未支持该方法");
	}

	public List<Function> queryFunctionByMouledAndUserid(String mouledid,
			String userid, boolean isengine) throws Exception {
		throw new Exception("暂未支持该方法");
	}
}
