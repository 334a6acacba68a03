/*
 * Plain holder for one message record: message and sender ids, text, type, heart count, nickname
 * and picture URL, with mflag starting at 0.
 */
package com.swing.cbraceforkakao;

class MsgInfo
{
	String mMsg;
	String mFromid;
	String mNickname;
	int	mflag;
	int mtype,mheart;
	String mmsgid;
	String mPicUrl;
	MsgInfo(String msgid, String msg, int type, int heart, String fromid, String nickname, String strurl)
	{
		mmsgid = msgid;
		mMsg = msg;
		mFromid =fromid;
		mNickname =nickname;
		mtype = type;
		mheart = heart;
		mflag = 0;
		mPicUrl = strurl;
	}
}
