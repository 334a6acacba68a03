package com.swing.cbraceforkakao;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class Settings {

	public static int sbombdamage;
	public static int sdirectdamage;
	public static int sminindirectdamage;
	public static int smaxindirectdamage;
	public static int shpdecrease;
	public static int shpincrease;
	public static int shpincreaseratio;
	public static int sfarrand;
	public static int snearrand;
	public static int sitemperiodrand;

	public static int[] scharstat1basic;
	public static float[] scharstat1diff;
	public static int[] scharstat2basic;
	public static float[] scharstat2diff;
	public static float[] scharspeed;
	public static int[] scharstat1maxlevel;
	public static int[] scharstat2maxlevel;
	
	public static int[] scharstat1basicprice;
	public static int[] scharstat1diffprice;
	public static int[] scharstat2basicprice;
	public static int[] scharstat2diffprice;
	public static int[] sitem2ptype;
	public static int[] sitem2price;
	public static float[] sweaponcooltime;

	// Reads BalanceDataTable.txt from the package's external data folder into the balance
	// fields, then appends the resulting values to the data file.
	public static void loadbalancedata(String packName)
	{
		String strdata;

		int nid = 0;
		int value = 0;
		boolean bstart=false;

		String fileName = "BalanceDataTable.txt";
		
		Log.v("Seetting","load balancedata");
		try 
		{
			// The path is built by plain string concatenation from the external storage root and
			// the package name.
			File sdCard = Environment.getExternalStorageDirectory ();
			// The table is read from <external storage>/Android/data/<packName>. A missing file
			// throws FileNotFoundException, which is rethrown below.
			File dir = new File (sdCard.getAbsolutePath () + "/Android/data/"+packName);
			String impacktxtPath = fileName;
			String imsistr,imsistr2;
			File file = new File(dir,impacktxtPath);
			FileInputStream fin = new FileInputStream(file.toString());
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
			String line = null;
		    
			while((line=reader.readLine()) != null) {
				
				// Lines up to and including the "zn_table.data" marker are never parsed as keys.
				// Without the marker, no field is set.
				if (line.contains("zn_table.data")){
					bstart=true;
				}
				else if(bstart)
				{
					// An ID line must come before its Value line. nid carries over between lines,
					// so a Value line with no new ID is stored under the last ID read.
					if (line.contains("ID"))
					{
			            int count=0;
		            	// Only the first comma-separated entry after '=' is used. The inner loop
		            	// breaks after one token.
		            	StringTokenizer st = new StringTokenizer(line, "=");	            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();

		    	        	 // count 1 is the field between the first and second '='. Anything
		    	        	 // after a second '=' is skipped.
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 // This reads the text after the first '=', up to the first
		    	    	        	 // ',', and drops its first character. For example "ID= 7,x"
		    	    	        	 // gives "7". More spaces, or an empty field, make parseInt
		    	    	        	 // throw NumberFormatException, which the IOException handler
		    	    	        	 // does not catch.
		    	    	        	 nid=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}
					else if(line.contains("Value"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 value=Integer.parseInt(imsistr2.substring(1));
		    	    	        
		    	    	        	 // IDs outside 1-7 and 101-103 are read and then ignored.
		    	    	        	 // Fields not found in the file keep their current values.
		    	    	        	 if (nid==1)
		    	    	        	 {
		    	    	        		 sbombdamage=value;
		    	    	        	 }
		    	    	        	 else if (nid==2)
		    	    	        	 {
		    	    	        		 sdirectdamage=value;
		    	    	        	 }
		    	    	        	 else if (nid==3)
		    	    	        	 {
		    	    	        		 sminindirectdamage=value;
		    	    	        	 }
		    	    	        	 else if (nid==4)
		    	    	        	 {
		    	    	        		 smaxindirectdamage=value;
		    	    	        	 }
		    	    	        	 else if (nid==5)
		    	    	        	 {
		    	    	        		 shpdecrease=value;
		    	    	        	 }
		    	    	        	 else if (nid==6)
		    	    	        	 {
		    	    	        		 shpincrease=value;
		    	    	        	 }
		    	    	        	 else if (nid==7)
		    	    	        	 {
		    	    	        		 shpincreaseratio=value;
		    	    	        	 }	 
		    	    	        	 else if (nid==101)
		    	    	        	 {
		    	    	        		 sfarrand=value;
		    	    	        	 }	
		    	    	        	 else if (nid==102)
		    	    	        	 {
		    	    	        		 snearrand=value;
		    	    	        	 }
		    	    	        	 else if (nid==103)
		    	    	        	 {
		    	    	        		 sitemperiodrand=value;
		    	    	        	 }		    	    	        	 
		    	    	        	 
		    	    	        	 
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}					
				}			
		    }
			
			// These lines go to the data file in this order, each through writedatafile with the
			// same dir.
			strdata=String.format("sbombdamage =%d;", sbombdamage);
			writedatafile(dir,strdata);
			strdata=String.format("sdirectdamage=%d;", sdirectdamage);
			writedatafile(dir,strdata);
			strdata=String.format("sminindirectdamage =%d;", sminindirectdamage);
			writedatafile(dir,strdata);
			strdata=String.format("smaxindirectdamage =%d;", smaxindirectdamage);
			writedatafile(dir,strdata);
			strdata=String.format("shpdecrease =%d;", shpdecrease);
			writedatafile(dir,strdata);
			strdata=String.format("shpincrease =%d;", shpincrease);
			writedatafile(dir,strdata);
			strdata=String.format("shpincreaseratio =%d;", shpincreaseratio);
			writedatafile(dir,strdata);

			strdata=String.format("sfarrand=%d;", sfarrand);
			writedatafile(dir,strdata);
			strdata=String.format("snearrand=%d;", snearrand);
			writedatafile(dir,strdata);
			strdata=String.format("sitemperiodrand=%d;", sitemperiodrand);
			writedatafile(dir,strdata);
		}
		catch (IOException e) {
	        // Any read failure is rethrown unchecked, so callers get a RuntimeException that wraps
	        // the IOException.
	        throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
	    }

	}
	
	// Reads AbilityDataTable.txt into the per-character stat tables; the first value written
	// out overwrites the data file, the rest are appended.
	public static void loadabilitydata(String packName)
	{
		String strdata;

		int nid = 0;
		int index=0;
		int itype = 0;
		int maxlevel=0;
		float diffvalue=0.0f;
		int diffprice=0;
		float minvalue=0.0f;
		int minprice=0;

		boolean bstart=false;

		String fileName = "AbilityDataTable.txt";
		
		try 
		{
			File sdCard = Environment.getExternalStorageDirectory ();
			File dir = new File (sdCard.getAbsolutePath () + "/Android/data/"+packName);
			String impacktxtPath = fileName;
			String imsistr,imsistr2;
			File file = new File(dir,impacktxtPath);
			FileInputStream fin = new FileInputStream(file.toString());
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
			String line = null;
		    
			while((line=reader.readLine()) != null) {
				
				if (line.contains("zn_table.data")){
					bstart=true;
					Log.v("Seetting","AbilityDataTable.txt = ");
				}
				else if(bstart)
				{
					if (line.contains("Char_No"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 nid=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}

					
					// This is a separate if, not an else-if. A line holding "Char_No" is also
					// tested against Ability_Type and the keys that follow it.
					if (line.contains("Ability_Type"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 itype=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}
					else if(line.contains("Min_Abil_Value"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 // Parsed as a float. A value such as 3.5 is kept here, and
		    	    	        	 // the cast happens only for the stat tables.
		    	    	        	 minvalue=Float.parseFloat(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}					
					else if(line.contains("Rising_Abil_Vaule"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 diffvalue=Float.parseFloat(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}
					else if(line.contains("Max_Level"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 maxlevel=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}	
					else if(line.contains("Min_Price"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 minprice=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}	
					else if(line.contains("Rising_Price"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 diffprice=Integer.parseInt(imsistr2.substring(1));
		    	    	        	 
		    	    	        	 // The rising price closes a record: store it under the character's slot
		    	    	        	 if (nid==110001)
		    	    	        	 {
		    	    	        		 index=0;
		    	    	        	 }
		    	    	        	 else if (nid==110002)
		    	    	        	 {
		    	    	        		 index=1;
		    	    	        	 }
		    	    	        	 else if (nid==110003)
		    	    	        	 {
		    	    	        		 index=2;
		    	    	        	 }
		    	    	        	 else if (nid==110004)
		    	    	        	 {
		    	    	        		 index=3;
		    	    	        	 }
		    	    	        	 else if (nid==110005)
		    	    	        	 {
		    	    	        		 index=4;
		    	    	        	 }
		    	    	        	 if (itype==1)
		    	    	        	 {
		    	    	        		 // The stat1 and stat2 arrays must already hold at least
		    	    	        		 // five entries. Index 4 is written and the loop below
		    	    	        		 // reads indices 0 to 4.
		    	    	        		 scharstat1basicprice[index]=minprice;
		    	    	        		 scharstat1diffprice[index]=diffprice;
		    	    	        		 
		    	    	        		 // The cast drops the fraction, so a minimum value of 12.7
		    	    	        		 // is stored as 12.
		    	    	        		 scharstat1basic[index]=(int)minvalue;
		    	    	        		 scharstat1diff[index]=diffvalue;		                
		    	    	        		 scharstat1maxlevel[index]=maxlevel;
		    	    	        		 
		    	    	        	 }
		    	    	        	 else if (itype==2)
		    	    	        	 {
		    	    	        		 scharstat2basicprice[index]=minprice;
		    	    	        		 scharstat2diffprice[index]=diffprice;
		    	    	        		 
		    	    	        		 scharstat2basic[index]=(int)minvalue;
		    	    	        		 scharstat2diff[index]=diffvalue;
		    	    	        		 scharstat2maxlevel[index]=maxlevel;
		    	    	        	 }
		    	    	        	 else
		    	    	        	 {
		    	    	        		 // Speed is kept only from the minimum value. The rising
		    	    	        		 // value, prices and max level of this record are not
		    	    	        		 // stored.
		    	    	        		 scharspeed[index]=minvalue;
		    	    	        		 
		    	    	        		 Log.v("Seetting","speed = "+scharspeed[index]);
		    	    	        	 }
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
					}	
				}			
		    }
			
			// Five character slots, 0 to 4, are written, matching the five character numbers
			// mapped above.
			for (int i=0;i<5;i++)
			{
				strdata=String.format("scharstat1basic[%d]=%d;", i,scharstat1basic[i]);
				if (i==0)
				{
					// The first line replaces the data file. Whatever was appended to it before
					// this call is discarded, and later lines are appended.
					overwritedatafile(dir,strdata);
				}
				else
				{
					writedatafile(dir,strdata);
				}
				strdata=String.format("scharstat1diffprice[%d]=%d;", i,scharstat1diffprice[i]);
				writedatafile(dir,strdata);
				strdata=String.format("scharstat1basicprice[%d]=%d;", i,scharstat1basicprice[i]);
				writedatafile(dir,strdata);
				// %7.2ff pads the number to seven characters with two decimals and then adds a
				// literal 'f', so 1.5 is written as "   1.50f;".
				strdata=String.format("scharstat1diff[%d]=%7.2ff;", i,scharstat1diff[i]);
				writedatafile(dir,strdata);
				strdata=String.format("scharstat1maxlevel[%d]=%d;", i,scharstat1maxlevel[i]);
				writedatafile(dir,strdata);
				strdata=String.format("scharstat2basic[%d]=%d;", i,scharstat2basic[i]);
				writedatafile(dir,strdata);
				strdata=String.format("scharstat2diffprice[%d]=%d;", i,scharstat2diffprice[i]);
				writedatafile(dir,strdata);
				strdata=String.format("scharstat2basicprice[%d]=%d;", i,scharstat2basicprice[i]);
				writedatafile(dir,strdata);				
				strdata=String.format("scharstat2diff[%d]=%7.2ff;", i,scharstat2diff[i]);
				writedatafile(dir,strdata);
				strdata=String.format("scharstat2maxlevel[%d]=%d;", i,scharstat2maxlevel[i]);
				writedatafile(dir,strdata);
				strdata=String.format("scharspeed[%d]=%7.2ff;", i,scharspeed[i]);
				writedatafile(dir,strdata);
			}
		}
		catch (IOException e) {
	        throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
	    }
		
	}
	
	// Reads WeaponDataTable.txt into the weapon price and cool time tables, then appends them
	// to the data file.
	public static void loadweapondata(String packName)
	{
		String strdata;

		int nid = 0;
		int index=0;
		int pricetype=0;
		float cooltime=0.0f;
		int price=0;
		boolean bstart=false;

		String fileName = "WeaponDataTable.txt";
		
		try 
		{
			File sdCard = Environment.getExternalStorageDirectory ();
			File dir = new File (sdCard.getAbsolutePath () + "/Android/data/"+packName);
			String impacktxtPath = fileName;
			String imsistr,imsistr2;
			File file = new File(dir,impacktxtPath);
			FileInputStream fin = new FileInputStream(file.toString());
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
			String line = null;
		    
			while((line=reader.readLine()) != null) {
				
				if (line.contains("zn_table.data")){
					bstart=true;
				}
				else if(bstart)
				{
					// Weapon_No starts a weapon record. Its number decides the slot once
					// Weapon_Time is reached.
					if (line.contains("Weapon_No"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 nid=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}
					else if(line.contains("Price_Type"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 pricetype=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}
					
					else if(line.contains("Price"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");

		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 price=Integer.parseInt(imsistr2.substring(1));
		    		            
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
		            	
					}
					else if(line.contains("Weapon_Time"))
					{
			            int count=0;
		            	StringTokenizer st = new StringTokenizer(line, "=");
		            	
		            	while(st.hasMoreElements())
		            	{
		    	        	 imsistr = st.nextToken();
		    	        	 
		    	        	 if (count==1)
		    	        	 {
		    	         		StringTokenizer st2 = new StringTokenizer(imsistr, ",");
		    	         		
		    		        	while(st2.hasMoreElements())
		    		            {
		    	    	        	 imsistr2 = st2.nextToken();
		    	    	        	 
		    	    	        	 cooltime=Float.parseFloat(imsistr2.substring(1));
		    	    	        	 
		    	    	        	 // The cool time closes a record: store it under the weapon's slot
		    	    	        	 if (nid==120001)
		    	    	        	 {
		    	    	        		 index=0;
		    	    	        		 
		    	    	        	 }
		    	    	        	 else if(nid==120002)
		    	    	        	 {
		    	    	        		 index=1;
		    	    	        	 }
		    	    	        	 else if(nid==120003)
		    	    	        	 {
		    	    	        		 index=2;
		    	    	        	 }
		    	    	        	 else if(nid==120004)
		    	    	        	 {
		    	    	        		 index=3;
		    	    	        	 }
		    	    	        	 
		    	    	        	 // sitem2ptype, sitem2price and sweaponcooltime must already
		    	    	        	 // hold at least four entries.
		    	    	        	 sitem2ptype[index]=pricetype;
		    	    	        	 sitem2price[index]=price;
		    	    	        	 sweaponcooltime[index]=cooltime;
		    		            	break;
		    		            }
		    	         	 }
		    	         	 count++;
		            	}
					}
				}			
		    }
			
			
			// Four weapon slots, 0 to 4 exclusive, are written, matching the four weapon numbers
			// mapped above.
			for (int i=0;i<4;i++)//현재 아이템은4개 추가 
			{
				strdata=String.format("sitem2ptype[%d]=%d;", i,sitem2ptype[i]);
				writedatafile(dir,strdata);
				strdata=String.format("sitem2price[%d]=%d;", i,sitem2price[i]);
				writedatafile(dir,strdata);
				strdata=String.format("sweaponcooltime[%d]=%7.2ff;", i,sweaponcooltime[i]);
				writedatafile(dir,strdata);

			}
		}
		catch (IOException e) {
	        throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
	    }	
	}
}
