package com.swing.cbraceforkakao;

import android.os.Handler;
import android.os.Message;
import com.swing.game.framework.impl.GLScreen;

/**
 * Main menu screen. It turns the confirm press on an alert into state changes and into messages
 * sent to mmHandler.
 */
public class MainMenuScreen extends GLScreen {
	
	int curstate = 0;	// 메인내 상태를 저장하는 변수 
	int buybtnindex = 0;
	int charupbtnindex = 0;	//어떤버튼으로 캐릭업을 하는지 기록 
	int basicupstatindex = 0;	//기본 업글을 했을때 어떤 버튼으로 업글하는지 기록 
	
	MonbusApp mYapp;
	
	Handler mmHandler;
	
	String mcurselfriendid;//클릭한 친구의 ID
	
	//알림창의 확인 버튼을 누른 경우, 현재 알림 상태에 따라 처리한다.
	public void PushAlertConfirm(){
		// Each branch that finishes resets the alert state to 0. Branches gated by
		// GetSendupdateflag leave it unchanged while that flag is true, so the alert stays open
		// and a later confirm can retry. State 20 is never reset here.
		if(mYapp.getalertstate() == 1){
			curstate = 2;
			SetStorestate(1);
			mYapp.setalertstate(0);
		}
		else if(mYapp.getalertstate() == 2){
			// A uid of 0 shows alert 41 instead of requesting the purchase, and the alert state is
			// not cleared in that case.
			if(mYapp.mmyinfo.uid == 0){
				MakeAlertText(41,0,0,"");
			}
			else{
				//구매처리를 요청한다.
				
				Message retmsg=new Message();
				retmsg.what = 90;
				
				// The handler reads the chosen product from arg1, so buybtnindex must already hold
				// the pressed button.
				retmsg.arg1 = buybtnindex;
				mmHandler.sendMessage(retmsg);
				
				mYapp.setalertstate(0);
			}
		}
		else if(mYapp.getalertstate() == 3){
			curstate = 2;
			SetStorestate(0);
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 5){//튜토리얼로 넘어간다.
 			mYapp.setalertstate(0);
 			// The character and map position are set before the tutorial screen is built, so it
 			// starts with these values.
 			Settings.mcurchar = 1;
 			Settings.mcurarm = 0;
			
			Assets.SetMapPos(1); 
			
			game.setScreen(new TutScreen(game,mmHandler,0,1));
		}
		else if(mYapp.getalertstate() == 6){//캐릭터 업글처리 
			
			// While an update is being sent, the confirm is ignored so a second upgrade cannot be
			// charged.
			if(mYapp.GetSendupdateflag() == false){
				mYapp.mmyimsiinfo = mYapp.mmyinfo;
				int curcharindex = Settings.mcurcharindex;
				int curstatprice;//지금 내가 필요한 스텟의 가격 
				// charupbtnindex selects both the price table and the stat that is raised, so the
				// cost and the stat always match.
				if(charupbtnindex == 0){//1번 스탯을 올려야 하는경우 
					curstatprice = Settings.mycharstat1price[curcharindex];
				}
				else{//2번 스탯을 올려야 하는경우 
					curstatprice = Settings.mycharstat2price[curcharindex];
				}
				// The coin is taken before the message goes out, and no balance check is made
				// here.
				mYapp.mmyimsiinfo.coin -= curstatprice;//코인 지출 
				//스탯을 올린다. 
				if(charupbtnindex == 0){//1번 스탯을 올려야 하는경우 
					mYapp.mmyimsiinfo.charstat1[curcharindex] += 1;
				}
				else{//2번 스탯을 올려야 하는경우 
					mYapp.mmyimsiinfo.charstat2[curcharindex] += 1;
				}
				//그리고 메시지를 보내준다. 
				Message retmsg=new Message();
				retmsg.what = 114;
				retmsg.arg1 = 6;
				// arg1 repeats the alert state, so the handler can tell a character upgrade (6)
				// from a basic stat upgrade (7).
				retmsg.arg2 = charupbtnindex;
				mmHandler.sendMessage(retmsg);
				
				mYapp.setalertstate(0);
			}
		}
		else if(mYapp.getalertstate() == 7){//기본 스탯 업글처리 
			
			if(mYapp.GetSendupdateflag() == false){
				mYapp.mmyimsiinfo = mYapp.mmyinfo;
				int curprice = Settings.statprice[basicupstatindex];
				mYapp.mmyimsiinfo.coin -= curprice;//코인 지출 
				//스탯을 올린다. 
				mYapp.mmyimsiinfo.basicstat[basicupstatindex] += 1;
				//그리고 메시지를 보내준다. 
				Message retmsg=new Message();
				retmsg.what = 114;
				retmsg.arg1 = 7;
				retmsg.arg2 = basicupstatindex;
				mmHandler.sendMessage(retmsg);
				
				mYapp.setalertstate(0);
			}
		}
 		else if(mYapp.getalertstate() == 8){
			mYapp.setalertstate(0);
		}
		else if(mYapp.getalertstate() == 10){//신발구매처리 
			if(mYapp.GetSendupdateflag() == false){
				// Example: owning 8 shoes and buying a pack of 5 gives 13. If SHOEMAX is 10, the
				// purchase is refused and alert 22 is shown instead.
				int totalcnt = Settings.shoescount+Settings.shoeamount[buybtnindex];
				if(totalcnt > Settings.SHOEMAX){//가질수없다. 
					mYapp.setalertstate(0);
					MakeAlertText(22,0,0,"");
				}
				else{
					mYapp.mmyimsiinfo = mYapp.mmyinfo;
					mYapp.mmyimsiinfo.helliod -= Settings.shoeprice[buybtnindex];
					//메시지 보내기 
					Message retmsg=new Message();
					retmsg.what = 114;
					retmsg.arg1 = 10;
					// For shoes, arg2 carries the amount bought, not the button index that the
					// coin branch sends.
					retmsg.arg2 = Settings.shoeamount[buybtnindex];
					mmHandler.sendMessage(retmsg);
					
					mYapp.setalertstate(0);
				}
			}
		}
		else if(mYapp.getalertstate() == 11){//코인구매처리 
			if(mYapp.GetSendupdateflag() == false){
				mYapp.mmyimsiinfo = mYapp.mmyinfo;
				mYapp.mmyimsiinfo.helliod -= Settings.coinprice[buybtnindex];
				mYapp.mmyimsiinfo.coin += Settings.coinamount[buybtnindex];
				
				//그리고 메시지를 보내준다. 
				Message retmsg=new Message();
				retmsg.what = 114;
				retmsg.arg1 = 11;
				retmsg.arg2 = buybtnindex;
				mmHandler.sendMessage(retmsg);
				
				mYapp.setalertstate(0);
			}
		}
 		else if(mYapp.getalertstate() == 20){//아이템 구매처리 
			if(mYapp.GetSendupdateflag() == false){
				// CheckBuyItem is responsible for clearing the alert state in this branch.
				CheckBuyItem();
			}
		}
 		else if(mYapp.getalertstate() == 21){//그냥 닫는다. 
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 22){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 29){

 			curstate = 2;
			SetStorestate(2);
			mYapp.setalertstate(0);
			
 		}
 		else if(mYapp.getalertstate() == 30){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 31){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 32){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 33){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 34){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 35){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 36){
			Message retmsg=new Message();
			retmsg.what = 903;
			retmsg.arg1 = 1;//그냥 간단한 플레그로 쓴다. 1이면 여기서 온 것임. 
			mmHandler.sendMessage(retmsg);

 			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 41){
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 50){//친구 초대하기 처리 
			Message retmsg=new Message();
			retmsg.what = 101;
			retmsg.arg1 = 1;
			retmsg.obj = mcurselfriendid;
			
			// The buddy point is stored before the invite message is sent, so it is in place when
			// the handler runs.
			mYapp.setimsibuddypoint(5);
			
			mmHandler.sendMessage(retmsg);

 			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 51){//친구 지우기 처리 
			Message retmsg=new Message();
			retmsg.what = 102;
			retmsg.obj = mcurselfriendid;
			
			mmHandler.sendMessage(retmsg);

 			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 52){//awardclear 처리 
			mYapp.mmyimsiinfo = mYapp.mmyinfo;
			Message retmsg=new Message();
			retmsg.what = 115;
			retmsg.arg1 = 15;
			retmsg.obj = mcurselfriendid;
			
			mmHandler.sendMessage(retmsg);

 			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 53){//awardallclear 처리 
			mYapp.mmyimsiinfo = mYapp.mmyinfo;
			Message retmsg=new Message();
			retmsg.what = 116;
			retmsg.arg1 = 15;
			mmHandler.sendMessage(retmsg);

 			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 60){
			Message retmsg=new Message();
			retmsg.what = 103;
			retmsg.arg1 = 1;
			retmsg.obj = mcurselfriendid;
			mmHandler.sendMessage(retmsg);

 			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 89){
			Message retmsg=new Message();
			retmsg.what = 119;
			mmHandler.sendMessage(retmsg);
			
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 90){
			Message retmsg=new Message();
			retmsg.what = 120;
			mmHandler.sendMessage(retmsg);
			
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 99){//exit처리 
			Message retmsg=new Message();
			// States 99 and 100 both send message 901.
			retmsg.what = 901;
			mmHandler.sendMessage(retmsg);
			
			mYapp.setalertstate(0);
		}
 		else if(mYapp.getalertstate() == 100){//exit처리 
			Message retmsg=new Message();
			retmsg.what = 901;
			mmHandler.sendMessage(retmsg);
			
			mYapp.setalertstate(0);
		}
	}

}
