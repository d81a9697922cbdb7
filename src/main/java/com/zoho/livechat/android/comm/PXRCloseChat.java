/*
 * Asks the live chat server to let the visitor leave a chat and, on a reply that is not an error,
 * ends the chat locally. request posts chid, the anonymous user name, visitorid and related fields
 * to leavesupport.ls through LiveChatAdapter, with this object as handler, only while the adapter
 * is CONNECTED and preferences hold annonid. onComplete is the only callback with a body.
 */
package com.zoho.livechat.android.comm;

import android.content.SharedPreferences;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

public class PXRCloseChat implements PEXEventHandler {

	private String chid, visitorid;

	public PXRCloseChat(String chid, String visitorid) {
		this.chid = chid;
		this.visitorid = visitorid;
	}
	public void request(){
		try {
			Hashtable<String, String> closerequest = new Hashtable<String, String>();
			SharedPreferences preferences = DeviceConfig.getPreferences();
			// Otherwise nothing is sent and no callback fires.
			if (LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED && preferences.contains("annonid")) {
				closerequest.put("chid", chid);
				closerequest.put("uname", LiveChatUtil.getAnnonID());
				closerequest.put("visitorid", visitorid);
				closerequest.put("tzoffset",String.valueOf(330));
				closerequest.put("embeduname", LiveChatUtil.getEmbedName());
				// avuid and cvuid are added only when conversations are enabled and each is
				// non-null, since a Hashtable rejects null values.
				if (LiveChatUtil.isConversationEnabled()) {
					if (LiveChatUtil.getAVUID() != null)
						closerequest.put("avuid", LiveChatUtil.getAVUID());
					if (LiveChatUtil.getCVUID() != null)
						closerequest.put("cvuid", LiveChatUtil.getCVUID());
				}
				PEXRequest pex = new PEXRequest(WmsService.LIVEDESK, LiveChatUtil.getScreenName()+ "/leavesupport.ls", closerequest);
				pex.setMethod("POST");
				pex.addHeader("X-Pex-Agent", DeviceConfig.getUserAgentDetails());
				pex.setHandler(this);
				LiveChatAdapter.process(pex);
			}
		} catch (PEXException e1) {
			e1.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBeforeSend(PEXEvent pexevent) {

	}

	@Override
	public void onProgress(PEXResponse pexresponse) {

	}

	@Override
	public void onComplete(PEXResponse re, boolean flag) {
		// Requires a response and a true flag; the first entry of the d list decides, and any
		// objType other than error, compared case-insensitively, triggers handleEndChatByVisitor.
		if(re!=null)
			if(flag){
				Hashtable<?, ?> his = (Hashtable<?, ?>)re.get();
				ArrayList<?> list=(ArrayList<?>)his.get("d");
				@SuppressWarnings("unchecked")
				String s=LiveChatUtil.getString(((Hashtable<String, Object>)list.get(0)).get("objType"));
				if(!s.equalsIgnoreCase("error")){
					LDChatConfig.getPexUtil().handleEndChatByVisitor();
				}
			}

	}

	@Override
	public void onTimeOut(PEXEvent pexevent) {
		
	}

	@Override
	public void onSuccess(PEXResponse pexresponse) {
		
	}

	@Override
	public void onFailure(PEXError e) {
		
	}


}
