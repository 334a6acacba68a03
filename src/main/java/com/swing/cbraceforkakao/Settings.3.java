package com.swing.cbraceforkakao;

import android.util.Log;

import com.swing.game.framework.FileIO;
import com.swing.game.framework.Game;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Settings {
    public static boolean soundeffect = true;
    public static boolean bgmusic = true;
    
    public static int highscores = 0;
    public static int highdistance = 0;
    
    public static int weekhighdist = 0;
    
    public static int gamemoney = 0;
    public static int exppoint = 0;
    public static int sReqExpPoint[];
    public static int gamelevel = 1;
    
    public static int buddyremainpoint = 0;
    public static int buddypoint = 0;
    
    public static int invitecnt = 0;
    
    public static boolean leftbuster = true;
    public static boolean pushoption = true;
    
    public static boolean thirduseroption = true;
    public static boolean mtutflag = false;
    
    public static int helliodcount = 0;
    public static int shoescount = 0;
    
    public static int cubepoint = 0;
    
    public static int mcurcharindex = 0;
    public static int mcurchar = 1;
    public static int mcurarm = 0;
    public static int mcurpet = 0;
    public static int mcurmaxstage = 0;
    public static int mystageclear[];
    
    public static int statlevel[];
    public static int statprice[];
    
    public static int scorerank = 0;
    public static int distrank = 0;
    
    public static int sitemstatmaxlevel[] = null;
    public static int sitemstatdiffprice[] = null;
    public static int sitemstatbasicprice[] = null;
    
    public static int myiteminven[] = null;
    public static int myiteminvencnt[] = null;
    public static int mycharinven[] = null;
    public static int mycharstat1[] = null;
    public static int mycharstat1price[] = null;
    public static int mycharstat2[] = null;
    public static int mycharstat2price[] = null;
    public static int mypetinven[] = null;
    
    public static int scharstat1basicprice[]; 
    public static int scharstat1diffprice[];
    public static int scharstat2basicprice[]; 
    public static int scharstat2diffprice[];
    public static int scharstat1maxlevel[]; 
    public static int scharstat2maxlevel[]; 
    
    public static String mmypicurl;
    
    public static int recordflag = 0;
    public static long buyuid = 0;
    public static int buyitemtype = 0;
    public static String ordertime = "";
    
    public static void SetMypicUrl(String strurl){
    	mmypicurl = strurl;
    }
    
	public static int loadinfo(String filename1,String filename2,String buyfilename, MonbusApp curapp){
		
		BufferedReader in = null;
		try {
			 if(curapp.mmyinfo.tutflag == 1) {
				 mtutflag = true;
			 }
			 else {
				 mtutflag = false;
			 }
			 
			 highscores = curapp.mmyinfo.highscore;
			 highdistance = curapp.mmyinfo.highdist;
			 gamemoney = curapp.mmyinfo.coin;
			 helliodcount = curapp.mmyinfo.helliod;
			 exppoint = curapp.mmyinfo.exppoint;
			 gamelevel = curapp.mmyinfo.level;
			 shoescount = curapp.mmyinfo.shoes;
			 cubepoint = curapp.mmyinfo.cubepoint;
			 weekhighdist = curapp.mmyinfo.weekhighdist;
			 scorerank = curapp.mmyinfo.scorerank;
			 distrank = curapp.mmyinfo.distrank;
			 buddypoint = curapp.mmyinfo.buddypoint/100;
			 buddyremainpoint =  (curapp.mmyinfo.buddypoint) % 100;
			 
			 if(curapp.mmyinfo.pushflag == 1) {
				 pushoption = true;
			 }
			 else {
				 pushoption = false;
			 }
			 
			 invitecnt = curapp.mmyinfo.invitecnt;
			 
			 
			 for(int i=0;i < 5;i++){
				 statlevel[i] = curapp.mmyinfo.basicstat[i];
				 
				 if(statlevel[i] < sitemstatmaxlevel[i]){
					 statprice[i] = sitemstatbasicprice[i] + statlevel[i] * sitemstatdiffprice[i]; 	 
				 }
				 else
					 statprice[i] = 0; 
				 
			 }
			 
			 for(int i=0;i < 10;i++){
				 
				 myiteminven[i] = curapp.mmyinfo.itemid[i];
				 myiteminvencnt[i] = curapp.mmyinfo.itemcnt[i];
				 
				 mycharinven[i] = curapp.mmyinfo.charid[i];
				 
				 if(mycharinven[i] > 0 && mycharinven[i] < 6 ){
					 mycharstat1[i] = curapp.mmyinfo.charstat1[i];
					 if(mycharstat1[i] < scharstat1maxlevel[mycharinven[i] - 1]){
						 mycharstat1price[i] = scharstat1basicprice[mycharinven[i] - 1] + mycharstat1[i]*(scharstat1diffprice[mycharinven[i] - 1]);
					 }
					 else
						 mycharstat1price[i] = 0;
					 
					 mycharstat2[i] = curapp.mmyinfo.charstat2[i];
					 if(mycharstat2[i] < scharstat2maxlevel[mycharinven[i] - 1]){
						 mycharstat2price[i] = scharstat2basicprice[mycharinven[i] - 1] + mycharstat2[i]*(scharstat2diffprice[mycharinven[i] - 1]);
					 }
					 else
						 mycharstat2price[i] = 0;
				 }
				 else{
					 mycharstat1[i] = 0;
					 mycharstat2[i] = 0;
					 mycharstat1price[i] = 0;
				     mycharstat2price[i] = 0;
				 }
			 }
			 
			 for(int i=0;i < 5;i++){
				 mypetinven[i] = curapp.mmyinfo.petid[i];
			 }
			 
			int count = 0;
			
			/*read option settings*/
			File ifile = new File(filename1);
			
	        FileInputStream fis = new FileInputStream(ifile.toString());
	        byte[] clear = new byte[fis.available()];
	        while (fis.read(clear) != -1);
	        fis.close();
	        
	    	String key = "dddddddddddddddd";
	    	byte[] dk = key.getBytes();
	    	
	    	byte[] decrypdata = decrypt(dk, clear);
	    	String strdecrypdata = new String(decrypdata, "UTF-8");
			
			count = 0;
			StringTokenizer stringtokenizer	= new StringTokenizer(strdecrypdata, "|");
			while (stringtokenizer.hasMoreElements()) {
				String imsistr = stringtokenizer.nextToken();
				if (count == 0) {
					soundeffect = Boolean.parseBoolean(imsistr);
				} 
				else if (count == 1) {
					bgmusic = Boolean.parseBoolean(imsistr);
				}
				else if (count == 2) {
					leftbuster = Boolean.parseBoolean(imsistr);
				}
				else if (count == 3) {
					thirduseroption = Boolean.parseBoolean(imsistr);
				}
				
				count++;
			}
			/*read option settings*/
			
			/*read current select character*/
			File fileselect = new File(filename2);
			
			FileInputStream fis2 = new FileInputStream(fileselect);
	        byte[] clear2 = new byte[fis2.available()];
	        while (fis2.read(clear2) != -1);
	        fis2.close();
	        
	    	byte[] dk2 = key.getBytes();
	    	
	    	byte[] decrypdata2 = decrypt(dk2, clear2);
	    	String strdecrypdata2 = new String(decrypdata2, "UTF-8");
			
	        StringTokenizer stringtokenizer2 = new StringTokenizer(strdecrypdata2,"|");
			
			count = 0;
			while (stringtokenizer2.hasMoreElements()) {
				String imsistr = stringtokenizer2.nextToken();
				if (count == 0) {
					mcurchar = Integer.parseInt(imsistr);
				}
				else if (count == 1) {
					mcurarm = Integer.parseInt(imsistr);
				}
				else if (count == 2) {
					mcurpet = Integer.parseInt(imsistr);
				}
				else if (count == 3) {
					mcurmaxstage = Integer.parseInt(imsistr);
				}

				count++;
			}
    		/*read current select character*/
			
			recordflag = 0;
			
			
			File bfile = new File(buyfilename);
			
			if (!bfile.exists()) {
    			savebuyitem(buyfilename,0,0,0," ");
    		}
    		else{
    			
    			FileInputStream fis3 = new FileInputStream(bfile);
    	        byte[] clear3 = new byte[fis3.available()];
    	        while (fis3.read(clear3) != -1);
    	        fis3.close();
    	        
    	    	byte[] dk3 = key.getBytes();
    	    	
    	    	byte[] decrypdata3 = decrypt(dk3, clear3);
    	    	String strdecrypdata3 = new String(decrypdata3, "UTF-8");
    			
    	        StringTokenizer stringtokenizer3 = new StringTokenizer(strdecrypdata3,"|");
    	        
    	        count = 0; 
    			while (stringtokenizer3.hasMoreElements()) {
    				String imsistr = stringtokenizer3.nextToken();
    				
    				if(count == 0)
    					recordflag = Integer.parseInt(imsistr);
    					
    				if (count == 1) {
    					buyuid = Integer.parseInt(imsistr);
    				} 
    				else if (count == 2) {
    					buyitemtype  = Integer.parseInt(imsistr);
    				}
    				else if (count == 3) {
    					ordertime = imsistr;
    				}
    				
    				count++;
    			}
    			
    			if(buyitemtype < 0 || buyitemtype > 4) 
    				recordflag = 0;
    		}
						
		} catch (IOException e) {
			Log.v("Seetting","e="+e.getMessage());
		} catch (NumberFormatException e) {
			Log.v("Seetting","e="+e.getMessage());
		} catch (Throwable e) {
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				Log.v("Seetting","e="+e.getMessage());
				return 0;
			}
		}
		return 1;
	}
	
	public static void overwritedatafile(File filedir, String strtowrite) {

		BufferedWriter out = null;
		
		try {
			String FILENAME = "gamedata.txt";
			File gpxfile = new File(filedir, FILENAME);

			out = new BufferedWriter(new FileWriter(gpxfile));
			out.write(strtowrite);
			out.write("\n");

		} catch (IOException e) {
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}
	
	public static void writedatafile(File filedir, String strtowrite) {

		BufferedWriter out = null;
		
		try {
			String FILENAME = "gamedata.txt";
			File gpxfile = new File(filedir, FILENAME);

			out = new BufferedWriter(new FileWriter(gpxfile, true));
			out.write(strtowrite);
			out.write("\n");

		} catch (IOException e) {
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}
	
    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
    	SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);        
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        
    	SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");        
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        
        return decrypted;
    }
	
	public static void saveoptions(String filename) {

		BufferedWriter out = null;
		try {
			String strtowrite = String.format("%s|%s|%s|%s|",
					Boolean.toString(soundeffect),
					Boolean.toString(bgmusic),
					Boolean.toString(leftbuster),
					Boolean.toString(thirduseroption)
					);
			
			FileOutputStream fos = new FileOutputStream(new File(filename));
			byte[] b = strtowrite.getBytes();

			String strkey = "dddddddddddddddd";
			byte[] dk = strkey.getBytes();
			
			byte[] encryptedData = encrypt(dk, b);
			
			fos.write(encryptedData);
			fos.close();

		} catch (Exception e) {
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}
	
	public static void saveselect(String filename) {

		BufferedWriter out = null;
		try {
			 mcurmaxstage = 8;
			 String strtowrite = String.format("%s|%s|%s|%s|",  
					 Integer.toString(mcurchar),
					 Integer.toString(mcurarm),
					 Integer.toString(mcurpet),
					 Integer.toString(mcurmaxstage)
					);
			
			FileOutputStream fos = new FileOutputStream(new File(filename));
			byte[] b = strtowrite.getBytes();

			String strkey = "dddddddddddddddd";
			byte[] dk = strkey.getBytes();
			
			byte[] encryptedData = encrypt(dk, b);
			
			String enstr = new String(encryptedData,"UTF-8");
			
			fos.write(encryptedData);
			fos.close();

		} catch (Exception e) {
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}
	
	public static void savebuyitem(String filename,int flag, long buyuid,int itemtype,String time) {
		try {
			 String strtowrite = String.format("%d|%d|%d|%s|",
					 flag, buyuid, itemtype, time);
			
			FileOutputStream fos = new FileOutputStream(new File(filename));
			byte[] b = strtowrite.getBytes();

			String strkey = "dddddddddddddddd";
			byte[] dk = strkey.getBytes();
			
			byte[] encryptedData = encrypt(dk, b);
			fos.write(encryptedData);
			fos.close();
			
		} catch (Exception e) {
		}
	}
	
	public static void saveitem(FileIO files) {
		
	}
	
	public static void savestageclear(String filename, FileIO files) {
		
		BufferedWriter out = null;
		try {
			
			String rtstr = "";
			
			for (int i=0;i<9;i++){
			   if(i == 0)
				  rtstr = Integer.toString(mystageclear[i]);
			   else {
				  rtstr = rtstr.concat("|");
				  rtstr = rtstr.concat(Integer.toString(mystageclear[i]));
			   }
			}
			
			FileOutputStream fos = new FileOutputStream(new File(filename));
			fos.write(rtstr.getBytes());
			fos.close();
			
			
			
			 out = new BufferedWriter(new OutputStreamWriter(files.writeFile(".tongstage")));
			 for (int i=0;i<9;i++){
				 out.write(Integer.toString(mystageclear[i]));
				 out.write("\n");
			 }
		} catch (IOException e) {
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}
	
	public static void clearbasic(){
		
		soundeffect = true;
		bgmusic = true;
		leftbuster = true;

		mcurcharindex = 0;
		mcurchar = 1;
		mcurarm = 0;
		mcurpet = 0;
		mcurmaxstage = 0;
	}
	
	public static void SetHighScore(int score){
		highscores = score;
	}
	
	public static void SetHighDistance(int dist){
		highdistance = dist;
	}
	
	public static void SetShoecnt(int count){
		shoescount  = count;
	}
	
	public static void AddGameMoney(int money){
		gamemoney = gamemoney + money;
	}
	
	public static void addScore(int score) {
	}
	
	public static int AddExppoint(Game game, int nAdd) {

		int nsubpoint = 0;
		int nexppoint = exppoint;
		int nPreviousLevel;
		nexppoint = nexppoint + nAdd;
		
		// consume experience level by level until the cap or the next requirement isn't met
		while (true) {
			if (gamelevel >= 51)
				break;

			nPreviousLevel = sReqExpPoint[gamelevel];
			if (nexppoint >= nPreviousLevel) {
				nexppoint = nexppoint - nPreviousLevel;
				gamelevel++;
				nsubpoint++;
			} else
				break;
		}

		exppoint = nexppoint;
		

		return nsubpoint;
	}
}
