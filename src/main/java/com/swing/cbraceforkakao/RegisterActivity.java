/*
 * Runs the sign-in screen, where the user logs in either with an e-mail and password or as a guest
 * whose uid may be read from iaccount.dat in the app's files directory. Each button press sets
 * mbsendpacket and starts DoComplecatedJob, which opens the app socket off the UI thread, hands
 * mfHandler to the network thread and sends the matching login packet. mfHandler receives the
 * message codes that come back, including the 998 code posted here when the socket cannot open. It
 * clears mbsendpacket and then shows an error or update dialog, or saves settings and replaces
 * this activity with MonBuster. A call-state listener keeps mCountrycode current for the guest
 * packet, and onCreate builds the update dialog once so the handler can show it later.
 */
package com.swing.cbraceforkakao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity  extends Activity{
    GLSurfaceView mGLSurfaceView;
	
    private static final String TAG = "Register";
    public static final int ACT_REGISTER = 1;
    
	MonbusApp mYapp;	
	AlertDialog mUpdateDialog;
	ProgressBar mProgCircle1; 
	TelephonyManager mTelMan;
	/**
	 * Holds a single space until RefreshState first runs; this value is sent as-is in guest login
	 * packets.
	 */
	String mCountrycode=" ";
	/**
	 * Chooses the guest packet type in doInBackground: true sends type 2 with the stored uid,
	 * false sends type 1 with uid 0.
	 */
	boolean mbhaveimsiid=false;
	
    NetThread mmThread;
    /**
     * Guards against double submission; set when a request starts and cleared at the top of every
     * mfHandler message, so button presses in between are ignored.
     */
    boolean mbsendpacket=false;
	
	String mthisversion;
	
	/**
	 * Every call-state change re-reads the telephony values, which is how mCountrycode gets
	 * refreshed.
	 */
	PhoneStateListener mListener=new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) 
				{
                    RefreshState();
                }
        };	
	
	DialogInterface.OnClickListener mFinishClick1 = new DialogInterface.OnClickListener() {		
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			if (whichButton == DialogInterface.BUTTON_POSITIVE) {
				finish();
			}	
		}
	};	
	
	/**
	 * Does nothing, so dialogs using it simply close when the button is pressed.
	 */
	DialogInterface.OnClickListener mClick1 = new DialogInterface.OnClickListener() {		
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
		}
	};
	
	LinearLayout linear1;          //다중메세지창
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mYapp=(MonbusApp)RegisterActivity.this.getApplication();

        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        mGLSurfaceView=new GLSurfaceView(this);
        
        mGLSurfaceView.setRenderer(new CubeRenderer());
        
        View v=getLayoutInflater().inflate(R.layout.register, null);
		// The inflated layout fills the window and is the only view added as content.
		addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		
        mProgCircle1 = (ProgressBar)v.findViewById(R.id.progcircle19); 
		
		// Each hint label is shown only while its field is empty and is hidden as soon as any text
		// is typed.
		final TextView tv=(TextView)v.findViewById(R.id.txtemail1);
		final EditText ed1=(EditText)v.findViewById(R.id.emailedt);
		ed1.addTextChangedListener(new TextWatcher() {
		       
			   @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		        
		        }
		       
			   @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		                
		        }
		       
			   @Override
		        public void afterTextChanged(Editable s) {
		        	if(ed1.getText().length()==0)
					{
						tv.setVisibility(View.VISIBLE);
					}
					else
					{
						tv.setVisibility(View.INVISIBLE);
					}
		        	
		        }
		    });
		
		final TextView tv2=(TextView)v.findViewById(R.id.txtpasswd);
		final EditText ed2=(EditText)v.findViewById(R.id.passedt);
		ed2.addTextChangedListener(new TextWatcher() {
		       
			   @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		        
		        }
		       
			   @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		                
		        }
		       
			   @Override
		        public void afterTextChanged(Editable s) {
		        	if(ed2.getText().length()==0)
					{
						tv2.setVisibility(View.VISIBLE);
					}
					else
					{
						tv2.setVisibility(View.INVISIBLE);
					}
		        	
		        }
		    });
		
		// Must run before any handler message can call ShowUpdateDialog, which relies on linear1
		// and mUpdateDialog built here.
		MakeUpdateDlg();
		
		mTelMan = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		// The listener is registered only when the service exists, so RefreshState, reached only
		// through it, never runs with a null mTelMan.
		if(mTelMan!=null)
		{
			mTelMan.listen(mListener,PhoneStateListener.LISTEN_CALL_STATE);
		}		
    }
    
    void RefreshState()
    {
    	String cstate="";
    	// Only mCountrycode is kept from this method; it is later passed to SendImsiLoginData.
    	mCountrycode=mTelMan.getNetworkCountryIso();
    	int tmp=mTelMan.getCallState();
    	    	
    	switch(tmp)
    	{
    	case TelephonyManager.CALL_STATE_RINGING:
    		cstate="전화 오는중";
    		break;
    	case TelephonyManager.CALL_STATE_OFFHOOK:
    		cstate="통화중";
    		break;
    	case TelephonyManager.CALL_STATE_IDLE:
    		cstate="대기중";
    		break;
    		
    	}
    	
    	String.format("통화상태:%s\n전화번호:%s\n장치ID:%s\n네트워크 유형:%d\n전화 유형:%d\n국가:%s\n사업자:%s\n서비스 제공자:%s\nSIM:%s\n가입자:%s\n로밍:%s",
    	cstate,mTelMan.getLine1Number(),mTelMan.getDeviceId(),mTelMan.getNetworkType(),mTelMan.getPhoneType(),
    	mTelMan.getNetworkCountryIso(),mTelMan.getNetworkOperatorName(),mTelMan.getSimOperatorName(),mTelMan.getSimSerialNumber(),
    	mTelMan.getSubscriberId(),mTelMan.isNetworkRoaming()?"yes":"no");
    }

    
    public void ShowUpdateDialog()
	{
		// Looks up the info text inside the layout built by MakeUpdateDlg; if that build failed,
		// linear1 is null and this throws.
		TextView txinfo=(TextView)linear1.findViewById(R.id.txtinfo);	
		txinfo.setText("새로운 버젼이 나왔습니다.. \n 업데이트해주세요");

		mUpdateDialog.show();
	}
    
    public void MakeUpdateDlg()
	{
		try
		{
			linear1=(LinearLayout)View.inflate(this,R.layout.updatedlg, null);
			
			if(linear1!=null)
			{
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				builder.setPositiveButton("확인",new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// If no activity can handle the store link, the error is logged, and the
						// app thread is still stopped and the activity finished.
						try
						{
							Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id="+"com.swing.cbrace"));
							startActivity(intent);
						}
						catch(Exception e)
						{
							Log.v(TAG,"error message"+e.getMessage());
						}
						mYapp.stopThread();
						finish();
					}
				});						
					
				builder.setView(linear1);
				builder.setTitle("업데이트 공지");
				mUpdateDialog=builder.create();
			}
		}
		catch(Exception e)
		{
			Log.v(TAG,"error message"+e.getMessage());
		}
		
	}
    
	public void mOnClick_Update(View v)
	{
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id="+"com.swing.cbrace"));
		startActivity(intent);
		// Unlike the dialog button, this path also resets the run state to 0 and does not catch a
		// failure to open the store.
		mYapp.SetRunState(0);
		mYapp.stopThread();
		finish();
	}
	
	/**
	 * Splits the installed versionName on dots into the first two numbers for the network thread;
	 * for "1.4.2", mv1 becomes 1 and mv2 becomes 4. For "3", vs2 stays empty, so parseInt throws
	 * after mv1 is set to 3 and mv2 keeps its old value. mmThread must already be set, or the null
	 * access is caught and logged.
	 */
	public void Setversion()
	{
		try
		{
			mthisversion=getPackageManager().getPackageInfo(getPackageName(),0).versionName; //설치된 버젼
			StringTokenizer stringTokenizer=new StringTokenizer(mthisversion,".");
			String vs1="",vs2="";
			if(stringTokenizer.hasMoreElements())
			{
				vs1=stringTokenizer.nextToken();										
			}
			if(stringTokenizer.hasMoreElements())
			{
				vs2=stringTokenizer.nextToken();										
			}
			mmThread.mv1=Integer.parseInt(vs1);
			mmThread.mv2=Integer.parseInt(vs2);
		}
		catch(Exception e)
		{
			Log.v(TAG,"error message"+e.getMessage());
		}
		
	}
    
    public void mOnClick_GuestLogin(View v)
	{
    	if(mbsendpacket!=true)
		{
    		mbsendpacket=true;	
    		try
    		{	
    			String savefdir = getApplicationContext().getFilesDir()+"/";
    	    	String savef=savefdir+"iaccount.dat";
    	    	// Without the file, the flag keeps its current value and a type 1 guest packet is
    	    	// sent unless an earlier reply set it.
    	    	File fv=new File(savefdir,"iaccount.dat");
    	    	if(fv.exists()==true)
    	    	{
    	    		final FileInputStream fis= new FileInputStream (new File(savef));	
    				
    				// The buffer is sized from available(); for an empty file the loop is skipped
    				// and no tokens are found.
    				final byte[] data= new byte[fis.available()];
    				
    				while(data.length>0&&fis.read(data)!=-1){}
    				fis.close();
    				//iaccount.dat 불러오기 성공
    				String strdata=new String(data);

    				// Expects "number|uid|..."; for "1|12345|" the first token passes the int
    				// check and uid 12345 is stored in the app. A non-numeric token throws and the
    				// catch clears the flag.
    				StringTokenizer stringTokenizer=new StringTokenizer(strdata,"|");
    				long myid=0;
    				if(stringTokenizer.hasMoreElements())
    				{
    					String str=stringTokenizer.nextToken();
    					// first token is only validated as a number
    					Integer.parseInt(str);
    				}
    				if(stringTokenizer.hasMoreElements())
    				{
    					String struid=stringTokenizer.nextToken();
    					myid=Long.parseLong(struid);
    					if(myid>0)
    					{
    						mbhaveimsiid=true; //패킷 준비
    						mYapp.SetMyUid(myid);
    					}
    				}
    	    	}    			
    		}
    		catch(Exception e)
    		{
    			Log.v(TAG,"error message"+e.getMessage());
    			mbhaveimsiid=false;			
    		} 
    		// Reached even when reading the file failed, so a guest login is always attempted once
    		// the guard allows it.
    		mProgCircle1.setVisibility(View.VISIBLE);
            new DoComplecatedJob().execute(2);
		}
        
	}
	
	public void mOnClick_Login(View v)
	{
		try
		{
			EditText edit1=(EditText)findViewById(R.id.emailedt);
			EditText edit2=(EditText)findViewById(R.id.passedt);
			
			//check email
			if(edit1.getText().toString().length()==0)
			{
				Toast.makeText(this, "이메일을 써주세요", Toast.LENGTH_SHORT).show();
			}
			else
			{
				String pttn="[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
				Pattern p = Pattern.compile(pttn);
				Matcher m = p.matcher(edit1.getText().toString());
	 
				if(m.matches()==false)
				{
					Toast.makeText(this, "이메일 형식이 아닙니다.", Toast.LENGTH_SHORT).show();
				}
				else
				{		
					//check pass
					if(edit2.getText().toString().length()==0)
					{
						Toast.makeText(this, "비밀번호를 써주세요", Toast.LENGTH_SHORT).show();
					}
					else
					{
				  			// Stored in fields so that StartNewAccount can write them if the
				  			// server replies with login feedback 2.
				  			mId=edit1.getText().toString();
				  			mPass=edit2.getText().toString();			  			
				  			if(mbsendpacket!=true)
				  			{
				  				mbsendpacket=true;	
				  				mProgCircle1.setVisibility(View.INVISIBLE);
				  				new DoComplecatedJob().execute(1);
				  			}			  			
					}
				}
			}
		}
		catch(Exception e)
		{		
			Log.v(TAG,"error message 3"+e.getMessage());
		}
	}	
	
	public void mOnClick_Register(View v)
	{
		Intent intent = new Intent(this, Register2Activity.class);
		startActivityForResult(intent, ACT_REGISTER);
	}
		
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Any returning activity that reports RESULT_OK closes this screen; the request code is
		// not checked.
		if (resultCode == RESULT_OK) {
			finish();
		}
	}
	
	/**
	 * The server made a new account for this e-mail and password: they are kept in account.dat, the
	 * save starts clean and the game opens in place of the activity.
	 */
	static void StartNewAccount(Activity act, String mId, String mPass)
	{
		MonbusApp mYapp=(MonbusApp)act.getApplication();
		try
		{
			String savefdir = act.getApplicationContext().getFilesDir()+"/";
	    	String savef=savefdir+"account.dat";
	    	File fv=new File(savefdir);
	    	// Creates the files directory if needed so that account.dat can be opened for writing.
	    	fv.mkdirs();
	    	
			String tmpstr=String.format("2|%s|%s|",mId,mPass);					
			
			FileOutputStream saveFile=new FileOutputStream(new File(savef)); 			  
            saveFile.write(tmpstr.getBytes()); 
            saveFile.close(); 
            
            //save 기록					
			Settings.clearbasic();
			Settings.saveselect(mYapp.getsavedir()+mYapp.getselfile());  //js 결과 저장
			Settings.saveoptions(mYapp.getsavedir()+mYapp.getoptfile()); //opt 결과 저장
			Settings.loadinfo(mYapp.getsavedir()+mYapp.getoptfile(),mYapp.getsavedir()+mYapp.getselfile(),mYapp.getsavedir()+mYapp.getbuyfile(), mYapp);

		}
		catch(Exception e)
		{
			Log.v(TAG,"error message "+e.getMessage());							
		}
		
		// Set and followed by the switch to MonBuster even when saving above threw, since the
		// catch only logs.
		mYapp.SetLoginflag(2);//login ok
		
		Intent intent = new Intent(act, MonBuster.class);
		act.startActivity(intent);
	       
		act.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			String mMsgtxt=String.format(getResources().getString(R.string.exitmsg));	  					
			// Back is consumed here: "yes" finishes through mFinishClick1, and "no" only closes
			// the dialog.
			new AlertDialog.Builder(this).setMessage(mMsgtxt).setPositiveButton(getResources().getString(R.string.yes), mFinishClick1) .setNegativeButton(getResources().getString(R.string.no), mClick1).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	String mId,mPass;
	private class DoComplecatedJob extends AsyncTask<Integer, Integer, Long>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Long doInBackground(Integer... strData) {						
			long totalTimeSpent = 0;
			
			if(strData[0]==1)
			{
				int retsocket=mYapp.StartSocket();
				if(retsocket>0)
				{
					mYapp.setdisconnect(false); 
					mmThread=mYapp.getNetThread();
					// Needs mmThread assigned on the line above, because Setversion writes the
					// version numbers into it.
					Setversion();	
					mmThread.SetHandle(mfHandler);	
					mmThread.SendLoginData(mId,mPass);			
				}
				else
				{	
					// A StartSocket result of 0 or less is reported as code 998 so the UI thread
					// shows the connection error.
					Message retmsg=new Message();
					retmsg.what=998;
					mfHandler.sendMessage(retmsg);
				}
			}
			else
			{
				int ret=mYapp.StartSocket();
				if(ret>0)
				{
					//접속성공
					mYapp.setdisconnect(false);
					mmThread=mYapp.getNetThread();
					Setversion();							
					mYapp.getNetThread().SetHandle(mfHandler);

					if(mbhaveimsiid!=true)
					{						
						mYapp.getNetThread().SendImsiLoginData((byte)1,0,mCountrycode);
					}
					else
					{
						//있다면 2닉네임있슴
						mYapp.getNetThread().SendImsiLoginData((byte)2,mYapp.GetMyUid(),mCountrycode);
					}
										
				}
				else
				{					
					Message retmsg=new Message();
					retmsg.what=998;
					mfHandler.sendMessage(retmsg);
				}	
			}				
			// Always 0, since nothing adds to it.
			return totalTimeSpent;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(Long result) {
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}
	

	/**
	 * Created with the activity on the main thread, so handleMessage runs on the UI thread even
	 * when doInBackground posts to it.
	 */
	Handler mfHandler=new Handler()
	{
		public void handleMessage(Message message){
			// Cleared first for every code so the user can retry after any reply.
			mbsendpacket=false;
			mProgCircle1.setVisibility(View.INVISIBLE);		
			if(message.what==10)
			{
				// Branches on the network thread's mRegisterFlag; flags 0 and 9 close the socket,
				// and flag 1 keeps it open to log in again.
				if(mYapp.getNetThread().mRegisterFlag==0)
				{
					new AlertDialog.Builder(RegisterActivity.this).setMessage("인증 시스템에 이상이 있습니다.\n 잠시후 다시 시도해 보세요").setPositiveButton("Confirm", mClick1) .show();
					mYapp.getNetThread().CloseSocket();
				}
				else if(mYapp.getNetThread().mRegisterFlag==1)
				{
					//성공 uid 기록
					Settings.clearbasic();
					Settings.saveselect(mYapp.getsavedir()+mYapp.getselfile());  //js 결과 저장
					Settings.saveoptions(mYapp.getsavedir()+mYapp.getoptfile()); //opt 결과 저장
						
					// The uid assigned by the server is stored and written out, then a type 2
					// guest login is sent on the same connection.
					mYapp.SetMyUid((mYapp.getNetThread().mMyUid));  
					mYapp.WriteUidFile();	
					
					//패킷 준비 완료
					mbhaveimsiid=true;		
					mYapp.setdisconnect(false);
						
					Setversion();	
					
					//바로 로그인도 진행						
					mYapp.getNetThread().SendImsiLoginData((byte)2, mYapp.GetMyUid(), mCountrycode);
						
				}
				else if(mYapp.getNetThread().mRegisterFlag==9)
				{
					ShowUpdateDialog();
					mYapp.getNetThread().CloseSocket();
				}

			}					
			else if(message.what==2)
			{	
				// Branches on mLoginFeedback: 1 loads the saved settings and opens MonBuster, 2
				// creates the local account from mId and mPass, and 0, 8 and 9 show dialogs and
				// leave the socket open.
				if(mYapp.getNetThread().mLoginFeedback==0)
				{
					new AlertDialog.Builder(RegisterActivity.this).setMessage("아이디나 비밀번호가 맞지 않습니다.").setPositiveButton("확인", mClick1) .show();
				}
				else if(mYapp.getNetThread().mLoginFeedback==1)
				{
					Settings.loadinfo(mYapp.getsavedir()+mYapp.getoptfile(),mYapp.getsavedir()+mYapp.getselfile(),mYapp.getsavedir()+mYapp.getbuyfile(), mYapp);		
					mYapp.SetLoginflag(2);//login ok
					
					Intent intent = new Intent(RegisterActivity.this, MonBuster.class);
					startActivity(intent);
				       
					finish();
				}
				else if(mYapp.getNetThread().mLoginFeedback==2)
				{
					StartNewAccount(RegisterActivity.this, mId, mPass);
				}
				else if(mYapp.getNetThread().mLoginFeedback==8)
				{
					new AlertDialog.Builder(RegisterActivity.this).setMessage("인증 시스템에 이상이 있습니다.\n 잠시후 다시 시도해 보세요").setPositiveButton("확인", mClick1) .show();
				}
				else if(mYapp.getNetThread().mLoginFeedback==9)
				{
					ShowUpdateDialog();
				}				
			}
			else if(message.what==997)
			{				
				
			}
			else if(message.what==998)
			{
				// Shown for code 998, which doInBackground posts when StartSocket fails.
				new AlertDialog.Builder(RegisterActivity.this).setMessage("서버에 접속할수 없습니다.\n 잠시후 다시 시도해 보세요").setPositiveButton("Confirm", mClick1) .show();
				
			}
         }
	};		 
    
}
