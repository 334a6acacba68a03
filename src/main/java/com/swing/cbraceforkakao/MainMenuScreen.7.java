package com.swing.cbraceforkakao;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;

/**
 * Main menu screen: builds three-line alert popups into shared text textures and adjusts the
 * character description panel region.
 */
public class MainMenuScreen extends GLScreen {
	MonbusApp mYapp;
	Handler mmHandler;
	
	
	TextureRegion chardescpanel;

    
    
	/**
	 * Every handled id rewrites all three of Assets.glText[8], [9] and [10], so a popup never
	 * shows leftover lines from an earlier alert. An id with no branch leaves those textures
	 * untouched but is still recorded by setalertstate.
	 */
	public void MakeAlertText(int id, int arg1, int arg2, String sname)
	{
		String strtext1 = "";
		String strtext2 = "";
		String strtext3 = " ";
		
		int fontsize = 23;
		
			if(id== 1 )          // 젬부족 
			{
				strtext1 = "  헬리오드가 부족합니다.";
				Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

				strtext2 = "   구입하시겠습니까?";
				Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

				strtext3 = " ";
				Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);

			}
			else if(id== 2)     // 젬구입 
			{
				// arg1 is the quantity shown to the player, for example 30 gives "헬리오드  30개를".
				strtext1 = String.format("    헬리오드  %d개를 ", arg1);
				Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

				strtext2 = "   구입하시겠습니까?";
				Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);
				
				strtext3 = "  결제창으로 이동합니다.";
				Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);


			}
			else if(id== 3 )          // 골드부족 
			{
				
				strtext1 = "    골드가 부족합니다.";
				Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

				strtext2 = "    구입하시겠습니까?";
				Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

				strtext3 = " ";
				Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);

			}
		
				else if(id== 5 )          // 사이보그 조종법 
				{
					
					strtext1 = "    사이보그 조종법을";
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

					strtext2 = "      알려드리죠";
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);

				}
				else if(id == 6 || id == 7 )          // 강화, 합성
				{
					strtext1 = "       업그레이드 ";
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

					strtext2 = "      하시겠습니까?";
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);


				}
				else if(id== 8 )          // 신무기 획득
				{
					strtext1 = String.format("   %s", sname);
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

					strtext2 = "       획득했습니다";
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);

				}
				else if(id== 10 )          // 큐펫 
				{
					strtext1 = String.format("    큐펫 %d개를 ", arg1);
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);
		        
					strtext2 = String.format("    구입하시겠습니까?");
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);
				
					// arg2 is the price in 헬리오드, while arg1 on line 106 is the count being bought.
					strtext3 = String.format("   가격: 헬리오드  %d", arg2);
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);


		        }
		        else if(id== 11 )          // 골드 
		        {
		        	strtext1 = String.format("    골드 %d개를 ", arg1);
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

					strtext2 = String.format("    구입하시겠습니까?");
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

					strtext3 = String.format("   가격: 헬리오드  %d", arg2);
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);


		        }
		        else if(id== 20 )          // 아이템구입 
		        {
		        	
					strtext1 = String.format("   %s", sname);
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

		        	strtext2 = "     구입하시겠습니까?";
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);


		        }
		        else if(id== 21 )          // 구입실패 
		        {
		        	strtext1 = "     100개 이상은 ";
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

		        	strtext2 = "    구입할수 없습니다.";
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);

		        }
		        else if(id== 22 )          // 구입실패 
		        {
		        	strtext1 = "     251개 이상은 ";
					Assets.glText[8].MakeTexture(strtext1, fontsize, Color.WHITE);

		        	strtext2 = "    구입할수 없습니다.";
					Assets.glText[9].MakeTexture(strtext2, fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3, fontsize, Color.WHITE);

		        }
		        else if(id== 29 )          // 신발 부족함
		        {
		        	strtext1 = "     신발이 부족합니다.";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);

		        	strtext2 = "     구입하시겠습니까?";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

		        }
		        else if(id== 30 )          // 레벨업
		        {
		        	strtext1 = "       축하합니다!!";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);

		        	strtext2 = "      레벨업되었습니다.";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					// The format string has no placeholder, so sname does not appear in this line.
					strtext3 = String.format("헬리오드가 지급되었습니다.", sname);
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

		        }
				else if(id== 31 )          // 출석체크
		        {
					strtext1 = "       출석하셨네요.";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);

		        	strtext2 = "    20점 지급되었습니다.";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

		        }
				else if(id == 32)          // 순위상승 
		        {
					strtext1 = "       축하합니다!!";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);

		        	strtext2 = "   순위가 상승했습니다.";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = String.format("  %s 점 지급되었습니다.", sname);
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);


		        }
				else if(id == 33)          // 초대 보상 
		        {
					strtext1 = "       축하합니다!!";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);

					// If getinvitereward() returns a value other than 1 to 4, strtext2 keeps its
					// initial empty string and line 9 is rendered empty.
					if( mYapp.getinvitereward() == 1)
						strtext2 = "   5000 골드가";
					else if( mYapp.getinvitereward() == 2)
						strtext2 = "   10 헬리오드가 ";
					else if( mYapp.getinvitereward() == 3)
						strtext2 = "   10000골드가";
					else if( mYapp.getinvitereward() == 4)
						strtext2 = "    25 헬리오드가";

					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = "      지급되었습니다.";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

		        }
				else if(id== 34 )          // 시스템 에러 
		        {
					// A systemmsgid outside 1 to 4 leaves all three strings at their initial
					// values: two empty lines and a single space on the third.
					if( mYapp.getsystemmsgid() == 1 )
					{
						strtext1 = "     하루 초대수를 ";
						strtext2 = "     초과했습니다.";
						strtext3 = "";
					}
					else if( mYapp.getsystemmsgid() == 2 )
					{
						strtext1 = "     큐펫 에러";
						strtext2 = " 잠시후 다시 시도해보세요.";
						strtext3 = " ";
					}
					else if( mYapp.getsystemmsgid() == 3 )
					{
						// Error text for id 3 comes straight from the app object, so these lines
						// are only as short or long as the stored messages.
						strtext1 =  mYapp.geterrormsg1();
						strtext2 =  mYapp.geterrormsg2();
						strtext3 = " ";
					}
					else if( mYapp.getsystemmsgid() == 4 )
					{
						strtext1 = "   서버 작업요청중";
						strtext2 = "   오류가 발생했습니다.";
						strtext3 = "  잠시후 시도해주세요";
					}
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

		        }
				else if(id== 35 )          // 이벤트 보상 
		        {
					// With an event result id other than 1 or 2, the two empty strings and the
					// single space are still written out below.
					if( mYapp.geteventresultid() == 1 )
					{
						strtext1 = "     축하합니다.!!";
						strtext2 = "오픈이벤트 미션을 완수하여";
						strtext3 =  "각종무기가 지급되었습니다.";
					}
					else if( mYapp.geteventresultid() == 2 )
					{
						strtext1 = "     축하합니다.!!";
						strtext2 = " 이벤트 기간중입니다.";
						strtext3 = "큐브 1개 지급되었습니다.";
					}
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

		        }
				else if(id== 36 )          // 리뷰 보상 
		        {
					strtext1 = "     리뷰를 남겨주시면 ";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE);

					strtext2 = "  헬리오드4개를 드립니다.";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = "     이동하시겠습니까?";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);
		        }
					else if(id== 41 )          // 서버 접속 에러 
		        {
					
						strtext1 = "서버에 접속할수 없습니다.";
						strtext2 = "잠시후 다시 시도해주세요.";
						strtext3 = " ";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

		        }
				else if(id== 50)          // 큐펫 선물 
				{
						
					strtext1 = String.format("  %s 님에게", sname);
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

					strtext2 = " 큐펫 1개를  카카오톡으로";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = "    보내시겠습니까?";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

				}
				else if(id== 51)          // 초대메세지 
				{
						
					strtext1 = String.format("  %s 님에게", sname);
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

					strtext2 = " 초대메시지를 카카오톡으로";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = "    보내시겠습니까?";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

				}
				else if(id== 52)          // 큐펫 받음 
				{
									
					strtext1 = String.format("  %s 님이 보낸", sname);
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

					strtext2 = "      큐펫 1개를  ";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = "    받으시겠습니까?";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

				}
													
				else if(id== 53)          // 큐펫 받음 
				{
					// sname is passed but unused because the format string contains no %s.
					strtext1 = String.format("   모든 큐펫 메세지를", sname);
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

					strtext2 = "    받으시겠습니까?";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = " ";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);
	       
					}
				else if(id== 60)          // 차단  
				{
					// arg2 of 1 selects the unblock wording; any other value, including 0, selects
					// the block wording.
					if( arg2 == 1)
					{
						strtext1 = String.format("   메시지 차단을", sname);
						Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

						strtext2 = "     해제하시겠습니까? ";
						Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

						strtext3 = " ";
						Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);
					}
					else
					{
						strtext1 = String.format("         메시지를", sname);
						Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

						strtext2 = "     차단하시겠습니까? ";
						Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

						strtext3 = " ";
						Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);
 					}
				}
				else if(id== 89)          // 로그아웃
				{
					
						strtext1 = "   로그아웃하시겠습니끼? ";
						Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

						strtext2 = " ";
						Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

						strtext3 = " ";
						Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);
					
				}
				else if(id== 90)          // 탈퇴하기. 
				{
						strtext1 = "   탈퇴하시면 사용자의";
					Assets.glText[8].MakeTexture(strtext1,  fontsize, Color.WHITE); 

					strtext2 = "  모든 데이터가 삭제됩니다.";
					Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

					strtext3 = "    탈퇴하시겠습니까?";
					Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);
					
				}
			
			
			else if(id== 99)          // 서버 접속 에러 
		    {
				Assets.glText[8].MakeTexture("   서버의 연결이 ",  fontsize, Color.WHITE); 

				strtext2 = "    끊어졌습니다.";
				Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

				strtext3 = " ";
				Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);
					
		    }
			else if(id== 100)          // 레이스 종료 
		    {
				Assets.glText[8].MakeTexture("   사이보그 레이스를 ",  fontsize, Color.WHITE); 

				strtext2 = "   그만하시겠습니까?";
				Assets.glText[9].MakeTexture(strtext2,  fontsize, Color.WHITE);

				strtext3 = " ";
				Assets.glText[10].MakeTexture(strtext3,  fontsize, Color.WHITE);

			}

		// The alert id is stored even when no branch matched, so the caller's popup state follows
		// id, not whether any text was built.
		mYapp.setalertstate(id);
 	}
 	
	/**
	 * Grants the event reward to mmyimsiinfo and then asks the handler to carry out the follow-up
	 * action (what 114).
	 */
	public void giveeventresult()
	{
		if( mYapp.geteventresultid() == 1 )         // 오픈이벤트보상 지급.
		{
			int total = 0;
		
			// mmyimsiinfo is assigned the same reference as mmyinfo, not a copy, so every change
			// below is made directly to mmyinfo.
			mYapp.mmyimsiinfo = mYapp.mmyinfo;
			boolean bexist = false;
			int emptyindex = -1;
			
			// Item ids 1 to 4 are each granted 3 units in the 10 slots.
			for( int i = 0 ; i < 4; i++)
			{
				bexist = false;
				emptyindex = -1;
				// Stops at the first slot that already holds item i+1; emptyindex then means that
				// slot, not an empty one.
				for( int j = 0 ; j < 10; j++)
				{
					if( mYapp.mmyimsiinfo.itemid[j] == (i+1) )           // 해당 아이템이 있을 때. 
					{
						bexist = true;
						emptyindex = j;
						break;
					}
				}
				if(bexist == false)                  // 해당 아이템이 없을 때. 
				{
					// When the item is missing it goes into the first slot with id 0. If all 10
					// slots are taken, the item is skipped without notice.
					for( int k = 0; k < 10; k++)
					{
						if(mYapp.mmyimsiinfo.itemid[k]== 0 )  // 빈 슬롯일 때. 
						{
							mYapp.mmyimsiinfo.itemid[k] = i+1;
							mYapp.mmyimsiinfo.itemcnt[k] = 3;
							break;
						}
					}
				}
				else
				{
					mYapp.mmyimsiinfo.itemid[emptyindex] = i+1;
					// Adding to an existing stack is capped at 99. For example, 97 + 3 = 100
					// returns at once, so no message is sent, while items with lower ids have
					// already been changed.
					total = mYapp.mmyimsiinfo.itemcnt[emptyindex] + 3;
					if(total > 99) return;
					mYapp.mmyimsiinfo.itemcnt[emptyindex] = total;
				}

			}
			
			// The handler message is sent only if all four items were processed with no stack over
			// 99.
			Message msg = new Message();
			msg.what = 114;
			msg.arg1 = 20;
			msg.arg2 = 9;
			mmHandler.sendMessage(msg);
			
		}
		else if( mYapp.geteventresultid() == 2 )          // 큐브 이벤트 
		{
			// Same shared-reference assignment as above, so the cube point increment lands in
			// mmyinfo.
			mYapp.mmyimsiinfo = mYapp.mmyinfo;
			
			mYapp.mmyimsiinfo.cubepoint++;
	
			// arg1 22 with arg2 0 sets the cube reward apart from the item reward, which uses arg1
			// 20 and arg2 9 on the same what code.
			Message msg = new Message();
			msg.what = 114;
			msg.arg1 = 22;
			msg.arg2 = 0;
			mmHandler.sendMessage(msg);
		}
	}
 	
    
	/**
	 * Chooses the description panel sprite by Settings.mcurchar. Each region is 168x84. Characters
	 * 1 to 3 sit at x 500, 670 and 840 on row y 550, and character 4 sits at x 500 on row 640.
	 */
	public void ChangeCharDesc()
	{
		if( Settings.mcurchar == 1 )
		{
			chardescpanel.ChangeRegion(500, 550, 168, 84);
		}
		else if( Settings.mcurchar == 2 )
		{
			chardescpanel.ChangeRegion(670, 550, 168, 84);
		}
		else if( Settings.mcurchar == 3 )
		{
			chardescpanel.ChangeRegion(840, 550, 168, 84);
			
		}
		else if( Settings.mcurchar == 4 )
		{
			chardescpanel.ChangeRegion(500, 640, 168, 84);
		}
		else
		{
			chardescpanel.ChangeRegion(670, 640, 168, 84);
		}
	}
    
}
