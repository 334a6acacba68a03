package com.swing.cbraceforkakao;
import com.swing.game.framework.gl.Animation;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;

/**
 * Holds the sprite atlases and every TextureRegion/Animation cut from them; all fields stay null
 * until loadmonster() runs, so callers must invoke it before drawing any of them.
 */
public class GameScreen extends GLScreen {

	/*
	 * 
	 * Texture region 영역
	 */
	// 일반 소품
	public TextureRegion car1;
	public TextureRegion resstone1,resstone2;
	public Animation drumcan;

	public TextureRegion deadtree1, deadtree2, deadtree3;
	public Animation spring;
	public TextureRegion airplane;
	public TextureRegion wastebatery,wastebox;
	// 타지마트 소품
	public TextureRegion baricade,firehydro;
	public TextureRegion bone1,bone2,white;
	// 던전 소품
	public TextureRegion combatairplane;
	public TextureRegion monevcar;
	// npc
	public Animation npc1,npc2;
		
	// 몬스터 영역
	public Animation aniwaitmonkt3,aniwaitmonkt1,aniwaitmon,aniwaitmonworm, aniwaitmonnerburi,
	                 aniwaitmonsdrill,aniwaitmonlcrude,aniwaitmonbugi,aniwaitufo,aniwaitmonbee,aniwaitmonbird;
	public Animation anidiemonkt3,anidiemonkt1,anidiemon,anidiemonworm, anidiemonnerburi,
	                 anidiemonsdrill,anidiemonlcrude,anidiemonbugi;
	public Animation aniattackmonkt3,aniattackmonkt1,aniattackmon,aniattackmonworm, aniattackmonnerburi,
	                 aniattackmonsdrill,aniattackmonlcrude,aniattackmonbugi,aniattackmonbird;
	public Animation evcareffect, airplaneeffect,aniwaitmonkobt;
	
	//텍스쳐 로드 영역
	Texture tr_building;
	Texture tr_building2;
	Texture tr_mon,tr_lcrude,tr_kobt,tr_nerburi,tr_worm;
	/**
	 * Each region is (texture, x, y, width, height) in atlas pixels; moving art inside a png means
	 * changing the matching numbers here, since nothing checks that a rectangle stays inside its
	 * image.
	 */
	public void loadmonster(){
		tr_mon = new Texture(glGame,"tenderkt1.png");//몬스터
		 tr_lcrude=new Texture(glGame,"lcrudekt3sdrill.png");			
		 tr_kobt=new Texture(glGame,"kobtbird.png");
		tr_nerburi=new Texture(glGame,"buginerburi.png");//노버리, 버기
		tr_worm=new Texture(glGame,"wormevcar.png");//웜, 전기차
		tr_building=new Texture(glGame,"building1.png");//빌딩
		tr_building2=new Texture(glGame,"building2.png");//빌딩2
		
		//일반 소품들
		int dx=150,dy=150;//width,height
		 baricade=new TextureRegion(tr_building,430,110,dx,dy);
		dx=100;dy=150;
		firehydro=new TextureRegion(tr_building,580,110,dx,dy);
		dx=150;dy=120;
		car1=new TextureRegion(tr_building,310,320,dx,dy);
		dx=130;dy=220;
		bone1=new TextureRegion(tr_building,0,320,dx,dy);
		dx=180;dy=220;
		bone2=new TextureRegion(tr_building,130,320,dx,dy);
		dx=100;dy=100;
		white=new TextureRegion(tr_building,150,0,dx,dy);
		// Frames step by the frame width: 0, 96, 192, 288 with width 96, all on the row at y =
		// 110.
		drumcan=new Animation(0.2f,
			new TextureRegion(tr_building,0,110,96,190),
			new TextureRegion(tr_building,96,110,96,190),
			new TextureRegion(tr_building,192,110,96,190),
			new TextureRegion(tr_building,288,110,96,190));
		dx=104;dy=144;
		wastebox=new TextureRegion(tr_building,0,600,dx,dy);
		dx=118;dy=220;
		deadtree1=new TextureRegion(tr_building,0,760,dx,dy);
		deadtree2=new TextureRegion(tr_building,118,760,dx,dy);
		deadtree3=new TextureRegion(tr_building,236,760,dx,dy);
		dx=210;dy=270;
		// The frames step by 210, the frame width: 360, 570, 780.
		spring=new Animation(0.07f,
			new TextureRegion(tr_building,360,750,dx,dy),
			new TextureRegion(tr_building,570,750,dx,dy),
			new TextureRegion(tr_building,780,750,dx,dy));
		dx=594;dy=150;
		airplane=new TextureRegion(tr_building,430,540,dx,dy);		
		 dx=120;dy=140;
		resstone1=new TextureRegion(tr_building,680,110,dx,dy);
		resstone2=new TextureRegion(tr_building,800,110,dx,dy);
		 dx=130;dy=190;
		 wastebatery=new TextureRegion(tr_building,680,250,dx,dy);
		 //엔피시
		 dx=140;dy=160;
		 // Frame x steps by the width 140 across tr_building2 (0 to 840, seven frames) on the top
		 // row of height 160.
		 npc1=new Animation(0.2f,
			new TextureRegion(tr_building2,0,0,dx,dy),
			new TextureRegion(tr_building2,140,0,dx,dy),
			new TextureRegion(tr_building2,280,0,dx,dy),
			new TextureRegion(tr_building2,420,0,dx,dy),
			new TextureRegion(tr_building2,560,0,dx,dy),
			new TextureRegion(tr_building2,700,0,dx,dy),
			new TextureRegion(tr_building2,840,0,dx,dy));  
		 dx=128;dy=160;
		 // The second NPC row starts at y = 160, directly under npc1, with a step of 128 for eight
		 // frames (0 to 896).
		 npc2=new Animation(0.2f,
				new TextureRegion(tr_building2,0,160,dx,dy),
				new TextureRegion(tr_building2,128,160,dx,dy),
				new TextureRegion(tr_building2,256,160,dx,dy),
				new TextureRegion(tr_building2,384,160,dx,dy),
				new TextureRegion(tr_building2,512,160,dx,dy),
				new TextureRegion(tr_building2,640,160,dx,dy),
				new TextureRegion(tr_building2,768,160,dx,dy),
				new TextureRegion(tr_building2,896,160,dx,dy));
		
		//몬스터들
	 dx=144;dy=144;
	  // The lcrude wait, attack and die rows are stacked at y = 0, 144, 288, one 144 frame height
	  // apart, with five frames stepping by 144 in x.
	  aniwaitmonlcrude = new Animation(0.2f,
				new TextureRegion(tr_lcrude,0, 0,dx,dy),
				new TextureRegion(tr_lcrude,144, 0,dx,dy),
				new TextureRegion(tr_lcrude,288, 0,dx,dy),
				new TextureRegion(tr_lcrude,432, 0,dx,dy),
				new TextureRegion(tr_lcrude,576, 0,dx,dy));
	  aniattackmonlcrude = new Animation(0.1f,
				new TextureRegion(tr_lcrude,0, 144,dx,dy),
				new TextureRegion(tr_lcrude,144, 144,dx,dy),
				new TextureRegion(tr_lcrude,288, 144,dx,dy),
				new TextureRegion(tr_lcrude,432, 144,dx,dy),
				new TextureRegion(tr_lcrude,576, 144,dx,dy));
	  anidiemonlcrude = new Animation(0.2f,
				new TextureRegion(tr_lcrude,0, 288,dx,dy),
				new TextureRegion(tr_lcrude,144, 288,dx,dy),
				new TextureRegion(tr_lcrude,288, 288,dx,dy),
				new TextureRegion(tr_lcrude,432, 288,dx,dy),
				new TextureRegion(tr_lcrude,576, 288,dx,dy));	  
	  	 // The kt3 block below uses 124-pixel frames at rows 500, 624, 748, each 124 apart.
	  	 dx=124;dy=124;
		  aniwaitmonkt3 = new Animation(0.2f,
					new TextureRegion(tr_lcrude,0, 500,dx,dy),
					new TextureRegion(tr_lcrude,124, 500,dx,dy),
					new TextureRegion(tr_lcrude,248, 500,dx,dy),
					new TextureRegion(tr_lcrude,372, 500,dx,dy));
		  aniattackmonkt3 = new Animation(0.2f,
					new TextureRegion(tr_lcrude,0, 624,dx,dy),
					new TextureRegion(tr_lcrude,124, 624,dx,dy),
					new TextureRegion(tr_lcrude,248, 624,dx,dy),
					new TextureRegion(tr_lcrude,372, 624,dx,dy));
		  anidiemonkt3 = new Animation(0.2f,
					new TextureRegion(tr_lcrude,0, 748,dx,dy),
					new TextureRegion(tr_lcrude,124,748,dx,dy),
					new TextureRegion(tr_lcrude,248, 748,dx,dy),
					new TextureRegion(tr_lcrude,372, 748,dx,dy));
	   // sdrill shares the kt3 rows and frame size but starts at x = 500; its die animation has
	   // three frames instead of four.
	   dx=124;dy=124;
		  aniwaitmonsdrill = new Animation(0.2f,
					new TextureRegion(tr_lcrude,500, 500,dx,dy),
					new TextureRegion(tr_lcrude,624, 500,dx,dy),
					new TextureRegion(tr_lcrude,748, 500,dx,dy),
					new TextureRegion(tr_lcrude,872, 500,dx,dy));
		  // Frame durations differ per animation, so attack, wait and die cycles last different
		  // lengths; for example 0.18 × 4 frames = 0.72 seconds here.
		  aniattackmonsdrill = new Animation(0.18f,
					new TextureRegion(tr_lcrude,500, 624,dx,dy),
					new TextureRegion(tr_lcrude,624, 624,dx,dy),
					new TextureRegion(tr_lcrude,748, 624,dx,dy),
					new TextureRegion(tr_lcrude,872, 624,dx,dy));
		  anidiemonsdrill = new Animation(0.3f,
					new TextureRegion(tr_lcrude,500, 748,dx,dy),
					new TextureRegion(tr_lcrude,624,748,dx,dy),
					new TextureRegion(tr_lcrude,748, 748,dx,dy));
		 //main 몬스터
	 dx=92;dy=98;//main monster
		 aniwaitmon=new Animation(0.2f,
			new TextureRegion(tr_mon,0,0,dx,dy),
			new TextureRegion(tr_mon,92,0,dx,dy),
			new TextureRegion(tr_mon,184,0,dx,dy),
			new TextureRegion(tr_mon,276,0,dx,dy),
			new TextureRegion(tr_mon,368,0,dx,dy));
		 // sy is the top of the current sprite row; each row starts where the previous one ended,
		 // e.g. 0 + 98 = 98 for the die row, then 98 + 116 = 214 for the attack row.
		 int sy=98;dx=156;dy=116;
		 anidiemon=new Animation(0.1f,
			new TextureRegion(tr_mon,0,sy,dx,dy),
			new TextureRegion(tr_mon,156,sy,dx,dy),
			new TextureRegion(tr_mon,312,sy,dx,dy),
			new TextureRegion(tr_mon,468,sy,dx,dy),
			new TextureRegion(tr_mon,624,sy,dx,dy));
		 sy=214;dx=174;dy=128;
		 aniattackmon=new Animation(0.15f,
			new TextureRegion(tr_mon,0,sy,dx,dy),
			new TextureRegion(tr_mon,174,sy,dx,dy),
			new TextureRegion(tr_mon,348,sy,dx,dy),
			new TextureRegion(tr_mon,522,sy,dx,dy),
			new TextureRegion(tr_mon,696,sy,dx,dy));
		 //kt1 Monster
		  sy=400;dx=94;dy=134;
		 aniwaitmonkt1=new Animation(0.2f,//wait
			new TextureRegion(tr_mon,0,sy,dx,dy),
			new TextureRegion(tr_mon,94,sy,dx,dy),
			new TextureRegion(tr_mon,188,sy,dx,dy),
			new TextureRegion(tr_mon,282,sy,dx,dy));
		 sy=534;dx=274;dy=120;
		 anidiemonkt1=new Animation(0.2f,
			new TextureRegion(tr_mon,0,sy,dx,dy),
			new TextureRegion(tr_mon,274,sy,dx,dy),
			new TextureRegion(tr_mon,548,sy,dx,dy));
		 sy=654;dx=232;dy=150;
		 aniattackmonkt1 = new Animation(0.1f,//attack
			new TextureRegion(tr_mon,0,sy,dx,dy),
			new TextureRegion(tr_mon,232,sy,dx,dy),
			new TextureRegion(tr_mon,464,sy,dx,dy),
			new TextureRegion(tr_mon,696,sy,dx,dy));
		 
     //수호자 Monster
	 dx=200;dy=104;
	  // The nerburi rows sit at y = 0, 104, 208, one 104 frame height apart, with frames stepping
	  // by the 200 width.
	  aniwaitmonnerburi=new Animation(0.2f,
		 new TextureRegion(tr_nerburi,0, 0,dx,dy),
		 new TextureRegion(tr_nerburi,200, 0,dx,dy),			
		 new TextureRegion(tr_nerburi,400, 0,dx,dy),
		 new TextureRegion(tr_nerburi,600, 0,dx,dy),
		 new TextureRegion(tr_nerburi,800, 0,dx,dy));
	  aniattackmonnerburi=new Animation(0.1f,
		 new TextureRegion(tr_nerburi,0, 104,dx,dy),
		 new TextureRegion(tr_nerburi,200, 104,dx,dy),			
		 new TextureRegion(tr_nerburi,400, 104,dx,dy),
		 new TextureRegion(tr_nerburi,600, 104,dx,dy),
		 new TextureRegion(tr_nerburi,800, 104,dx,dy));
	  // The die frames start at x = 200, not 0, so this animation has four frames while the wait
	  // and attack rows have five.
	  anidiemonnerburi=new Animation(0.08f,
		 new TextureRegion(tr_nerburi,200, 208,dx,dy),
		 new TextureRegion(tr_nerburi,400, 208,dx,dy),
		 new TextureRegion(tr_nerburi,600, 208,dx,dy),
		 new TextureRegion(tr_nerburi,800, 208,dx,dy));
	  //버기 Monster
	  dx=170;dy=144;
	  aniwaitmonbugi=new Animation(0.2f,
		 new TextureRegion(tr_nerburi,0,400,dx,dy),
		 new TextureRegion(tr_nerburi,170,400,dx, dy),
		 new TextureRegion(tr_nerburi,340, 400,dx, dy),
		 new TextureRegion(tr_nerburi,510, 400,dx, dy));
	  aniattackmonbugi=new Animation(0.15f,
		 new TextureRegion(tr_nerburi,0,560,dx,dy),
		 new TextureRegion(tr_nerburi,170, 560,dx, dy),
		 new TextureRegion(tr_nerburi,340, 560,dx, dy),
		 new TextureRegion(tr_nerburi,510, 560,dx, dy));
	  // The die row uses wider frames than the wait and attack rows (220 instead of 170) and
	  // starts at x = 220, so it has four frames ending at 880 + 220 = 1100.
	  dx=220;dy=144;
	  anidiemonbugi=new Animation(0.08f,
		 new TextureRegion(tr_nerburi,220,720,dx, dy),
		 new TextureRegion(tr_nerburi,440,720,dx, dy),
		 new TextureRegion(tr_nerburi,660, 720,dx, dy),
		 new TextureRegion(tr_nerburi,880, 720,dx, dy));
	  //웜 몬스터 Monster
	 dx=164;dy=144;
	  // The worm rows sit at y = 0, 144, 288 with five frames stepping by 164.
	  aniwaitmonworm =  new Animation(0.2f,
		 new TextureRegion(tr_worm,0, 0,dx,dy),
		 new TextureRegion(tr_worm,164, 0,dx,dy),			
		 new TextureRegion(tr_worm,328, 0,dx,dy),
		 new TextureRegion(tr_worm,492, 0,dx,dy),
		 new TextureRegion(tr_worm,656, 0,dx,dy));
	  aniattackmonworm =  new Animation(0.18f,
		 new TextureRegion(tr_worm,0, 144,dx,dy),
		 new TextureRegion(tr_worm,164, 144,dx,dy),			
		 new TextureRegion(tr_worm,328, 144,dx,dy),
		 new TextureRegion(tr_worm,492, 144,dx,dy),
		 new TextureRegion(tr_worm,656, 144,dx,dy));
	  anidiemonworm =  new Animation(0.1f,
		 new TextureRegion(tr_worm,0, 288,dx,dy),
		 new TextureRegion(tr_worm,164, 288,dx,dy),			
		 new TextureRegion(tr_worm,328, 288,dx,dy),
		 new TextureRegion(tr_worm,492, 288,dx,dy),
		 new TextureRegion(tr_worm,656, 288,dx,dy));
	//monevcar 1탄 푸른색전기차
	  monevcar =new TextureRegion(tr_worm,0,500,250,170);
	  // sx is only the first frame's x; the other frames are hard-coded at steps of 130 (300, 430,
	  // 560, 690, 820), so changing sx alone shifts only the first frame.
	  int sx=300;
	  sy=500;
	  dx=130;dy=86;
	  evcareffect = new Animation(0.05f,
			  new TextureRegion(tr_worm,sx,sy,dx,dy),
			  new TextureRegion(tr_worm,430,sy,dx,dy),
			  new TextureRegion(tr_worm,560,sy,dx,dy),
			  new TextureRegion(tr_worm,690,sy,dx,dy),
			  new TextureRegion(tr_worm,820,sy,dx,dy));

	  //kobt 몬스터
	  dx=184;dy=100;
	  aniwaitmonkobt =  new Animation(0.2f,
		new TextureRegion(tr_kobt,0, 0,dx,dy),
		new TextureRegion(tr_kobt,184, 0,dx,dy),			
		new TextureRegion(tr_kobt,368, 0,dx,dy),
		new TextureRegion(tr_kobt,552, 0,dx,dy));	  
	  //ufo 몬스터 
	  dx=204;dy=100;
	  // The seven frames wrap onto a second row: five at y = 200 with a step of 204, then two more
	  // at y = 300, since 100 is the frame height.
	  aniwaitufo =  new Animation(0.05f,
		new TextureRegion(tr_kobt,0, 200,dx,dy),
		new TextureRegion(tr_kobt,204, 200,dx,dy),			
		new TextureRegion(tr_kobt,408, 200,dx,dy),
		new TextureRegion(tr_kobt,612, 200,dx,dy),
		new TextureRegion(tr_kobt,816, 200,dx,dy),
		new TextureRegion(tr_kobt,0, 300,dx,dy),
		new TextureRegion(tr_kobt,204, 300,dx,dy));
	  //kobtbird와 전투기객체
	  dx=360;dy=84;
	  // This is a single static region, not an animation, taking the full 360 × 84 strip at y =
	  // 100.
	  combatairplane =new TextureRegion(tr_kobt,0,100,dx,dy);
	  dx=200;dy=90;
	  airplaneeffect = new Animation(0.2f,
		new TextureRegion(tr_kobt,0,410,dx,dy),
		new TextureRegion(tr_kobt,200,410,dx,dy),			
		new TextureRegion(tr_kobt,400,410,dx,dy),
		new TextureRegion(tr_kobt,600,410,dx,dy));
	  // The bee frames are stacked vertically at x = 850 with y = 0 and 90, one frame height
	  // apart.
	  sx=850;
	  dx=128;dy=90;
	  aniwaitmonbee=new Animation(0.05f,
		new TextureRegion(tr_kobt,sx, 0,dx,dy),
		new TextureRegion(tr_kobt,sx,90,dx,dy));	  
		 dx=200;dy=200;
	  aniwaitmonbird=new Animation(0.2f,
		new TextureRegion(tr_kobt,0, 500,dx,dy),
		new TextureRegion(tr_kobt,200, 500,dx,dy),			
		new TextureRegion(tr_kobt,400, 500,dx,dy),
		new TextureRegion(tr_kobt,600, 500,dx,dy),
		new TextureRegion(tr_kobt,800, 500,dx,dy));
	   aniattackmonbird=new Animation(0.05f,
		new TextureRegion(tr_kobt,0, 700,dx,dy),
		new TextureRegion(tr_kobt,200, 700,dx,dy),			
		new TextureRegion(tr_kobt,400, 700,dx,dy),
		new TextureRegion(tr_kobt,600, 700,dx,dy),
		new TextureRegion(tr_kobt,800, 700,dx,dy));		
	}
}
