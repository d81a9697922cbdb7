/*
 * Background thread that asks the live chat service whether the app with the given id is available
 * and records the answer. run builds the isavail.ls URL from the service URL and screen name,
 * reads the whole body on HTTP 200, stores that text as embedstatus inside the serialized emprops
 * table in preferences, and then sends a local receivelivechat broadcast with message appstatus.
 * Nothing is stored or broadcast when emprops is absent or the status is not 200.
 */
package com.zoho.livechat.android.comm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

public class GetAppStatus extends Thread {

	private String appID;

	public GetAppStatus(String appID) {
		this.appID = appID;
	}

	@Override
	public void run() {
		InputStream inStream = null;
		try {
			String url = UrlUtil.getServiceUrl() +"/"+ LiveChatUtil.getScreenName() + "/isavail.ls?lsid=" + appID;
			URL obj = new URL(url);
			HttpURLConnection con = (HttpURLConnection) obj.openConnection();
			// Thirty-second connect and read timeouts bound how long the thread can wait.
			con.setConnectTimeout(30000);
			con.setReadTimeout(30000);
			con.setInstanceFollowRedirects(true);
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				StringBuilder stringBuilder= new StringBuilder();
				inStream = con.getInputStream();
				BufferedReader br = new BufferedReader(
						new InputStreamReader(inStream));
				String inputLine;
				// Lines are joined without separators, so a body of true followed by a newline is
				// stored as true.
				while ((inputLine = br.readLine()) != null) {
					stringBuilder.append(inputLine);
				}
				String value = stringBuilder.toString();
				Boolean.parseBoolean(value);
				SharedPreferences preferences  = DeviceConfig.getPreferences();
				String embedPropStr =preferences.getString("emprops",null);
				// emprops is only updated here, never created; without it the fetched status is
				// dropped.
				if(embedPropStr!=null){
					@SuppressWarnings("unchecked")
					Hashtable<String,String> embedPropHash = (Hashtable<String,String>) HttpDataWraper.getObject(embedPropStr);
					embedPropHash.put("embedstatus",value);
					SharedPreferences.Editor edit = preferences.edit();
					edit.putString("emprops",HttpDataWraper.getString(embedPropHash));
					edit.apply();
					Intent intent=new Intent("receivelivechat");
					intent.putExtra("message", "appstatus");
					LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
				}
			}
		} catch (Exception e1) {
			// Any failure, such as a malformed URL or an I/O error, is logged and ends the thread
			// with no broadcast.
			Log.e("Mobilisten", e1.getMessage(), e1);
		}finally {
			if(inStream != null) {
				try {
					inStream.close();
				} catch (Exception e) {
					Log.e("Mobilisten", e.getMessage(), e);
				}
			}
		}
	}
}
