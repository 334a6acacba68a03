package com.swing.cbraceforkakao;

import android.os.Handler;
import com.swing.game.framework.gl.Camera2D;
import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen extends GLScreen
{
	int mcurbottomid;
	int mcurleftid;
	int mcurrightid;
	Texture[] backmap;
	TextureRegion map1Region;
	TextureRegion map1Region2;
	TextureRegion map2Region1;
	TextureRegion map2Region2;
	TextureRegion map3Region1;
	TextureRegion map3Region2;
	Texture[] bottommap1;
	
	Texture tr_loading;
	TextureRegion loadingbackgroundRegion,loadingtip,loadingbar1,loadingbar2;
	
	
	WorldRenderer renderer;
	MonbusApp mYapp;
	Handler mmHandler;
	int curloadingnum=0;

	int state=0;
	Camera2D guiCam;
	SpriteBatcher batcher;

	int mfirstbtindex=0;
	
	
	GLScreen mlobbyscreen=null;
	float mbackcolorfactor=0f;
	int mrandtilenum[]={6,6,6,6,6,6};
	int mrandtileid1[]={1,2,3,4,5,6};
	
	/**
	 * Below map index 32, a tile id from 1 to 6 is chosen at random; from 32 on, the id is always
	 * 1. Math.abs keeps the remainder from going negative.
	 */
	public int getrandomtile(int mapindex)
	{
		int mrandtilenum[]={6,6,6,6,6,6};
		int mrandtileid1[]={1,2,3,4,5,6};
		if(mapindex<32)
		{
		int randidx=Math.abs(World.rand.nextInt()%mrandtilenum[0]);
		
		return mrandtileid1[randidx];
		}
		else 
			return 1;
	}
	
	boolean mbloadmap3=false;
	
	public void renderBackground2(){
	    GL10 gl = glGraphics.getGL();
	    gl.glColor4f(mbackcolorfactor, mbackcolorfactor, mbackcolorfactor, 1);
	    gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

		int curpospix=(int)(World.mimsibackx * World.mconvertx);
	    float leftpix1;
	    int rightpix,i,j,factor;
	    TextureRegion leftregion,rightregion;
		

	    // The source window starts 200 pixels behind the position, clamped at 0; its right edge is
	    // 600 pixels ahead. At 500 pixels the window runs from 300 to 1100.
	    if(curpospix<=200)
	    	leftpix1=0;
	    else
	    	leftpix1=curpospix-200;
	    
	    curpospix=curpospix+600;
	    // The background is a strip of 1024-pixel pieces counted from World.mfirstleftpix. At 1100
	    // pixels with an offset of 0, piece 1 is in view and the right edge is 76 pixels into it.
	    i=(curpospix-World.mfirstleftpix)%1024;
	    factor=(curpospix-World.mfirstleftpix)/1024;
	    rightpix=i;
		j=(curpospix-World.mfirstleftpix)/2048;
	    
		int leftid;
		int rightid;
		// The regions repeat in a cycle of four pieces, and each texture holds two pieces, which
		// is why j steps every 2048 pixels. Where a texture boundary falls between the two visible
		// pieces, the left piece uses the previous texture (j-1).
		if(factor!=0)
		{
            i=factor%4;
            if(i==1)
            {
            	leftregion=map1Region;
            	rightregion=map1Region2;
            	leftid=j;
            	rightid=j;
            }
            else if(i==2)
            {
            	leftregion=map1Region2;
            	rightregion=map2Region1;
            	leftid=-1+j;
            	rightid=0+j;
            	mbloadmap3=false;
            }
            else if(i==3)
            {
            	leftregion=map2Region1;
            	rightregion=map2Region2;
            	leftid=j;
            	rightid=j;
            }
            else
            {
            	leftregion=map2Region2;
            	rightregion=map1Region;
            	leftid=-1+j;
            	rightid=0+j;
            }
		
		}
		else
		{
			leftregion=map1Region;
			rightregion=map1Region2;
        	leftid=j;
        	rightid=j;
		}

		// i is the cycle slot when factor is nonzero. When factor is 0 it holds the offset within
		// the piece instead.
		mcurbottomid=i;
		mcurleftid=leftid;
		mcurrightid=rightid;
		
	    float tildv=2.0f;//right 조각난 부분
	    float rightpix2,centerx;

		    if(factor==0)
		    {
			    leftregion.ChangeRegion(leftpix1, 0, 800, 480);
			    batcher.beginBatch(backmap[leftid]);
			    centerx=(float)(World.mimsifrontx-20.0f+40.0f);
			    batcher.drawSprite(centerx,  48/2.0f, 80, 48,leftregion);        	
			    batcher.endBatch();	
		    }
	        else if(rightpix<800)
	        {
				    float dx=(800-rightpix);
				    leftpix1=1024-dx;
				    // Screen units are one tenth of a source pixel, so a part dx pixels wide is
				    // dx/10 wide on screen. Its center lies half that width, dx/20, from its edge.
				    centerx=(float)(World.mimsifrontx-20.0f+dx/20.0f);
				    if(i==1)//left[right]
				    {
				    	// Pieces are stacked in their texture with rows starting at 1 and 501. The
				    	// left and right parts always take opposite rows, because neighbouring
				    	// pieces alternate between the two.
				    	leftregion.ChangeRegion(leftpix1, 1, dx, 480-tildv);
				    	batcher.beginBatch(backmap[leftid]);			    	
				    }
				    else if(i==2)//left[right]
				    {
				    	leftregion.ChangeRegion(leftpix1, 501, dx, 480-tildv);
				    	batcher.beginBatch(backmap[leftid]);
				    }
				    else if(i==3)//left[right]
				    {
				    	leftregion.ChangeRegion(leftpix1, 1, dx, 480-tildv);
				    	batcher.beginBatch(backmap[leftid]);
				    }
				    else//left[right]
				    {
				    	leftregion.ChangeRegion(leftpix1, 501, dx, 480-tildv);
				    	batcher.beginBatch(backmap[leftid]);
				    }
				    batcher.drawSprite(centerx,  48/2.0f, dx/(float)(10), 48,leftregion);        	
				    batcher.endBatch();        
				    rightpix2=rightpix;
				    centerx=(float)(centerx+dx/20.0f+rightpix2/20.0f);
				    if(i==1)//right[left]
				    {
				    	rightregion.ChangeRegion(0, 501, rightpix2, 480-tildv);	
				    	batcher.beginBatch(backmap[rightid]);			    	
				    }
				    else if(i==2)//right[left]
				    {
				    	rightregion.ChangeRegion(0, 1, rightpix2, 480-tildv);	
				    	batcher.beginBatch(backmap[rightid]);
				    }
				    else if(i==3)//right[left]
				    {
				    	rightregion.ChangeRegion(0, 501, rightpix2, 480-tildv);	
				    	batcher.beginBatch(backmap[rightid]);
				    }
				    else//right[left]
				    {
				    	rightregion.ChangeRegion(0, 1, rightpix2, 480-tildv);	
				    	batcher.beginBatch(backmap[rightid]);
				    }
				    
				    batcher.drawSprite(centerx,  48/2.0f, rightpix2/(float)(10), 48,rightregion);
				    batcher.endBatch();        
		    		
	        	}
	        else
	        {
			    leftpix1=rightpix-800;
			    if(i==1)
			    {
			    	rightregion.ChangeRegion(leftpix1, 501, 800, 480-tildv);
			    	batcher.beginBatch(backmap[rightid]);
			    }
			    else if(i==2)
			    {
			    	rightregion.ChangeRegion(leftpix1, 1, 800, 480-tildv);
			    	batcher.beginBatch(backmap[rightid]);
			    }
			    else if(i==3)
			    {
			    	rightregion.ChangeRegion(leftpix1, 501, 800, 480-tildv);
			    	batcher.beginBatch(backmap[rightid]);
			    }
			    else
			    {
			    	rightregion.ChangeRegion(leftpix1, 1, 800, 480-tildv);
			    	batcher.beginBatch(backmap[rightid]);
			    }			    
		   
			    batcher.drawSprite((float)(World.mimsifrontx+20.0f),48/2.0f, 80, 48,rightregion);        	
			    batcher.endBatch();	
	        }        

	    gl.glColor4f(1, 1, 1, 1);
	    gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
	}

	// draws the bottom strip, picking the tile rows from World.mcurmapidarray
	public void renderRandomBackground(){
		// This strip scrolls with World.mimsifrontx, unlike the layer above, which follows
		// World.mimsibackx.
		int curpospix=(int)(World.mimsifrontx * World.mconvertx);
		int leftpix1;
		int rightpix;
	    int leftpix2;
	    if(curpospix<=200)
	    	leftpix1=0;
	    else
	    	leftpix1=curpospix-200;
	    
	    curpospix=curpospix+600;
	    rightpix=curpospix%1024;
	    int factor=curpospix/1024;
	    leftpix2=leftpix1%1024;
	    int curmapindex=leftpix1/1024;
	    
	    int i2=factor%4;
	    // Bottom pieces are looked up in World.mcurmapidarray relative to World.curbacknum. Each
	    // entry encodes a texture as value/4 and a 250-pixel row as value%4, so an entry of 9
	    // means texture 2, row 1, starting at v 250.
	    int bottomid1=curmapindex-(World.curbacknum-1);
	    int bottomid2=bottomid1+1;
	    TextureRegion leftregion=map3Region1;
	    TextureRegion rightregion=map3Region2;
	    
	    int leftid=World.mcurmapidarray[bottomid1]/4;
	    leftid=leftid-mfirstbtindex;
	    int j=World.mcurmapidarray[bottomid1]%4;
	    
	    float leftpix;
	    if(j==0)
	    	leftpix=0;
	    else if(j==1)
	    	leftpix=250;
	    else if(j==2)
	    	leftpix=500;
	    else
	    	leftpix=750;
	    
	    int rightid=World.mcurmapidarray[bottomid2]/4;
	    rightid=rightid-mfirstbtindex;
	    j=World.mcurmapidarray[bottomid2]%4;
	    
	    float rightpix2;
	    if(j==0)
	    	rightpix2=0;
	    else if(j==1)
	    	rightpix2=250;
	    else if(j==2)
	    	rightpix2=500;
	    else
	    	rightpix2=750;
			    
	    float tildv=2;//right 조각난 부분
		    // Before the first boundary, the window is cut straight from the first texture at its
		    // full 250-pixel height.
		    if(factor==0)
		    {
			    leftregion.ChangeRegion(leftpix1, 0, 800, 250);
			    batcher.beginBatch(bottommap1[leftid]);
			    batcher.drawSprite(leftpix1/(float)(10)+40,  250/(float)(20), 800/(float)(10), 250/(float)(10),leftregion);        	
			    batcher.endBatch();	
		    }
	        else if(leftpix2<=224)
	        {
				    leftregion.ChangeRegion(leftpix2, 0+leftpix, 800, 250-tildv);
				    batcher.beginBatch(bottommap1[leftid]);
				    batcher.drawSprite(World.mimsifrontx+20,  250/(float)(20)-tildv/20, 800/(float)(10), 250/(float)(10)-tildv/10,leftregion);        	
				    batcher.endBatch();        
				    
	        	}
	        else
	        {
			    float dx=(800-rightpix);
			    leftpix1=1024-(int)dx;
			    float centerx=(float)(World.mimsifrontx-20+dx/20.0f);

			    leftregion.ChangeRegion(leftpix1, 0+leftpix, dx, 250-tildv);
			    batcher.beginBatch(bottommap1[leftid]);
			    batcher.drawSprite(centerx,  250/(float)(20)-tildv/20, dx/(float)(10), 250/(float)(10)-tildv/10,leftregion);        	
			    batcher.endBatch();        
	            
			    float dx2=rightpix;
			    centerx=(float)(centerx+dx/20.0f+dx2/20.0f);
			    rightregion.ChangeRegion(0, 0+rightpix2, dx2, 250-tildv);	
			    batcher.beginBatch(bottommap1[rightid]);
			    batcher.drawSprite(centerx,  250/(float)(20)-tildv/20, dx2/(float)(10),250/(float)(10)-tildv/10,rightregion);
			    batcher.endBatch();        	            
	        }        
	}


	@Override
	public void present(float deltaTime) {
	    GL10 gl = glGraphics.getGL();
	  
	    if(glGame.camfactory>0)
	    	gl.glClearColor(0, 0, 0, 1);
	    else
	    	gl.glClearColor(0.3f, 0.58f, 0.8f, 1);
	    
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		
		if(state==3) // when finished
		{
			// Once the state reaches 3, the background fades toward black at 0.2 per second. In
			// state 0 it brightens by a fixed amount each frame until it reaches 1.
			if(mbackcolorfactor>0)
				mbackcolorfactor=mbackcolorfactor-0.2f*deltaTime;		
		}
		else if(state==0)
		{
			if(mbackcolorfactor<1.0f)
			{
				mbackcolorfactor+=0.015;
				if(mbackcolorfactor>1.0f)
					mbackcolorfactor=1.0f;
			}
		}
	    

		renderer.render(state);

		// The GUI camera is centered on the screen size, so overlay coordinates are in screen
		// pixels.
		guiCam.position.x = (int) (glGame.screenx) / 2;
		guiCam.position.y = (int) (glGame.screeny) / 2;
		guiCam.setViewportAndMatrices();		
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		

    	presentRunning(gl, deltaTime);
    	
    	presentResult(deltaTime);

    	if(mYapp.getloading()){
        	batcher.beginBatch(tr_loading);
        	 
        	batcher.drawSprite((glGame.screenx) / 2, (glGame.screeny) / 2,glGame.screenx, glGame.screeny,loadingbackgroundRegion);   
        	 
        	batcher.drawSprite((glGame.screenx) / 2+100, 100,450, 60,loadingtip);   
        	 
        	batcher.drawSprite((glGame.screenx) / 2, 400,356, 26,loadingbar1);   

        	// Maps the counter onto the 356-pixel bar: 15 steps give 178 pixels, and from 30 on
        	// the width is clamped to 356.
        	float expnum= curloadingnum*356/30.0f;
        	if(expnum>356)
        		expnum=356;
        	
        	loadingbar2.ChangeRegion(0, 710,expnum, 26);
        	// Keeps the bar's left edge fixed: the full bar spans screenx/2-178 to screenx/2+178,
        	// so the center moves right by half the filled width.
        	batcher.drawSprite((glGame.screenx) / 2-178+expnum/2.0f, 400,expnum, 26,loadingbar2);   
        	batcher.endBatch();	
        
			 if(!mYapp.getstartloading())
			 {
				 curloadingnum++;
				 
				 if(curloadingnum==1)
				 {
					 // The menu screen is built on the first counted frame, so it exists before
					 // the switch at the end of loading.
					 mlobbyscreen=new MainMenuScreen(game,mmHandler);
				 }				 
				 else if(curloadingnum==10)
				 {			
				
				 }
				 else if(curloadingnum==20)
				 {
	
				 }			 
				 else if(curloadingnum>31)
				 {				
					 game.setScreen(mlobbyscreen);
					 // Marking loading as started and then clearing the loading flag stops the
					 // counter and the overlay from running again on later frames.
					 mYapp.setstartloading(true);//startcomplet

					 mYapp.setloading(false);
				 }
			 }
        }
    	//free gl
    	gl.glDisable(GL10.GL_BLEND);
	
	}
}
