package com.swing.cbraceforkakao;

import android.os.Handler;
import android.os.Message;
import com.swing.game.framework.Input.TouchEvent;
import com.swing.game.framework.gl.Camera2D;
import com.swing.game.framework.impl.GLScreen;
import com.swing.game.framework.math.OverlapTester;
import com.swing.game.framework.math.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class MainMenuScreen extends GLScreen
{

	int curmsglistcnt=0;
	int curlistcnt=0;
	int firstindex=0;
	float firsty=0;
	
	boolean bcreatepic=false;
	int pushselectstage=0;
	boolean bselectstage=false;
	
	String[] mstruserid=new String[5];
	boolean[] mbloading=new boolean[5];
	boolean mbchangeindex=false;
	float mcreatetime=0;

	float getgifttime=0;
	
	int giftopenstate=0;
	int givegifttype=0;
	
	Camera2D guiCam;
	String mcurselfriendid;
	Rectangle stageselectBounds;
	Rectangle playBounds;
	Rectangle statBounds;
	Rectangle shopBounds;
	Rectangle selcharBounds;
	Rectangle selarmBounds;
	Rectangle selpetBounds;
	Rectangle selbtnBounds;
	Rectangle unarmBounds;
	Rectangle friendrankBounds;
	Rectangle totalrankBounds;
	Rectangle closefrlistBounds;
	Rectangle recvallmsgBounds;
	Rectangle[] scoreBounds;
	Rectangle imsibounds;
	Rectangle soundBounds;
	Rectangle invitefrBounds;
	Rectangle msgbtnBounds;
	Rectangle giftbtnBounds;
	Rectangle closebuyBounds;
	Rectangle closebuddyBounds;
	Rectangle closecubeboxBounds;
	Rectangle eventcloseBounds;
	Rectangle buddybtnBounds;
	Rectangle rankpanelBounds;
	Rectangle storepanelBounds;
	Rectangle[] storeitemBounds;
	Rectangle imsistoreitembounds;
	Rectangle selectleftBounds;
	Rectangle selectrightBounds;
	Rectangle closeBounds;
	Rectangle stagecloseBounds;
	Rectangle[] ptBounds;
	Rectangle[] selectitemBounds;
	Rectangle[] stageBounds;
	Rectangle optioncloseBounds;
	Rectangle bgoptionBounds;
	Rectangle effectoptionBounds;

	Rectangle changeBounds;


	Rectangle exbtnBounds;
	Rectangle[] upstatBounds;
	Rectangle[] charstatBounds;
	Rectangle[] pluscoinBounds;
	Rectangle[] tabBounds;

	
	int mcuritemcnt[];
	int mcurselectpage=0;
	int mcurselectstate=0;
	int mcurselectindex=0;
	
	int mcurstorepage=0;
	int mcurstorestate=0;
	int mcurstoreselindex=0;
	int[] pushcharstatplusbtn;
	Handler mmHandler;
	MonbusApp mYapp;
	
	int[] pushplusbtn;
	int pushbtn1=0;
	int pushbtn2=0;
	int pushbtn3=0;
	int pushbtn4=0;
	int pushbtn5=0;
	int pushbtn6=0;
	int pushbtn7=0;
	int pushbtn8=0;
	int pushmsgbtn=0;
	int pushgiftbtn=0;
	int pttouchx=0;
	int pttouchy=0;
	int friendtype=0;
	int ranktype=0;
	
	int framestate=0;
	int curstate=0;
	int movingstate=0;
	int pushrunbtn=0;
	int pushclosebtn=0;
	int pushbuyclosebtn=0;
	int pushbuddyclosebtn=0;
	int pushcubeboxclosebtn=0;
	int pusheventclosebtn=0;
	int pushbuddybtn=0;
	int pushleftselectbtn=0;
	int pushrightselectbtn=0;

	int charupbtnindex=0;
	
	ArrayList<MsgInfo> msgItem;
	int[] pushshopitembtn;
	int pushpluscoinbtn[];
	int pushptbtn[];
	int pushpopupclosebtn=0;
	int pushpopupcancelbtn=0;
	int pushpopupconfirmbtn=0;
	int pushclosefrlistbtn=0;
	int pushrecvallbtn=0;
	int pushunarmbtn=0;

	int pushapplybtn=0;

	int pushoptionclosebtn=0;
	int pushexbtn=0;
	int pushrmaccountbtn=0;
	int pushlogoutbtn=0;
	int pushcubeboxbtn=0;
	int pushcuberesultbtn=0;

	int basicupstatindex=0;
	int pushhelpbtn;
	int pushchangebtn;

	boolean prevthirduseroption;
	float movingframe1=0;
	float movingframe2=0;

	boolean bloadtotalscore=false;
	
	int scrollspeedy=0;
	int accspeedy=0;
	int lastpointy=-1;
	boolean scoredrag=false;
	boolean scorerealdrag=false;
	
	int accspeedx=0;
	int scrollspeedx=0;
	int laststorex=-1;
	boolean storedrag=false;
	boolean storerealdrag=false;
	int mfirstitemindex=0;
	float mstorefirstx=0;
	


	boolean btouchscreen=false;
	float m_UpdateUnitTime=0;
	@Override
	public void update(float deltaTime) 
	{
		List touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		
		int len = touchEvents.size();


		if(!mYapp.getloading())
		{
			for(int i = 0; i < len; i++) 
			{
				TouchEvent event = (TouchEvent)touchEvents.get(i);
				if(event.type == TouchEvent.TOUCH_DOWN) 
				{
					touchPoint.set(event.x, event.y);
					guiCam.touchToWorld(touchPoint);
					if(!btouchscreen)
					{	
						btouchscreen=true;
						pttouchx=(int)touchPoint.x;
						pttouchy=(int)touchPoint.y;
						// An open alert takes every touch, so nothing behind the popup can be
						// pressed.
						if(mYapp.getalertstate()>0)
						{
							// these alerts only have a close button
							if(mYapp.getalertstate()==5 ||mYapp.getalertstate()==8||mYapp.getalertstate()==21||
									mYapp.getalertstate()==22||mYapp.getalertstate()==30||
									mYapp.getalertstate()==35||mYapp.getalertstate()==31||mYapp.getalertstate()==32
									||mYapp.getalertstate()==33||mYapp.getalertstate()==34||mYapp.getalertstate()==41)
							{
								if(OverlapTester.pointInRectangle(popupcloseBounds,touchPoint))
								{						
									clickbuttonsound();
									pushpopupclosebtn=1;
								}
								
							}
							else
							{
								if(OverlapTester.pointInRectangle(popupcancelBounds,touchPoint))
								{
									clickbuttonsound();
									pushpopupcancelbtn=1;
								}
								else if(OverlapTester.pointInRectangle(popupconfirmBounds,touchPoint))
								{
									clickbuttonsound();	
									pushpopupconfirmbtn=1;
								}
							}
							
						}
						else if(curstate==0)
						{
							if(OverlapTester.pointInRectangle(soundBounds,touchPoint))
							{
								clickbuttonsound();
								pushbtn7=1;
							}
							else if(OverlapTester.pointInRectangle(statBounds,touchPoint))
							{		
								clickbuttonsound();
								pushbtn2=1;
							}
							else if(OverlapTester.pointInRectangle(shopBounds,touchPoint))
							{
								clickbuttonsound();
								pushbtn3=1;
							}
							else if(OverlapTester.pointInRectangle(changeBounds,touchPoint))
							{
								clickbuttonsound();
								pushchangebtn=1;
							}
							else if(OverlapTester.pointInRectangle(playBounds,touchPoint))
							{
								clickbuttonsound();
								pushbtn1=1;
							}
							else
							{
								// The coin buttons are tested first but don't end the event, so a
								// tap may also reach the frame controls below.
								for(int j=0;j<3;j++)
								{
									if(OverlapTester.pointInRectangle(pluscoinBounds[j],touchPoint))
									{
										clickbuttonsound();
										pushpluscoinbtn[j]=1;
										break;
									}								
								}	
								if(framestate==0)
								{
									if(friendtype==0)
									{
										if(OverlapTester.pointInRectangle(friendrankBounds,touchPoint))
										{
											clickbuttonsound();
											ranktype=0;
											mYapp.setupdaterankflag(1);
											// continue skips the gift, cube box and drag checks
											// for this event, so one tap triggers one action.
											continue;
										}
										else if(OverlapTester.pointInRectangle(totalrankBounds,touchPoint))
										{
											clickbuttonsound();
											ranktype=1;
											curlistcnt=0;
											// The total ranking is requested from the handler only
											// the first time; after that a rank refresh flag is
											// enough.
											if(bloadtotalscore)
												mYapp.setupdaterankflag(1);
											else
											{
												Message retmsg=new Message();
												retmsg.what=94;
												retmsg.arg1=1;
												mmHandler.sendMessage(retmsg);
												bloadtotalscore=true;												
											}
											continue;
										}
										else if(OverlapTester.pointInRectangle(invitefrBounds,touchPoint))
										{
											clickbuttonsound();
											pushbtn8=1;
											continue;
										}
										else if(OverlapTester.pointInRectangle(msgbtnBounds,touchPoint))
										{
											clickbuttonsound();
											pushmsgbtn=1;
											continue;
										}
									}
									else
									{
										if(OverlapTester.pointInRectangle(closefrlistBounds,touchPoint))
										{	
											clickbuttonsound();
											pushclosefrlistbtn=1;
											continue;
										}
										else if(friendtype==2 && OverlapTester.pointInRectangle(recvallmsgBounds,touchPoint))
										{
											clickbuttonsound();
											pushrecvallbtn=1;
											continue;
										}
									}
									if(OverlapTester.pointInRectangle(giftbtnBounds,touchPoint))
									{
										clickbuttonsound();
										pushgiftbtn=1;
									}
									else if(OverlapTester.pointInRectangle(cubeboxbtnBounds,touchPoint))
									{
										clickbuttonsound();
										pushcubeboxbtn=1;
									}
									else if(OverlapTester.pointInRectangle(rankpanelBounds,touchPoint))
									{									
										// start dragging the rank list
										scoredrag=true;
										scorerealdrag=false;
										// Raw screen y is kept for dragging, not world y, so drag
										// deltas are measured in screen pixels.
										lastpointy=event.y;
									}
								}
								else if(framestate==1)
								{
									if(OverlapTester.pointInRectangle(exbtnBounds,touchPoint))
									{
										clickbuttonsound();
										pushexbtn=1;
									}
									else
									{
										for(int j=0;j<5;j++)
										{
											if(OverlapTester.pointInRectangle(upstatBounds[j],touchPoint))
											{
												clickbuttonsound();
												pushplusbtn[j]=1;
												break;
											}								
										}		
										for(int j=0;j<2;j++)
										{
											if(OverlapTester.pointInRectangle(charstatBounds[j],touchPoint))
											{
												clickbuttonsound();
												pushcharstatplusbtn[j]=1;
												break;
											}								
										}	
									}									
								}
								else if(framestate==3)
								{
									if(OverlapTester.pointInRectangle(selcharBounds,touchPoint))
									{
										clickbuttonsound();
										if(mcurselectstate!=0)
										{	
											mcurselectstate=0;
											mcurselectpage=0;
											mcurselectindex=-1;
											// The selection starts on the slot of the equipped
											// character, or -1 if none of the 10 slots holds it.
											for(int j=0;j<10;j++)
											{
												if(Settings.mycharinven[j]==Settings.mcurchar)
												{
													mcurselectindex=j;
													break;
												}
											}
										}
									}
									else if(OverlapTester.pointInRectangle(selarmBounds,touchPoint))
									{
										clickbuttonsound();
										if(mcurselectstate!=1)
										{
											mcurselectindex=-1;
											for(int j=0;j<10;j++)
											{
												// Empty slots (0) are skipped so an unequipped arm
												// of 0 does not match an empty slot.
												if(Settings.myiteminven[j]>0)
												{
													if(Settings.myiteminven[j]==Settings.mcurarm)
													{
														mcurselectindex=j;
														break;
													}
												}
											}
											mcurselectstate=1;		
											mcurselectpage=0;
											MakeItemcntText(mcurselectpage);
										}
									}
									else if(OverlapTester.pointInRectangle(selpetBounds,touchPoint))
									{
										clickbuttonsound();
										if(mcurselectstate!=2)
										{										
											mcurselectindex=-1;
											for(int j=0;j<10;j++)
											{
												// This has no break, so if the pet is in more than
												// one slot the last match wins.
												if(Settings.mypetinven[j]==Settings.mcurpet)
												{
													mcurselectindex=j;
												}
											}					
											mcurselectstate=2;
											mcurselectpage=0;
										}
									}
									else if(OverlapTester.pointInRectangle(exbtnBounds,touchPoint))
									{
										clickbuttonsound();
										pushexbtn=1;										
									}
									else if(OverlapTester.pointInRectangle(unarmBounds,touchPoint))
									{
										clickbuttonsound();
										pushunarmbtn=1;
									}
									else if(OverlapTester.pointInRectangle(selbtnBounds,touchPoint))
									{
										clickbuttonsound();
										pushapplybtn=1;
									}
									else if(OverlapTester.pointInRectangle(selectleftBounds,touchPoint))
									{
										clickbuttonsound();
										pushleftselectbtn=1;
									}
									else if(OverlapTester.pointInRectangle(selectrightBounds,touchPoint))
									{
										clickbuttonsound();
										pushrightselectbtn=1;
									}	
									else if(mcurselectstate==0)
									{
										for(int j=0;j<3;j++)
										{
											// Page p shows slots 3p to 3p+2; only slots holding
											// something (>0) are selectable.
											if(Settings.mycharinven[mcurselectpage*3+j]>0&&OverlapTester.pointInRectangle(selectitemBounds[j],touchPoint))
											{
												clickbuttonsound();
												mcurselectindex=mcurselectpage*3+j;
												break;
											}
										}
									}
									else if(mcurselectstate==1)
									{
										for(int j=0;j<3;j++)
										{
											if(Settings.myiteminven[mcurselectpage*3+j]>0&&OverlapTester.pointInRectangle(selectitemBounds[j],touchPoint))
											{
												clickbuttonsound();
												mcurselectindex=mcurselectpage*3+j;
												break;
											}
										}
									}
									else if(mcurselectstate==2)
									{
										for(int j=0;j<3;j++)
										{
											if(Settings.mypetinven[mcurselectpage*3+j]>0&&OverlapTester.pointInRectangle(selectitemBounds[j],touchPoint))
											{
												clickbuttonsound();
												mcurselectindex=mcurselectpage*3+j;
												break;
											}
										}
									}
								}
								else if(framestate==4)
								{
									if(OverlapTester.pointInRectangle(optioncloseBounds,touchPoint))
									{
										clickbuttonsound();
										pushoptionclosebtn=1;
										// Options are saved when the close button is pressed down,
										// before the TOUCH_UP closes the frame.
										Settings.saveoptions(game.getMainApp().getsavedir()+game.getMainApp().getoptfile());
									}
									else if(OverlapTester.pointInRectangle(bgoptionBounds,touchPoint))
									{
										clickbuttonsound();
										Settings.bgmusic=!Settings.bgmusic;
										if(Settings.bgmusic)
											Assets.music.play();
										else
											Assets.music.pause();
									}
									else if(OverlapTester.pointInRectangle(effectoptionBounds,touchPoint))
									{
										clickbuttonsound();
										Settings.soundeffect=!Settings.soundeffect;
									}
									else if(OverlapTester.pointInRectangle(autooptionBounds,touchPoint))
									{
										clickbuttonsound();
										Settings.leftbuster=!Settings.leftbuster;
									}
									else if(OverlapTester.pointInRectangle(agreeoptionBounds,touchPoint))
									{
										clickbuttonsound();
										Settings.thirduseroption=!Settings.thirduseroption;
									}
									else if(OverlapTester.pointInRectangle(pushoptionBounds,touchPoint))
									{
										clickbuttonsound();
										Settings.pushoption=!Settings.pushoption;
									}	
									else if(OverlapTester.pointInRectangle(rmaccountBounds,touchPoint))
									{
										clickbuttonsound();
										pushrmaccountbtn=1;
									}
									else if(OverlapTester.pointInRectangle(logoutBounds,touchPoint))
									{
										clickbuttonsound();
										pushlogoutbtn=1;
									}									
								}					
							}	
						}
						else if(curstate==1)
						{
							if(bselectstage)
							{
								if(OverlapTester.pointInRectangle(stagecloseBounds,touchPoint))
								{
									clickbuttonsound();
									bselectstage=false;
								}
								else
								{
									for(int j=0;j<8;j++)
									{
										if(OverlapTester.pointInRectangle(stageBounds[j],touchPoint))
										{
											// Picking a stage sets it straight away without a
											// button sound; stages are numbered from 1.
											Settings.mcurstage=j+1;
											break;
										}
									}
								}								
							}
							else
							{	
								if(OverlapTester.pointInRectangle(closeBounds,touchPoint))
								{
									clickbuttonsound();
									pushclosebtn=1;
								}
								else if(OverlapTester.pointInRectangle(stageselectBounds,touchPoint))
								{
									clickbuttonsound();
									pushselectstage=1;
									bselectstage=true;
								}
								else
								{
									for(int j=0;j<8;j++)
									{
										if(OverlapTester.pointInRectangle(ptBounds[j],touchPoint))
										{
											pushptbtn[j]=1;
											clickbuttonsound();
											break;
										}
									}
								}
							}
						}
						else if(curstate==2)
						{
							// store tabs
							for(int j=0;j<6;j++)
							{
								if(OverlapTester.pointInRectangle(tabBounds[j],touchPoint))
								{
									clickbuttonsound();
									SetStorestate(j);									
									mcurstorepage=0;
									mfirstitemindex=0;
									mstorefirstx=0;

									// Tabs 3 and 5 list characters and pets, so the owned flags
									// are refreshed on entering them.
									if(j==3||j==5)
									{
										CheckOwnItem();
									}										
									// return ends this update, dropping the other queued events
									// and skipping the scroll step below.
									return;
								}
							}
							if(OverlapTester.pointInRectangle(storepanelBounds,touchPoint))
							{
								storedrag=true;
								storerealdrag=false;
								// Recording the start point before hit-testing lets the same touch
								// either select an item or start a drag.
								laststorex=event.x;
								for(int j=0;j<6;j++)
								{
									
									int curbtnindex=mfirstitemindex+j;									
									// Only items that exist on the current tab are tested; for
									// example with 4 items only buttons 0 to 3 are checked.
									if(curbtnindex>mcuritemcnt[mcurstorestate]-1)
									{
										break;
									}
									// The shared rectangle is moved by the scroll offset so the
									// hit test matches where the item is drawn.
									imsistoreitembounds.lowerLeft.x=(storeitemBounds[j].lowerLeft.x+mstorefirstx);
									imsistoreitembounds.lowerLeft.y=storeitemBounds[j].lowerLeft.y;								
									if(OverlapTester.pointInRectangle(imsistoreitembounds,touchPoint))
									{
										int curitem=0;
										boolean bexist2=false;
										
										if(mcurstorestate==0)
										{
											curitem=1;
																					
										}else if(mcurstorestate==1)
										{
											curitem=1;
										}
										else if(mcurstorestate==2)
										{
											curitem=1;
										}							
										else if(mcurstorestate==3)
										{
											curitem=Settings.item1id[curbtnindex];
											if(curitem>0)
											{
												// Owned characters and pets cannot be bought twice,
												// so a matching inventory entry blocks selection.
												for(int k=0;k<10;k++)
												{
													if(Settings.mycharinven[k]==curitem)
													{
														bexist2=true;
													}
												}
											}
										}
										else if(mcurstorestate==4)
										{
											curitem=Settings.item2id[curbtnindex];
										}
										else if(mcurstorestate==5)
										{
											curitem=Settings.item3id[curbtnindex];
											if(curitem>0)
											{
												for(int k=0;k<5;k++)
												{
													if(Settings.mypetinven[k]==curitem)
													{
														bexist2=true;
													}
												}
											}
										}
									
										// items already owned cannot be selected
										if(curitem>0&&!bexist2)
										{
											clickbuttonsound();
											mcurstoreselindex=curbtnindex;
											pushshopitembtn[j]=1;
										}
												
										// Only the topmost hit is handled and the rest of this
										// update is skipped.
										return;
									}
								}
							
							}
							else if(OverlapTester.pointInRectangle(closebuyBounds,touchPoint))
							{
								clickbuttonsound();
								pushbuyclosebtn=1;
							}
							
						}
						else if(curstate==3)
						{
							if(OverlapTester.pointInRectangle(closebuddyBounds,touchPoint))
							{
								clickbuttonsound();
								pushbuddyclosebtn=1;
							}
							else if(OverlapTester.pointInRectangle(buddybtnBounds,touchPoint))
							{
								clickbuttonsound();
								pushbuddybtn=1;
							}							
						}
						else if(curstate==4)
						{
							if(OverlapTester.pointInRectangle(closecubeboxBounds,touchPoint))
							{
								clickbuttonsound();
								pushcubeboxclosebtn=1;
							}
							else if(OverlapTester.pointInRectangle(cuberesultBounds,touchPoint))
							{
								clickbuttonsound();
								pushcuberesultbtn=1;
							}							
						}
						else if(curstate==5)
						{
							if(OverlapTester.pointInRectangle(eventcloseBounds,touchPoint))
							{
								clickbuttonsound();
								pusheventclosebtn=1;
							}							
						}	
						
					}
				}
				else if(event.type == TouchEvent.TOUCH_UP) 
				{
					// Releasing always re-enables touch-down handling, even if no button was
					// pressed.
					btouchscreen=false;
					if(mYapp.getalertstate()>0)
					{
						// Cancel just closes the alert; confirm and close both go through
						// PushAlertConfirm.
						if(pushpopupcancelbtn==1)
						{
							mYapp.setalertstate(0);
						}
						else if(pushpopupconfirmbtn==1)
						{
							PushAlertConfirm();
						}						
						else if(pushpopupclosebtn==1)
						{
							PushAlertConfirm();
						}
						// All popup flags clear on every release so a press never carries over to
						// the next alert.
						pushpopupclosebtn=0;
						pushpopupcancelbtn=0;
						pushpopupconfirmbtn=0;
					}
					else if(curstate==0)
					{
						if(pushbtn1==1)
						{
							pushbtn1=0;
							curstate=1;
						}
						else if(pushbtn2==1)
						{
							if(framestate!=1)
							{
								framestate=1;
								movingstate=1;
								m_UpdateUnitTime=0;
								// The frame slides in from -300 while movingstate is 1.
								movingframe1=-300;
							}
						
							pushbtn2=0;
						}
						else if(pushbtn3==1)
						{
							pushbtn3=0;
							curstate=2;
							SetStorestate(3);
							CheckOwnItem();
						}
						else if(pushbtn7==1)
						{
							if(framestate!=4)
							{
								MakeMyIdText();
								framestate=4;
								movingstate=1;
								// The old third-party option is kept so that closing can tell
								// whether it changed.
								prevthirduseroption=Settings.thirduseroption;
								m_UpdateUnitTime=0;
								movingframe1=-300;
								movingframe2=300;
							}
							
							pushbtn7=0;
						}
						else if(pushchangebtn==1)
						{
							if(framestate!=3)
							{
								framestate=3;
								movingstate=1;
								m_UpdateUnitTime=0;
								movingframe1=-300;

								mcurselectstate=0;
								mcurselectpage=0;
								for(int j=0;j<10;j++)
								{
									if(Settings.mycharinven[j]==Settings.mcurchar)
									{
										mcurselectindex=j;
										break;
									}
								}
							}							
							pushchangebtn=0;
						}
						else if(pushhelpbtn==1)
						{			
							MakeAlertText(90,0,0,"");
							mYapp.setalertstate(90);
							pushhelpbtn=0;
						}
						else
						{
							// A coin button opens the store on the tab of the same index, 0 to 2.
							for(int j=0;j<3;j++)
							{
								if(pushpluscoinbtn[j]==1)
								{
									curstate=2;
									SetStorestate(j);
									pushpluscoinbtn[j]=0;				
								}									
							}
							if(framestate==0)
							{
								scrollspeedy=0;
								if(scoredrag)
								{
									scoredrag=false;
									lastpointy=-1;
									// A release that ends a real drag of the list is not treated
									// as a tap on a row.
									if(scorerealdrag)
									{
										
										scorerealdrag=false;
										// return skips the rest of this update as well as the
										// other events.
										return;
									}
								}
								if(friendtype==0)
								{
									if(pushbtn8==1)
									{
										pushbtn8=0;
										friendtype=1;
										mYapp.setupdaterankflag(1);
										continue;
									}
									else if(pushmsgbtn==1)
									{
										Message retmsg=new Message();
										retmsg.what=107;
										retmsg.arg1=1;
										// Opening the message list sends request 107 to the
										// handler before the list is shown.
										mmHandler.sendMessage(retmsg);
										pushmsgbtn=0;
										friendtype=2;
										mYapp.setupdatemsgflag(true);
										continue;
									}
								}
								else
								{
									if(pushclosefrlistbtn==1)
									{
										pushclosefrlistbtn=0;
										friendtype=0;
										mYapp.setupdaterankflag(1);
										continue;
									}
									else if(friendtype==2)
									{	
										if(pushrecvallbtn==1)									
										{
											pushrecvallbtn=0;																				
											MakeAlertText(53,0,0,"");
										}																
									}
								}

								if(pushgiftbtn==1)
								{								
									pushgiftbtn=0;
									giftopenstate=0;
									curstate=3;
									givegifttype=0;
								}
								else if(pushcubeboxbtn==1)
								{									
									pushcubeboxbtn=0;
									giftopenstate=0;
									givegifttype=1;
									curstate=4;
								}
								else
								{
									// a tap on a row of the list
									int ilistcnt=0;
									if(friendtype==0||friendtype==1)
										ilistcnt=curlistcnt;
									else
										ilistcnt=curmsglistcnt;									
									for(int j=0;j<5;j++)
									{
										imsibounds.lowerLeft.x=scoreBounds[j].lowerLeft.x;
										imsibounds.lowerLeft.y=scoreBounds[j].lowerLeft.y+firsty;
										int index=j+firstindex;
										// Row j of the window is item firstindex+j; rows past the
										// end of the list are not hit-tested.
										if(index>=0&&index<=ilistcnt-1)
										{
											if(OverlapTester.pointInRectangle(imsibounds,touchPoint))
											{
												clickbuttonsound();
												if(friendtype==0)
												{
													ScoreInfo m=mYapp.arItem.get(firstindex+j);
													if(m.mbmyscore)
													{
														int blockflag=0;
														if(m.mblockflag)
														{
															blockflag=1;
														}
														MakeAlertText(60,0,blockflag,m.mName);	
													}
													else
													{
														// A friend can be picked only when not blocked and
														// at least 3 hours (10800 seconds) have passed since
														// the last send.
														if(!m.mblockflag&&m.mlastsenttime>=60*60*3)
														{						
															mcurselfriendid=m.mId;
															MakeAlertText(50,0,0,m.mName);															
														}
													}
												}
												else if(friendtype==1)
												{
													ScoreInfo m=mYapp.noscorearItem.get(firstindex+j);

													// Friends with no score need 31 days (2678400
													// seconds) since the last send.
													if(!m.mblockflag&&m.mlastsenttime>=60*60*24*31)
													{							
														mcurselfriendid=m.mId;
														MakeAlertText(51,0,0,m.mName);											
													}
												}
												else
												{
													MsgInfo m=msgItem.get(firstindex+j);
													mcurselfriendid=m.mmsgid;
													MakeAlertText(52,0,0,m.mNickname);														
												}
												break;
											}
										}
																				
									}
								}
								
							}
							else if(framestate==1)
							{
								if(pushexbtn==1)
								{
									framestate=0;
									pushexbtn=0;
								}
								else
								{
									int j=0;
									for(j=0;j<5;j++)
									{
										if(pushplusbtn[j]==1)
										{
											pushplusbtn[j]=0;
											// A stat is upgraded only below its maximum; too
											// little money opens alert 3 and enough money opens
											// confirm alert 7.
											if(Settings.statlevel[j]<Settings.sitemstatmaxlevel[j])
											{										
													if(Settings.statprice[j]>Settings.gamemoney)
													{
														mYapp.setalertstate(3);
														MakeAlertText(3,0,0,"");
													}
													else
													{
														mYapp.setalertstate(7);
														basicupstatindex=j;
														MakeAlertText(7,0,0,"");
													}
											}
											// Only one plus button is handled per release.
											return;
										}
									}
									int curcharindex=Settings.mcurcharindex;
									{
										for(j=0;j<2;j++)
										{
											if(pushcharstatplusbtn[j]==1)
											{
												pushcharstatplusbtn[j]=0;
												int curstatlevel=0;
												int curstatprice=0;
												int curmaxlevel=0;
												
												if(j==0)
												{
													curstatlevel=Settings.mycharstat1[curcharindex];
													curstatprice=Settings.mycharstat1price[curcharindex];
													// The max level table is indexed by character id
													// minus 1, so the equipped slot must hold an id of 1
													// or more.
													curmaxlevel=Settings.scharstat1maxlevel[Settings.mycharinven[curcharindex]-1];
												}
												else
												{
													curstatlevel=Settings.mycharstat2[curcharindex];
													curstatprice=Settings.mycharstat2price[curcharindex];
													curmaxlevel=Settings.scharstat2maxlevel[Settings.mycharinven[curcharindex]-1];
												}
												if(curstatlevel<curmaxlevel)
												{
													if(curstatprice>Settings.gamemoney)
													{
														mYapp.setalertstate(3);
														MakeAlertText(3,0,0,"");
													}
													else
													{
														mYapp.setalertstate(6);
														charupbtnindex=j;
														MakeAlertText(6,0,0,"");
													}
												}
												
												return;
											}
												
										}
									}
									
								}
							}
							else if(framestate==2)
							{
							
							}
							else if(framestate==3)
							{
								if(pushbtn4==1)
								{						
									mcurselectstate=0;
									mcurselectpage=0;
									mcurselectindex=-1;
									for(int j=0;j<10;j++)
									{
										if(Settings.mycharinven[j]==Settings.mcurchar)
										{
											mcurselectindex=j;
											break;
										}
									}
								}
								else if(pushbtn5==1)
								{									
									mcurselectindex=-1;
									for(int j=0;j<10;j++)
									{
										if(Settings.myiteminven[j]>0)
										{
											if(Settings.myiteminven[j]==Settings.mcurarm)
											{
												mcurselectindex=j;
												break;
											}
										}	
									}											
									mcurselectstate=1;		
									mcurselectpage=0;
								}
								else if(pushbtn6==1)
								{								
									if(Settings.mypetinven[0]>0)
									{										
										mcurselectindex=-1;
										for(int j=0;j<10;j++)
										{
											if(Settings.mypetinven[j]==Settings.mcurpet)
											{
												mcurselectindex=j;								
											}
										}
											
										mcurselectstate=2;
										mcurselectpage=0;						
									}
								}							
								else if(pushunarmbtn==1)
								{
									// Unequipping works only for arms and pets; characters can't
									// be removed.
									if(mcurselectstate==1)
									{
										mcurselectindex=-1;
										Settings.mcurarm=0;										
										Settings.saveselect(mYapp.getsavedir()+mYapp.getselfile());
									}
									else if(mcurselectstate==2)
									{
										mcurselectindex=-1;										
										Settings.mcurpet=0;
										Settings.saveselect(mYapp.getsavedir()+mYapp.getselfile());
									}									
									
								}
								else if(pushapplybtn==1)
								{
									if(mcurselectstate==0)
									{
										if(mcurselectindex>-1)
										{
											Settings.mcurchar=Settings.mycharinven[mcurselectindex];
											Settings.mcurcharindex=mcurselectindex;		
										}										
									}
									else if(mcurselectstate==1)
									{
										if(mcurselectindex>-1)
										{
											Settings.mcurarm=Settings.myiteminven[mcurselectindex];
										}
									}
									else if(mcurselectstate==2)
									{
										if(mcurselectindex>-1)
											Settings.mcurpet=Settings.mypetinven[mcurselectindex];
									}	
									// The selection is saved even when nothing was picked (index
									// -1).
									Settings.saveselect(mYapp.getsavedir()+mYapp.getselfile());
								}
								else if(pushexbtn==1)
								{
									framestate=0;
								}								
								else if(pushleftselectbtn==1)
								{
									if(mcurselectpage>0)
									{
										mcurselectpage--;
										if(mcurselectstate==1)
										{
											MakeItemcntText(mcurselectpage);
										}
									}
								}
								else if(pushrightselectbtn==1)
								{								
									// Pages go from 0 to 2, so at most 9 slots.
									if(mcurselectpage<2)
									{
										// only page forward when the next page holds something
										int itemid=0;
										if(mcurselectstate==0)
										{
											// Characters and pets fill from the front, so the next
											// page is tested by its first slot only; arms check
											// all three.
											itemid=Settings.mycharinven[(mcurselectpage+1)*3];
										}
										else if(mcurselectstate==1)
										{
											
											for(int j=0;j<3;j++)
											{
												itemid=Settings.myiteminven[(mcurselectpage+1)*3+j];
												if(itemid>0)
												{
													break;
												}
											}
										}
										else if(mcurselectstate==2)
										{
											itemid=Settings.mypetinven[(mcurselectpage+1)*3];
										}
										if(itemid>0)
										{
											mcurselectpage++;
											if(mcurselectstate==1)
											{
												MakeItemcntText(mcurselectpage);
											}
										}										
									}
								}	
								
								// Every frame-3 button flag clears on release, whichever one was
								// handled.
								pushbtn4=0;
								pushbtn5=0;
								pushbtn6=0;
								pushapplybtn=0;
								pushunarmbtn=0;
								pushexbtn=0;
								pushleftselectbtn=0;
								pushrightselectbtn=0;
							}
							else if(framestate==4)
							{
								if(pushoptionclosebtn==1)
								{
									framestate=0;
									pushoptionclosebtn=0;							
									boolean bupdate=false;

									// The profile is updated only when the push flag or the
									// third-party option differs from what it was.
									if(Settings.pushoption)
									{
										if(mYapp.mmyinfo.pushflag==0)
											bupdate=true;
									}
									else
									{
										if(mYapp.mmyinfo.pushflag==1)
											bupdate=true;
									}
									if(Settings.thirduseroption)
									{
										if(!prevthirduseroption)
											bupdate=true;
									}
									else
									{
										if(prevthirduseroption)
											bupdate=true;
									}																			
									if(bupdate)
									{
										// This assigns a reference, so setting pushflag also
										// changes mmyinfo.
										mYapp.mmyimsiinfo=mYapp.mmyinfo;
										if(Settings.pushoption)
											mYapp.mmyimsiinfo.pushflag=1;
										else
											mYapp.mmyimsiinfo.pushflag=0;
										Message retmsg=new Message();
										retmsg.what=114;
										retmsg.arg1=21;
										retmsg.arg2=0;
										mmHandler.sendMessage(retmsg);	
									}
									
								}
								else if(pushrmaccountbtn==1)								
								{
									pushrmaccountbtn=0;
									MakeAlertText(90,0,0,"");
								}
								else if(pushlogoutbtn==1)								
								{
									pushlogoutbtn=0;
									MakeAlertText(89,0,0,"");
								}														
							}						
						}
					}
					else if(curstate==1)
					{
						// The close button wins over a stage button; otherwise the first pressed
						// stage starts loading.
						if(pushclosebtn!=1)
						{
							for(int j=0;j<8;j++)
							{
								if(pushptbtn[j]==1)
								{
									startloading(j);		
									break;
								}
							}							
						}
						else
						{
							curstate=0;
						}
						pushrunbtn=0;
						for(int j=0;j<8;j++)
						{
							pushptbtn[j]=0;
						}
						pushclosebtn=0;
					}
					else if(curstate==2)
					{
						scrollspeedx=0;
						if(storedrag)
						{
							storedrag=false;
							// A drag release clears every pressed item button so that scrolling
							// never opens a purchase.
							if(storerealdrag)
							{
								for(int j=0;j<6;j++)
								{
									pushshopitembtn[j]=0;
								}
								storerealdrag=false;
								return;
							}
						}
						if(pushbuyclosebtn!=1)
						{
							for(int j=0;j<6;j++)
							{
								if(pushshopitembtn[j]==1)
								{
									pushshopitembtn[j]=0;
									if(mcurstorestate==0)
									{
										CheckCoinstate(mcurstoreselindex);
									}else if(mcurstorestate==1)
									{
										CheckCoinstate(mcurstoreselindex);
									}
									else if(mcurstorestate==2)
									{
										CheckCoinstate(mcurstoreselindex);
									}											
									else if(mcurstorestate==3)
									{
										MakeAlertText(20,0,0,Settings.item1name[mcurstoreselindex]);
									}
									else if(mcurstorestate==4)
									{
										MakeAlertText(20,0,0,Settings.item2name[mcurstoreselindex]);
									}
									else if(mcurstorestate==5)
									{
										MakeAlertText(20,0,0,Settings.item3name[mcurstoreselindex]);
									}
									
									
									return;
								}
							}	
						}
						else 
						{
							curstate=0;
							pushbuyclosebtn=0;
							// Coming back to the arm page of the select frame refreshes its count
							// text, since buying may have changed it.
							if(framestate==3&&mcurselectstate==1)
							{
								MakeItemcntText(mcurselectpage);
							}
						}				
					}
					else if(curstate==3)
					{
						if(pushbuddyclosebtn==1)
						{
							curstate=0;
							pushbuddyclosebtn=0;
						}
						else if(pushbuddybtn==1)
						{
							pushbuddybtn=0;
							// Opening only starts from the idle state with points left;
							// getgifttime runs for 3 seconds.
							if(Settings.buddypoint>0&&giftopenstate==0)
							{
								getgifttime=3;
								giftopenstate=1;
							}
						}
					}
					else if(curstate==4)
					{
						if(pushcubeboxclosebtn==1)
						{
							curstate=0;
							pushcubeboxclosebtn=0;
						}
						else if(pushcuberesultbtn==1)
						{
							pushcuberesultbtn=0;
							if(Settings.cubepoint>0&&giftopenstate==0)
							{
								getgifttime=3;
								giftopenstate=1;	
							}							
						}							
					}
					else if(curstate==5)
					{
						if(pusheventclosebtn==1)
						{
							curstate=0;
							pusheventclosebtn=0;
						}
					}
				}
				else if(event.type == TouchEvent.TOUCH_DRAGGED) 
				{
					touchPoint.set(event.x, event.y);
					guiCam.touchToWorld(touchPoint);	
					pttouchx=(int)touchPoint.x;
					pttouchy=(int)touchPoint.y;
					scrollspeedy=0;	
					scrollspeedx=0;	
					if(mYapp.getalertstate()>0)
					{
						// no dragging while an alert is open
					}
					else if(curstate==0)
					{
						// Dragging off a pressed button releases it; dragging back onto it presses
						// it again.
						if(pushbtn7==1)
						{
							pushbtn7=0;
							if(OverlapTester.pointInRectangle(soundBounds,touchPoint))
							{
								pushbtn7=1;
								continue;
							}				
						}
						else if(pushbtn1==1)
						{
							pushbtn1=0;
							if(OverlapTester.pointInRectangle(playBounds,touchPoint))
							{
								pushbtn1=1;
								continue;
							}				
						}
						else if(pushbtn2==1)
						{
							pushbtn2=0;
							if(OverlapTester.pointInRectangle(statBounds,touchPoint))
							{
								pushbtn2=1;
								continue;
							}				
						}
						else if(pushbtn3==1)
						{
							pushbtn3=0;
							if(OverlapTester.pointInRectangle(shopBounds,touchPoint))
							{
								pushbtn3=1;
								continue;
							}				
						}
						else if(pushchangebtn==1)
						{
							pushchangebtn=0;
							if(OverlapTester.pointInRectangle(changeBounds,touchPoint))
							{
								pushchangebtn=1;
								continue;
							}					
						}
					
						if(framestate==0)
						{
							if(friendtype==0)
							{
								if(pushbtn8==1)
								{
									pushbtn8=0;	
									if(OverlapTester.pointInRectangle(invitefrBounds,touchPoint))
									{
										pushbtn8=1;
										continue;
									}
								}
								else if(pushmsgbtn==1)
								{
									pushmsgbtn=0;
									if(OverlapTester.pointInRectangle(msgbtnBounds,touchPoint))
									{
										pushmsgbtn=1;
										continue;
									}
								}
							}
							else
							{
								if(pushclosefrlistbtn==1)
								{
									pushclosefrlistbtn=0;
									if(OverlapTester.pointInRectangle(closefrlistBounds,touchPoint))
									{	
										pushclosefrlistbtn=1;
										continue;
									}
								}
							}
							if(pushgiftbtn==1)
							{
								pushgiftbtn=0;
								if(OverlapTester.pointInRectangle(giftbtnBounds,touchPoint))
								{
									pushgiftbtn=1;
								}
							}
							else if(pushcubeboxbtn==1)
							{
								pushcubeboxbtn=0;
								if(OverlapTester.pointInRectangle(cubeboxbtnBounds,touchPoint))
								{
									pushcubeboxbtn=1;
								}
							}
							else if(scoredrag)
							{
								if(lastpointy!=-1)
								{
									// Screen y grows downward, so the speed is negated: dragging
									// down gives a negative speed and moves the list toward
									// earlier rows.
									int distymove=event.y-lastpointy;
									scrollspeedy=-distymove;	
									// a move of more than 4 pixels counts as a real drag
									if(distymove>4||distymove<-4)
									{
										scorerealdrag=true;
									}
								}
								lastpointy=event.y;
							}
						}	
						else if(framestate==1)
						{
							if(pushexbtn==1)
							{
								pushexbtn=0;
								if(OverlapTester.pointInRectangle(exbtnBounds,touchPoint))
								{		
									pushexbtn=1;
								}
							}
							else
							{
								for(int j=0;j<5;j++)
								{
									if(pushplusbtn[j]==1)
									{
										pushplusbtn[j]=0;
										if(OverlapTester.pointInRectangle(upstatBounds[j],touchPoint))
										{
											pushplusbtn[j]=1;
										}
										break;
									}
								}
								for(int j=0;j<2;j++)
								{
									if(pushcharstatplusbtn[j]==1)
									{
										pushcharstatplusbtn[j]=0;
										if(OverlapTester.pointInRectangle(charstatBounds[j],touchPoint))
										{
											pushcharstatplusbtn[j]=1;
										}
										break;
									}
								}
								
							}	
						}
						else if(framestate==2)
						{
						
						}
						else if(framestate==3)
						{
							 if(pushbtn4==1)
							{
								pushbtn4=0;
								if(OverlapTester.pointInRectangle(selcharBounds,touchPoint))
								{
									pushbtn4=1;
								}
							}
							else if(pushbtn5==1)
							{
								pushbtn5=0;
								if(OverlapTester.pointInRectangle(selarmBounds,touchPoint))
								{
									pushbtn5=1;
								}
							}
							else if(pushbtn6==1)
							{
								pushbtn6=0;
								if(OverlapTester.pointInRectangle(selpetBounds,touchPoint))
								{
									pushbtn6=1;
								}
							}
						}							
					}					
					else if(curstate==1)
					{
						for(int j=0;j<8;j++)
						{
							if(pushptbtn[j]==1)
							{
								pushptbtn[j]=0;
								if(OverlapTester.pointInRectangle(ptBounds[j],touchPoint))
								{
									pushptbtn[j]=1;
								}
								break;
							}
						}
					}
					else if(curstate==2)
					{	
						
						if(storedrag)
						{				
							if(laststorex!=-1)
							{
								// Positive x movement scrolls items right; unlike the rank list
								// the sign is not inverted here.
								int distxmove=event.x-laststorex;
								scrollspeedx=distxmove;		
								if(distxmove>4||distxmove<-4)
								{
									storerealdrag=true;
								}
							}
							
							laststorex=event.x;			
						}
					}	
					
				}
			}
			if(curstate==0)
			{
				if(framestate==0)
				{	
					// scroll the rank list, at most 32 pixels per update
					accspeedy+=scrollspeedy;					
					if(accspeedy>2)
					{						
						int curspeed=0;
						if(accspeedy>32)
						{
							curspeed=32;
						}
						else
						{
							curspeed=accspeedy;
						}						
						accspeedy-=curspeed;
						firsty+=curspeed;
						// Rows are 64 units tall: once firsty passes 64 the window shifts down one
						// row and keeps the remainder, so firsty=70 becomes firstindex+1 with
						// firsty=6.
						if(firsty>64)
						{
							// At the last row the offset is clamped to 64 instead of advancing, so
							// firstindex never exceeds curlistcnt-1.
							if(firstindex<curlistcnt-1)
							{					
								mbchangeindex=true;
								firstindex++;
								firsty=firsty-64;								
								MakeNameText(0);
								bcreatepic=true;
							}
							else
							{
								firsty=64;
							}
						}
					}
					else if(accspeedy<-2)
					{
						int curspeed=0;
						if(accspeedy<-32)
						{
							curspeed=32;
						}
						else
						{
							curspeed=-accspeedy;
						}
						accspeedy+=curspeed;
						firsty-=curspeed;
						// Scrolling back above the top of a row moves the window up one row; at
						// index 0 the offset is pinned to 0.
						if(firsty<-0)
						{
							if(firstindex>0)
							{
								mbchangeindex=true;
								firstindex--;	
								firsty+=64;
								MakeNameText(0);
								bcreatepic=true;
							}
							else
							{
								firsty=0;
							}
						}
						
					}
					else
					{
						// Leftover speed of 2 or less is dropped once the finger is up, so the
						// list stops instead of creeping.
						if(!scoredrag)
							accspeedy=0;
					}
					// While the finger is down, the speed is consumed every update so that only
					// fresh drag deltas add to accspeedy.
					if(scoredrag)
						scrollspeedy=0;
					
					if(mbchangeindex)
					{
						// reload the visible user pictures shortly after the list moved
						mcreatetime+=deltaTime;
						// Pictures reload only after 0.3 seconds have gone by since the index
						// changed, so a fast scroll does not start a load for every row it passes.
						if(mcreatetime>0.3f)
						{
							for(int i=0;i<5;i++)
							{
								int index=i+firstindex;
								if(index>=0&&index<=curlistcnt-1)
								{
									ScoreInfo m=null;
									if(friendtype==0)
									{
										if(ranktype==0)
											m=mYapp.arItem.get(index);
										else
											m=mYapp.totalarItem.get(index);
									}
									else
									{
										m=mYapp.noscorearItem.get(index);
									}	
									if(m.mPicUrl.length()>0)
									{
										int existindex=-1;
										for(int j=0;j<5;j++)
										{
											// A picture is recreated only when one of the five
											// slots already holds this user id and is not still
											// loading; otherwise nothing is started here.
											if(mstruserid[j].equals(m.mId))
											{
												if(!mbloading[j])
												{
													existindex=j;
												}
												break;
											}				
										}	
										if(existindex!=-1)
										{
											createUserPic(existindex,m.mPicUrl);
										}
									}
									
									// The timer and flag reset once a valid row is seen, so the
									// reload pass runs once per index change.
									mcreatetime=0;
									mbchangeindex=false;
								}					
							}

						}						
					}		
				}
				
				
			}
			else if(curstate==2)
			{
				// scroll the store items
				if(storedrag)
				{
					
					accspeedx+=scrollspeedx;				
					if(accspeedx>2)
					{						
						int curspeed=0;
						if(accspeedx>32)
						{
							curspeed=32;
						}
						else
						{
							curspeed=accspeedx;
						}						
						accspeedx-=curspeed;
						mstorefirstx+=curspeed;
						// Store items are 120 units wide: positive offset past an item boundary
						// steps mfirstitemindex back one and takes 120 off the offset.
						if(mfirstitemindex>0)
						{
							if(mstorefirstx>0)
							{
								mfirstitemindex--;
								mstorefirstx-=120;
							}
						}
						else
						{
							// At the first item the offset is capped at 570, which bounds how far
							// the strip can be pulled past its start.
							if(mstorefirstx>570)
							mstorefirstx=570;
						}							
					}
					else if(accspeedx<-2)
					{
						
						int curspeed=0;
						if(accspeedx<-32)
						{
							curspeed=32;
						}
						else
						{
							curspeed=-accspeedx;
						}						
						accspeedx+=curspeed;
						mstorefirstx-=curspeed;
						// Dragging left past -120 shows the next item; at the last item the offset
						// stops at -88.
						if(mfirstitemindex<mcuritemcnt[mcurstorestate]-1)
						{
							if(mstorefirstx<-120)
							{
								mfirstitemindex++;
								mstorefirstx+=120;
							}
						}
						else
						{
							if(mstorefirstx<-88)
							mstorefirstx=-88;
						}	
									
						
					}
					// The speed from this frame's drag is used up here, so only new drag events
					// add more.
					scrollspeedx=0;
				}			
				else
				{
					int curspeed=0;
					if(accspeedx>2)
					{
						if(accspeedx>32)
						{
							curspeed=32;
						}
						else
						{
							curspeed=accspeedx;
						}						
						accspeedx-=curspeed;
						mstorefirstx+=curspeed;
						if(mfirstitemindex>0)
						{
							if(mstorefirstx>0)
							{
								mfirstitemindex--;
								mstorefirstx-=120;
							}	
						}
						else
						{
							if(mstorefirstx>570)
							mstorefirstx=570;
						}
					}
					else if(accspeedx<-2)
					{
						if(accspeedx<-32)
						{
							curspeed=32;
						}
						else
						{
							curspeed=-accspeedx;
						}						
						accspeedx+=curspeed;
						mstorefirstx-=curspeed;
						if(mfirstitemindex<mcuritemcnt[mcurstorestate]-1)
						{
							if(mstorefirstx<-120)
							{
								mfirstitemindex++;
								mstorefirstx+=120;
							
							}	
						}
						else
						{
							if(mstorefirstx<-88)
							mstorefirstx=-88;
						}						
					}
					else	// no more speed: snap the list back into its bounds
					{ 
						if(mstorefirstx>0)
						{
							if(mfirstitemindex==0)
							{
								mstorefirstx=0;
							}
							
						}
						else if(mstorefirstx<0)
						{		
							// For example with 8 items, once the first index reaches 3 or more the
							// strip settles at index 3, showing items 3 to 7.
							if(mfirstitemindex+5>=mcuritemcnt[mcurstorestate])										
							{
								mstorefirstx=0;
								if(mcuritemcnt[mcurstorestate]<=5)
								{
									mfirstitemindex=0;
								}
								else
								{
									mfirstitemindex=mcuritemcnt[mcurstorestate]-5;	
								}							
							}
						}
					}
				}
				
			}
			else if(curstate==3)
			{
				// The highlight follows the last touch point every update, even with no touch
				// events.
				pushbuddyclosebtn=0;
				pushbuddybtn=0;
				if(OverlapTester.pointInRectangle(closebuddyBounds,touchPoint))
				{
					pushbuddyclosebtn=1;	
				}
				else if(OverlapTester.pointInRectangle(buddybtnBounds,touchPoint))
				{
					pushbuddybtn=1;	
				}
			}
			else if(curstate==4)
			{
				pushcubeboxclosebtn=0;
				pushcuberesultbtn=0;
				if(OverlapTester.pointInRectangle(closecubeboxBounds,touchPoint))
				{
					pushcubeboxclosebtn=1;	
				}
				else if(OverlapTester.pointInRectangle(cuberesultBounds,touchPoint))
				{
					pushcuberesultbtn=1;	
				}
			}
			else if(curstate==5)
			{
				pusheventclosebtn=0;
				if(OverlapTester.pointInRectangle(eventcloseBounds,touchPoint))
				{
					pusheventclosebtn=1;	
				}
			}
		}
	}



}
