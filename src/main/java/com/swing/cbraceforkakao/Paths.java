/*
 * Lookup tables of per-step direction vectors and delays, indexed by a path number from 1 to 5 and
 * a step from 0 to 7. Any other path number returns 0, and a step outside 0 to 7 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.swing.cbraceforkakao;

public class Paths {	
	/**
	 * Each path steps through the eight compass directions in rotation. Path 1, for example, goes
	 * (1,-1), (1,0), (1,1), (0,1) and onward.
	 */
	float [] xvec1 = {1,1,1,0,-1,-1,-1,0};
	float [] yvec1 = {-1,0,1,1,1,0,-1,-1};
	
	float [] xvec2 = {0,1,1,1,0,-1,-1,-1};
	float [] yvec2 = {-1,-1,0,1,1,1,0,-1};
	
	float [] xvec3 = {-1,0,1,1,1,0,-1,-1};
	float [] yvec3 = {-1,-1,-1,0,1,1,1,0};

	float [] xvec4 = {0,1,1,1,0,-1,-1,-1};
	float [] yvec4 = {-1,-1,0,1,1,1,0,-1};

	float [] xvec5 = {0,-1,-1,-1,0,1,1,1};
	float [] yvec5 = {-1,-1,0,1,1,1,0,-1};
	
	/**
	 * Every entry has a length of about 1.41: axis entries are scaled to 1.41, and the diagonal
	 * entries are (±1,±1).
	 */
	float [] cxvec = {0,-1,-1.41f,-1,0,1,1.41f,1};
	float [] cyvec = {-1.41f,-1,0,1,1.41f,1,0,-1};

	/**
	 * Seven-point x/y sequences: vpathy1 rises from 8 to 14 and back, vpathy2 dips from 14 to 8,
	 * and vpathy3 dips from 14 to 11.
	 */
	float [] vpathx1={2, 3, 4, 5, 6, 7, 8};
	float [] vpathy1={8, 10, 12, 14, 12, 10, 8};
	
	float [] vpathx2={2, 3, 4, 5, 6, 7, 8};	
	float [] vpathy2={14,12, 10, 8, 10, 12, 14};
	
	float [] vpathx3={2, 3, 4, 5, 6, 7, 8};
	float [] vpathy3={14,13, 12, 11, 12,13,14};
	
	
	int [] delayframe1={25,5,5,5	 ,25,5,5,5};
	int [] delayframe2={5	,1,1,1	 ,5 ,1,1,1};
	int [] delayframe4={25,20,20,20,25,20,20,20};
	int [] delayframe5={25,20,20,20,25,20,20,20};
	
	
public Paths()
{
	
}

	public float getcirclexvec(int num)
	{
		return cxvec[num];
	}

	public float getcircleyvec(int num)
	{
		return cyvec[num];
	}
	
	public float getxvec(int pathnum,int curframe)
	{
		return pathnum==1 ? xvec1[curframe]: pathnum ==2 ? xvec2[curframe] : pathnum == 3 ? xvec3[curframe] : pathnum ==4 ? xvec4[curframe] : pathnum ==5 ? xvec5[curframe] : 0;
	}

	public float getyvec(int pathnum,int curframe)
	{
		return pathnum==1 ? yvec1[curframe]: pathnum ==2 ? yvec2[curframe] : pathnum == 3 ? yvec3[curframe] : pathnum ==4 ? yvec4[curframe] : pathnum ==5 ? yvec5[curframe] : 0;
	}

	/**
	 * Path numbers 1, 2 and 3 all read delayframe1.
	 */
	public int getdelay(int pathnum,int curframe)
	{
		return pathnum==1 ? delayframe1[curframe]: pathnum ==2 ? delayframe1[curframe] : pathnum == 3 ? delayframe1[curframe] : pathnum ==4 ? delayframe4[curframe] : pathnum ==5 ? delayframe5[curframe] : 0;
	}

}
