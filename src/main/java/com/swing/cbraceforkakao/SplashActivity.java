/*
 * Splash screen that waits two seconds, then routes by Kakao session state: without stored tokens
 * it opens LoginActivity; otherwise it loads the local user (unless the launch intent carries
 * chatting plus data), then the friends list, and only after friends succeed registers for push
 * and opens MonBuster with a fade. Each request step retries through a Yes dialog on general
 * errors, while status -400 brings a toast, and during the user load also a return to login. The
 * activity listens to GCMManager status but ignores it.
 */
package com.swing.cbraceforkakao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;

import com.kakao.api.Kakao;
import com.kakao.api.KakaoResponseHandler;
import com.kakao.api.Logger;
import com.kakao.example.android.common.ChattingPlusHelper;
import com.kakao.example.android.common.KakaoManager;
import com.kakao.example.android.common.MessageUtil;
import com.kakao.example.android.push.GCMManager;

import org.json.JSONObject;

public class SplashActivity extends Activity implements GCMManager.IStatusListener{
    /**
     * Two-second splash delay in milliseconds.
     */
    private static final int DELAY_TIME = 2 * 1000;
    private static final String TAG 	= "splashActivity";
    
    MonbusApp mYapp;
    
    private Kakao kakao;
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_activity);
        
        
        kakao   = KakaoManager.getKakao(getApplicationContext());

        // The launch URI is only logged; routing does not read it.
        Uri uri = getIntent().getData();
        
        if (uri !=null ){
        	 Logger.getInstance().d(uri.toString());
        }
       
        // The Handler is created on the main thread in onCreate, so the delayed runnable runs
        // there and may start activities.
        Handler handler = new Handler();
        Runnable r = new Runnable(){
        	  public void run(){
        		  // With no stored tokens the user is sent to login. Chatting plus data skips the
        		  // local user load and goes straight to the friends list.
        		  if(kakao.hasTokens()) {
                      ChattingPlusHelper helper = new ChattingPlusHelper(getIntent());

                      // without chatting plus data, load the local user first
                      if(!helper.hasChattingPlusData()) {
                          localUser();
                      } else {
                          friends();
                      }
                  } else {
                      startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                      finish();
                  }
            }
        };
        handler.postDelayed(r, DELAY_TIME);
        
        
    }

    /**
     * Registers this activity as a GCMManager listener, then forces a fresh registration when no
     * push token is stored, or otherwise asks the server for its push info first.
     */
    public void C2DMRegist() {
        GCMManager.getInstance().addListener(SplashActivity.this);

        if(TextUtils.isEmpty(kakao.getPushToken())) {
            GCMManager.getInstance().register(SplashActivity.this, true);
        } else {
            getPushInfo();
        }
    }

    private void getPushInfo() {
    	KakaoResponseHandler registerPushHandler = new KakaoResponseHandler(SplashActivity.this.getApplicationContext()) {
			@Override
			protected void onError(int httpStatus, int kakaoStatus,
					JSONObject result) {}
			@Override
			protected void onComplete(int httpStatus, int kakaoStatus,
					JSONObject result) {
                // A non-zero status does nothing here, just as onError does nothing.
                if(kakaoStatus == 0) {
                    String pushToken = result.optString("push_token");
                    String currentPushToken = kakao.getPushToken();
                    // Re-registration is forced when the server asks through need_reg or when its
                    // token differs from the stored one; a matching token only shows an alert,
                    // which is skipped if the activity is finishing.
                    boolean force = result.optBoolean("need_reg", false);

                    if(!pushToken.equals(currentPushToken)) {
                        Logger.getInstance().d("current pushToken : " + currentPushToken);
                        Logger.getInstance().d("pushToken : " + pushToken);
                        force = true;
                    } else if(!isFinishing()) {
                        MessageUtil.alert(SplashActivity.this, "pushToken : " + pushToken + ", pushAlert : " + kakao.isPushAlert());
                    }
                    // Registration runs in every successful case, with force false only when the
                    // tokens match and need_reg is false.
                    GCMManager.getInstance().register(SplashActivity.this, force);
                }
			}

		};
        kakao.getPushInfo(registerPushHandler);
    }

    private void localUser() {
    	KakaoResponseHandler localUserHandler = new KakaoResponseHandler(
    			SplashActivity.this.getApplicationContext()) {
			@Override
			public void onError(int httpStatus, int kakaoStatus,
					JSONObject result) {
				// Only -400 ends in login; any other error offers a retry that calls localUser
				// again with a fresh handler.
				if(kakaoStatus == -400) {
					MessageUtil.toastForError(SplashActivity.this.getApplicationContext(), httpStatus, kakaoStatus, result);
                    // 세션 만료가 있다면 로그인을 다시 함.
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
				} else {
                    String message = SplashActivity.this.getString(R.string.re_localUser);
                    new AlertDialog.Builder(SplashActivity.this)
                        .setMessage(Html.fromHtml(message))
                        .setPositiveButton(SplashActivity.this.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 에러가 있어도 사용자 정보 수신
                                localUser();
                            }
                        })
                        .create().show();
				}
			}

			@Override
			public void onComplete(int httpStatus, int kakaoStatus,
					JSONObject result) {
				// Shows the raw user JSON, then continues to the friends step.
				MessageUtil.alert(SplashActivity.this, result.toString());
				friends();
			}
		};
		kakao.localUser(localUserHandler);
    }


    private void friends() {
    	KakaoResponseHandler friendsHandler = new KakaoResponseHandler(
    			SplashActivity.this.getApplicationContext()) {
			@Override
			public void onError(int httpStatus, int kakaoStatus,
					JSONObject result) {
                // Unlike localUser, -400 here only toasts and leaves the splash screen open with
                // no retry.
                if(kakaoStatus == -400) {
                    MessageUtil.toastForError(SplashActivity.this.getApplicationContext(), httpStatus, kakaoStatus, result);
                } else {
                    String message = SplashActivity.this.getString(R.string.re_friendsList);
                    new AlertDialog.Builder(SplashActivity.this)
                        .setMessage(message)
                        .setPositiveButton(SplashActivity.this.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                friends();
                            }
                        })
                        .create().show();
                }
			}

			@Override
			public void onComplete(int httpStatus, int kakaoStatus,
					JSONObject result) {
                // Push registration starts before leaving; finish comes after startActivity and
                // the fade override so the transition applies to this switch.
                C2DMRegist();
                startActivity(new Intent(SplashActivity.this, MonBuster.class));
                SplashActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
			}
		};
		kakao.friends(friendsHandler);
    }

    /**
     * Registration results are not acted on here.
     */
    @Override
    public void onStatusChanged(boolean registerd) {
    }
}
