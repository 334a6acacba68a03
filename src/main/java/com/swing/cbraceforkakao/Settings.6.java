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
 * Holds game tables loaded from text files as static arrays shared across the app. Each loader
 * also writes the parsed values back out through writedatafile.
 */
public class Settings {

    /*
     * Character Data
     */
    public static int sitem1ptype[];// 재화 타입
    public static int sitem1price[];// 재화 갯수
    public static int sitem1effecttype1[];// 능력 1 타입
    public static int sitem1effectvalue1[];// 능력 1 값
    public static int sitem1effecttype2[];// 능력 2 타입
    public static int sitem1effectvalue2[];// 능력 2 값


    /**
     * Reads CharacterDataTable.txt from the app's folder on external storage and fills the five
     * character slots. Lines before the one containing "zn_table.data" are ignored. Fields are
     * taken as "Key = value," pairs, one per line, and each row starts with Char_No. The six
     * sitem1 arrays must already be allocated with at least 5 entries before this runs.
     */
    public static void loadcharacterdata(String packname) {
        int nid = 0;
        int price = 0;
        int pricetype = 0;
        int index = 0;
        int value1 = 0;
        int valuetype1 = 0;
        int valuetype2 = 0;
        int value2 = 0;
        boolean bstart = false;
        int valueindex = 0;
        String fileName = "CharacterDataTable.txt";

        // 1.open, read text file

        try {
            // The table lives under <external storage>/Android/data/<packname>. The same folder is
            // also passed to writedatafile for the output lines.
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/Android/data/" + packname);

            Log.v("Seetting", "characterdatatable");

            File ifile = new File(dir, fileName);
            FileInputStream fin = new FileInputStream(ifile.toString());

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    fin));
            String strdata;

            while (true) {
                String line = reader.readLine();
                if (line == null)
                    break;

                int count;
                // This marker switches parsing on. Every line after it is scanned for keys by
                // substring, so a key name appearing anywhere in a line triggers that branch.
                if (line.contains("zn_table.data")) {
                    bstart = true;
                    continue;
                }
                if (bstart) {
                    if (line.contains("Char_No")) {
                        count = 0;

                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            // Only the second '='-separated token holds the value. Tokens after a
                            // second '=' are logged but otherwise ignored.
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    // The number is the text between '=' and the first ',', minus
                                    // its first character. For example, "Char_No = 110003, ..."
                                    // gives the token " 110003", and substring(1) turns it into
                                    // "110003". A value with no leading character would lose its
                                    // first digit. A non-numeric value throws
                                    // NumberFormatException, which the IOException handler does
                                    // not catch.
                                    nid = Integer.parseInt(imsistr2.substring(1));
                                    // Each new character restarts the count of Ability_Value
                                    // lines, so its first value goes to ability 1 and its second
                                    // to ability 2.
                                    valueindex = 0;
                                }
                            }
                            Log.v("Seetting", "char_no =" + imsistr);
                            count++;
                        }
                    }

                    // Price_Type must be tested before Price, because a "Price_Type" line also
                    // contains "Price"; the else-if chain relies on this order. This test is not
                    // chained to the Char_No test, so a Char_No line is still checked against the
                    // keys below.
                    if (line.contains("Price_Type")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    pricetype = Integer.parseInt(imsistr2.substring(1));
                                }
                            }
                            count++;
                        }
                    }
                    else if (line.contains("Price")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {

                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    price = Integer.parseInt(imsistr2.substring(1));
                                }
                            }
                            count++;
                        }
                    } else if (line.contains("Ability_Type")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    valuetype1 = Integer.parseInt(imsistr2.substring(1));
                                }
                            }
                            Log.v("Seetting", "abilitytype =" + imsistr);
                            count++;
                        }
                    } else if (line.contains("Ability_Value")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    value1 = Integer.parseInt(imsistr2.substring(1));
                                    valueindex++;
                                    // The character number picks the slot: 110001 to 110005 map to
                                    // slots 0 to 4. Any other number leaves index at whatever the
                                    // previous character used, so that row overwrites the earlier
                                    // slot.
                                    if (nid == 110001)
                                        index = 0;
                                    else if (nid == 110002)
                                        index = 1;
                                    else if (nid == 110003)
                                        index = 2;
                                    else if (nid == 110004)
                                        index = 3;
                                    else if (nid == 110005)
                                        index = 4;

                                    // first value of a character fills ability 1, second fills ability 2
                                    if (valueindex == 1) {
                                        // Price type and price are stored only with the first
                                        // ability value. Price_Type, Price and Ability_Type must
                                        // therefore come before that character's first
                                        // Ability_Value line, or the values left over from the
                                        // previous row are stored.
                                        sitem1ptype[index] = pricetype;
                                        sitem1price[index] = price;
                                        sitem1effecttype1[index] = valuetype1;
                                        sitem1effectvalue1[index] = value1;
                                    } else if (valueindex == 2) {
                                        sitem1effecttype2[index] = valuetype1;
                                        sitem1effectvalue2[index] = value1;
                                    }
                                }
                            }
                            Log.v("Seetting", "ability value1 =" + imsistr);
                            count++;
                        }
                    } else if (line.contains("Ability_Type2")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    valuetype2 = Integer.parseInt(imsistr2.substring(1));
                                }
                            }
                            Log.v("Seetting", "abilitytype2 =" + imsistr);
                            count++;
                        }
                    } else if (line.contains("Ability_Value2")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();

                                    value2 = Integer.parseInt(imsistr2.substring(1));
                                    if (nid == 110001)
                                        index = 0;
                                    else if (nid == 110002)
                                        index = 1;
                                    else if (nid == 110003)
                                        index = 2;
                                    else if (nid == 110004)
                                        index = 3;
                                    else if (nid == 110005)
                                        index = 4;
                                    Log.v("Seetting", "index = " + index + "valuetyp1=" + valuetype1
                                            + "value1=" + value1 + "valuetyp2=" + valuetype2 + "value2=" + value2);

                                    // This writes all six fields for the slot at once, using the
                                    // most recent ability-1 values seen for this character.
                                    sitem1ptype[index] = pricetype;
                                    sitem1price[index] = price;
                                    sitem1effecttype1[index] = valuetype1;
                                    sitem1effectvalue1[index] = value1;
                                    sitem1effecttype2[index] = valuetype2;
                                    sitem1effectvalue2[index] = value2;
                                }
                            }
                            Log.v("Seetting", "ability value2 =" + imsistr);
                            count++;
                        }
                    }
                }
            }
            // The dump always covers exactly five slots, matching the five character numbers
            // mapped above. Slots that were never filled keep their earlier contents.
            for (int i = 0; i < 5; i++) {
                strdata = String.format("sitem1ptype[%d]=%d;", i, sitem1ptype[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sitem1price[%d]=%d;", i, sitem1price[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sitem1effecttype1[%d]=%d;", i, sitem1effecttype1[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sitem1effectvalue1[%d]=%d;", i, sitem1effectvalue1[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sitem1effecttype2[%d]=%d;", i, sitem1effecttype2[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sitem1effectvalue2[%d]=%d;", i, sitem1effectvalue2[i]);
                Settings.writedatafile(dir, strdata);
            }
        } catch (IOException e) {
            // Only I/O failures, such as a missing file, are rethrown here, wrapped unchecked.
            // Parse errors and out-of-range indexes propagate on their own.
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }

    }

    /*
     * Buddy Data
     */

    public static int sbuddytype[];// 재화 종류
    public static int sbuddyprice[];// 재화 갯수
    public static int sbuddypercent[];// 등장 확률
    public static int sbuddycnt;
    public static int sbuddytotalpercent;

    /**
     * Reads BuddyDataTable.txt and fills one entry per Buddy_No row, in file order. The sbuddy
     * arrays must already be allocated, large enough for every row in the file.
     */
    public static void loadbuddydata(String packname) {
        int price = 0;
        int pricetype = 0;
        int index = 0;
        int percent = 0;
        int totalpercent = 0;
        boolean bstart = false;
        String fileName = "BuddyDataTable.txt";

        try {

            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/Android/data/" + packname);

            File ifile = new File(dir, fileName);

            FileInputStream fin = new FileInputStream(ifile.toString());

            BufferedReader reader = new BufferedReader(new InputStreamReader(fin));

            while (true) {
                String line = reader.readLine();
                if (line == null)
                    break;

                int count;
                if (line.contains("zn_table.data")) {
                    bstart = true;
                    continue;
                }
                if (bstart) {
                    if (line.contains("Buddy_No")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    // The buddy number is parsed but not kept. Only the row count
                                    // matters, and index becomes that count.
                                    Integer.parseInt(imsistr2.substring(1));
                                    index++;
                                }
                            }
                            count++;
                        }
                    }

                    if (line.contains("Price_Type")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    pricetype = Integer.parseInt(imsistr2.substring(1));
                                }
                            }
                            count++;
                        }
                    }
                    else if (line.contains("Price")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {

                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    price = Integer.parseInt(imsistr2.substring(1));
                                }
                            }
                            count++;
                        }
                    } else if (line.contains("Percent")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    percent = Integer.parseInt(imsistr2.substring(1));

                                    // Slots are zero-based, so the nth Buddy_No row fills entry
                                    // n-1. A Percent line that appears before any Buddy_No line
                                    // would write to index -1 and throw.
                                    sbuddytype[index - 1] = pricetype;
                                    sbuddyprice[index - 1] = price;
                                    sbuddypercent[index - 1] = percent;
                                    // The running sum of all percents is kept so weights can be
                                    // compared against the total. For example, percents 50, 30 and
                                    // 20 give a total of 100.
                                    totalpercent += percent;
                                }
                            }
                            count++;
                        }
                    }
                }
            }
            // Only rows that reached a Buddy_No line are counted. A row whose Percent line is
            // missing is counted but never filled.
            sbuddycnt = index;// 읽은 buddy 수
            sbuddytotalpercent = totalpercent;
            String strdata;
            for (int i = 0; i < sbuddycnt; i++) {
                strdata = String.format("sbuddytype[%d]=%d;", i, sbuddytype[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sbuddyprice[%d]=%d;", i, sbuddyprice[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sbuddypercent[%d]=%d;", i, sbuddypercent[i]);
                Settings.writedatafile(dir, strdata);
            }

            strdata = String.format("sbuddycnt=%d;", sbuddycnt);
            Settings.writedatafile(dir, strdata);

            strdata = String.format("sbuddytotalpercent=%d;", sbuddytotalpercent);
            Settings.writedatafile(dir, strdata);

        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }

    }

    /*
     * Level Data
     */

    public static int sReqExpPoint[];
    public static int sgetscoreExpPoint[];

    /**
     * Reads LevelDataTable.txt into the sReqExpPoint and sgetscoreExpPoint arrays. Both arrays
     * must already hold at least 51 entries, since the dump below reads indexes 0 through 50.
     */
    public static void loadleveldata(String packname) {
        int index = 0;
        int exppoint = 0;
        int getscore = 0;
        boolean bstart = false;
        String fileName = "LevelDataTable.txt";

        // 1.open, read text file

        try {
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/Android/data/" + packname);

            File ifile = new File(dir, fileName);

            FileInputStream fin = new FileInputStream(ifile.toString());

            BufferedReader reader = new BufferedReader(new InputStreamReader(fin));

            while (true) {
                String line = reader.readLine();
                if (line == null)
                    break;

                int count;
                if (line.contains("zn_table.data")) {
                    bstart = true;
                    continue;
                }
                if (bstart) {
                    if (line.contains("Level_Index")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    // The level number is parsed but not kept. Rows are placed by
                                    // their order in the file instead.
                                    Integer.parseInt(imsistr2.substring(1));
                                }
                            }
                            count++;
                        }
                    }

                    else if (line.contains("Exp")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {

                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    exppoint = Integer.parseInt(imsistr2.substring(1));

                                }
                            }
                            count++;
                        }
                    } else if (line.contains("Bonus_Score")) {
                        count = 0;
                        StringTokenizer stringtokenizer = new StringTokenizer(line, "=");
                        while (stringtokenizer.hasMoreElements()) {
                            String imsistr;
                            imsistr = stringtokenizer.nextToken();
                            if (count == 1) {
                                // index is incremented before the store, so the first level goes
                                // to slot 1 and slot 0 is never written by this loop. With 50
                                // rows, slots 1 to 50 are filled.
                                index++;
                                StringTokenizer stringtokenizer2 = new StringTokenizer(imsistr, ",");
                                if (stringtokenizer2.hasMoreElements()) {
                                    String imsistr2;
                                    imsistr2 = stringtokenizer2.nextToken();
                                    getscore = Integer.parseInt(imsistr2.substring(1));

                                    sReqExpPoint[index] = exppoint;
                                    sgetscoreExpPoint[index] = getscore;

                                }
                            }
                            count++;
                        }
                    }
                }
            }

            String strdata;
            // Dumps slots 0 through 50, which is 51 entries, whatever the number of rows read.
            for (int i = 0; i < 50 + 1; i++) {
                strdata = String.format("sReqExpPoint[%d]=%d;", i, sReqExpPoint[i]);
                Settings.writedatafile(dir, strdata);

                strdata = String.format("sgetscoreExpPoint[%d]=%d;", i, sgetscoreExpPoint[i]);
                Settings.writedatafile(dir, strdata);
            }

        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }

    }

}
