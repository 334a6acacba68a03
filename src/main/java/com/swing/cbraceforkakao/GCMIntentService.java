/*
 * Handles push registration and incoming push messages for the app. On registration it stores the
 * token on MonbusApp and sets regret to 1. Each message has its extras parsed, then sets the
 * receive type and regret 9 on MonbusApp. If the run state is 0 it starts CbraceAlarmService;
 * otherwise it starts the MonBuster activity. Unregistration and errors are ignored, and
 * recoverable errors return false, which the GCM library treats as a request not to retry.
 */
package com.swing.cbraceforkakao;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {
	
	public static String TAG = "GCMIntentService";
	private static final String senderID = "11111111111"; // 구글 대쉬보드에서 활성화 한 서비스 번호
	static final int NAPNOTI = 1;

    /**
     * Set to 1 at the start of onRegistered, before the try block, so the success step after it
     * always runs.
     */
    private int mprocessrunflag = 0;
	
	NotificationManager mNotiManager;
	
	public GCMIntentService() {
		super(senderID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.d("onRegistered", registrationId);
		final String registration = registrationId;
		
		mprocessrunflag=1;
		
		
		try{

			mYapp =(MonbusApp)context.getApplicationContext();
		
			mYapp.setGcmtoken(registration);
		}catch(Exception e){
			Log.v(TAG, "error message "+e.getMessage());
		}
		
		if( mprocessrunflag == 1 )
		{
			mYapp.SetRegret(1); // 성공처리
		}
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
	}

	MonbusApp mYapp;
	
	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.d("onMessage", String.valueOf(intent));
		
		try{
			String type = intent.getStringExtra("type");
			String date = intent.getStringExtra("date");
			String name = intent.getExtras().getString("name");
			
			String stdatauid = intent.getExtras().getString("datauid");
			
			String msg = intent.getStringExtra("msg");
			String uid = intent.getStringExtra("uid");

			mYapp =(MonbusApp)context.getApplicationContext();
			
			Intent nibusintent = null;
			
			// If datauid, uid or type is missing or not numeric, the parse throws into the empty
			// catch and nothing is recorded or started.
			long chatuid = Long.parseLong(stdatauid);
			long longuid = Long.parseLong(uid);
			int rcvtype = Integer.parseInt(type);
			
			mYapp.SetRcvType(rcvtype);
			mYapp.SetRegret(9);
			
			
			if( mYapp.GetRunState() == 0){ // 실행중인 상태가 아닌경우 푸쉬알람 처리
				
				nibusintent = new Intent( context, CbraceAlarmService.class);
				if (nibusintent != null) {
							
					// The service receives type as an int and uid as a long, while the activity
					// branch below passes the raw strings, so each receiver must read the matching
					// extra types; datauid is a long in both.
					nibusintent.putExtra("type", rcvtype);
					nibusintent.putExtra("date", date);
					nibusintent.putExtra("name", name);
					nibusintent.putExtra("uid", longuid);
					nibusintent.putExtra("msg", msg);
					nibusintent.putExtra("datauid", chatuid);
					nibusintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startService(nibusintent);
				}
			}
			else{ // 실행상태일때 바로 처리하는 방법
				
				nibusintent = new Intent( context, MonBuster.class);
				if (nibusintent != null) {
							
					nibusintent.putExtra("type", type);
					nibusintent.putExtra("date", date);
					nibusintent.putExtra("name", name);
					nibusintent.putExtra("uid", uid);
					nibusintent.putExtra("msg", msg);
					nibusintent.putExtra("datauid", chatuid);
					nibusintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(nibusintent);
				}
			}
			
		}
		catch(java.lang.Exception e)
		{
		}
		
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		return false;
	}

	@Override
	protected void onError(Context context, String errorId) {
	}
	
	
}
