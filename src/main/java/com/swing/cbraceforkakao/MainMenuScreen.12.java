package com.swing.cbraceforkakao;
import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;

public class MainMenuScreen extends GLScreen {
	TextureRegion[] buytxt;
	SpriteBatcher batcher;
	
	// Draws the price with one digit sprite per place, without leading zeros; values of a million or more show as 999999.
	public void drawprice(float posx, float posy, int price, int flag){
		int dig100000 = 0;
		int dig10000 = 0;
		int dig1000 = 0;
		int dig100 = 0;
		int dig10 = 0;
		int dig1 = 0;
		// Price must not be negative: a negative value lands in this branch and indexes buytxt
		// with a negative digit. Zero draws a single 0 sprite.
		if (price < 10) {
			dig1 = price;
		} else if (price < 100) {
			dig10 = price / 10;
			dig1 = price % 10;
		} else if (price < 1000) {
			dig100 = price / 100;
			dig10 = (price % 100) / 10;
			dig1 = price % 10;
		} else if (price < 10000) {
			// Example: 4071 gives 4, 0, 7, 1; the inner zero is still drawn because only the
			// leading digit picks the branch.
			dig1000 = price / 1000;
			dig100 = (price % 1000) / 100;
			dig10 = (price % 100) / 10;
			dig1 = price % 10;
		} else if (price < 100000) {
			dig10000 = price / 10000;
			dig1000 = (price % 10000) / 1000;
			dig100 = (price % 1000) / 100;
			dig10 = (price % 100) / 10;
			dig1 = price % 10;
		} else if (price < 1000000) {
			dig100000 = price / 100000;
			dig10000 = (price % 100000) / 10000;
			dig1000 = (price % 10000) / 1000;
			dig100 = (price % 1000) / 100;
			dig10 = (price % 100) / 10;
			dig1 = price % 10;
		} else {
			dig100000 = 9;
			dig10000 = 9;
			dig1000 = 9;
			dig100 = 9;
			dig10 = 9;
			dig1 = 9;
		}
		// Each step of 11 along x equals the sprite width w, so the digits sit edge to edge with
		// no gap.
		int w =11;
		int h =20;
		// The highest non-zero digit picks the branch, so leading zeros are skipped and the number
		// stays left-aligned at posx. buytxt must hold the sprites for digits 0 to 9 at indexes 0
		// to 9.
		if(dig100000!=0){
			batcher.drawSprite(posx, posy, w, h, buytxt[dig100000]);
			batcher.drawSprite(posx + 11, posy, w, h,buytxt[dig10000]);
			batcher.drawSprite(posx + 22, posy, w, h,buytxt[dig1000]);
			batcher.drawSprite(posx + 33, posy, w, h,buytxt[dig100]);
			batcher.drawSprite(posx + 44, posy, w, h,buytxt[dig10]);
			batcher.drawSprite(posx + 55, posy, w, h,buytxt[dig1]);
		}else if(dig10000!=0){
			batcher.drawSprite(posx, posy, w, h,buytxt[dig10000]);
			batcher.drawSprite(posx + 11, posy, w, h,buytxt[dig1000]);
			batcher.drawSprite(posx + 22, posy, w, h,buytxt[dig100]);
			batcher.drawSprite(posx + 33, posy, w, h,buytxt[dig10]);
			batcher.drawSprite(posx + 44, posy, w, h,buytxt[dig1]);
		}else if(dig1000!=0){
			batcher.drawSprite(posx, posy, w, h,buytxt[dig1000]);
			batcher.drawSprite(posx + 11, posy, w, h,buytxt[dig100]);
			batcher.drawSprite(posx + 22, posy, w, h,buytxt[dig10]);
			batcher.drawSprite(posx + 33, posy, w, h,buytxt[dig1]);
		}else if(dig100!=0){
			batcher.drawSprite(posx, posy, w, h,buytxt[dig100]);
			batcher.drawSprite(posx + 11, posy, w, h,buytxt[dig10]);
			batcher.drawSprite(posx + 22, posy, w, h,buytxt[dig1]);
		}else if(dig10!=0){
			batcher.drawSprite(posx, posy, w, h,buytxt[dig10]);
			batcher.drawSprite(posx + 11, posy, w, h,buytxt[dig1]);
		}else{
			batcher.drawSprite(posx, posy, w, h,buytxt[dig1]);
		}
	}


}
