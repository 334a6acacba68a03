/*
 * Collects an e-mail and password, connects through MonbusApp's shared NetThread on a background
 * thread and sends them as a LOGIN. The reply arrives on mfHandler, and a failed connect reports
 * itself there with code 998.
 */
package com.swing.cbraceforkakao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Sign-up form that RegisterActivity opens for a result. The e-mail and password go to the game
 * server as a login. When the server answers that it made a new account, the game opens as from
 * RegisterActivity's own login, and the result RESULT_OK closes RegisterActivity too.
 */
public class Register2Activity extends Activity{
	MonbusApp mYapp;
	NetThread mmThread;
	/**
	 * Set from a send until mfHandler gets any message; if no reply ever comes it stays true and
	 * later taps do nothing.
	 */
	boolean mbsendpacket=false;
	String mId,mPass;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mYapp=(MonbusApp)getApplication();
		setContentView(R.layout.register2);
	}

	public void mOnClick_Done(View v)
	{
		EditText edit1=(EditText)findViewById(R.id.ccemailaccountedt);
		EditText edit2=(EditText)findViewById(R.id.ccedpasswordedt);

		if(edit1.getText().toString().length()==0)
		{
			Toast.makeText(this, "이메일을 써주세요", Toast.LENGTH_SHORT).show();
		}
		else if(edit2.getText().toString().length()==0)
		{
			Toast.makeText(this, "비밀번호를 써주세요", Toast.LENGTH_SHORT).show();
		}
		else if(mbsendpacket!=true)
		{
			mbsendpacket=true;
			mId=edit1.getText().toString();
			mPass=edit2.getText().toString();
			// The connection is made off the main thread.
			new Thread() {
				@Override
				public void run() {
					// A result above 0 counts as connected; anything else reports 998.
					if(mYapp.StartSocket()>0)
					{
						mYapp.setdisconnect(false);
						mmThread=mYapp.getNetThread();
						// The handler is set before the send so the reply reaches this form;
						// mfHandler was created on the main thread, so it runs there.
						mmThread.SetHandle(mfHandler);
						mmThread.SendLoginData(mId,mPass);
					}
					else
					{
						// 998 is this activity's own code for a failed connection.
						mfHandler.sendEmptyMessage(998);
					}
				}
			}.start();
		}
	}

	Handler mfHandler=new Handler()
	{
		public void handleMessage(Message message){
			mbsendpacket=false;
			if(message.what==2)
			{
				// 2: the server made a new account; 1 and 0: the e-mail already has one.
				if(mmThread.mLoginFeedback==2)
				{
					setResult(RESULT_OK);
					RegisterActivity.StartNewAccount(Register2Activity.this, mId, mPass);
				}
				else
				{
					Toast.makeText(Register2Activity.this, "이미 가입된 이메일입니다.", Toast.LENGTH_SHORT).show();
				}
			}
			else if(message.what==998)
			{
				Toast.makeText(Register2Activity.this, "서버에 접속할수 없습니다.", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
