package com.swing.cbraceforkakao;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * Balance tables are parsed from text files under the app's external data directory into static
 * arrays. The arrays must be allocated by the caller before any loader runs: at least 3 slots for
 * the item tables and 8 for the stage and map-difficulty tables. Each loader reads only lines
 * after a line containing "zn_table.data". Each value is taken from the part between the first '='
 * and the next ','.
 */
public class Settings {
	
	static public int 		      sgetitemscore[];
	static public float 		  sgetitemgold[];
	
	static public float 		smapdiffmontype1cnt[];
	static public float 		smapdiffmontype2cnt[];
	static public float 		smapdiffmontype3cnt[];
	static public float 		smapdiffmontype4cnt[];
	
 static public int [] 	sstageitemperiod;
	static public int [] 		   sstageobjcnt;
	static public float 		sstagemontype1cnt[];
	static public float 		sstagemontype2cnt[];
	static public float 		sstagemontype3cnt[];
	static public float 		sstagemontype4cnt[];
	static public float         sstageattackratio[];
	static public float         sstageattackspeedratio[];
    
	/**
	 * Reads ScoreDataTable.txt for package spackname and fills sgetitemscore and sgetitemgold. A
	 * missing or unreadable file surfaces as a RuntimeException that wraps the IOException. A
	 * value that is not a number throws NumberFormatException out of this method.
	 */
	static public void loadgetitemscoredata(String spackname) {

		BufferedReader reader = null;
		boolean bstart = false;
        String linefiller = "zn_table.data";
        int nid = 0;
        int getscore = 0;
        int index = 0;
        float getgold=0;
       
        String fileName = "ScoreDataTable.txt";
      
        try {
        	   // get SDCard path
      	    File sdCard = Environment.getExternalStorageDirectory();
            // The path is built under the external storage root, so the file must have been placed
            // in Android/data/<package> beforehand.
            File dir = new File(sdCard.getAbsolutePath() + "/Android/data/"+ spackname);
            File ifile = new File (dir,fileName);

            String imsistr = null; 
            StringTokenizer stringtokenizer;
            FileInputStream fin = new FileInputStream(ifile.toString());
    	    reader = new BufferedReader(new InputStreamReader(fin));
      	  
            while (true) {
				
				String line = reader.readLine();
                
	            if ( line == null) break;
           		
	            // The marker line itself is skipped. Every line before the first marker is
	            // ignored, so a file without the marker leaves the arrays untouched.
	            if ( line.contains(linefiller))
				{
            		bstart = true;
            		continue;
				}
				
				if ( bstart )
				{
                  if ( line.contains("Obj_No") )
                  {
        				int count=0;
        		    	  // Splitting on '=' gives the key part as token 0 and the value part as
        		    	  // token 1. Only token 1 is used, so anything after a second '=' is
        		    	  // ignored.
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     // If the part after '=' consists only of commas, the tokenizer
          		    		     // yields nothing and the previous value is kept.
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		     // substring(1) drops the first character of the text between
             		    		     // '=' and the first ','. For "Obj_No = 400002,", the token is
             		    		     // " 400002" and the parsed id is 400002. A value written with
             		    		     // no space after '=' loses its first digit.
             		    		     nid = Integer.parseInt(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
      
                	   continue;
                  }
                  if ( line.contains("Get_Score") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  String imsistr2 = stringtokenizer2.nextToken();
             		    		  // The score is kept in getscore until the Get_Gold line of the
             		    		  // same entry stores it. With the line "Get_Score = 150,", the
             		    		  // token " 150" becomes 150.
             		    		  getscore = Integer.parseInt(imsistr2.substring(1));
          		    		     }
            				  }
            				  // This log runs once per '=' token, so it prints the key part as
            				  // well as the value part.
            				  Log.v("Seetting", "ID =" + imsistr);
        				     count++;
        		       	  }
      
        				  continue;
                  }
                  
                  // the gold line closes an entry: store it under the slot of its object id
                  if ( line.contains("Get_Gold ") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  getgold = Float.parseFloat(imsistr.substring(1));
                       
                                  // Only ids 400001 to 400003 are mapped, to slots 0 to 2. Any
                                  // other id leaves index at whatever the previous entry used, or
                                  // 0 if none has matched yet, so that entry's values land in that
                                  // slot.
                                  if ( nid == 400001 )
                        		  {
                        			  index = 0;
                        		  }
                        		  else if ( nid == 400002 )
                        		  {
                        			  index = 1;
                        		  }
                        		  else if ( nid == 400003 )
                        		  {
                        			  index = 2;
                        		  }
             		    		  
                          		  // The score stored here is whatever the most recent Get_Score
                          		  // line held. Within each entry, Get_Score must therefore come
                          		  // before Get_Gold, or the previous entry's score is written.
                          		  sgetitemscore[index]=getscore;
                          		  sgetitemgold[index]=getgold;
                           		      
          		    		     }
            				  }
        				     count++;
        		       	  }
        				  
        				  continue;
                   }
                   
				}
	            	
            }

   // After parsing, each of the 3 slots is written back through writedatafile as a Java-style
   // assignment. With gold 12.5, the line is "sgetitemgold[1]=  12.50f;" (%7.2f pads to width 7,
   // then the literal f).
   for ( int i=0;i<3;i++)
   {
  	    String strdata = String.format("sgetitemscore[%d]=%d;", i, sgetitemscore[i]);
  	   writedatafile(dir,strdata);
  	   strdata = String.format("sgetitemgold[%d]=%7.2ff;", i, sgetitemgold[i]);
  	   writedatafile(dir,strdata);
   }
            
            
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }

   }

	/**
	 * Reads MapDataTable.txt and fills the eight sstage arrays, one slot per map. The failure
	 * behaviour matches loadgetitemscoredata: an IOException becomes a RuntimeException, and bad
	 * numbers throw NumberFormatException.
	 */
	static public void loadstagedata(String spackname) {

		BufferedReader reader = null;
		boolean bstart = false;
        String linefiller = "zn_table.data";
        int nid = 0;
        float montype1amount = 0;
        float montype2amount = 0;
        float montype3amount = 0;
        float montype4amount = 0;
        float atkpercent = 0;
        float atkspeed = 0;
        int objcnt = 0;
        int index = 0;
        int itemcnt=0;
        
        String fileName = "MapDataTable.txt";
      
        try {
        	   // get SDCard path
      	    File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/Android/data/"+ spackname);
            File ifile = new File (dir,fileName);

            String imsistr = null; 
            StringTokenizer stringtokenizer;
            FileInputStream fin = new FileInputStream(ifile.toString());
    	    reader = new BufferedReader(new InputStreamReader(fin));
    
            while (true) {
				
				String line = reader.readLine();
                
	            if ( line == null) break;
         		
	            if ( line.contains(linefiller))
				{
            		bstart = true;
            		continue;
				}
				
				if ( bstart )
				{
                  // Map_No only records the id. Nothing is stored until the entry's Get_Item line.
                  if ( line.contains("Map_No") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		     nid = Integer.parseInt(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
      
                	   continue;
                  }
                  // Each MType amount is held until the closing line of the entry. A key missing
                  // from an entry carries over the value from the previous entry.
                  if ( line.contains("MType1_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  montype1amount = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("MType2_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  montype2amount = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("MType3_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  montype3amount = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("MType4_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  montype4amount = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("ATK_Percent") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  atkpercent = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("ASpeed_Percent") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  atkspeed = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("Obj_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  // The object count is parsed as an int, so a decimal value here
             		    		  // throws NumberFormatException.
             		    		  objcnt = Integer.parseInt(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("Get_Item") )
                  {
        				int count=0;
        				int getitem = 0;
        				
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  getitem = Integer.parseInt(imsistr.substring(1));
             		    		  
                                  // Map ids 500001 to 500008 map to slots 0 to 7. Any other id
                                  // keeps the previous index, so that entry overwrites the slot of
                                  // the last matched map.
                                  if ( nid == 500001 )
                        		  {
                        			  index = 0;
                        		  }
                        		  else if ( nid == 500002 )
                        		  {
                        			  index = 1;
                        		  }
                        		  else if ( nid == 500003 )
                        		  {
                        			  index = 2;
                        		  }
                        		  else if ( nid == 500004 )
                        		  {
                        			  index = 3;
                        		  }
                        		  else if ( nid == 500005 )
                        		  {
                        			  index = 4;
                        		  }
                        		  else if ( nid == 500006 )
                        		  {
                        			  index = 5;
                        		  }
                        		  else if ( nid == 500007 )
                        		  {
                        			  index = 6;
                        		  }
                        		  else if ( nid == 500008 )
                        		  {
                        			  index = 7;
                        		  }
             		    		  
                          		    // All eight values come from the most recent lines of their
                          		    // kind. Get_Item must therefore be the last line of each map
                          		    // entry, after Map_No, the four MType amounts, ATK_Percent,
                          		    // ASpeed_Percent and Obj_Amount.
                          		    sstagemontype1cnt[index]=montype1amount;
                           		    sstagemontype2cnt[index]=montype2amount;
                           		    sstagemontype3cnt[index]=montype3amount;
                           		    sstagemontype4cnt[index]=montype4amount;
                           		    sstageattackratio[index]=atkpercent;
                          		    sstageattackspeedratio[index]=atkspeed;
                          		    sstageobjcnt[index]=objcnt;
                           		    sstageitemperiod[index]=getitem;     

                          		    // itemcnt counts the stored entries, including those that
                          		    // reused an earlier slot. It is not read anywhere in the shown
                          		    // code.
                          		    itemcnt++;
                          		    
             		    		     
          		    		     }
            				  }

            				  count++;
        		       	  }
        				  continue;
                  }
				}
	            	
            }

   // Writes all 8 slots back out, whether or not the file filled them. Slots the file never
   // reached print whatever the arrays held before.
   for ( int i=0;i<8;i++)
   {
  	    String strdata = String.format("sstagemontype1cnt[%d]=%7.2ff;", i, sstagemontype1cnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("sstagemontype2cnt[%d]=%7.2ff;", i, sstagemontype2cnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("sstagemontype3cnt[%d]=%7.2ff;", i, sstagemontype3cnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("sstagemontype4cnt[%d]=%7.2ff;", i, sstagemontype4cnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("sstageattackratio[%d]=%7.2ff;", i, sstageattackratio[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("sstageattackspeedratio[%d]=%7.2ff;", i, sstageattackspeedratio[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("sstageobjcnt[%d]=%d;", i, sstageobjcnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("sstageitemperiod[%d]=%d;", i, sstageitemperiod[i]);
  	    writedatafile(dir,strdata);
   }
           
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }

   }


	/**
	 * Reads MapBalanceTable.txt and fills the four smapdiff arrays, one slot per map id. Failure
	 * behaviour is the same as the other loaders.
	 */
	static public void loadmapdifficultdata(String spackname) {

		BufferedReader reader = null;
		boolean bstart = false;
        String linefiller = "zn_table.data";
        int nid = 0;
        float montype1amount = 0;
        float montype2amount = 0;
        float montype3amount = 0;
        int index = 0;
       
        String fileName = "MapBalanceTable.txt";
      
        try {
        	   // get SDCard path
      	    File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/Android/data/"+ spackname);
            File ifile = new File (dir,fileName);

            String imsistr = null; 
            StringTokenizer stringtokenizer;
            FileInputStream fin = new FileInputStream(ifile.toString());
    	    reader = new BufferedReader(new InputStreamReader(fin));
    
            while (true) {
				
				String line = reader.readLine();
                
	            if ( line == null) break;
         		
	            if ( line.contains(linefiller))
				{
            		bstart = true;
            		continue;
				}
				
				if ( bstart )
				{
                  if ( line.contains("Map_No") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		     nid = Integer.parseInt(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
      
                	   continue;
                  }
                  if ( line.contains("MType1_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  montype1amount = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
        				     count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("MType2_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  montype2amount = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("MType3_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  montype3amount = Float.parseFloat(imsistr.substring(1));
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  continue;
                  }
                  if ( line.contains("MType4_Amount") )
                  {
        				int count=0;
        		    	  stringtokenizer = new StringTokenizer(line,"=");
        		    	  while (stringtokenizer.hasMoreElements())
        		    	  {
        		    		  imsistr = stringtokenizer.nextToken();
            				  if ( count==1 )
            				  {
            					  StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr,",");
          		    		     if ( stringtokenizer2.hasMoreElements())
          		    		     {
             		    		  imsistr = stringtokenizer2.nextToken();
             		    		  // This amount is a local of this block. It is stored straight
             		    		  // away with the three amounts held from earlier lines.
             		    		  float montype4amount = Float.parseFloat(imsistr.substring(1));
             		    		  
                                  // In this table the MType4 line closes an entry, so the other
                                  // three amounts and Map_No must appear before it. Ids 501001 to
                                  // 501008 map to slots 0 to 7. Any other id keeps the previous
                                  // index.
                                  if ( nid == 501001 )
                        		  {
                        			  index = 0;
                        		  }
                        		  else if ( nid == 501002 )
                        		  {
                        			  index = 1;
                        		  }
                        		  else if ( nid == 501003 )
                        		  {
                        			  index = 2;
                        		  }
                        		  else if ( nid == 501004 )
                        		  {
                        			  index = 3;
                        		  }
                        		  else if ( nid == 501005 )
                        		  {
                        			  index = 4;
                        		  }
                        		  else if ( nid == 501006 )
                        		  {
                        			  index = 5;
                        		  }
                        		  else if ( nid == 501007 )
                        		  {
                        			  index = 6;
                        		  }
                        		  else if ( nid == 501008 )
                        		  {
                        			  index = 7;
                        		  }
             		    		  
                          		 smapdiffmontype1cnt[index]=montype1amount;
                          		 smapdiffmontype2cnt[index]=montype2amount;
                          		 smapdiffmontype3cnt[index]=montype3amount;
                          		 smapdiffmontype4cnt[index]=montype4amount;
                          		     
             		    		     
          		    		     }
            				  }
            				  count++;
        		       	  }
        				  
                  }
                  
				}
	            	
            }

   // Dumps the 8 difficulty slots in the same assignment format as the other loaders.
   for ( int i=0;i<8;i++)
   {
  	    String strdata = String.format("smapdiffmontype1cnt[%d]=%7.2ff;", i, smapdiffmontype1cnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("smapdiffmontype2cnt[%d]=%7.2ff;", i, smapdiffmontype2cnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("smapdiffmontype3cnt[%d]=%7.2ff;", i, smapdiffmontype3cnt[i]);
  	    writedatafile(dir,strdata);
  	    strdata = String.format("smapdiffmontype4cnt[%d]=%7.2ff;", i, smapdiffmontype4cnt[i]);
  	    writedatafile(dir,strdata);
   }
           
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }

   }


}
