/*
 * Runs the login steps that come before the game. On resume it either uses stored Kakao tokens or
 * starts authorization, then fetches the local user, then loads the player's leaderboard record.
 * An empty private record is replaced by fresh defaults uploaded through updateMe; otherwise the
 * decoded data is applied to the application object. Players not yet marked registered get a
 * game-server register check on a background task, whose reply comes back to mfHandler. The steps
 * share state through the MonbusApp instance, the Settings statics and the bregister flag, and
 * each success path ends by starting MonBuster and finishing this activity.
 */
package com.swing.cbraceforkakao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kakao.api.Kakao;
import com.kakao.api.KakaoLeaderboard;
import com.kakao.api.KakaoResponseHandler;
import com.kakao.example.android.common.KakaoManager;
import com.kakao.example.android.common.MessageUtil;
import com.swing.game.framework.Screen;
import com.swing.game.framework.impl.GLGame;

import java.util.StringTokenizer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends the GL game base, so a LoginScreen is drawn under the inflated login layout while the
 * network steps run.
 */
public class LoginActivity extends GLGame implements View.OnClickListener {
	private static final String TAG = "Register2";
	private Kakao kakao;
	private KakaoResponseHandler loginResponseHandler;
	/**
	 * Receives the access token from a successful authorization; in this class it is written but
	 * never read back.
	 */
	String mcdmakey;
	ProgressBar mProgCircle1;
	boolean firstTimeCreate = true;
	MonbusApp mYapp;

	String mId, mName;
	String mPass;
	TelephonyManager mTelMan;
	/**
	 * Set only by DoComplecatedJob after the socket starts; Setversion and the code 20 branch of
	 * mfHandler dereference it, so they depend on that task having run first.
	 */
	NetThread mmThread;
	String mthisversion;

    String mCountrycode=" ";

	AlertDialog mUpdateDialog;
	LinearLayout linear1;

	/**
	 * Set when the loaded private data has a uid above 0, or when the server reply flag is 1 or
	 * 99. It decides where a completed load or update goes: false leads to the server check (code
	 * 200), true leads to MonBuster.
	 */
	boolean bregister = false;
	GLSurfaceView mGLSurfaceView;

	KakaoLeaderboard kakaoLeaderboard;

	DialogInterface.OnClickListener mClick1 = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mYapp = (MonbusApp)getApplication();

		// The static flag and mYapp.setloginbtnshow are kept in step: authorization start hides
		// the login button and an authorization error shows it again.
		Settings.mbloginbtnshow = true;
		View v = getLayoutInflater().inflate(R.layout.login_activity, null);
		addContentView(v, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		mProgCircle1 = (ProgressBar)v.findViewById(R.id.progcircle20);
		// Built once here, so ShowUpdateDialog only has to set the text and show it.
		MakeUpdateDlg();
		Settings.bshowpolicy = true;
		
		kakao = KakaoManager.getKakao(getApplicationContext());

		loginResponseHandler = new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onStart() {
				super.onStart();
				Settings.mbloginbtnshow = false;
				mYapp.setloginbtnshow(false);
			}

			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				// Keeps the token and chains straight into the user lookup; the later steps follow
				// from its handler.
				mcdmakey = result.optString("access_token");
				localUser();
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				mYapp.setloginbtnshow(true);				
				Settings.mbloginbtnshow = true;
			}
		};
		kakaoLeaderboard = KakaoLeaderboard.getInstance();
		
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, including the return from authorization. Stored tokens skip
		// straight to the user lookup, and onActivityResult passes the authorization result to the
		// same login handler.
		if (this.kakao.hasTokens()) {
			localUser();
		} else {
			kakao.authorize(loginResponseHandler);
		}
	}
	@Override
	public void onDestroy() {
		try{
			// The socket belongs to MonbusApp, so it is closed and the app's reference cleared
			// here. Any exception is only logged, so super.onDestroy still runs.
			if(getMainApp().getNetThread()!=null){
				getMainApp().getNetThread().CloseSocket();
				getMainApp().SetNetThreadNull();
			}


		}catch(Exception e){
			Log.v(TAG, "error message" + e.getMessage());
		}



		super.onDestroy();
		
	}

	private void localUser() {
		KakaoResponseHandler localUserHandler = new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				// A -400 status only shows a toast and stops the chain. Any other error opens a
				// dialog whose yes button calls localUser again, so retries go on for as long as
				// the user accepts.
				if (kakaoStatus == -400) {
					MessageUtil.toastForError(LoginActivity.this.getApplicationContext(), httpStatus, kakaoStatus, result);
				} else {
					String message = getString(R.string.retry);
					new AlertDialog.Builder(LoginActivity.this).setMessage(Html.fromHtml(message)).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							localUser();
						}
					}).create().show();
				}
			}

			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				// optString yields an empty string for a missing key. The values are copied into
				// the app before loadGameMe starts the next step.
				mId = result.optString("user_id");
				mName = result.optString("nickname");
				mCountrycode = result.optString("country_iso");
				mYapp.setMyId(mId);
				mYapp.setMyNickname(mName);
				mYapp.setMyCrcode(mCountrycode);
				loadGameMe();
			}

		};
		this.kakao.localUser(localUserHandler);
	}

	private void moveToMainActivity() {
		startActivity(new Intent(this, MonBuster.class));
		finish();
	}
	@Override
	public Screen getStartScreen() {
		// The load-end flag is cleared before the screen is made. mfHandler is passed to the
		// screen so it can post commands such as 100.
		mYapp.SetLoadendFlag(false);
		return new LoginScreen(this ,mfHandler);
	}		

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);

		if(this.firstTimeCreate) {

			this.firstTimeCreate= false;
		}
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()) {

		}
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Kakao SDK gets the activity result and reports it through loginResponseHandler,
        // which then calls localUser.
        this.kakao.onActivityResult(requestCode, resultCode, data, this, loginResponseHandler);
    }	

	// 20: register check answered, 100: Kakao login, 200: connect to the game server, 998: connection failed
	Handler mfHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int ncmd = msg.what;
			NetThread mNetThread = mYapp.getNetThread();		
			// Hides the progress circle, then acts on the server's register flag. A flag of 0 goes
			// straight to MonBuster. A flag of 1 or 99 rebuilds the player info and uploads it
			// with amount 5, and sets bregister first so that updateMe's completion opens
			// MonBuster. Any other flag leaves the activity open.
			if(ncmd==20)
			{
				mProgCircle1.setVisibility(View.INVISIBLE);				
				if(mmThread.mRegisterFlag==0){
					Intent intent = new Intent(LoginActivity.this, MonBuster.class);
					startActivity(intent);	
					finish();
				}else if((mmThread.mRegisterFlag==1)||(mmThread.mRegisterFlag==99)){

					mYapp.setmyuid();
					mYapp.convertfromMyinfo();
					int mheart =5;

					// updateMe gets its own copies of the app's public and private byte arrays.
					byte[] newpublicData = new byte[mYapp.bytemypublicinfo.length];
					byte[] pridata = new byte[mYapp.bytemyinfo.length];
					System.arraycopy( mYapp.bytemypublicinfo, 0, newpublicData, 0, mYapp.bytemypublicinfo.length );

					System.arraycopy( mYapp.bytemyinfo, 0, pridata, 0, mYapp.bytemyinfo.length );
					bregister = true;
					updateMe( 0, mheart, newpublicData, pridata);


				}

			}
			else if (msg.what ==100 ){
				kakao.login(LoginActivity.this, loginResponseHandler);
			}
			else if (msg.what ==200 ){
				mProgCircle1.setVisibility(View.VISIBLE);
				// The socket work is kept off the UI thread by running it in an AsyncTask started
				// with command 2.
				new DoComplecatedJob().execute(2);
			}
			else if (msg.what ==998 ){	
				mProgCircle1.setVisibility(View.INVISIBLE);
				Intent intent = new Intent(LoginActivity.this, MonBuster.class);
				startActivity(intent);	
				finish();

			}
		}
	};

	public void ShowUpdateDialog(){
		TextView mtxtinfo= (TextView)linear1.findViewById(R.id.txtinfo);
		mtxtinfo.setText("구버전입니다. 새로운 버전으로 업그레이드 하세요");
		mUpdateDialog.show();

	}
	/**
	 * Reads the first two dot-separated parts of versionName into mmThread.mv1 and mv2; for
	 * example, "3.7.1" gives 3 and 7. If a part is missing or is not a number, the parse throws
	 * and the exception is only logged.
	 */
	public void Setversion()
	{
		String v1 ="", v2="";
		try{
			PackageInfo pi;
			pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			mthisversion = pi.versionName;
			StringTokenizer stringtokenizer2 = new StringTokenizer(mthisversion, ".");

			if(stringtokenizer2.hasMoreElements()){
				v1 =stringtokenizer2.nextToken();                        		
			}
			if(stringtokenizer2.hasMoreElements()){
				v2 =stringtokenizer2.nextToken();                        		
			}
			mmThread.mv1 = Integer.parseInt(v1);
			mmThread.mv2 = Integer.parseInt(v2);			

		}catch(Exception e){
			Log.v(TAG, "error message" + e.getMessage());
		}


	}
	/**
	 * Opens the store page, sets the app run state to 0, stops the app thread and finishes this
	 * activity.
	 */
	public void mOnClick_Update(View v)
	{

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.swing.cbrace"));
		startActivity(intent);
		mYapp.SetRunState( 0 );
		mYapp.stopThread();
		finish();
	}
	/**
	 * The confirm button opens the store page, but a failure to open it is only logged. Either way
	 * the button stops the app thread, sets RESULT_OK and finishes. If inflating or building
	 * fails, mUpdateDialog stays unset.
	 */
	public void MakeUpdateDlg()
	{
		try{
			linear1 = (LinearLayout)View.inflate(this, R.layout.updatedlg, null);	
			if(linear1 !=null){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						try{
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id=com.swing.cbrace"));
							startActivity(intent);
						}catch(Exception e){
							Log.v(TAG, "error message" + e.getMessage());
						}
						mYapp.stopThread();						
						setResult(RESULT_OK, null);
						finish();
					}});
				builder.setView(linear1);
				builder.setTitle("업데이트 공지");

				mUpdateDialog = builder.create();


			}												
		}catch(Exception e){
			Log.v(TAG, "error message" + e.getMessage());
		}
	}
	private void loadGameMe() {
		kakaoLeaderboard.loadGameMe(new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				boolean bupdate = false;
				int myheart = Integer.parseInt( result.optString("heart"));
				int myexp = Integer.parseInt( result.optString("exp"));
				String mpublicdata = result.optString("public_data");
				String mprivatedata = result.optString("private_data");

				// No private data means no saved progress. The basic settings are cleared and
				// saved to the select and option files, the player info is reset and converted,
				// and bupdate is set so these defaults are uploaded.
				if(mprivatedata==null){
					Settings.clearbasic();
					Settings.saveselect(mYapp.getsavedir()+mYapp.getselfile());
					Settings.saveoptions(mYapp.getsavedir()+mYapp.getoptfile());
					mYapp.initMyinfo();																
					mYapp.convertfromMyinfo();
					bupdate = true;
				}else{
					if(mprivatedata.length()==0){
						Settings.clearbasic();
						Settings.saveselect(mYapp.getsavedir()+mYapp.getselfile());
						Settings.saveoptions(mYapp.getsavedir()+mYapp.getoptfile());
						mYapp.initMyinfo();																
						mYapp.convertfromMyinfo();
						bupdate = true;						
					}else{


						// The private data arrives as Base64 text and becomes a String using the
						// platform default charset.
						byte[] decodedBytes = Base64.decode(mprivatedata, Base64.DEFAULT);
						String mStrprivate = new String(decodedBytes);
						Log.v(TAG, "privatedata not null");
						mYapp.converttoMyInfo(mStrprivate);


					}
					// A positive uid in the restored info marks the player as registered, so the
					// server register check is skipped.
					if(mYapp.mmyinfo.uid >0){
						bregister = true;
					}
				}

				boolean bmessageblock = result.optBoolean("message_blocked");
				int bestScore=0;
				JSONArray entries = result.optJSONArray("scores");
				try{
					// bestScore ends up holding the last entry's best_score. An exception from any
					// entry is printed and ends the loop.
					for (int i = 0; i < entries.length(); i++) {
						JSONObject element = entries.getJSONObject(i);
						String contents = element.optString("best_score");
						bestScore =  Integer.parseInt(contents);
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
				// Fresh defaults are uploaded first, and updateMe's completion does the routing.
				// Otherwise bregister decides between the server check (200) and MonBuster.
				if(bupdate){

					int mheart =5;

					byte[] newpublicData = new byte[mYapp.bytemypublicinfo.length];
					byte[] pridata = new byte[mYapp.bytemyinfo.length];
					System.arraycopy( mYapp.bytemypublicinfo, 0, newpublicData, 0, mYapp.bytemypublicinfo.length );

					System.arraycopy( mYapp.bytemyinfo, 0, pridata, 0, mYapp.bytemyinfo.length );
					updateMe( 0, mheart, newpublicData, pridata);

				}else{

					if(bregister == false){
						Message retmsg = new Message();
						retmsg.what = 200;
						mfHandler.sendMessage(retmsg); 


					}else{
						Intent intent = new Intent(LoginActivity.this, MonBuster.class);
						startActivity(intent);	

						finish();

					}
				}
			}
			@Override
			public void onError(final int httpStatus, final int kakaoStatus, JSONObject result) {
				// A failure records the status code and system message id 3 in the app and
				// navigates nowhere, so the activity stays open.
				String strerror = result.optString("status");
				int errorcode = Integer.parseInt(strerror);
				mYapp.seterrorcode(errorcode);
				mYapp.setsystemmsgid(3);



			}
		});
	}
	/**
	 * Uploads the item id, amount and both data blocks. On completion it routes the same way
	 * loadGameMe does when nothing needs uploading.
	 */
	private void updateMe(int item_id, int amount, byte[] publicData, byte[] privateData) {
		kakaoLeaderboard.updateMe(new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {


				if(bregister == false){
					Message retmsg = new Message();
					retmsg.what = 200;
					mfHandler.sendMessage(retmsg); 
				}else{
					Intent intent = new Intent(LoginActivity.this, MonBuster.class);
					startActivity(intent);	

					finish();

				}

			}
			@Override
			public void onError(final int httpStatus, final int kakaoStatus, JSONObject result) {

				String strerror = result.optString("status");
				int errorcode = Integer.parseInt(strerror);
				mYapp.seterrorcode(errorcode);
				mYapp.setsystemmsgid(3);



			}
		}, item_id, amount, publicData, privateData);
	}	
	@Override
	public NetThread getNet() {
		// This activity supplies no thread itself; the connection is reached through
		// MonbusApp.getNetThread.
		return null;
	}
	@Override
	public MonbusApp getMainApp() {

		return (MonbusApp)getApplication();
	}

	private class DoComplecatedJob extends AsyncTask<Integer, Integer, Long> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Long doInBackground(Integer... strData) {
			Long longData = 0L;
			int isize = strData.length;
			int ncmd = strData[0];
			int r = mYapp.StartSocket();
			if(r>0){
				mYapp.setdisconnect(false);
				mmThread = mYapp.getNetThread();
				Setversion();
				mYapp.getNetThread().SetHandle(mfHandler);
				mmThread.SetAppliction(mYapp);
				mYapp.getNetThread().SendCheckRegister(mId, mName, mCountrycode); 
			}else{
				Message retmsg = new Message();
				retmsg.what = 998;
				mfHandler.sendMessage(retmsg); 	
			}

			return (longData);
		}
		protected void onProgressUpdate(Integer... progress) {

		}
		protected void onPostExecute(Long result) {

		}
		@Override
		protected void onCancelled() {            
			super.onCancelled();
		}
	}	

}
