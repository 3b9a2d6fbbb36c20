/*
 * Sends a request body to a URL over HTTP and returns the whole response body as bytes.
 * exchangeMessage posts raw bytes and lets I/O errors reach the caller. Its String overload wraps
 * it with UTF-8 on both sides. doPost and doPostByJSON write a UTF-8 string as form or JSON
 * content and return null on any error instead. All of them read the reply through
 * streamToByteArray.
 */
package com.zaltetia.easybuilder.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class NetExchange {
    /**
     * Closes the response stream, then the request stream, then disconnects, each in its own
     * finally, so the connection is released even when writing or reading throws. An HTTP error
     * status makes getInputStream throw an IOException, which propagates to the caller.
     */
    public byte[] exchangeMessage(URL url, byte[] message) throws IOException {
        HttpURLConnection urlConnection = null;
        try {
            //first connect
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
          
            urlConnection.setRequestMethod("POST");
            
            //output
            OutputStream os = urlConnection.getOutputStream();
            try {
                os.write(message);
                urlConnection.connect();
                os.flush();

                //input
                InputStream is = urlConnection.getInputStream();
                try {
                    return streamToByteArray(is);
                }
                finally {
                    is.close();
                }
            }
            finally {
                os.close();
            }
        }
        finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Setting doOutput makes the connection send a POST. Returns the response bytes, or null once
     * any exception is caught and printed, including the one getInputStream raises for an HTTP
     * error status.
     */
    public byte[] doPost(URL url, String param) {
        BufferedWriter out = null;
        BufferedReader in = null;
        byte[] result = null;
        try {
            URLConnection conn = url.openConnection();
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            out = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "utf-8"));
            // A null param sends an empty body rather than failing.
            if (param != null) {
                out.write(param);
            }
            out.flush();
            //input
            InputStream is = conn.getInputStream();
            try {
                return streamToByteArray(is);
            }
            finally {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (out != null) {
                    out.close();
                    out = null;
                }
                if (in != null) {
                    in.close();
                    in = null;
                }

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Same flow and null-on-error result as doPost; only the Content-Type differs, declaring the
     * body as JSON.
     */
    public byte[] doPostByJSON(URL url, String param) {
        BufferedWriter out = null;
        BufferedReader in = null;
        byte[] result = null;
        try {
            URLConnection conn = url.openConnection();
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            out = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "utf-8"));
            if (param != null) {
                out.write(param);
            }
            out.flush();
            //input
            InputStream is = conn.getInputStream();
            try {
                return streamToByteArray(is);
            }
            finally {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (out != null) {
                    out.close();
                    out = null;
                }
                if (in != null) {
                    in.close();
                    in = null;
                }

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Encodes message as UTF-8 and decodes the reply as UTF-8, so the server must use that charset
     * for the text to round-trip.
     */
    public String exchangeMessage(URL url, String message) throws IOException {
        byte[] res = exchangeMessage(url, message.getBytes("utf-8"));
        return new String(res, "utf-8");
    }

    /**
     * Copies the stream one byte at a time until read returns -1, leaving closing to the caller.
     * An empty reply gives an empty array.
     */
    private byte[] streamToByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int x = -1;
        x = inputStream.read();
        while (x != -1) {
            bos.write(x);
            x = inputStream.read();
        }

        return bos.toByteArray();
    }

}
