/*
 * Hosts the Cocos2d-x game and connects its in-game purchases to UpaySms SMS payment. Native code
 * calls sumbitOrder with an order number. The order is posted to mHandler, whose handleMessage
 * runs sendSMS to build the payment parameters and start the payment. The payment callback then
 * reports back to native code through nativePaySuccess or nativePayFail, passing the same order.
 * Every static entry point goes through the static context set in onCreate, so none may run before
 * the activity is created. getCompleteAmount separately makes an HTTP GET request and extracts one
 * character from the reply.
 */
package com.mivinex.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mivinex.plugin.statistics.MivinexAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.upay.pay.upay_sms.UpaySms;
import com.upay.pay.upay_sms.UpaySmsCallback;
import com.upay.sms.tally.UpayTally;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class HitMoleUPaySms extends Cocos2dxActivity {
	private static HitMoleUPaySms context;

	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			sendSMS(msg.what);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before sumbitOrder or sendSMS runs, because both dereference context.
		context = this;
		UmengUpdateAgent.update(this);
		MivinexAgent.onCreate(this);
		new UpayTally(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause calls so that each resume and pause is reported to the analytics
		// agents.
		MobclickAgent.onResume(this);
		MivinexAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MivinexAgent.onPause(this);
	}

	static {
		// Runs when the class loads, so the native library exists before any native method such as
		// nativePaySuccess is invoked.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests 5-6-5 RGB colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	/**
	 * Static so native code can call it without an instance; the order number travels in
	 * message.what.
	 */
	public static void sumbitOrder(int order) {
		Message message = new Message();
		message.what = order;
		context.mHandler.sendMessage(message);
	}

	@SuppressLint("SimpleDateFormat")
	public static void sendSMS(final int order) {

		String pointPay = null;
		// Only order 0 maps to a point value, "6"; any other order leaves point null in the
		// parameters.
		switch (order) {
		case 0:
			pointPay = "6";
			break;
		default:
			break;
		}
		String productName = "疯狂的打地鼠";

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");
		String merTime = sdf.format(new Date());
		// Formatted time followed by a random integer from 0 to 999999 without zero padding; for
		// example, Math.random() of 0.0421 appends "42100".
		String extraInfoPay = merTime
				+ String.valueOf((int) (Math.random() * 1000000));

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("productName", productName);
		params.put("point", pointPay);
		params.put("extraInfo", extraInfoPay);
		params.put("description", "");

		new UpaySms().pay(context, params, new UpaySmsCallback() {
			private String code;
			private String point;
			private String extraInfo;
			private String tradeId;
			private String amount;

			@Override
			public void onSuccess(JSONObject payResult) {

				// If any key is missing, the exception is caught and the later fields stay null,
				// but the native callback still runs.
				try {
					code = payResult.getString("code");
					point = payResult.getString("point");
					extraInfo = payResult.getString("extraInfo");
					tradeId = payResult.getString("tradeId");
					amount = payResult.getString("amount");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Log.e("支付成功--->", "code=" + code);
				nativePaySuccess(order);
			}

			@Override
			public void onFail(JSONObject payResult) {
				try {
					code = payResult.getString("code");
					point = payResult.getString("point");
					extraInfo = payResult.getString("extraInfo");
					tradeId = payResult.getString("tradeId");
					amount = payResult.getString("amount");

				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.e("支付失败--->", "code=" + code);
				nativePayFail(order);
			}

			@Override
			public void onCancel(JSONObject payResult) {

				// A cancel reads only the code and is reported to native code as a failure,
				// exactly like onFail.
				try {
					code = payResult.getString("code");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Log.e("支付取消--->", "code=" + code);
				nativePayFail(order);
			}
		});
	}

	/**
	 * Blocks on a network request. It returns "" when the key is absent, when nothing follows "=",
	 * or on an I/O error; a reply of "x=1&complete_amount=57" yields "5".
	 */
	public static String getCompleteAmount() {
		
		try {
			long start  = System.currentTimeMillis();
			Log.e("trans", "curentTime=========>"+ start);
			String result =  requestByGet(url);
			Log.e("trans", "usedTime===========>"+ (System.currentTimeMillis() - start));
			String amountKey = "complete_amount=";
			int amountIndex = result.indexOf(amountKey);
			// Makes sure at least one character follows the key, so the substring call cannot go
			// out of range.
			if (amountIndex < 0 || result.length() < amountIndex + amountKey.length() + 1) {
				return "";
			}
			// the amount is the single character right after the '='
			String payValue = result.substring(amountIndex + amountKey.length(), amountIndex + amountKey.length() + 1);
			System.out.println("result=" + result);
			System.out.println("payValue=" + payValue);
			return payValue;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	/**
	 * Creates a new client on each call and returns the body as UTF-8 text only for status 200;
	 * any other status gives "".
	 */
	public static String requestByGet(String path)throws ClientProtocolException,IOException{  
		HttpGet httpGet  = new HttpGet(path);  
		HttpClient httpClient = new DefaultHttpClient();
		//执行请求  
		HttpResponse httpResp = httpClient.execute(httpGet);  
		//解析响应
		String result  = "";
		if(httpResp.getStatusLine().getStatusCode() == 200){  
			result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");			
		}  
		return result;  
	} 

	public static native void nativePaySuccess(int order);
	
	public static native void nativePayFail(int order);
	
	/**
	 * Built once at class load; the host can be overridden by the trans.host system property, and
	 * date, tradeId and hour are sent empty.
	 */
	private static final String url="http://" + System.getProperty("trans.host", "203.0.113.10") + ":8007/trans.php?" + 
			"upayKey=UPAY_KEY_PLACEHOLDER" +
			"&hash=UPAY_HASH_PLACEHOLDER" + 
			"&date=" + 
			"&tradeId="+
			"&hour=";
	
}
