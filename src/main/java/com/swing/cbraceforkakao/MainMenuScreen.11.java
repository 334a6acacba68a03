package com.swing.cbraceforkakao;

import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.impl.GLScreen;

public class MainMenuScreen extends GLScreen {
    SpriteBatcher batcher ;

    // Draws a number with digit separators; type selects the sprite set and size.
    public void drawnumber(float x,float y,int number,int type,boolean bigsmall){
        // Each variable holds one decimal digit, 0 to 9, and is used directly as a sprite index.
        // For example, 1234567 gives n1000000=1, n100000=2, n10000=3, n1000=4, n100=5, n10=6 and
        // n1=7.
        int n10000000,n1000000,n100000,n10000,n1000,n100,n10,n1;
        // Digits above the number's length stay 0. The drawing branches below rely on this to find
        // the leading digit, so leading zeros are never drawn while inner zeros are.
        n10000000=n1000000=n100000=n10000=n1000=n100=n10=n1=0;
        if (number < 10) {
            n1 = number;
        }
        else if(number<100){
            // Each branch fills only the digits the number actually has. The lower digits use the
            // same modulo and divide pattern in every branch.
            n10=number/10;
            n1=number%10;
        }
        else if(number<1000){
            n100=number/100;
            n10=number%100/10;
            n1=number%10;
        }
        else if(number<10000){
            n1000= number/1000;
            n100=number%1000/100;
            n10=number%100/10;
            n1=number%10;
        }
        else if(number<100000){
            n10000=number/10000;
            n1000=number%10000/1000;
            n100=number%1000/100;
            n10=number%100/10;
            n1=number%10;
        }
        else if(number<1000000){
            n100000=number/100000;
            n10000=number%100000/10000;
            n1000=number%10000/1000;
            n100=number%1000/100;
            n10=number%100/10;
            n1=number%10;
        }
        else if(number<10000000){
            n1000000=number/1000000;
            n100000=number%1000000/100000;
            n10000=number%100000/10000;
            n1000=number%10000/1000;
            n100=number%1000/100;
            n10=number%100/10;
            n1=number%10;
        }
        else if(number<100000000){
            n10000000=number/10000000;
            n1000000=number%10000000/1000000;
            n100000=number%1000000/100000;
            n10000=number%100000/10000;
            n1000=number%10000/1000;
            n100=number%1000/100;
            n10=number%100/10;
            n1=number%10;
        }else{
            // Values of 100,000,000 or more are clamped to all nines, so types 1 and 4 show
            // 99,999,999. Types 0 and 3 never read n10000000, so they show 9,999,999.
            n10000000 =n1000000=n100000=n10000=n1000=n100=n10=n1=9;
        }

        // Type 1 glyphs are 16 by 24 but advance only 14 per glyph, so neighbouring sprites
        // overlap by 2.
        int dx = 16, dy = 24; //size
        // diffx equals the 14 step, so diffx times k shifts the start left by k whole glyph
        // positions.
        int diffx = 112 / 8;
        int ddx = 0;

        if (type == 1) {
            if (n10000000 != 0) {
                // Type 1 centres on x only when bigsmall is true. Otherwise ddx stays 0 and the
                // number starts at x. The eight-digit run draws 10 glyphs, so -70+7 = -63 puts the
                // middle near x.
                if (bigsmall){
                    // The +7 is half of the 14 step. It is needed because this run has an even
                    // glyph count, so its centre falls between two glyphs.
                    ddx = -diffx * 5+7;
                }
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10000000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1000000]);
                ddx += 14;
                // Sprite index 10 is the group separator. It takes a full 14 step like a digit.
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1]);
            }else if (n1000000 != 0) {
                if (bigsmall){
                    // Seven digits plus two separators make 9 glyphs. The middle one is the fifth,
                    // so the start moves four steps left, -56.
                    ddx = -diffx * 4;
                }
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1000000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1]);
            }else if (n100000 != 0) {
                if (bigsmall){
                    // Six digits plus one separator make 7 glyphs. The shift is -42+7 = -35, so
                    // the run spans -35 to +49 around x before the sprite width is added.
                    ddx = -diffx * 3+7;
                }
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1]);
            } else if (n10000 != 0) {
                if (bigsmall){
                    ddx = -diffx * 2;
                }
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1]);
                // Advancing ddx after the last digit has no visible effect, because nothing more
                // is drawn in this call.
                ddx += 14;
            } else if (n1000 != 0) {
                if (bigsmall){
                    // Four digits plus a separator make 5 glyphs. This shift, -28+7 = -21, is not
                    // the same formula as the other odd-length runs.
                    ddx = -diffx * 2+7;
                }
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1000]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1]);
                ddx += 14;
            } else if (n100 != 0) {
                if (bigsmall){
                    ddx = -diffx;
                }
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n100]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1]);
                ddx += 14;
            } else if (n10 != 0) {
                if (bigsmall){
                    ddx = -diffx+7;
                }
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n10]);
                ddx += 14;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber1[n1]);
                ddx += 14;
            } else{
                // A single digit is always drawn exactly at x, whatever bigsmall is.
                batcher.drawSprite(x, y, dx, dy, Assets.lobbynumber1[n1]);
            }
        }
        else if (type == 0) {
            // Type 0 uses 12 by 16 glyphs with a 9 step, so diffx is 36/4 = 9.
            dx = 12;  dy = 16;
            diffx = 36/4;

            // Type 0 has no eight-digit case. A value whose ten-millions digit is set, but whose
            // millions digit is 0, falls through to a lower branch.
            if (n1000000 != 0) {
                // Unlike type 1, type 0 always offsets the start. bigsmall here only adds the
                // extra sprite.
                ddx=-diffx*4;
                // lobbynumber2[11] is an extra 16 by 16 sprite placed 16 units left of the first
                // glyph. It is drawn before the digits so it follows the shifted start.
                if (bigsmall) batcher.drawSprite(x+ddx - 16, y, 16, 16,Assets.lobbynumber2[11]);
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1000000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[10]); //,
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n100000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[10]); //,
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n100]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1]);
            }else if (n100000 != 0) {
                // The +4 is half of the 9 step, rounded down, for runs whose centre falls between
                // glyphs. Here that gives -27+4 = -23.
                ddx=-diffx*3+4;
                if (bigsmall) batcher.drawSprite(x+ddx - 16, y, 16, 16,Assets.lobbynumber2[11]);
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n100000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[10]); //,
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n100]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1]);
            } else if (n10000 != 0) {
                ddx=-diffx*2;
                if (bigsmall) batcher.drawSprite(x+ddx - 16, y, 16, 16,Assets.lobbynumber2[11]);
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[10]); //,
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n100]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1]);
                ddx+=9;
            } else if (n1000 != 0) {
                ddx=-diffx*2+4;
                if (bigsmall) batcher.drawSprite(x+ddx - 16, y, 16, 16,Assets.lobbynumber2[11]);
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1000]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[10]); //,
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n100]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1]);
                ddx+=9;
            } else if (n100 != 0) {
                ddx=-diffx;
                if (bigsmall) batcher.drawSprite(x+ddx - 16, y, 16, 16,Assets.lobbynumber2[11]);
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n100]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1]);
                ddx+=9;
            } else if (n10 != 0) {
                ddx=-diffx+4;
                if (bigsmall) batcher.drawSprite(x+ddx - 16, y, 16, 16,Assets.lobbynumber2[11]);
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n10]);
                ddx+=9;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber2[n1]);
                ddx+=9;
            } else{
                // With one digit the prefix sprite sits at x-16 and the digit at x, with no
                // centring shift.
                if (bigsmall) batcher.drawSprite(x - 16, y, 16, 16,Assets.lobbynumber2[11]);
                batcher.drawSprite(x, y, dx, dy, Assets.lobbynumber2[n1]);
            }
        }
        else if (type == 3) {
            // Type 3 uses 8 by 12 glyphs with a 6 step. diffx is 6, and the +3 in the shifts below
            // is half a step.
            dx = 8;  dy = 12;
            diffx = 24/4;

            // Type 3 never reads n10000000, so it draws at most seven digits.
            if (n1000000 != 0) {
                ddx=-diffx*4;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1000000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n100000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1]);
            }else if (n100000 != 0) {
                // Seven glyphs give -18+3 = -15 as the start offset.
                ddx=-diffx*3+3;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n100000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1]);
            } else if (n10000 != 0) {
                ddx=-diffx*2;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1]);
                ddx+=6;
            } else if (n1000 != 0) {
                ddx=-diffx*2+3;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1]);
                ddx+=6;
            } else if (n100 != 0) {
                ddx=-diffx;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1]);
                ddx+=6;
            } else if (n10 != 0) {
                ddx=-diffx+3;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber3[n1]);
                ddx+=6;
            } else{
                batcher.drawSprite(x, y, dx, dy, Assets.lobbynumber3[n1]);
            }
        }
        else {
            // Any type other than 0, 1 or 3 uses lobbynumber4 with the same 8 by 12 size and 6
            // step as type 3. It always centres, and it also supports eight digits.
            dx = 8;  dy = 12;
            diffx = 24/4;

            if (n10000000 != 0) {
                // Ten glyphs give -30+3 = -27, so the middle of the run lands at x.
                ddx=-diffx*5+3;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10000000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1000000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100000]);
                ddx+=6;
                batcher.drawSprite( ddx+x, y, dx, dy, Assets.lobbynumber4[n10000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1]);
            }else if (n1000000 != 0) {
                ddx=-diffx*4;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1000000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1]);
            }else if (n100000 != 0) {
                ddx=-diffx*3+3;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1]);
            } else if (n10000 != 0) {
                ddx=-diffx*2;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1]);
                ddx+=6;
            } else if (n1000 != 0) {
                ddx=-diffx*2+3;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1000]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[10]); //,
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1]);
                ddx+=6;
            } else if (n100 != 0) {
                ddx=-diffx;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n100]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1]);
                ddx+=6;
            } else if (n10 != 0) {
                ddx=-diffx+3;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n10]);
                ddx+=6;
                batcher.drawSprite(ddx+x, y, dx, dy, Assets.lobbynumber4[n1]);
                ddx+=6;
            } else{
                batcher.drawSprite(x, y, dx, dy, Assets.lobbynumber4[n1]);
            }
        }
    }
}
