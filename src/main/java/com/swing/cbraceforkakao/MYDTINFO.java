/*
 * A plain data holder for one user's profile, progress counters, ranks and stats, with fixed-size
 * arrays of characters, items and pets.
 */
package com.swing.cbraceforkakao;

class MYDTINFO {
	long uid;
	String userid, name;
	int tutflag, level, exppoint, cubepoint, buddypoint, helliod, coin, shoes, highscore, highdist, weekhighscore, weekhighdist, scorerank, distrank;
	int[] basicstat = new int[6];

	int pushflag, invitecnt;
	long logindate;

	int[] charid = new int[10], charstat1 = new int[10], charstat2 = new int[10];
	int[] itemid = new int[10], itemcnt = new int[10], petid = new int[5];
}
