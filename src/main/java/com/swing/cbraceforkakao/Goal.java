/*
 * A plain holder pairing a mission value and a target id with a destination point (destx, desty).
 */
package com.swing.cbraceforkakao;

public class Goal {
	
	public int mission;
	public int targetid;
	
	public float destx;
	public float desty;
	
	public Goal( int ms , int target , float x , float y )
	{
		mission = ms;
		targetid = target;
		
		destx = x;
		desty = y;
	}
	
}
