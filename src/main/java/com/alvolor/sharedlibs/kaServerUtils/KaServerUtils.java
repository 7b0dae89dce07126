/*
 * Provides helpers for talking to a platform server: MD5 hex digests, request signatures built
 * from parameter values, query-string building, and mapping a response text to an error code. The
 * signing methods copy parameters into a TreeMap so values are concatenated in key order, whatever
 * order the caller inserted them in. getErrorCode tests for text markers in a fixed order and
 * falls back to Unknown.
 */
package com.alvolor.sharedlibs.kaServerUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class KaServerUtils {
		
	public static enum KaPlatformErrorCode{
		NoError,
		Unknown, 
		InvalidInput, 
		WrongHash, 
		InvalidAppname, 
		UserAlreadyExists, 
		UserWrongPassword,
		SaveFileDoesNotExist, 
		WrongPasswordForSaveFile,
		UserDoesNotExist,
		GiftAlreadyClaimed,
		GiftAlreadySent,
		ConnectionError;
				
		/**
		 * Builds a new array on each call, listing the constants in declaration order.
		 */
		public static KaPlatformErrorCode[] getAllCodes(){
			return new KaPlatformErrorCode[] {
					NoError,
					Unknown, 
					InvalidInput, 
					WrongHash, 
					InvalidAppname, 
					UserAlreadyExists, 
					UserWrongPassword,
					SaveFileDoesNotExist, 
					WrongPasswordForSaveFile,
					UserDoesNotExist,
					GiftAlreadyClaimed,
					GiftAlreadySent,
					ConnectionError
					};
		}
	}	
	
	public static String md5(String text){
		// getBytes uses the platform default charset, so non-ASCII text can hash differently
		// across platforms.
		return md5(text.getBytes());
	}
	public static String md5(byte[] data){
		try{
			MessageDigest m = MessageDigest.getInstance("MD5");
			byte messageDigest[] = m.digest(data);
			StringBuffer hexString = new StringBuffer();
			for (int i=0;i < messageDigest.length;i++)
				hexString.append(Integer.toHexString(0x0100 + (messageDigest[i] & 0x00FF)).substring(1,3));
			return hexString.toString();
		}
		catch(NoSuchAlgorithmException e){}
		// Reached only when no MD5 provider exists.
		return null;
	}
	public static String md5(ArrayList<String> strings){
		String s = "";
		Iterator<String> iterator = strings.iterator();
		while (iterator.hasNext()){
			// Strings are joined with no separator, so ["ab","c"] and ["a","bc"] give the same
			// hash.
			s += iterator.next();
		}
		return md5(s);
	}
	
	public static boolean compareMD5(String hash, String data){
		return hash.equals(md5(data));
	}
	public static boolean compareMD5(String md5Hash, byte[] data){
		return md5Hash.equals(md5(data));
	}
	
	public static String generateHash(HashMap<String, String> parameters, String secretKey){
		TreeMap<String, String> map = new TreeMap<String, String>(parameters);
		String values = "";
		for(String key : map.keySet()){
			String value = map.get(key);
			values+=value;
		}
		
		// secretKey names a map entry; the MD5 of that entry's value is put in front of the sorted
		// values.
		values = md5(map.get(secretKey)) + values;
		
		values = md5(values);
		return values;
	}
	public static String generateHashWithPrivateKey(HashMap<String, String> parameters, String privateKey){
		TreeMap<String, String> map = new TreeMap<String, String>(parameters);
		String values = "";
		for(String key : map.keySet()){
			String value = map.get(key);
			values+=value;
		}
		
		// The key is appended as is, after the values, rather than hashed and prepended.
		values = values + privateKey;
		
		values = md5(values);
		return values;
	}
	
	public static String generateHash(JSONObject jsonObject, String secretKey){
		try{
		String values = "";
		
		// A missing key throws JSONException, so the method returns an empty string.
		String secretKeyValue = jsonObject.get(secretKey).toString();
		values = md5(secretKeyValue);
		
		// The hash depends on the exact text JSONObject.toString produces.
		values += jsonObject.toString();
		
		
		values = md5(values);
		return values;
		}
		catch(JSONException e){}
		return "";
	}
	

	public static String generateUrl(HashMap<String, String> parameters, String baseUrl){
		String url = "?";
		
		for(String key : parameters.keySet()){
			String value = parameters.get(key);

			// An ampersand goes only before the second and later pairs. Pair order follows HashMap
			// iteration, and only the values are URL-encoded.
			if(!url.equals("?")) url += "&";
			try{
				url += key + "=" + URLEncoder.encode(value, "UTF-8");
			}
			catch(UnsupportedEncodingException e){}
		}
		return baseUrl + url;
	}
	
	public static KaPlatformErrorCode getErrorCode(String response){
		if(response == null) return KaPlatformErrorCode.Unknown;
		else if(response.contains("status") && response.contains("ok")) return KaPlatformErrorCode.NoError;
		else if(response.contains("Error::0000001")) return KaPlatformErrorCode.Unknown;
		else if(response.contains("Error::0000002")) return KaPlatformErrorCode.InvalidInput;
		else if(response.contains("Error::0000003")) return KaPlatformErrorCode.WrongHash;
		else if(response.contains("Error::0000004")) return KaPlatformErrorCode.InvalidAppname;
		else if(response.contains("Error::0000005")) return KaPlatformErrorCode.UserAlreadyExists;
		else if(response.contains("Error::0000006")) return KaPlatformErrorCode.UserWrongPassword;
		else if(response.contains("Error::0000011")) return KaPlatformErrorCode.SaveFileDoesNotExist;
		else if(response.contains("Error::0000012")) return KaPlatformErrorCode.WrongPasswordForSaveFile;
		else if(response.contains("Error::0000013")) return KaPlatformErrorCode.UserDoesNotExist;
		else if(response.contains("Error::0000101")) return KaPlatformErrorCode.GiftAlreadyClaimed;
		else if(response.contains("Error::0000102")) return KaPlatformErrorCode.GiftAlreadySent;
		return KaPlatformErrorCode.Unknown;
	}
	
}
