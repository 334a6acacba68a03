package com.swing.cbraceforkakao;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

// Reads the stage, NPC and monster data tables from text files on external storage
// and writes generated source lines for them back out.
public class Settings {

	static class StageMonInfo {
		StageMonInfo(int mapid, int monid, int stagelevel) {
			mmapid = mapid;
			mmonid = monid;
			mstagelevel = stagelevel;
		}
		int mmapid;
		int mmonid;
		int mstagelevel;
	}

	public static ArrayList<StageMonInfo> arStageMonInfo;
	public static float sstagenpcminspeed[];
	public static float sstagenpcmaxspeed[];
	public static int sstagenpcstartspeedtick[];
	public static int sstagenpcfastspeedperiod[];
	public static int sstagenpcfastspeedtick[];

	public static int stotalmoncnt;
	public static int[] smonid;
	public static int[] smonattack;
	public static int[] smontype;
	public static int[] smongetscore;


	public static void loadstagemondata(String packname) {

		String fileName = "MPatternDataTable.txt";

		try {
			FileInputStream fin;
			BufferedReader myReader;
			String StrLine, imsistr;
			StringTokenizer stringtokenizer, stringtokenizer2;

			boolean bstart;
			int imsimun, mapid, monid;

			File sdcard = Environment.getExternalStorageDirectory();
			String destinationPATH = sdcard.getAbsolutePath() + "/Android/data/" + packname;
			File dir = new File(destinationPATH);
			File file = new File(dir, fileName);

			// The table is read from Android/data/<packname> on external storage, and generated
			// lines go to the same directory. The reader is never closed.
			fin = new FileInputStream(file.toString());

			myReader = new BufferedReader(new InputStreamReader(fin));

			bstart = false;
			mapid = 0;

			while ((StrLine = myReader.readLine()) != null) {
				// Lines before the first "zn_table.data" marker are skipped as a header; the
				// marker line itself holds no data.
				if (StrLine.contains("zn_table.data")) {
					bstart = true;
				} else if (bstart == true) {
					if (StrLine.contains("MPattern_No")) {
						imsimun = 0;
						stringtokenizer = new StringTokenizer(StrLine, "=");
						while (stringtokenizer.hasMoreElements()) {
							// Only the text after the first '=' is read: tokens are counted by
							// imsimun and only index 1 is used, so a value that itself contains
							// '=' is cut off at that sign.
							imsistr = stringtokenizer.nextToken();
							if (imsimun == 1) {
								stringtokenizer2 = new StringTokenizer(imsistr, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistr = stringtokenizer2.nextToken();
									// substring(1) drops the first character of the value, so the
									// value must follow '=' after exactly one leading character
									// such as a space; "= 301001," gives 301001, while "=301001"
									// loses its first digit. A non-numeric value throws
									// NumberFormatException, which the IOException handler does
									// not catch.
									monid = Integer.parseInt(imsistr.substring(1));

									// pattern ids 301001..301008 map to maps 1..8
									if (monid == 301001)
										mapid = 1;
									else
										if (monid == 301002)
											mapid = 2;
										else
											if (monid == 301003)
												mapid = 3;
											else
												if (monid == 301004)
													mapid = 4;
												else
													if (monid == 301005)
														mapid = 5;
													else
														if (monid == 301006)
															mapid = 6;
														else
															if (monid == 301007)
																mapid = 7;
															else
																if (monid == 301008)
																	mapid = 8;
								}
							}
							imsimun = imsimun + 1;
						}
					} else {
						if (StrLine.contains("Mon_No")) {

							imsimun = 0;
							stringtokenizer = new StringTokenizer(StrLine, "=");
							while (stringtokenizer.hasMoreElements()) {
								imsistr = stringtokenizer.nextToken();
								if (imsimun == 1) {
									stringtokenizer2 = new StringTokenizer(imsistr, ",");
									if (stringtokenizer2.hasMoreElements()) {
										imsistr = stringtokenizer2.nextToken();
										monid = Integer.parseInt(imsistr.substring(1));
										// stage mon...
										StageMonInfo mi = new StageMonInfo( mapid, monid, 1 );
										// arStageMonInfo must already be created by the caller; it
										// is never cleared here, so loading twice appends the same
										// rows again.
										arStageMonInfo.add( mi );
									}
								}
								imsimun = imsimun + 1;
							} // while
						}
					}
				}

			}

			String strdata;
			int i;
			int len = arStageMonInfo.size();
			for (i=0; i < len; i++) {
				StageMonInfo sminfo = arStageMonInfo.get(i);
				// Each row produces two lines of Java source, for example "StageMonInfo mi0 = new
				// StageMonInfo(1, 100, 1);" followed by "arStageMonInfo.add(mi0);".
				strdata = String.format("StageMonInfo mi%d = new StageMonInfo(%d, %d, %d);",
						i, sminfo.mmapid, sminfo.mmonid, sminfo.mstagelevel);
				writedatafile(dir, strdata);

				strdata = String.format("arStageMonInfo.add(mi%d);", i);
				writedatafile(dir, strdata);
			}

			// The same rows are written a second time as C++-style source, with pointer
			// declarations and addObject calls, after all the Java lines.
			for (i=0; i < len; i++) {
				StageMonInfo sminfo = arStageMonInfo.get(i);
				strdata = String.format("StageMonInfo *sminfo%d = new StageMonInfo(%d, %d, %d);",
						i, sminfo.mmapid, sminfo.mmonid, sminfo.mstagelevel);
				writedatafile(dir, strdata);

				strdata = String.format("arStageMonInfo->addObject(sminfo%d);", i);
				writedatafile(dir, strdata);
			}



		} catch (IOException e) {
			// Any read failure, including a missing table file, surfaces as an unchecked
			// RuntimeException carrying the file name.
			throw new RuntimeException("Couldn't load texture '"+ fileName + "'", e);
		}

	}


	public static void loadnpcdata(String packname) {

		String fileName = "NPCDataTable.txt";

		try {
			FileInputStream fin;
			BufferedReader myReader;
			String StrLine, imsistr;
			StringTokenizer stringtokenizer, stringtokenizer2;

			boolean bstart;
			int imsimun, startspeedtick, nid;
			float minspeed, maxspeed;

			int fastspeedtick, fastspeedperiod;
			int i, index;
			String strdata;

			minspeed = maxspeed = 0.0f;
			index = fastspeedtick = fastspeedperiod = nid = 0;

			File sdcard = Environment.getExternalStorageDirectory();
			String destinationPATH = sdcard.getAbsolutePath() + "/Android/data/" + packname;
			File dir = new File(destinationPATH);
			File file = new File(dir, fileName);

			fin = new FileInputStream(file.toString());

			myReader = new BufferedReader(new InputStreamReader(fin));

			bstart = false;

			while ((StrLine = myReader.readLine()) != null) {
				if (StrLine.contains("zn_table.data")) {
					bstart = true;
				} else if (bstart == true) {
					if (StrLine.contains("Char_No")) {

						imsimun = 0;
						stringtokenizer = new StringTokenizer(StrLine, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistr = stringtokenizer.nextToken();
							if (imsimun == 1) {
								stringtokenizer2 = new StringTokenizer(imsistr, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistr = stringtokenizer2.nextToken();
									nid = Integer.parseInt(imsistr.substring(1));
								}
							}
							imsimun = imsimun + 1;
						}
					} else {
						// Checks use contains, so the order of these tests matters when one key is
						// a substring of another line's text; the first matching key wins.
						if (StrLine.contains("Min_Speed")) {
							imsimun = 0;
							stringtokenizer = new StringTokenizer(StrLine, "=");
							while (stringtokenizer.hasMoreElements()) {
								imsistr = stringtokenizer.nextToken();
								if (imsimun == 1) {
									stringtokenizer2 = new StringTokenizer(imsistr, ",");
									if (stringtokenizer2.hasMoreElements()) {
										imsistr = stringtokenizer2.nextToken();
										minspeed = Float
												.parseFloat(imsistr.substring(1));
									}
								}
								imsimun = imsimun + 1;
							}
						} else {
							if (StrLine.contains("Max_Speed")) {
								imsimun = 0;
								stringtokenizer = new StringTokenizer(StrLine, "=");
								while (stringtokenizer.hasMoreElements()) {
									imsistr = stringtokenizer.nextToken();
									if (imsimun == 1) {
										stringtokenizer2 = new StringTokenizer(imsistr, ",");
										if (stringtokenizer2.hasMoreElements()) {
											imsistr = stringtokenizer2.nextToken();
											maxspeed = Float
													.parseFloat(imsistr.substring(1));
										}
									}
									imsimun = imsimun + 1;
								}
							} else {
								if (StrLine.contains("Boost_Period")) {
									imsimun = 0;
									stringtokenizer = new StringTokenizer(StrLine, "=");
									while (stringtokenizer.hasMoreElements()) {
										imsistr = stringtokenizer.nextToken();
										if (imsimun == 1) {
											stringtokenizer2 = new StringTokenizer(imsistr, ",");
											if (stringtokenizer2.hasMoreElements()) {
												imsistr = stringtokenizer2.nextToken();
												fastspeedperiod = Integer.parseInt(imsistr.substring(1));
											}
										}
										imsimun = imsimun + 1;
									}
								} else {
									if (StrLine.contains("Boost_time")) {
										imsimun = 0;
										stringtokenizer = new StringTokenizer(StrLine, "=");
										while (stringtokenizer.hasMoreElements()) {
											imsistr = stringtokenizer.nextToken();
											if (imsimun == 1) {
												stringtokenizer2 = new StringTokenizer(imsistr, ",");
												if (stringtokenizer2.hasMoreElements()) {
													imsistr = stringtokenizer2.nextToken();
													fastspeedtick = Integer.parseInt(imsistr.substring(1));
												}
											}
											imsimun = imsimun + 1;
										}
									} else {
										if (StrLine.contains("Start_Boost")) {
											imsimun = 0;
											stringtokenizer = new StringTokenizer(StrLine, "=");
											while (stringtokenizer.hasMoreElements()) {
												imsistr = stringtokenizer.nextToken();
												if (imsimun == 1) {
													stringtokenizer2 = new StringTokenizer(imsistr, ",");
													if (stringtokenizer2.hasMoreElements()) {
														imsistr = stringtokenizer2.nextToken();
														// The NPC record is committed only when Start_Boost
														// is read, using whatever Char_No, Min_Speed,
														// Max_Speed, Boost_Period and Boost_time were seen
														// last. Start_Boost must therefore be the last field
														// of each record, or values from the previous record
														// are stored.
														startspeedtick = Integer.parseInt(imsistr.substring(1));
														// NPC ids 600001..600008 map to slots 0..7
														if (nid == 600001)
															index = 0;
														else
															if (nid == 600002)
																index = 1;
															else
																if (nid == 600003)
																	index = 2;
																else
																	if (nid == 600004)
																		index = 3;
																	else
																		if (nid == 600005)
																			index = 4;
																		else
																			if (nid == 600006)
																				index = 5;
																			else
																				if (nid == 600007)
																					index = 6;
																				else
																					if (nid == 600008)
																						index = 7;
														// An unknown NPC id leaves index at its previous
														// value (0 at first), so that record overwrites an
														// earlier slot. The five arrays must be allocated by
														// the caller with at least 8 entries.
														sstagenpcminspeed[index] = minspeed;
														sstagenpcmaxspeed[index] = maxspeed;
														sstagenpcfastspeedperiod[index] = fastspeedperiod;
														sstagenpcfastspeedtick[index] = fastspeedtick;
														sstagenpcstartspeedtick[index] = startspeedtick;
														Log.v("Seetting",
																" stageminspeed"
																		+ sstagenpcminspeed[index]
																		+ "maxspeed= "
																		+ sstagenpcmaxspeed[index]);
													}

												}
												imsimun = imsimun + 1;
											} // while
										}
									}
								}
							}
						}
					}
				}

			}

			// The output always covers slots 0..7, whether or not the file filled them; unfilled
			// slots print whatever the arrays held before.
			for (i=0; i < 8; i++) {
				// %7.2ff prints the value padded to 7 characters with 2 decimals followed by a
				// literal 'f', so 1.5 becomes "   1.50f", a float literal.
				strdata = String.format("sstagenpcminspeed[%d]=%7.2ff;", i, sstagenpcminspeed[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sstagenpcmaxspeed[%d]=%7.2ff;", i, sstagenpcmaxspeed[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sstagenpcfastspeedperiod[%d]=%d;", i, sstagenpcfastspeedperiod[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sstagenpcfastspeedtick[%d]=%d;", i, sstagenpcfastspeedtick[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sstagenpcstartspeedtick[%d]=%d;", i, sstagenpcstartspeedtick[i]);
				writedatafile(dir, strdata);
			}


		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '"+ fileName + "'", e);
		}

	}


	public static void loadmonsterdata(String packname) {

		String fileName = "MonsterDataTable.txt";

		try {
			FileInputStream fin;
			BufferedReader myReader;
			String StrLine, imsistr;
			StringTokenizer stringtokenizer, stringtokenizer2;

			boolean bstart;
			int imsimun;
			int index, nid, monattack, montype, getscore;

			// stotalmoncnt is reset on every call, so it counts only this file's records; the
			// arrays are overwritten from slot 0.
			index = stotalmoncnt = 0;
			nid = monattack = montype = 0;
			int i;

			File sdcard = Environment.getExternalStorageDirectory();
			String destinationPATH = sdcard.getAbsolutePath() + "/Android/data/" + packname;
			File dir = new File(destinationPATH);
			File file = new File(dir, fileName);

			fin = new FileInputStream(file.toString());

			myReader = new BufferedReader(new InputStreamReader(fin));
			bstart = false;

			while ((StrLine = myReader.readLine()) != null) {
				if (StrLine.contains("zn_table.data")) {
					bstart = true;
				} else if (bstart == true) {
					// Mon_No is tested before Mon_Type and Mon_ATK, so a line holding both names
					// is treated as an id line.
					if (StrLine.contains("Mon_No")) {
						imsimun = 0;
						stringtokenizer = new StringTokenizer(StrLine, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistr = stringtokenizer.nextToken();
							if (imsimun == 1) {
								stringtokenizer2 = new StringTokenizer(imsistr, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistr = stringtokenizer2.nextToken();
									nid = Integer.parseInt(imsistr.substring(1));
								}
							}
							imsimun = imsimun + 1;
						}
					} else {
						if (StrLine.contains("Mon_Type")) {
							imsimun = 0;
							stringtokenizer = new StringTokenizer(StrLine, "=");
							while (stringtokenizer.hasMoreElements()) {
								imsistr = stringtokenizer.nextToken();
								if (imsimun == 1) {
									stringtokenizer2 = new StringTokenizer(imsistr, ",");
									if (stringtokenizer2.hasMoreElements()) {
										imsistr = stringtokenizer2.nextToken();
										montype = Integer.parseInt(imsistr.substring(1));

									}
								}
								imsimun = imsimun + 1;
							}
						} else {
							if (StrLine.contains("Mon_ATK")) {
								imsimun = 0;
								stringtokenizer = new StringTokenizer(StrLine, "=");
								while (stringtokenizer.hasMoreElements()) {
									imsistr = stringtokenizer.nextToken();
									if (imsimun == 1) {
										stringtokenizer2 = new StringTokenizer(imsistr, ",");
										if (stringtokenizer2.hasMoreElements()) {
											imsistr = stringtokenizer2.nextToken();
											monattack = Integer.parseInt(imsistr.substring(1));
										}
									}
									imsimun = imsimun + 1;
								}
							} else {
								if (StrLine.contains("Get_Score")) {
									imsimun = 0;
									stringtokenizer = new StringTokenizer(StrLine, "=");
									while (stringtokenizer.hasMoreElements()) {
										imsistr = stringtokenizer.nextToken();
										if (imsimun == 1) {
											stringtokenizer2 = new StringTokenizer(imsistr,
													",");
											if (stringtokenizer2.hasMoreElements()) {
												imsistr = stringtokenizer2.nextToken();
												// Get_Score closes a monster record: the id, type
												// and attack seen last are stored together with the
												// score in the next slot. A record missing a field
												// reuses the previous record's value.
												getscore = Integer.parseInt(imsistr.substring(1));
												// The four monster arrays must be allocated by the
												// caller and be larger than the number of Get_Score
												// lines, or ArrayIndexOutOfBoundsException is
												// thrown.
												smonid[index] = nid;
												smonattack[index] = monattack;
												smontype[index] = montype;
												smongetscore[index] = getscore;
												index = index + 1;
												stotalmoncnt = stotalmoncnt + 1;
											}
										}
										imsimun = imsimun + 1;
									}
								} else {
									if (StrLine.contains("Bonus_Score")) {
										imsimun = 0;
										stringtokenizer = new StringTokenizer(StrLine, "=");
										while (stringtokenizer.hasMoreElements()) {
											imsistr = stringtokenizer.nextToken();
											if (imsimun == 1) {
												stringtokenizer2 = new StringTokenizer(imsistr,
														",");
												if (stringtokenizer2.hasMoreElements()) {
													imsistr = stringtokenizer2.nextToken();
													// parsed but not stored
													Float.parseFloat(imsistr.substring(1));
												}
											}
											imsimun = imsimun + 1;
										}
									}
								}
							}
						}
					}
				}
			}

			String strdata;
			for (i=0; i < stotalmoncnt; i++) {
				strdata = String.format("smonid[%d]=%d;", i, smonid[i]);
				writedatafile(dir, strdata);

				strdata = String.format("smonattack[%d]=%d;", i, smonattack[i]);
				writedatafile(dir, strdata);

				strdata = String.format("smontype[%d]=%d;", i, smontype[i]);
				writedatafile(dir, strdata);

				strdata = String.format("smongetscore[%d]=%d;", i, smongetscore[i]);
				writedatafile(dir, strdata);
			}


			// The count line comes after all the array lines, so it equals the number of index
			// lines written above.
			strdata = String.format("stotalmoncnt=%d;", stotalmoncnt);
			writedatafile(dir, strdata);

		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '"+ fileName + "'", e);
		}

	}




}
