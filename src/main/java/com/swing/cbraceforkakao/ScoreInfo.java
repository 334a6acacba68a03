/*
 * Holds one ranking entry: player name, picture URL, id, rank, level, score, block flag, last-sent
 * time and an own-entry flag.
 */
package com.swing.cbraceforkakao;

class ScoreInfo {
	String   mName;
	String   mPicUrl;
	String   mId;
	boolean  mbloading = false;
	boolean  mbmyscore = false;
	int      mRank;
	int      mLevel;
	int      mScore;
	boolean  mblockflag;
	long     mlastsenttime;
	
	/**
	 * Arguments come in a different order from the fields, with userId before strurl; mbloading is
	 * not set here and stays false.
	 */
	ScoreInfo( String name, int rank, int level, int score, boolean blockflag, long lasttime, String userId, String strurl, boolean myscoreflag) {
		mName          = name;
		mPicUrl        = strurl;
		mId            = userId;
		mRank          = rank;
		mLevel         = level;
		mScore         = score;
		mblockflag     = blockflag;
		mlastsenttime  = lasttime;
		mbmyscore      = myscoreflag;
	}
}
