package com.swing.cbraceforkakao;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * Holds tables parsed from text files under the app's external data folder. Every array must be
 * allocated before the matching load method runs, because the loaders only assign into existing
 * slots.
 */
public class Settings {
	public static int[] sitem3ptype;
	public static int[] sitem3price;
	public static int[] sitem3abilitytype;
	public static int[] sitem3abilityvalue;
	public static int[] sitemstatbasicprice;
	public static int[] sitemstatdiffprice;
	public static int[] sitemstatpricetype;
	public static int[] sitemstatmaxlevel;
	public static int[] sitemstatbasiceffect;
	public static int[] sitemstatdiffeffect;
	public static int[] srankbonusgold;// 랭킹보상
	public static int[] srankbonusscore;// 랭킹보상

	/**
	 * Reads PetDataTable.txt and fills slots 0 and 1 of the sitem3 arrays. Each record's field
	 * lines must come in file order, with Ability_Value last, because that line is what commits
	 * the record.
	 */
	public static void loadpetdata(String packName) {
		final String fileName = "PetDataTable.txt";
		try {
			File sdCard = Environment.getExternalStorageDirectory();
			File dir = new File(sdCard.getAbsolutePath() + "/Android/data/"
					+ packName);
			File ifile = new File(dir, fileName);
			FileInputStream fin;
			BufferedReader reader;
			// A missing file surfaces as an IOException and is rethrown below as a
			// RuntimeException.
			fin = new FileInputStream(ifile.toString());
			reader = new BufferedReader(new InputStreamReader(fin));

			String line;
			String imsistring2;
			String imsistring3;
			int count;
			int nid = 0;
			int ntype = 0;
			int nvalue = 0;
			int nabilitytype = 0;
			int nindex = 0;
			boolean bstart = false;

			// Lines before the one containing "zn_table.data" are skipped. Matching uses
			// contains(), so a key anywhere in a line selects its branch.
			while ((line = reader.readLine()) != null) {
				if (line.contains("zn_table.data")) {
					bstart = true;
				} else if (bstart) {
					if (line.contains("Pet_No")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							// Only the text between the first and second '=' is used. It is then
							// cut at the first ','.
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									// substring(1) drops the first character after '=', for
									// example " 130001," becomes "130001". A value with no leading
									// character loses its first digit, and a non-numeric value
									// throws NumberFormatException, which this method does not
									// catch.
									nid = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Price_Type")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									ntype = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Price")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nvalue = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Ability_Type")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nabilitytype = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Ability_Value")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									// Ability_Value closes a record, so the slot is written only
									// after the earlier fields have been read into the locals.
									int abilityvalue = Integer
											.parseInt(imsistring3
													.substring(1));
									// An id matching neither case leaves nindex as it was, so that
									// record lands in the slot picked for the previous record, or
									// slot 0 if none came before.
									if (nid == 130001) {
										nindex = 0;
									} else if (nid == 130002) {
										nindex = 1;
									}
									sitem3ptype[nindex] = ntype;
									sitem3price[nindex] = nvalue;
									sitem3abilitytype[nindex] = nabilitytype;
									sitem3abilityvalue[nindex] = abilityvalue;
								}
							}
							count++;
						}
					}
				}
			}

			// Each of the two slots is written out as text lines of the form "name[i]=value;".
			for (int i = 0; i < 2; i++) {
				String strdata = String.format("sitem3ptype[%d]=%d;", i,
						sitem3ptype[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitem3price[%d]=%d;", i,
						sitem3price[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitem3abilitytype[%d]=%d;", i,
						sitem3abilitytype[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitem3abilityvalue[%d]=%d;", i,
						sitem3abilityvalue[i]);
				writedatafile(dir, strdata);
			}

		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName
					+ "'", e);
		}

	}

	/**
	 * Reads ItemDataTable.txt into the sitemstat arrays. Rising_Effect must be the last field of
	 * each record, because that line stores all six values into the slot.
	 */
	public static void loaditemdata(String packName) {
		final String fileName = "ItemDataTable.txt";
		try {
			File sdCard = Environment.getExternalStorageDirectory();
			File dir = new File(sdCard.getAbsolutePath() + "/Android/data/"
					+ packName);
			File ifile = new File(dir, fileName);
			FileInputStream fin;
			BufferedReader reader;
			fin = new FileInputStream(ifile.toString());
			reader = new BufferedReader(new InputStreamReader(fin));

			String line;
			String imsistring2;
			String imsistring3;
			int count;
			int nid = 0;
			int nindex = 0;
			int ntype = 0;
			int nmaxlevel = 0;
			int nbasicprice = 0;
			int ndiffprice = 0;
			int nbasiceffect = 0;
			int ndiffeffect = 0;
			boolean bstart = false;

			while ((line = reader.readLine()) != null) {
				if (line.contains("zn_table.data")) {
					bstart = true;
				} else if (bstart) {
					// Keys are tested in this order and the first match wins. A line containing
					// two keys is handled only by the earlier branch.
					if (line.contains("Item_No")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									// With a line like "Item_No = 200003,", the token is "
									// 200003", so nid becomes 200003.
									nid = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}

					} else if (line.contains("Max_Level")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nmaxlevel = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Price_Type")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									ntype = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Min_Price")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nbasicprice = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}

					} else if (line.contains("Rising_Price")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									ndiffprice = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Min_Effect")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nbasiceffect = Integer
											.parseInt(imsistring3.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Rising_Effect")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									// Rising_Effect is parsed, then the whole record is stored at
									// the slot derived from nid.
									ndiffeffect = Integer.parseInt(imsistring3
											.substring(1));

									// Ids 200001 to 200006 map to slots 0 to 5. Any other id keeps
									// the previous nindex.
									if (nid == 200001) {
										nindex = 0;
									} else if (nid == 200002) {
										nindex = 1;
									} else if (nid == 200003) {
										nindex = 2;
									} else if (nid == 200004) {
										nindex = 3;
									} else if (nid == 200005) {
										nindex = 4;
									} else if (nid == 200006) {
										nindex = 5;
									}
									// Writing to slot 5 needs the arrays to hold at least six
									// entries.
									sitemstatbasicprice[nindex] = nbasicprice;
									sitemstatdiffprice[nindex] = ndiffprice;
									sitemstatpricetype[nindex] = ntype;
									sitemstatmaxlevel[nindex] = nmaxlevel;
									sitemstatbasiceffect[nindex] = nbasiceffect;
									sitemstatdiffeffect[nindex] = ndiffeffect;
								}
							}
							count++;
						}
					}
				}
			}

			// Only slots 0 to 4 are written out, so slot 5 is loaded but not written to the data
			// file.
			for (int i = 0; i < 5; i++) {
				String strdata = String.format("sitemstatbasicprice[%d]=%d;", i,
						sitemstatbasicprice[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitemstatdiffprice[%d]=%d;", i,
						sitemstatdiffprice[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitemstatpricetype[%d]=%d;", i,
						sitemstatpricetype[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitemstatmaxlevel[%d]=%d;", i,
						sitemstatmaxlevel[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitemstatbasiceffect[%d]=%d;", i,
						sitemstatbasiceffect[i]);
				writedatafile(dir, strdata);

				strdata = String.format("sitemstatdiffeffect[%d]=%d;", i,
						sitemstatdiffeffect[i]);
				writedatafile(dir, strdata);
			}

		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName
					+ "'", e);
		}

	}

	/**
	 * Reads RankingDataTable.txt into srankbonusgold and srankbonusscore. Bonus_Score closes each
	 * record, so it must follow the record's ID and Bonus_Gold lines.
	 */
	public static void loadrankingdata(String packName) {
		final String fileName = "RankingDataTable.txt";
		try {
			File sdCard = Environment.getExternalStorageDirectory();
			File dir = new File(sdCard.getAbsolutePath() + "/Android/data/"
					+ packName);
			File ifile = new File(dir, fileName);
			FileInputStream fin;
			BufferedReader reader;
			fin = new FileInputStream(ifile.toString());
			reader = new BufferedReader(new InputStreamReader(fin));

			String line;
			String imsistring2;
			String imsistring3;
			int count;
			int nid = 0;
			int ngold = 0;
			int nscore = 0;
			int nindex = 0;
			boolean bstart = false;

			while ((line = reader.readLine()) != null) {
				if (line.contains("zn_table.data")) {
					bstart = true;
				} else if (bstart) {
					// contains("ID") matches any line holding "ID" in capitals after the start
					// marker. Such lines must not also carry the Bonus keys, because this branch
					// is tested first.
					if (line.contains("ID")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nid = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Bonus_Gold")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									ngold = Integer.parseInt(imsistring3
											.substring(1));
								}
							}
							count++;
						}
					} else if (line.contains("Bonus_Score")) {
						count = 0;
						StringTokenizer stringtokenizer = new StringTokenizer(
								line, "=");
						while (stringtokenizer.hasMoreElements()) {
							imsistring2 = stringtokenizer.nextToken();
							if (count == 1) {
								StringTokenizer stringtokenizer2 = new StringTokenizer(
										imsistring2, ",");
								if (stringtokenizer2.hasMoreElements()) {
									imsistring3 = stringtokenizer2.nextToken();
									nscore = Integer.parseInt(imsistring3
											.substring(1));

									// Ids 102001 to 102008 map to slots 0 to 7. For example,
									// 102005 goes to index 4. Other ids reuse the last nindex.
									if (nid == 102001) {
										nindex = 0;
									} else if (nid == 102002) {
										nindex = 1;
									} else if (nid == 102003) {
										nindex = 2;
									} else if (nid == 102004) {
										nindex = 3;
									} else if (nid == 102005) {
										nindex = 4;
									} else if (nid == 102006) {
										nindex = 5;
									} else if (nid == 102007) {
										nindex = 6;
									} else if (nid == 102008) {
										nindex = 7;
									}
									// Both arrays need at least eight entries for ids up to
									// 102008.
									srankbonusgold[nindex] = ngold;
									srankbonusscore[nindex] = nscore;
								}
							}
							count++;
						}
					}
				}
			}

			// Writes all eight gold and score slots out as "name[i]=value;" lines.
			for (int i = 0; i < 8; i++) {
				String strdata = String.format("srankbonusgold[%d]=%d;", i,
						srankbonusgold[i]);
				writedatafile(dir, strdata);

				strdata = String.format("srankbonusscore[%d]=%d;", i,
						srankbonusscore[i]);
				writedatafile(dir, strdata);
			}

		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName
					+ "'", e);
		}

	}

}
