/*
 * Runs the game as a GLGame activity and is the one place where the game screens reach the Kakao
 * service and the billing code. Screens post numbered messages to mfHandler, and each branch
 * starts an asynchronous request. Its response handler writes into MonbusApp, Settings and mmyinfo
 * and raises the flags the screens poll. Login runs localUser, then loadGameMe, then
 * loadLeaderboard and loadMessages, and kakaoerror turns any failure into a login flag or a system
 * message. A one-second heart timer runs only between onResume and onPause, and a purchase is
 * written to the buy file before payment, then credited by 91/92 and consumed once the profile
 * upload succeeds.
 */
package com.swing.cbraceforkakao;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;

import com.kakao.api.Kakao;
import com.kakao.api.KakaoLeaderboard;
import com.kakao.api.KakaoResponseHandler;
import com.kakao.example.android.common.KakaoManager;
import com.swing.cbraceforkakao.billing.InAppBilling;
import com.swing.game.framework.Screen;
import com.swing.game.framework.impl.GLGame;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The game activity. Its start screen is FirstScreen, which logs in through message 108 and leads
 * to the lobby; every in-game screen sends its requests to mfHandler and waits for the MonbusApp
 * flags set here.
 */
public class MonBuster extends GLGame {
	private static final String TAG = "MonBuster";
	/**
	 * Assets.makeonefile writes the packed character file into <external storage>/Android/data/
	 * PACKNAME, where Texture reads it back.
	 */
	static final String PACKNAME = "com.swing";
	/**
	 * Name of the packed character file in that directory; onCreate builds it from the asset
	 * grpinfo.dat only when it is absent.
	 */
	static final String GRPFILE = "chargrp.dat";
	/**
	 * Used for the local user, logout, unregister and invites; every leaderboard, heart and
	 * message request goes through kakaoLeaderboard instead.
	 */
	private Kakao kakao;
	KakaoLeaderboard kakaoLeaderboard;
	/**
	 * A new instance per activity; it creates the paid orders of message 90 and is asked in 91/92
	 * and updateMe for an order's state and product and to consume it.
	 */
	InAppBilling mBilling;
	/**
	 * The Application object, shared by all screens: its flags, mmyinfo and friend and message
	 * lists are what the handlers below write and the screens read.
	 */
	MonbusApp mYapp;
	boolean firstTimeCreate = true;
	// 116: acceptances not answered yet
	int macceptcnt = 0;
	// 91: the paid order being credited and its helliod
	long mbuyorder = 0;
	/**
	 * Kept apart from mmyinfo.helliod so updateMe's error branch takes back exactly the amount 91
	 * added.
	 */
	int mbuyamount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast needs the manifest's application class to be MonbusApp; any other class throws
		// ClassCastException here.
		mYapp = (MonbusApp)getApplication();
		kakao = KakaoManager.getKakao(getApplicationContext());
		kakaoLeaderboard = KakaoLeaderboard.getInstance();
		mBilling = new InAppBilling(this);

		// Each start logs in again from FirstScreen and loads the lobby's textures again, into this
		// activity's GL context.
		mYapp.SetLoginflag(0);
		mYapp.SetLoadGame(false);

		mYapp.inititemdesc();
		Settings.loadgamedata();
		// loadinfo stops at the first save file it cannot read, so missing ones are written with
		// the defaults first.
		if(!new File(mYapp.getsavedir()+mYapp.getoptfile()).exists())
			Settings.saveoptions(mYapp.getsavedir()+mYapp.getoptfile());
		if(!new File(mYapp.getsavedir()+mYapp.getselfile()).exists())
			Settings.saveselect(mYapp.getsavedir()+mYapp.getselfile());
		// Reads the options, selection and buy files into Settings, so the buy file's pending
		// order is known before the lobby can send 91 or 92.
		loadinfo();

		mYapp.setPackname(PACKNAME);
		mYapp.setGrpfile(GRPFILE);
		// Only the file's existence is checked, so an existing file is never rebuilt here.
		File grpfile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + PACKNAME, GRPFILE);
		if(!grpfile.exists())
			Assets.makeonefile(this, "grpinfo.dat", GRPFILE);
	}

	@Override
	public Screen getStartScreen() {
		// Every start, including 130's restart, begins at FirstScreen, which is given mfHandler so
		// it can post 108.
		return new FirstScreen(this, mfHandler);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// The GLGame setup runs first, so the context exists before any texture is reloaded.
		super.onSurfaceCreated(gl, config);

		// A surface made again after a pause has lost the textures of Assets; the screens
		// reload their own in resume.
		if(this.firstTimeCreate) {
			this.firstTimeCreate = false;
		}
		else if(mYapp.GetRunState() != 0) {
			// Run state 0, as closegame and gotologin set it, means no screen needs textures, so
			// nothing is reloaded then.
			Assets.reload(mYapp.GetRunState(), mYapp.GetLoadGame());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPause removes this post, so only one heart timer runs and none runs while paused.
		mfHandler.postDelayed(mHeartTimer, 1000);
	}

	@Override
	public void onPause() {
		mfHandler.removeCallbacks(mHeartTimer);
		// Assets.reload plays the right track again on the next surface.
		Assets.music.pause();
		Assets.gamemusic.pause();
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back raises the lobby's quit alert; on the other screens it does nothing.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(mYapp.GetRunState() == 1)
				mYapp.SetQuitflag(true);
			// Back is consumed on every screen, so the system never closes the activity from it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public NetThread getNet() {
		// All activities share MonbusApp's one NetThread, so they share one server connection.
		return mYapp.getNetThread();
	}

	@Override
	public MonbusApp getMainApp() {
		return (MonbusApp)getApplication();
	}

	// The lobby draws hearttime as the time left to the next heart; it is counted down here and
	// the hearts are loaded again when it runs out.
	Runnable mHeartTimer = new Runnable() {
		@Override
		public void run() {
			// At 0 nothing is counted, so the reload runs once per countdown: from 2 it goes to 1,
			// then to 0 with loadheart, and later ticks do nothing until a reply sets a new time.
			if(Settings.hearttime > 0) {
				Settings.hearttime--;
				if(Settings.hearttime == 0)
					loadheart();
			}
			// The runnable posts itself again, so it keeps running every second until onPause
			// removes it.
			mfHandler.postDelayed(this, 1000);
		}
	};

	// 108: login or refresh, 900/901/902: close the game, 130: restart, 119: logout, 120: withdraw,
	// 114: save the profile, 110: start a run, 112: run result, 101: heart or result to a friend,
	// 102: invite, 103: block messages, 107: messages, 115/116: accept one/all, 94: total ranking,
	// 93: event, 903: review reward, 90: buy helliod, 91/92: pending order
	Handler mfHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int ncmd = msg.what;
			Log.v(TAG, "message " + ncmd + " " + msg.arg1 + " " + msg.arg2);
			if(ncmd == 108) {
				// An empty id means the user has not been looked up yet, so localUser fetches it
				// before loadGameMe; with a known id a refresh goes straight to loadGameMe.
				if(mYapp.getMyId().length() == 0)
					localUser();
				else
					loadGameMe();
			}
			else if(ncmd == 900 || ncmd == 901) {
				closegame();
			}
			else if(ncmd == 902) {
				// The store page is opened before the activity is finished.
				openstore();
				closegame();
			}
			else if(ncmd == 130) {
				// A new instance runs onCreate again, which resets the login and load flags and
				// logs in again from FirstScreen.
				startActivity(new Intent(MonBuster.this, MonBuster.class));
				finish();
			}
			else if(ncmd == 119) {
				kakao.logout(gotologinhandler());
			}
			else if(ncmd == 120) {
				kakao.unregister(gotologinhandler());
			}
			else if(ncmd == 114) {
				// Shoes (10) and the cube box's Qpack (19) bring hearts, which the store keeps
				// beside the profile.
				int heart = Settings.shoescount;
				// For example, with shoescount 3, item 10 and amount 2, updateMe sends 5 hearts;
				// any other item sends the count unchanged.
				if(msg.arg1 == 10 || msg.arg1 == 19)
					heart += msg.arg2;
				updateMe(ncmd, msg.arg1, msg.arg2, heart);
			}
			else if(ncmd == 110) {
				useHeart();
			}
			else if(ncmd == 112) {
				updateResult(msg.arg1, msg.arg2);
			}
			else if(ncmd == 101) {
				MonBuster.this.sendMessage(msg.arg1, msg.arg2, (String)msg.obj);
			}
			else if(ncmd == 102) {
				sendInviteMessage((String)msg.obj);
			}
			else if(ncmd == 103) {
				// The screen's friend id is not used: the request blocks or allows messages to the
				// player, the opposite of the player's own row now.
				boolean block = true;
				// The last row marked as the player's decides; with no such row block stays true
				// and messages are blocked.
				for(int i=0; i<mYapp.arItem.size(); i++) {
					if(mYapp.arItem.get(i).mbmyscore)
						block = !mYapp.arItem.get(i).mblockflag;
				}
				blockMessage(block);
			}
			else if(ncmd == 107) {
				loadMessages(true);
			}
			else if(ncmd == 115) {
				acceptMessage((String)msg.obj, false);
			}
			else if(ncmd == 116) {
				macceptcnt = 0;
				// accepted() removes rows from mYapp.msgItem, so the loop walks a copy taken now
				// and its indexes stay valid.
				ArrayList<MsgInfo> msgs = new ArrayList<MsgInfo>(mYapp.msgItem);
				for(int i=0; i<msgs.size(); i++) {
					// Only messages with hearts are accepted; if none has any, macceptcnt stays 0
					// and the accept flag is never raised.
					if(msgs.get(i).mheart > 0) {
						// The counter is raised before each request, so an answer cannot bring it
						// to 0 while more requests are still to be sent.
						macceptcnt++;
						acceptMessage(msgs.get(i).mmsgid, true);
					}
				}
			}
			else if(ncmd == 94) {
				loadTotalLeaderboard();
			}
			else if(ncmd == 93) {
				// The reported event's reward is handed out by the lobby (giveeventresult).
				mYapp.seteventresultid(mYapp.getcursendeventid());
			}
			else if(ncmd == 903) {
				openstore();
				// The reward goes into the local profile first, so updateMe uploads it with
				// everything else.
				mYapp.addhelliodpoint(4);
				updateMe(ncmd, msg.arg1, msg.arg2, Settings.shoescount);
			}
			else if(ncmd == 90) {
				// The order is recorded in .tongbuy before the payment window answers (as message
				// 91), so an answer that never arrives is asked about again from the lobby.
				long orderid = mBilling.purchase(mfHandler, 91, msg.arg1);
				Settings.recordflag = 1;
				Settings.buyuid = orderid;
				Settings.buyitemtype = 1;
				Settings.ordertime = String.valueOf(System.currentTimeMillis());
				// The record holds flag 1, the order id, item type 1 and the order time, which
				// loadinfo reads back on a later start.
				Settings.savebuyitem(mYapp.getsavedir()+mYapp.getbuyfile(), 1, orderid, 1, Settings.ordertime);
			}
			else if(ncmd == 91 || ncmd == 92) {
				// A paid order is credited once and then consumed; any other order is dropped.
				if(Settings.recordflag != 0) {
					// The flag is cleared before the state is checked, so only one message credits
					// the order; updateMe's error branch sets it back to 1.
					Settings.recordflag = 0;
					mbuyorder = Settings.buyuid;
					if(mBilling.getState(mbuyorder) == InAppBilling.PAID) {
						// The product index chooses the amount: product 2, for example, adds
						// Settings.hellamount[2] to the local helliod before it is uploaded.
						mbuyamount = Settings.hellamount[mBilling.getProduct(mbuyorder)];
						mYapp.mmyinfo.helliod += mbuyamount;
						updateMe(91, 0, 0, Settings.shoescount);
					}
					else {
						Log.v(TAG, "order " + mbuyorder + " not paid");
						// An order that is not paid is cleared from the buy file, so it is never
						// asked about again.
						Settings.savebuyitem(mYapp.getsavedir()+mYapp.getbuyfile(), 0, 0, 0, " ");
					}
				}
			}
		}
	};

	// The store page, as LoginActivity's update dialog opens it.
	private void openstore() {
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Errors such as having no app for the link are only logged, and the callers go on
			// without the store.
			intent.setData(Uri.parse("market://details?id=com.swing.cbrace"));
			startActivity(intent);
		}catch(Exception e){
			Log.v(TAG, "error message" + e.getMessage());
		}
	}

	private void closegame() {
		// With run state 0, a surface created during shutdown reloads no textures.
		mYapp.SetRunState(0);
		mYapp.stopThread();
		finish();
	}

	// 119 and 120: once Kakao has ended the session, the player logs in again.
	private KakaoResponseHandler gotologinhandler() {
		// The application context is used, so the handler does not hold this activity.
		return new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				gotologin();
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				// A failed logout or withdrawal leaves the player in the game and only reports the
				// error.
				kakaoerror(kakaoStatus);
			}
		};
	}

	private void gotologin() {
		mYapp.SetRunState(0);
		startActivity(new Intent(MonBuster.this, LoginActivity.class));
		finish();
	}

	/**
	 * Settings from the profile and the save files: what the lobby shows.
	 */
	private void loadinfo() {
		// All three files sit in the same save directory, and mYapp is passed so the profile
		// values can be taken from it.
		Settings.loadinfo(mYapp.getsavedir()+mYapp.getoptfile(), mYapp.getsavedir()+mYapp.getselfile(),
				mYapp.getsavedir()+mYapp.getbuyfile(), mYapp);
	}

	/**
	 * A failed login shows FirstScreen's popup (7 account, 8 maintenance, 99 no connection); a
	 * failed request afterwards shows the lobby's error alert.
	 */
	private void kakaoerror(int errorcode) {
		Log.v(TAG, "kakao error " + errorcode);
		mYapp.seterrorcode(errorcode);
		// Flag 1 means the login is still running; for example, -11 then gives 7, -9798 gives 8
		// and any other code 99.
		if(mYapp.GetLoginflag() == 1) {
			if(errorcode == -400 || errorcode == -1000 || errorcode == -10 || errorcode == -11)
				mYapp.SetLoginflag(7);
			else if(errorcode == -9798)
				mYapp.SetLoginflag(8);
			else
				mYapp.SetLoginflag(99);
		}
		else {
			mYapp.setsystemmsgid(3);
		}
	}

	private void setheart(JSONObject result) {
		// optInt and optLong give 0 for a missing field, so a reply without them sets the hearts
		// to 0 and stops the countdown.
		mYapp.mmyinfo.shoes = result.optInt("heart");
		Settings.shoescount = mYapp.mmyinfo.shoes;
		// The heart timer subtracts 1 per second, so this value is counted in seconds.
		Settings.hearttime = result.optLong("heart_remain_time");
	}

	private void localUser() {
		kakao.localUser(new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				mYapp.setMyId(result.optString("user_id"));
				mYapp.setMyNickname(result.optString("nickname"));
				mYapp.setMyCrcode(result.optString("country_iso"));
				// loadGameMe runs only after the id is stored, because the rest of the login
				// depends on it.
				loadGameMe();
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				kakaoerror(kakaoStatus);
			}
		});
	}

	private void loadGameMe() {
		kakaoLeaderboard.loadGameMe(new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				// optString gives an empty string for a missing field, so a missing profile and an
				// empty one are handled the same way.
				String mprivatedata = result.optString("private_data");
				// A player without a stored profile gets one from LoginActivity.
				if(mprivatedata.length() == 0) {
					gotologin();
					return;
				}
				// The stored profile is Base64 text; the decoded bytes become the string that
				// converttoMyInfo loads into mmyinfo.
				mYapp.converttoMyInfo(new String(Base64.decode(mprivatedata, Base64.DEFAULT)));
				JSONArray entries = result.optJSONArray("scores");
				// Only the first score entry is read; without entries the highscore already in the
				// profile stays.
				if(entries != null && entries.length() > 0)
					mYapp.mmyinfo.highscore = entries.optJSONObject(0).optInt("best_score");

				// The attendance bonus is given once a day, when the last login was on an earlier
				// day.
				Calendar c = Calendar.getInstance();
				// The day key is year times 1000 plus the day of the year, so day 45 of year Y is
				// Y*1000+45, which is above every key of an earlier year, since a year has at most
				// 366 days.
				int today = c.get(Calendar.YEAR)*1000 + c.get(Calendar.DAY_OF_YEAR);
				c.setTimeInMillis(mYapp.mmyinfo.logindate);
				if(c.get(Calendar.YEAR)*1000 + c.get(Calendar.DAY_OF_YEAR) < today) {
					mYapp.setshowloginpoint(true);
					// The new date is set only in mmyinfo here.
					mYapp.mmyinfo.logindate = System.currentTimeMillis();
				}

				// setheart comes before loadinfo, so Settings is filled from the new profile and
				// heart count before the lobby's lists are requested.
				setheart(result);
				loadinfo();
				loadLeaderboard();
				// false refreshes only the message count; the lobby's list is rebuilt by 107.
				loadMessages(false);
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				kakaoerror(kakaoStatus);
			}
		});
	}

	private void loadheart() {
		kakaoLeaderboard.loadGameMe(new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				setheart(result);
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				// On failure hearttime stays 0, so the timer makes no new request until another
				// reply sets it.
				Log.v(TAG, "heart error " + kakaoStatus);
			}
		});
	}

	/**
	 * The friends' ranking; it ends the login.
	 */
	private void loadLeaderboard() {
		kakaoLeaderboard.loadLeaderboard(new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				// The two arrays are the friends who play the game and the other friends, both
				// handed to MonbusApp.
				mYapp.setFriendList(result.optJSONArray("app_friends_info"), result.optJSONArray("friends_info"));
				// loadinfo takes the rank from the profile.
				mYapp.mmyinfo.scorerank = Settings.scorerank;
				// The rank flag makes the lobby draw the friend list again.
				mYapp.setupdaterankflag(1);
				mYapp.SetLoginflag(3);
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				kakaoerror(kakaoStatus);
			}
		});
	}

	/**
	 * Uploads the profile with the hearts, then refreshes what the lobby shows from it.
	 */
	private void updateMe(final int ncmd, final int arg1, final int arg2, int heart) {
		// convertfromMyinfo refreshes the two byte arrays from mmyinfo; the copies keep this
		// request's data fixed even if the arrays are filled again before it is sent.
		mYapp.convertfromMyinfo();
		byte[] newpublicData = new byte[mYapp.bytemypublicinfo.length];
		byte[] pridata = new byte[mYapp.bytemyinfo.length];
		System.arraycopy( mYapp.bytemypublicinfo, 0, newpublicData, 0, mYapp.bytemypublicinfo.length );
		System.arraycopy( mYapp.bytemyinfo, 0, pridata, 0, mYapp.bytemyinfo.length );

		// The flag stays set while the upload runs and is cleared by both outcomes.
		mYapp.SetSendupdateflag(true);
		kakaoLeaderboard.updateMe(new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				mYapp.SetSendupdateflag(false);
				setheart(result);
				loadinfo();
				// For example, arg1 7 with arg2 2 gives index 3, and arg1 6 with arg2 0 gives 6;
				// arg1 18 and 19 only report that the buddy update ended.
				if(ncmd == 114) {
					// The stat price that went up is drawn again: 1..5 basic stats, 6 and 7 the
					// character's two stats.
					if(arg1 == 7)
						mYapp.setchangepriceindex(arg2+1);
					else if(arg1 == 6)
						mYapp.setchangepriceindex(arg2+6);
					else if(arg1 == 18 || arg1 == 19)
						mYapp.setupdatebuddyresult(true);
				}
				else if(ncmd == 91) {
					// The order is consumed only after the credited helliod is stored on the
					// server, and then its record is cleared.
					mBilling.consume(mbuyorder);
					Settings.savebuyitem(mYapp.getsavedir()+mYapp.getbuyfile(), 0, 0, 0, " ");
					mYapp.mbuyresulttime = 3;
				}
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				mYapp.SetSendupdateflag(false);
				kakaoerror(kakaoStatus);
				// The buddy flag is raised on failure too, so the screen stops waiting either way.
				if(ncmd == 114 && (arg1 == 18 || arg1 == 19))
					mYapp.setupdatebuddyresult(true);
				else if(ncmd == 91) {
					// The order stays in .tongbuy and is credited on a later try.
					mYapp.mmyinfo.helliod -= mbuyamount;
					Settings.recordflag = 1;
				}
			}
		}, 0, heart, newpublicData, pridata);
	}

	private void useHeart() {
		kakaoLeaderboard.useHeart(new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				setheart(result);
				// The lobby's loading bar builds the GameScreen.
				mYapp.setloading(true);
				mYapp.setstartloading(false);
				// The flag is cleared on both outcomes, so the lobby can ask again.
				mYapp.setbsenduseheart(false);
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				// -100: no heart left. The hearts are loaded again, so the next pick shows the
				// lobby's "not enough shoes" alert.
				if(kakaoStatus == -100) {
					mYapp.setsystemmsgid(2);
					loadheart();
				}
				else {
					kakaoerror(kakaoStatus);
				}
				mYapp.setbsenduseheart(false);
				// The music plays again only on failure, because no run starts then.
				if(Settings.bgmusic)
					Assets.music.play();
			}
		}, 1);
	}

	private void updateResult(int score, int exp) {
		// The run may have used up the equipped item after GameScreen saved the selection;
		// loadinfo reads the selection back from the file.
		Settings.saveselect(mYapp.getsavedir()+mYapp.getselfile());
		mYapp.convertfromMyinfo();
		byte[] newpublicData = new byte[mYapp.bytemypublicinfo.length];
		byte[] pridata = new byte[mYapp.bytemyinfo.length];
		System.arraycopy( mYapp.bytemypublicinfo, 0, newpublicData, 0, mYapp.bytemypublicinfo.length );
		System.arraycopy( mYapp.bytemyinfo, 0, pridata, 0, mYapp.bytemyinfo.length );

		kakaoLeaderboard.updateResult(new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				// The best score comes from the reply, not from this run, so a weaker run keeps
				// the old highscore.
				mYapp.mmyinfo.highscore = result.optInt("best_score");
				loadinfo();
				// loadLeaderboard also sets the login flag to 3 again when it succeeds.
				loadLeaderboard();
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				kakaoerror(kakaoStatus);
			}
		}, score, exp, newpublicData, pridata);
	}

	/**
	 * ntype 1 sends a heart, 2 the score of a run (no heart).
	 */
	private void sendMessage(int ntype, int score, final String receiverid) {
		int heart = 0;
		String message = "";
		byte[] data = null;
		if(ntype == 1) {
			heart = 1;
			// The data bytes use the platform's default charset.
			data = "normal".getBytes();
		}
		else {
			// The score goes as decimal text, for example 1234 as "1234".
			message = String.format("%d", score);
		}
		kakaoLeaderboard.sendMessage(new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				// The friend is locked for the wait, and the buddy points the screen set are given.
				mYapp.setsentuserid(receiverid);
				mYapp.setsendmsgflag(1);
				// The points the screen left in getimsibuddypoint are added only after the send
				// succeeds.
				mYapp.addbuddypoint(mYapp.getimsibuddypoint(), 0);
				mYapp.setbuddypointflag(true);
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				kakaoerror(kakaoStatus);
			}
		}, receiverid, message, heart, data);
	}

	private void sendInviteMessage(final String receiverid) {
		kakao.sendInviteMessage(new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				mYapp.setsentuserid(receiverid);
				mYapp.setsendmsgflag(2);
				// The lobby shows the number of invitations sent.
				mYapp.mmyimsiinfo = mYapp.mmyinfo;
				mYapp.addinvitecnt(1);
				// ncmd 102 has no branch of its own in updateMe, so only the hearts and the
				// lobby's data are refreshed.
				updateMe(102, 0, 0, Settings.shoescount);
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				// Status -32 gets its own system message 1 instead of the general error alert.
				if(kakaoStatus == -32) {
					mYapp.setsystemmsgid(1);
				}
				else {
					kakaoerror(kakaoStatus);
				}
			}
		}, receiverid, "");
	}

	private void blockMessage(boolean block) {
		kakaoLeaderboard.blockMessage(new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				// The reply's state is reported, not the requested one: 2 when messages are
				// blocked and 1 when they are allowed.
				if(result.optBoolean("message_blocked"))
					mYapp.setblockflag(2);
				else
					mYapp.setblockflag(1);
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				kakaoerror(kakaoStatus);
			}
		}, block);
	}

	/**
	 * bupdate rebuilds the lobby's message list; without it only the count on the message button
	 * is updated.
	 */
	private void loadMessages(final boolean bupdate) {
		kakaoLeaderboard.loadMessages(new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				// The whole list is replaced by the reply's messages.
				mYapp.setMessageList(result.optJSONArray("messages"));
				if(bupdate)
					mYapp.setupdatemsgflag(true);
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				kakaoerror(kakaoStatus);
			}
		});
	}

	/**
	 * Takes the message's hearts. ball is one of 116's acceptances: the last to answer removes
	 * every row with hearts from the lobby's list.
	 */
	private void acceptMessage(final String msgid, final boolean ball) {
		kakaoLeaderboard.acceptMessage(new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				setheart(result);
				accepted(msgid, ball);
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				// -100: the message is gone already, as after a second request for it.
				if(kakaoStatus == -100) {
					// Here the message is removed without setheart, so the hearts are not
					// refreshed for it.
					accepted(msgid, ball);
				}
				else {
					kakaoerror(kakaoStatus);
					// Failures count down too, so the last answer still raises flag 2: with 3
					// requests and one failure the count goes 3, 2, 1, 0.
					if(ball && --macceptcnt == 0)
						mYapp.setacceptflag(2);
				}
			}
		}, msgid);
	}

	private void accepted(String msgid, boolean ball) {
		for(int i=0; i<mYapp.msgItem.size(); i++) {
			// Only the first row with this id is removed, and the break stops the loop before the
			// removal shifts the indexes.
			if(mYapp.msgItem.get(i).mmsgid.equals(msgid)) {
				mYapp.msgItem.remove(i);
				break;
			}
		}
		if(ball) {
			if(--macceptcnt == 0)
				mYapp.setacceptflag(2);
		}
		else {
			// A single acceptance reports its message id through setsentuserid, the field that
			// sends use for friend ids.
			mYapp.setsentuserid(msgid);
			mYapp.setacceptflag(1);
		}
	}

	private void loadTotalLeaderboard() {
		kakaoLeaderboard.loadTotalLeaderboard(new KakaoResponseHandler(getApplicationContext()) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				JSONArray scores = result.optJSONArray("scores");
				// The old list is cleared before the refill, so ranks are never mixed across
				// requests.
				mYapp.cleartScoreList();
				for(int i=0; i<scores.length(); i++) {
					JSONObject score = scores.optJSONObject(i);
					// The third value is always 0 here.
					mYapp.addTotalScoreList(score.optInt("rank"), score.optInt("best_score"), 0, score.optString("nickname"));
				}
				mYapp.setupdaterankflag(1);
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				kakaoerror(kakaoStatus);
			}
		});
	}
}
