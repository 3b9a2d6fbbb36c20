/*
 * Client for the service registry endpoints of the management API. It saves a service definition,
 * looks services up by function code, id or URL, and asks whether an app key may call a service
 * URL. Each method validates its inputs, POSTs form fields through NetExchange, treats a null
 * reply as an error and parses the UTF-8 JSON body with Gson.
 */
package com.zaltetia.management.newapiimpl;

import com.zaltetia.easybuilder.util.NetExchange;
import com.zaltetia.management.entity.Service;
import com.zaltetia.management.entity.VOInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class ServcieManagerImpl {
	/**
	 * Base address prefixed to every "/api/api_serice/..." path.
	 */
	private String ezManagerPath = null;
	private NetExchange netExchange;

	public ServcieManagerImpl(String ezManagerPath) {
		this.ezManagerPath = ezManagerPath;
		netExchange = new NetExchange();
	}

	/**
	 * Any value, including null, is converted with String.valueOf first, so null becomes the text
	 * "null".
	 */
	private static String encode(Object value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

	/**
	 * service must not be null; id and name must be non-empty, and the server's VOInfo status is
	 * returned without its result flag being checked.
	 */
	public VOInfo saveService(Service service) throws Exception {
		if ((service.getServiceid() == null) || (service.getServiceid().equals(""))) {
			throw new Exception("服务ID不能为空");
		} else if ((service.getName() == null) || (service.getName().equals(""))) {
			throw new Exception("服务名称不能为空");
		} else if ((service.getType() == null) || (service.getType().equals(""))) {
			service.setType("Res");
		}
		URL url = new URL(ezManagerPath + "/api/api_serice/save");
		StringBuffer data = new StringBuffer();
		data.append("serviceid=" + encode(service.getServiceid()));
		data.append("&name=" + encode(service.getName()));
		// Each optional field is appended only when non-null; an empty string is still sent as an
		// empty value.
		if (service.getMethodname() != null) {
			data.append("&methodname=" + encode(service.getMethodname()));
		}
		if (service.getParentServiceId() != null) {
			data.append("&parentServiceId=" + encode(service.getParentServiceId()));
		}
		if (service.getUrl() != null) {
			data.append("&url=" + encode(service.getUrl()));
		}
		if (service.getOriginServiceId() != null) {
			data.append("&originServiceId=" + encode(service.getOriginServiceId()));
		}
		if (service.getThemecode() != null) {
			data.append("&themecode=" + encode(service.getThemecode()));
		}
		if (service.getTablecode() != null) {
			data.append("&tablecode=" + encode(service.getTablecode()));
		}
		if (service.getInfo() != null) {
			data.append("&info=" + encode(service.getInfo()));
		}
		if (service.getType() != null) {
			data.append("&type=" + encode(service.getType()));
		}
		// Only a null reply is treated as a failure here; any other body is handed to Gson.
		byte[] result = netExchange.doPost(url, data.toString());
		if (result == null) {
			throw new Exception("返回值为空");
		}
		String json = new String(result, "utf-8");
		return new Gson().fromJson(json, VOInfo.class);
	}

	@SuppressWarnings("unchecked")
	public List<Service> getServicesByFunCode(String funcode) throws Exception {
		URL url = new URL(ezManagerPath + "/api/api_serice/getServicesByFunCode");
		StringBuffer data = new StringBuffer();
		data.append("funcode=" + encode(funcode));
		byte[] result = netExchange.doPost(url, data.toString());
		if (result == null) {
			throw new Exception("返回值为空");
		}
		String json = new String(result, "utf-8");
		return new Gson().fromJson(json, new TypeToken<List<Service>>() {
		}.getType());
	}

	public Service getServiceByServiceid(String serviceid) throws Exception {
		URL url = new URL(ezManagerPath + "/api/api_serice/getServiceById");
		StringBuffer data = new StringBuffer();
		data.append("serviceid=" + encode(serviceid));
		byte[] result = netExchange.doPost(url, data.toString());
		if (result == null) {
			throw new Exception("返回值为空");
		}
		String json = new String(result, "utf-8");
		return new Gson().fromJson(json, Service.class);
	}

	/**
	 * Both arguments must be non-empty; the answer is the result flag of the returned VOInfo.
	 */
	public boolean hasAuthority(String serviceUrl, String appKey) throws Exception {
		if ((null == serviceUrl) || ("".equals(serviceUrl))) {
			throw new Exception("serviceurl参数为空");
		} else if ((null == appKey) || ("".equals(appKey))) {
			throw new Exception("appkey参数为空");
		}
		URL url = new URL(ezManagerPath + "/api/api_serice/hasAuthority");
		StringBuffer data = new StringBuffer();
		data.append("serviceurl=" + encode(serviceUrl));
		data.append("&appkey=" + encode(appKey));
		byte[] result = netExchange.doPost(url, data.toString());
		if (result == null) {
			throw new Exception("返回值为空");
		}
		String json = new String(result, "utf-8");
		// The server's message is not used; only the boolean flag reaches the caller.
		VOInfo info = new Gson().fromJson(json, VOInfo.class);

		return info.isResult();
	}

	@SuppressWarnings("unchecked")
	public List<Service> getServiceByUrl(String serviceUrl) throws Exception {
		// An empty URL is rejected before any request is made, and the reply is parsed as a list
		// because several services may share one URL.
		if ((null == serviceUrl) || ("".equals(serviceUrl))) {
			throw new Exception("serviceurl参数为空");
		}
		URL url = new URL(ezManagerPath + "/api/api_serice/getServiceByUrl");
		StringBuffer data = new StringBuffer();
		data.append("serviceurl=" + encode(serviceUrl));
		byte[] result = netExchange.doPost(url, data.toString());
		if (result == null) {
			throw new Exception("返回值为空");
		}
		String json = new String(result, "utf-8");
		return new Gson().fromJson(json, new TypeToken<List<Service>>() {
		}.getType());
	}
}
