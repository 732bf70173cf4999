/*
 * Handles the push SDK's callbacks; every callback only logs except the one that receives the
 * client id. That one stores the client id along with the user id, token and base URL, then starts
 * a thread running mBindRunnable. That thread sends the values to the server in a PUT request and
 * logs the returned error code.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.norlebex.api.NetWorkApi;
import com.norlebex.api.ParamsMapUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import velnorio.com.common.utils.HttpEngine;

public class PushIntentService extends GTIntentService {

	private static final String TAG = "GetuiSdkDemo";
	private Thread mNetWork = null;
	private String baseURL = "";
	private String cid = "";
	private String uid = "";
	private String deviceId = "";
	private String token = "";
	/**
	 * Failures, including a reply without "error_code", are only printed; there is no retry.
	 */
	private Runnable mBindRunnable = new Runnable() {
		@Override
		public void run() {
			String url = baseURL+ "Users/bind_client_id";
			// 设置传递参数
			Map<String, String> params = new HashMap<String, String>();
			params.put("client_id", cid);
			params.put("id", uid);
			params.put("token", token);
			// Fixed values sent with every bind request.
			params.put("flag", "1");
			params.put("type", "0");

			String response;
			JSONObject result = null;

			try {
				response = HttpEngine.doPut(url, params);
				result = new JSONObject(response);
				String errorCode = result.getString("error_code");
				Log.v("同步CID UID结果", "CIDUID" + errorCode);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		Log.d(TAG, "onReceiveServicePid -> " + pid);
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		Log.d(TAG, "onReceiveMessageData -> " + msg.getMessageId());
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
		// All four fields are set before start(), which makes them visible to the new thread. Each
		// new client id starts another thread, and mNetWork keeps only the latest.
		cid = clientid;
		uid = ParamsMapUtils.getUserId();
		baseURL = NetWorkApi.baseUrl;
		token = ParamsMapUtils.getToken();
		mNetWork = new Thread(mBindRunnable);

		mNetWork.start();
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		Log.d(TAG, "onReceiveOnlineState -> " + ((online) ? "online" : "offline"));
	}

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
    }  

	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
		Log.d(TAG, "onNotificationMessageArrived -> " + msg);
	}

	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
		Log.d(TAG, "onNotificationMessageClicked -> " + msg);
	}
}
