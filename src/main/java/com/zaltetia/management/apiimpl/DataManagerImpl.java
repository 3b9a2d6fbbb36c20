/*
 * Fetches layer metadata from the management service in two ways: JSON over HTTP POST decoded with
 * Gson, and a Compart-framed message exchange with the DataManager.api endpoint. The JSON methods
 * build their URL from the stored base path on each call, while the framed call reuses the URL
 * built once in the constructor. getFieldPropertyV5 encodes a three-part request and walks the
 * framed reply one sub-list at a time. It raises the server's error text when a sub-list is marked
 * "-1", and otherwise turns each data row of a FIELDID-headed table into a FieldProperty.
 */
package com.zaltetia.management.apiimpl;

import com.zaltetia.easybuilder.util.Compart;
import com.zaltetia.easybuilder.util.NetExchange;
import com.zaltetia.management.data.FieldProperty;
import com.zaltetia.management.data.Layer;
import com.zaltetia.management.data.ThemeLayer;
import com.zaltetia.management.user.Role;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据管理类
 */
public class DataManagerImpl {

	private NetExchange netexchange;
	private String EzManagerPath;//配置管理服务路径
	
	/**
	 * Built in the constructor, so a malformed base path fails at construction rather than at the
	 * first framed call.
	 */
	private URL urlv5;
	/**
	 * 构造方法
	 * @param path  配置管理服务路径
	 * @throws MalformedURLException
	 */
	public DataManagerImpl(String path) throws MalformedURLException{
		this.EzManagerPath = path;
		this.urlv5 = new URL(path+"/DataManager.api");
		netexchange = new NetExchange();
	}

	//获取图层字段属性
	public List<FieldProperty> getFieldProperty(String enname,String code) throws Exception {
		URL url = new URL(EzManagerPath+"/api/api_layer/getFieldProperty");
		StringBuffer sb = new StringBuffer();
		// The values are appended as they are, so they must not contain "&" or "=" or they will
		// split into extra form fields.
		sb.append("enname="+enname+"&code="+code);
		byte[] ret = netexchange.doPost(url, sb.toString());
		String result = new String(ret, "UTF-8");
		// The anonymous TypeToken subclass carries the generic List<FieldProperty> type that Gson
		// needs to build typed elements.
		List<FieldProperty> lRet = new Gson().fromJson(result, new TypeToken<List<FieldProperty>>() {}.getType()); 
		return lRet;
		
	}

	public List<FieldProperty> getFieldPropertyV5(String enname,String code) throws Exception {
		List<FieldProperty> lRetFieldProperties=new ArrayList<FieldProperty>();
		StringBuffer procStr = new StringBuffer();
		procStr.append("$");
		// The count 3 matches the three encoded parts that follow: the operation name, enname and
		// code.
		procStr.append(Compart.size(3));
		procStr.append(Compart.encode("getFieldProperty"));
		procStr.append(Compart.encode(enname));
		procStr.append(Compart.encode(code));
		
		byte[] ret = netexchange.exchangeMessage(urlv5, procStr.toString().getBytes("UTF-8"));
		String result = new String(ret, "UTF-8");
		Compart compart = new Compart(result);
		// compart.next() yields one parsed sub-list per call and null once the reply is used up,
		// which ends the loop below.
		List lSubObj  = (List)compart.next();
		
		while (lSubObj != null) {
			// Element 1 holding "-1" marks a failed call; element 2 carries the server's message,
			// and when it is empty a generic failure message is thrown instead.
			if(lSubObj.get(1).equals("-1")){ 
				if(lSubObj.get(2).equals("")){
					throw new Exception("执行[getFieldProperty]失败");
				}else{
					throw new Exception(lSubObj.get(2).toString());
				}
			}
			
			//仅找FieldID，确保字段顺序
			int i=0;
			// Finds the element that is a table whose first row begins with a "FIELDID" cell,
			// compared ignoring case; if several match the last wins, and if none match i stays 0.
			// For example [a, "0", [["FIELDID", ...], [row], [row]]] gives i = 2.
			for(int j=0;j<lSubObj.size();j++){
				Object o=lSubObj.get(j);
				if(o instanceof ArrayList){
					Object ch=((ArrayList<?>)o).get(0);
					if(ch instanceof ArrayList && "FIELDID".equalsIgnoreCase((String) ((ArrayList<?>)ch).get(0))){
						i=j;
					}
				}
			}
			
			if(lSubObj.get(i) instanceof List){
				List l=(List)lSubObj.get(i);
				if(l.size()>0){
					// Row 0 is the header, so data rows start at index 1; a table with only the
					// header yields nothing.
					for(int j=1;j<l.size();j++){
						List ll=(List)l.get(j);
						
						FieldProperty ffp = new FieldProperty();
						// Each row is read by position, columns 0 to 23; the int columns go
						// through Integer.parseInt, so non-integer text there throws
						// NumberFormatException and aborts the whole call.
						ffp.setFieldId(Integer.parseInt(ll.get(0).toString()));
						ffp.setParentCode(ll.get(1).toString());
						ffp.setFieldName(ll.get(2).toString());
						ffp.setAliasName(ll.get(3).toString());
						ffp.setFieldType(Integer.parseInt(ll.get(4).toString()));
						ffp.setFieldSize(Integer.parseInt(ll.get(5).toString()));
						ffp.setDecimalSize(Integer.parseInt(ll.get(6).toString()));
						ffp.setInfomation(ll.get(7).toString());
						ffp.setDefaultValueString(ll.get(8).toString());
						ffp.setDefaultValueNumber( ll.get(9).toString());
						ffp.setIsRequired(Integer.parseInt(ll.get(10).toString()));
						ffp.setIsPrimary(Integer.parseInt(ll.get(11).toString()));
						ffp.setIsUnique(Integer.parseInt(ll.get(12).toString()));
						ffp.setSequence(Integer.parseInt(ll.get(13).toString()));
						ffp.setUsedinquery( ll.get(14).toString());
						ffp.setMainObjfield( ll.get(15).toString());
						ffp.setDispinquery( ll.get(16).toString());
						ffp.setParentId(Integer.parseInt(ll.get(17).toString()));
						ffp.setDbuser(ll.get(18).toString());
						ffp.setRuleType(Integer.parseInt(ll.get(19).toString()));
						ffp.setRule(ll.get(20).toString());
						ffp.setContentType(ll.get(21).toString());
						ffp.setGroupName(ll.get(22).toString());
						ffp.setDispLevel(Integer.parseInt(ll.get(23).toString()));
						lRetFieldProperties.add(ffp);
					}
				}
			}
			// Rows from every sub-list accumulate in one result list, in reply order.
			lSubObj  = (List)compart.next();
		}
		return lRetFieldProperties;
	}
	
	//获取所有数据图层
	public List<ThemeLayer> getThemeLayers() throws Exception {
		
		URL url = new URL(EzManagerPath+"/api/api_layer/getThemeLayers");
		StringBuffer sb = new StringBuffer();
		// Posts an empty form body; the whole reply is read as a JSON array of ThemeLayer.
		byte[] ret = netexchange.doPost(url, sb.toString());
		String result = new String(ret, "UTF-8");
		List<ThemeLayer> lRet = new Gson().fromJson(result, new TypeToken<List<ThemeLayer>>() {}.getType()); 
		return lRet;
	}
	
	
	
	private boolean isInteger(String value)
	  {
	    if ((value == null) || (value.equals("")))
	      return false;
	    boolean bool = true;
	    for (int i = 0; (i < value.length()) && (bool == true); i++)
	    {
	      if ((value.charAt(i) > '9') || (value.charAt(i) < '0'))
	      {
	        bool = false;
	        break;
	      }
	    }
	    return bool;
	  }

	
	public List<String> getTableColums(String owner,String tablename) throws Exception {
		
		URL url = new URL(EzManagerPath+"/api/api_layer/getTableColums");
		StringBuffer sb = new StringBuffer();
		// Table name and owner are sent unencoded, with the same "&" and "=" limits as
		// getFieldProperty.
		sb.append("tablename="+tablename+"&owner="+owner);
		byte[] ret = netexchange.doPost(url, sb.toString());
		String result = new String(ret, "UTF-8");
		List<String> lRet = new Gson().fromJson(result, new TypeToken<List<String>>() {}.getType()); 
		return lRet;
	}
	
	
	public boolean deleteRole(String id) throws Exception {
		throw new Exception("暂不提供此方法");
	}
	

	public boolean deleteLayer(String id) throws Exception {
		throw new Exception("暂不提供此方法");
	}

	public List<Role> queryOwnRole(String userid) throws Exception {
		throw new Exception("暂不提供此方法");
	}

	public List<Layer> queryLayerByUseridAndLevel(String userid, String functioncode,
			String pCode) throws Exception {
		throw new Exception("暂不提供此方法");
	}
	
	public List<Layer> queryLayerByUseridAndLayercode(String userid, String functioncode,
			String layercodes) throws Exception {
		throw new Exception("暂不提供此方法");
	}
	public List<Layer> queryLayerByRoleidAndLevel(String roleid, String functioncode,
			String pCode) throws Exception {
		throw new Exception("暂不提供此方法");
	}
	
	public List<Layer> queryLayerByRoleidAndLayercode(String roleid,
			String functioncode, String layercodes) throws Exception {
		throw new Exception("暂不提供此方法");
	}
	
	public List<Layer> queryLayerByFunctionidAndLevel(String functionid,
			String functioncode, String pCode) throws Exception {
		throw new Exception("暂不提供此方法");
	}
	public List<Layer> queryLayerByFunctionidAndLayercode(String functionid,
			String functioncode, String layercodes) throws Exception {
		throw new Exception("暂不提供此方法");
	}
	
	public boolean insertUserRole(String userid, String roleid) throws Exception {
		throw new Exception("暂不提供此方法");
	}

	public boolean insertUserFunction(String userid, String functionid,
			String rwd, String rwe) throws Exception {
		throw new Exception("暂不提供此方法");
	}

	public boolean insertUserLayer(String userid, String layercode, String rwd,
			String rw, String rwu, String lr, String sr) throws Exception {
		throw new Exception("暂不提供此方法");
	}
	

	public boolean insertRoleLayer(String roleid, String layercode, String rwd,
			String rw, String rwu, String lr) throws Exception {
		throw new Exception("暂不提供此方法");
	}

	public boolean insertRoleFunction(String roleid,String functionid) throws Exception {
		throw new Exception("暂不提供此方法");
	}
}
