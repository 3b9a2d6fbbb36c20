/*
 * Probes a server by sending a POST to its /api/api_layer/getThemeLayers endpoint and keeps the
 * outcome in a single shared instance. getInstance creates and probes that instance on the first
 * call with a non-empty path. Later calls return it unchanged, whatever path they pass. init sets
 * isVersionSix true only for a 200 reply; any other reply or a failed request sets it false. init
 * also sets hasExam once the probe has run.
 */
package com.zaltetia.easybuilder.util;

import java.net.HttpURLConnection;
import java.net.URL;

/** 连接测试工具类 */
public class ConnTool {
    /** 是否已经被检测 */
    private boolean hasExam = false;
    
    private String path;
    
    /**
     * Stays true only until init runs, because init overwrites it with the probe result.
     */
    private boolean isVersionSix = true;
    
    private ConnTool(String path) {
        this.path = path;
    }
    
    /**
     * Synchronized so that concurrent first callers create and probe only one instance. A null or
     * empty path prints a stack trace and returns null without creating anything.
     */
    public static synchronized ConnTool getInstance(String path) {
    	if(path == null || path.equals("")) {
    		new Exception("path参数为空!").printStackTrace();
    		return null;
    	}
        if (connTool == null) {
            connTool = new ConnTool(path);
            connTool.init();
        }
        return connTool;
    }
    
    public boolean isHasExam() {
        return hasExam;
    }
    
    public boolean isVersionSix() {
        return isVersionSix;
    }
    
    public void init() {
        boolean isVersionSix = false;
        String url = this.path;
        if (url != null && url.length() > 0) {
            URL myURL = null;
            int connTimes = 0;
            // Only one attempt is allowed, so an exception ends the loop after a single try and
            // leaves the result false.
            int maxConnectTime = 1;
            int timeOut = 500;
            int readTimeOut = 5000;
            url += "/api/api_layer/getThemeLayers";
            while (connTimes < maxConnectTime) {
                try {
                    myURL = new URL(url);
                    HttpURLConnection myHTTP = (HttpURLConnection) myURL.openConnection();
                    myHTTP.setRequestMethod("POST");
                    // Connecting is bounded by 500 ms and waiting for the response by 5 s; a server
                    // that does not answer in time counts as a failed request.
                    myHTTP.setConnectTimeout(timeOut); // 连接超时时间设置
                    myHTTP.setReadTimeout(readTimeOut);
                    int myCode = myHTTP.getResponseCode();
                    switch (myCode) {
                        case HttpURLConnection.HTTP_OK:
                            isVersionSix = true;
                            break;
                        case HttpURLConnection.HTTP_FORBIDDEN:
                            isVersionSix = false;
                            break;
                    }
                    break;
                } catch (Exception e) {
                    connTimes++;
                }
            }
            this.hasExam = true;
            this.isVersionSix = isVersionSix;
        }
    }
    
    public static void main(String[] args) {
        ConnTool t = ConnTool.getInstance(args.length > 0 ? args[0] : "http://203.0.113.10:8080/EzManager6");
        System.out.println(t.isVersionSix);
        System.out.println(t.hasExam);
    }
    
    private static ConnTool connTool = null;
}
