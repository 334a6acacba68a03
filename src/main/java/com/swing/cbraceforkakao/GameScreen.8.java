package com.swing.cbraceforkakao;
import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;

import javax.microedition.khronos.opengles.GL10;

/**
 * Screen that draws the game HUD from one texture atlas (gameui). The number sprite arrays are
 * indexed 0-9 by digit value, plus extra symbol sprites at index 10 and, for middlenumbertex, 11.
 */
public class GameScreen extends GLScreen {
	TextureRegion dangertxt;
	Texture gameui;
	SpriteBatcher batcher;
	TextureRegion[] middlenumbertex;
	TextureRegion[] largenumbertex;
	
	// Draws a number digit by digit; int_typeselect picks the layout and font, int_plus adds the plus/prefix sprite.
	public void drawnumber(float startx,float startposy,int int_score,int int_typeselect,int int_plus)
	{
		// Every digit slot starts at 0, so the branch chosen below only sets the slots it needs.
		// The draw code then picks its layout by the highest non-zero slot.
		int hundredthousandnumber = 0, tenthousandnumber = 0, thousandnumber = 0, hundrednumber = 0, tennumber = 0, onenumber = 0,tenmilionnumber = 0,milionnumber = 0;
		// A negative score sets the lower six slots to 9, so it shows as 999999 in layouts that
		// reach that many digits. The millions slots stay 0.
		if(int_score<0){tennumber = 9; onenumber = 9;tenthousandnumber = 9;thousandnumber = 9;hundrednumber = 9;hundredthousandnumber = 9; }
		
		else if (int_score < 10) { // 1자리 구간
		onenumber = int_score;
		} else if (int_score < 100) { // 2자리 구간
		tennumber = int_score / 10;
		onenumber = int_score % 10;
		} else if (int_score < 1000) { // 3자리 구간
		hundrednumber = int_score / 100;
		tennumber = int_score % 100 / 10;
		onenumber = int_score % 10;
		} else if (int_score < 10000) { // 4자리 구간
		thousandnumber = int_score / 1000;
		hundrednumber = int_score % 1000 / 100;
		tennumber = int_score % 100 / 10;
		onenumber = int_score % 10;
		} else if (int_score < 100000) { // 5자리 구간
		tenthousandnumber = int_score / 10000;
		thousandnumber = int_score % 10000 / 1000;
		hundrednumber = int_score % 1000 / 100;
		tennumber = int_score % 100 / 10;
		onenumber = int_score % 10;
		} else if (int_score < 1000000) { // 6자리 구간
		hundredthousandnumber = int_score / 100000;
		tenthousandnumber = int_score % 100000 / 10000;
		thousandnumber = int_score % 10000 / 1000;
		hundrednumber = int_score % 1000 / 100;
		tennumber = int_score % 100 / 10;
		onenumber = int_score % 10;
		} 
		else if (int_score < 10000000) { // 7자리 구간
			milionnumber = int_score /1000000;
			hundredthousandnumber = int_score % 1000000/ 100000;
			 tenthousandnumber = int_score % 100000/ 10000;
			  thousandnumber = int_score % 10000 / 1000;
			  hundrednumber = int_score % 1000 / 100;
			  tennumber = int_score % 100 / 10;
			  onenumber = int_score % 10;
			}
			else if (int_score < 100000000) { // 8자리 구간
			 	tenmilionnumber = int_score / 10000000;
			 milionnumber = int_score % 10000000/ 1000000;
			hundredthousandnumber = int_score % 1000000/ 100000;
			 tenthousandnumber = int_score % 100000/ 10000;
			  thousandnumber = int_score % 10000 / 1000;
			  hundrednumber = int_score % 1000 / 100;
			  tennumber = int_score % 100 / 10;
			  onenumber = int_score % 10;
			}
		else {
					onenumber = 9;tennumber = 9;hundrednumber = 9;thousandnumber = 9;tenthousandnumber = 9;hundredthousandnumber = 9;milionnumber = 9;tenmilionnumber = 9;
					}
					// Type 1 advances 15 px per 16 px wide digit, so neighbouring digits overlap
					// by 1 px. It shows at most six digits: the millions slots are never read
					// here, so 1234567 shows as 234567.
					if(int_typeselect==1) {
						if (hundredthousandnumber!=0){
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[hundredthousandnumber]);
						  batcher.drawSprite(startx+15,startposy, 16,24,middlenumbertex[tenthousandnumber]);
						  batcher.drawSprite(startx+30,startposy, 16,24,middlenumbertex[thousandnumber]);
						  batcher.drawSprite(startx+45,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+60,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+75,startposy, 16,24,middlenumbertex[onenumber]);
						// The sprite at index 11 is placed 20 px past the last digit's x. Example:
						// 12345 puts digits at +0..+60 and this sprite at +80.
						if(int_plus==1){
							batcher.drawSprite(startx+95,startposy,24,24,middlenumbertex[11]);
						}
						}
						else if (tenthousandnumber!=0) {
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[tenthousandnumber]);
						  batcher.drawSprite(startx+15,startposy, 16,24,middlenumbertex[thousandnumber]);
						  batcher.drawSprite(startx+30,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+45,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+60,startposy, 16,24,middlenumbertex[onenumber]);
						  if(int_plus==1){
								batcher.drawSprite(startx+80,startposy,24,24,middlenumbertex[11]);
							}
					} else if(thousandnumber!=0) {
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[thousandnumber]);
						  batcher.drawSprite(startx+15,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+30,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+45,startposy, 16,24,middlenumbertex[onenumber]);
						  if(int_plus==1){
								batcher.drawSprite(startx+65,startposy,24,24,middlenumbertex[11]);
							}
						} else if (hundrednumber!=0) {
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+15,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+30,startposy, 16,24,middlenumbertex[onenumber]);			  
						  if(int_plus==1){
								batcher.drawSprite(startx+50,startposy,24,24,middlenumbertex[11]);
							}
						} else if (tennumber!=0) {
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+15,startposy, 16,24,middlenumbertex[onenumber]);
						  if(int_plus==1){
								batcher.drawSprite(startx+35,startposy,24,24,middlenumbertex[11]);
							}
						} else {
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[onenumber]);
						  if(int_plus==1){
								batcher.drawSprite(startx+20,startposy,24,24,middlenumbertex[11]);
							}
						}		  
		}
		
		
					else if(int_typeselect==2) {
						// The sprite at index 10 is only drawn as a 28 px prefix, and the digits
						// start after it at +28. When int_plus is not 1, type 2 draws nothing at
						// all.
						if (int_plus == 1) {
							if (hundredthousandnumber!=0){
							  batcher.drawSprite(startx,startposy, 28,28,middlenumbertex[10]);
							  batcher.drawSprite(startx+28,startposy, 16,24,middlenumbertex[hundredthousandnumber]);
							  batcher.drawSprite(startx+48,startposy, 16,24,middlenumbertex[tenthousandnumber]);
							  batcher.drawSprite(startx+68,startposy, 16,24,middlenumbertex[thousandnumber]);
							  batcher.drawSprite(startx+88,startposy, 16,24,middlenumbertex[hundrednumber]);
							  batcher.drawSprite(startx+108,startposy, 16,24,middlenumbertex[tennumber]);
							  batcher.drawSprite(startx+128,startposy, 16,24,middlenumbertex[onenumber]);
							}
							else if (tenthousandnumber!=0) {
							  batcher.drawSprite(startx,startposy, 28,28,middlenumbertex[10]);
							  batcher.drawSprite(startx+28,startposy, 16,24,middlenumbertex[tenthousandnumber]);
							  batcher.drawSprite(startx+48,startposy, 16,24,middlenumbertex[thousandnumber]);
							  batcher.drawSprite(startx+68,startposy, 16,24,middlenumbertex[hundrednumber]);
							  batcher.drawSprite(startx+88,startposy, 16,24,middlenumbertex[tennumber]);
							  batcher.drawSprite(startx+108,startposy, 16,24,middlenumbertex[onenumber]);
						} else if (thousandnumber!=0) {
							  batcher.drawSprite(startx,startposy, 28,28,middlenumbertex[10]);
							  batcher.drawSprite(startx+28,startposy, 16,24,middlenumbertex[thousandnumber]);
							  batcher.drawSprite(startx+48,startposy, 16,24,middlenumbertex[hundrednumber]);
							  batcher.drawSprite(startx+68,startposy, 16,24,middlenumbertex[tennumber]);
							  batcher.drawSprite(startx+88,startposy, 16,24,middlenumbertex[onenumber]);
							} else if (hundrednumber!=0) {
							  batcher.drawSprite(startx,startposy, 28,28,middlenumbertex[10]);
							  batcher.drawSprite(startx+28,startposy, 16,24,middlenumbertex[hundrednumber]);
							  batcher.drawSprite(startx+48,startposy, 16,24,middlenumbertex[tennumber]);
							  batcher.drawSprite(startx+68,startposy, 16,24,middlenumbertex[onenumber]);			  
							} else if (tennumber!=0) {
							  batcher.drawSprite(startx,startposy, 28,28,middlenumbertex[10]);
							  batcher.drawSprite(startx+28,startposy, 16,24,middlenumbertex[tennumber]);
							  batcher.drawSprite(startx+48,startposy, 16,24,middlenumbertex[onenumber]);
							} else {
							  batcher.drawSprite(startx,startposy, 28,28,middlenumbertex[10]);
							  batcher.drawSprite(startx+28,startposy, 16,24,middlenumbertex[onenumber]);
							}
					
				} else {
						if (milionnumber!=0){
						  batcher.drawSprite(startx-60,startposy, 16,24,middlenumbertex[milionnumber]);
						  batcher.drawSprite(startx-40,startposy, 16,24,middlenumbertex[hundredthousandnumber]);
						  batcher.drawSprite(startx-20,startposy, 16,24,middlenumbertex[tenthousandnumber]);
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[thousandnumber]);
						  batcher.drawSprite(startx+20,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+40,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+60,startposy, 16,24,middlenumbertex[onenumber]);
						}
						else if (hundredthousandnumber!=0){
						  batcher.drawSprite(startx-40,startposy, 16,24,middlenumbertex[hundredthousandnumber]);
						  batcher.drawSprite(startx-20,startposy, 16,24,middlenumbertex[tenthousandnumber]);
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[thousandnumber]);
						  batcher.drawSprite(startx+20,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+40,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+60,startposy, 16,24,middlenumbertex[onenumber]);
						} 
						  else if (tenthousandnumber!=0) {
						  batcher.drawSprite(startx-40,startposy, 16,24,middlenumbertex[tenthousandnumber]);
						  batcher.drawSprite(startx-20,startposy, 16,24,middlenumbertex[thousandnumber]);
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+20,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+40,startposy, 16,24,middlenumbertex[onenumber]);
						} else if(thousandnumber!=0) {
						  batcher.drawSprite(startx-20,startposy, 16,24,middlenumbertex[thousandnumber]);
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx+20,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+40,startposy, 16,24,middlenumbertex[onenumber]);
						} else if (hundrednumber!=0) {
						  batcher.drawSprite(startx-20,startposy, 16,24,middlenumbertex[hundrednumber]);
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+20,startposy, 16,24,middlenumbertex[onenumber]);
						  
						} else if (tennumber!=0) {
						  batcher.drawSprite(startx-10,startposy, 16,24,middlenumbertex[tennumber]);
						  batcher.drawSprite(startx+10,startposy, 16,24,middlenumbertex[onenumber]);
						} else {
						  batcher.drawSprite(startx,startposy, 16,24,middlenumbertex[onenumber]);
						}	
		} 
		}
		else {
			// Large layout. Type 3 uses a 22 x 34 cell (16 * 1.375). Other types use 13.2 x 20.4,
			// which is 0.6 of that cell (22 * 0.6 = 13.2, 34 * 0.6 = 20.4).
			float width_f=0,height_f=0;
				if(int_typeselect==3) {width_f=16*1.375f;height_f=34; }
			else{width_f=13.200001f;height_f=20.400002f;}
			
			// The pitch equals the digit width, so large digits touch without overlapping.
			float nextposx = width_f;
			float curposx  = 0;
			
				// Groups of three digits are split by largenumbertex[10], which is followed by a
				// half-pitch advance instead of a full one. Each branch's start offset pulls the
				// whole string left so that it sits around startx.
				if (tenmilionnumber != 0) {
					// Eight digits plus two separators span 9w. The start is -(4w - w/2) = -3.5w,
					// which is -77 for the 22 px cell.
					curposx -= (nextposx * 4) - nextposx / 2;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[tenmilionnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[milionnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[10]);

					curposx += nextposx / 2;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[hundredthousandnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[tenthousandnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[thousandnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[10]);
					curposx += nextposx / 2;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[hundrednumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[tennumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[onenumber]);
				} else if (milionnumber != 0) {
					// Seven digits start at -3w, which is -66 for the 22 px cell.
					curposx -= nextposx * 3;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[milionnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[10]);
					curposx += nextposx / 2;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[hundredthousandnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[tenthousandnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[thousandnumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[10]);
					
					curposx += nextposx / 2;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[hundrednumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[tennumber]);
					curposx += nextposx;
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[onenumber]);
				 
				} else if (hundredthousandnumber != 0) {
					// The start is -(3w - w/2) = -2.5w. This parses as nextposx*3 minus
					// nextposx/2, so the half pitch is added back rather than subtracted.
					curposx -= nextposx * 3 - nextposx / 2;

					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[hundredthousandnumber]);

					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[tenthousandnumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[thousandnumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[10]);
					
					curposx += nextposx / 2;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[hundrednumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[tennumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[onenumber]);
				} else if (tenthousandnumber != 0) {
					// Five digits start at -2w, for example -44 at 22 px.
					curposx -= nextposx * 2;

					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[tenthousandnumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[thousandnumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[10]);
					
					curposx += nextposx / 2;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[hundrednumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[tennumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[onenumber]);
				} else if (thousandnumber != 0) {
					// Four digits start at -(2w - w/2) = -1.5w.
					curposx -= nextposx * 2 - nextposx / 2;

					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[thousandnumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[10]);
					
					curposx += nextposx / 2;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[hundrednumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[tennumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[onenumber]);
				} else if (hundrednumber != 0) {
					// Three digits start at -w, so the middle (tens) digit lands on startx.
					curposx -= nextposx;

					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[hundrednumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[tennumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx + curposx, startposy, width_f, height_f, largenumbertex[onenumber]);
				} else if (tennumber != 0) {

					// Two digits start at startx itself, with the ones digit at startx + w.
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[tennumber]);
					
					curposx += nextposx;
					
					batcher.drawSprite(startx+curposx, startposy, width_f, height_f, largenumbertex[onenumber]);
				} else {
					// A single digit is drawn directly at startx.
					batcher.drawSprite(startx, startposy, width_f, height_f, largenumbertex[onenumber]);
				}
			
		}
	}
	
		/**
		 * Gauges and numbers share one batch on the gameui texture. Because they are drawn in this
		 * order, numbers come after gauges. Any sprite drawn between beginBatch and endBatch must
		 * come from gameui.
		 */
		public void renderEtc(){		
			GL10 gl = glGraphics.getGL();
			batcher.beginBatch(gameui);
			
			renderGuages();
			renderNumbers(gl);			
			batcher.endBatch();
		}
	
		
		/**
		 * This opens its own batch, so it must not be called while another batch on batcher is
		 * open. The x position follows World.mdangerx, and y is fixed at 10.
		 */
		private void renderDanger(){
			glGraphics.getGL();
			batcher.beginBatch(gameui);
			batcher.drawSprite(World.mdangerx, 10, 8, 5.8f, 0, dangertxt);
			batcher.endBatch();
		}
	
}
