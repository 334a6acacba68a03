/*
 * A short-lived floating number split into decimal digits for drawing, with an optional multiplier
 * beside it. It rises, fades, and marks itself dead after one second.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.GameObject;

public class Number extends GameObject {	
	public static final int NUM_STATE_LIVE = 1;
	public static final int NUM_STATE_DIE = 2; 	
	public static final float COIN_WIDTH = 0.5f;
	public static final float COIN_HEIGHT = 0.8f;	
	public static final int COIN_SCORE = 10;
	int n1000 = 0;
	int n100 = 0;
	int n10 = 0;
	int n1 = 0;
	int type = 0;
	float alpha = 1f;
	boolean bfactor = false;
	int f10 = 0;
	int f1 = 0;
	float stateTime = 0;
	int state = NUM_STATE_LIVE;
	
	/**
	 * 1234 gives the digits 1, 2, 3, 4, while 12345 gives 9, 3, 4, 5 because n1000 is capped at 9.
	 * Any factor above 1 sets bfactor, but only factors below 100 fill f10 and f1.
	 */
	public Number(int itype, float x, float y, int dam, int factor) {
		super(x, y, COIN_WIDTH, COIN_HEIGHT);
		type = itype;
		if(dam < 10)
		{
			n1 = dam;
		}else if(dam < 100)
		{
			n10 = dam/10;
			n1 = dam % 10;
		}else if(dam < 1000)
		{
			n100 = dam/100;
			n10 = (dam%100)/10;
			n1 = dam % 10;
		}else
		{
			n1000 = dam/1000;
			n100 = (dam%1000)/100;
			n10 = (dam%100)/10;
			n1 = dam % 10;
			if(n1000 > 9)
				n1000 = 9;
		}

		if(factor > 1)
			bfactor = true;
		
		if(bfactor)
		{
			if(factor < 10)
			{
				f1 = factor;
			}else if(factor < 100)
			{
				f10 = factor/10;
				f1 = factor % 10;
			}
		}			
	}
	
	public void update(float deltaTime) {		
		stateTime += deltaTime;
		position.y += deltaTime * 4;
		
		// Fading happens only between 0.8 and 1.0, so alpha ends near 0.6.
		if(stateTime > 1.0f)
			state = NUM_STATE_DIE;
		else if(stateTime >0.8)
			alpha -= deltaTime*2;
	}
}
