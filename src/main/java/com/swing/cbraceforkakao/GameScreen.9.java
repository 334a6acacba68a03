package com.swing.cbraceforkakao;
import com.swing.game.framework.gl.Animation;
import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen extends GLScreen {

    /**
     * This is the brightness multiplier for the run bots; 0 draws them black and 1 in full colour.
     */
    float mbackcolorfactor = 0.0f;

    Texture gameui;

    Texture tr_charattack;
    Texture tr_chardownwhirl;
    Texture tr_charrunjump;

    Texture tr_charetc;
    TextureRegion cooltimebar;

    SpriteBatcher batcher;

    /**
     * This holds one texture per bot type. The runnpc* arrays below are indexed the same way.
     */
    Texture[] runnpctex;
    public Animation[] runnpcwait;
    public Animation[] runnpcrun;
    public Animation[] runnpcjump;
    public Animation[] runnpcbuster;
    public Animation[] runnpcfall;
    public Animation[] runnpcdown;
    public Animation[] hunterattack;
    public Animation hunterrun;
    public Animation hunterjump;
    public Animation hunterfall;
    public Animation hunterbuster;
    public Animation hunterwait;
    public Animation hunterdown1;
    public Animation hunterdown2;
    public Animation hunterdown3;
    public Animation hunterdash;


    /**
     * Draws every run bot within a window around the player, then its buster effect when in state
     * 16. The GL colour is tinted on entry and put back to opaque white on exit, so code drawn
     * afterwards is not darkened.
     */
    private void renderRunbot(GL10 gl) {
        // GL_MODULATE multiplies each texel by this colour, so mbackcolorfactor scales the bots'
        // brightness. At 0.0 they draw as black silhouettes and at 1.0 in their own colours; alpha
        // stays 1.
        gl.glColor4f(mbackcolorfactor, mbackcolorfactor,
                mbackcolorfactor, 1.0f);
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                GL10.GL_MODULATE);

        TextureRegion keyFrame;
        RunBot monster;
        int len = World.runbots.size();
        for (int i = 0; i < len; i++) {
            monster = World.runbots.get(i);
            // only draw bots near the player
            float xdiff = monster.position.x - World.bob.position.x;
            // The window is lopsided: a bot up to 70 units ahead of the player is drawn but only
            // up to 30 behind. A bot at +71 or -31 is skipped entirely, including its buster
            // effect.
            if (xdiff > 70.0f || xdiff < -30.0f)
                continue;
            // The texture and all runnpc* animation arrays are indexed by monster.type, so each
            // array needs an entry for every type in use.
            batcher.beginBatch(runnpctex[monster.type]);
            switch (monster.state) {
                case 0:
                    keyFrame = runnpcwait[monster.type]
                            .getKeyFrame2(monster.curaniframe);
                    batcher.drawSprite(monster.position.x,
                            monster.position.y - 2.0f,
                            12.8f * monster.drawratio,
                            12.4f * monster.drawratio, 0, keyFrame);
                    break;

                case 1:
                    keyFrame = runnpcrun[monster.type]
                            .getKeyFrame2(monster.curaniframe);
                    batcher.drawSprite(monster.position.x,
                            monster.position.y + monster.correcty - 3.0f, 12.8f * monster.drawratio, 18.0f * monster.drawratio, 0, keyFrame);
                    break;

                case 9:
                case 14:
                    if (monster.roundcount == 1 && monster.velocity.y > 0) {
                        keyFrame = runnpcjump[monster.type]
                                .getKeyFrame2(monster.curaniframe);
                        batcher.drawSprite(monster.position.x,
                                monster.position.y + monster.correcty - 3.0f, 12.8f * monster.drawratio, 18.0f * monster.drawratio, monster.mbusterangle, keyFrame);
                    } else {
                        keyFrame = runnpcjump[monster.type]
                                .getKeyFrame2(monster.curaniframe);
                        batcher.drawSprite(monster.position.x,
                                monster.position.y + monster.correcty - 3.0f, 12.8f * monster.drawratio, 18.0f * monster.drawratio, monster.mbusterangle, keyFrame);
                    }
                    break;

                case 10:
                case 17:
                    keyFrame = runnpcdown[monster.type]
                            .getKeyFrame2(monster.curaniframe);
                    batcher.drawSprite(monster.position.x,
                            monster.position.y + monster.correcty - 1.0f, 12.8f * monster.drawratio, 18.0f * monster.drawratio, keyFrame);
                    break;

                case 15:
                    keyFrame = runnpcfall[monster.type]
                            .getKeyFrame2(monster.curaniframe);
                    batcher.drawSprite(monster.position.x,
                            monster.position.y + monster.correcty - 3.0f, 12.8f * monster.drawratio, 18.0f * monster.drawratio, monster.mbusterangle, keyFrame);
                    break;

                case 16:
                    keyFrame = runnpcbuster[monster.type]
                            .getKeyFrame2(monster.curaniframe);
                    batcher.drawSprite(monster.position.x,
                            monster.position.y + monster.correcty - 3.0f, 12.8f * monster.drawratio, 18.0f * monster.drawratio, monster.mbusterangle, keyFrame);
                    break;

                case 20:
                    keyFrame = runnpcdown[monster.type]
                            .getKeyFrame2(monster.curaniframe);
                    batcher.drawSprite(monster.position.x,
                            monster.position.y + monster.correcty - 3.0f, 12.8f * monster.drawratio, 18.0f * monster.drawratio, monster.angle, keyFrame);
                    break;
            }
            // This runs even for a state with no case above, so every beginBatch is closed and
            // such a bot draws nothing.
            batcher.endBatch();

            // buster effect on top of the bot
            if (monster.state == 16) {
                batcher.beginBatch(Assets.tr_storm);
                // Below busterframe 0.5 the explosion frame shows; from 0.5 on it switches to the
                // smaller wind trail placed further behind.
                if (monster.busterframe < 0.5f) {
                    keyFrame = Assets.busterexp
                            .getKeyFrame2(monster.dasheffectframe);
                    batcher.drawSprite(monster.position.x - 3.0f,
                            monster.position.y - 5.0f, 10
                                    * monster.drawratio,
                            10 * monster.drawratio, keyFrame);
                } else {
                    keyFrame = Assets.windeffect
                            .getKeyFrame2(monster.effectframe);
                    batcher.drawSprite(monster.position.x - 5.0f,
                            monster.position.y - 2.0f, 6.2f
                                    * monster.drawratio,
                            3 * monster.drawratio, keyFrame);
                }
                batcher.endBatch();
            }
        }
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                GL10.GL_MODULATE);
    }


    /**
     * Draws the player sprite for its current state, then the overlays: cooldown bar, magnetic
     * field, rank badge, damage or transparency effects and the state-specific effects. Any tint
     * set here is reset to opaque white before the effects that depend on it.
     */
    private void renderBob(GL10 gl) {
        TextureRegion keyFrame;
        float ysize, xsize;
        xsize = 17.6f;
        ysize = 17.6f;

        // While bnodamage is set the player is drawn only on frames where bshow is true, which
        // makes the sprite blink.
        if (!World.bob.bnodamage || World.bob.bshow) {
            boolean brotate = false;
            // btrans is checked first, so when both flags are set the half-transparent tint wins
            // over the red one.
            if (World.bob.btrans) {
                float alpha = 0.5f;

                gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                        GL10.GL_MODULATE);
            } else if (World.bob.bredcolor) {
                gl.glColor4f(0.9f, 0.5f, 0, 0.9f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                        GL10.GL_MODULATE);
            }
            switch (World.bob.state) {
                case 0:
                    batcher.beginBatch(tr_charetc);
                    keyFrame = hunterwait.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;
                case 1:
                    batcher.beginBatch(tr_charrunjump);
                    keyFrame = hunterrun.getKeyFrame2(World.bob.curaniframe);
                    // Characters 1, 4 and 5 are lowered by 0.9 and character 2 by 0.4 so the run
                    // frames line up with the ground. Other characters use no offset.
                    if (Settings.mcurchar == 1 || Settings.mcurchar == 4 || Settings.mcurchar == 5)
                        batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty - 0.9f, xsize, ysize, keyFrame);
                    else if (Settings.mcurchar == 2)
                        batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty - 0.4f, xsize, ysize, keyFrame);
                    else
                        batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;
                case 9:
                case 14:
                    if (World.bob.roundcount == 1 && World.bob.velocity.y > 0) {
                        batcher.beginBatch(tr_charrunjump);
                        keyFrame = hunterjump.getKeyFrame2(World.bob.curaniframe);
                        batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, World.bob.mbusterangle, keyFrame);
                        batcher.endBatch();
                        brotate = true;
                    } else {
                        batcher.beginBatch(tr_charrunjump);
                        keyFrame = hunterjump.getKeyFrame2(World.bob.curaniframe);
                        batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, World.bob.mbusterangle, keyFrame);
                        batcher.endBatch();
                    }
                    break;
                case 10:
                    batcher.beginBatch(tr_chardownwhirl);
                    keyFrame = hunterdown3.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;
                case 17:
                    batcher.beginBatch(tr_chardownwhirl);
                    keyFrame = hunterdown1.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;
                case 15:
                    batcher.beginBatch(tr_charetc);
                    keyFrame = hunterfall.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, World.bob.mbusterangle, keyFrame);
                    batcher.endBatch();
                    brotate = true;
                    break;

                case 16:
                    batcher.beginBatch(tr_charetc);
                    keyFrame = hunterbuster.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, World.bob.mbusterangle, keyFrame);
                    batcher.endBatch();
                    brotate = true;
                    break;

                case 8:
                    batcher.beginBatch(tr_charattack);
                    // bimsiweapon always uses the second attack animation. Otherwise marmstate
                    // selects it starting from 1, so marmstate must be at least 1 in state 8.
                    if (World.bob.bimsiweapon)
                        keyFrame = hunterattack[1]
                                .getKeyFrame2(World.bob.curaniframe);
                    else
                        keyFrame = hunterattack[World.bob.marmstate - 1]
                                .getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;

                case 18:
                    batcher.beginBatch(tr_charetc);
                    keyFrame = hunterdash.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;

                case 19:
                    batcher.beginBatch(tr_chardownwhirl);
                    keyFrame = hunterdown2.getKeyFrame2(World.bob.curaniframe);
                    if (Settings.mcurchar == 1 || Settings.mcurchar == 4 || Settings.mcurchar == 5)
                        batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty - 2.0f, xsize, ysize, keyFrame);
                    else
                        batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty + 0.3f, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;

                case 20:
                    batcher.beginBatch(tr_chardownwhirl);
                    if (!World.bob.blandfall)
                        keyFrame = hunterdown1.getKeyFrame2(World.bob.curaniframe);
                    else
                        keyFrame = hunterdown3.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty, xsize, ysize, World.bob.angle, keyFrame);
                    batcher.endBatch();
                    brotate = true;
                    break;

                // Any unlisted state falls back to the wait animation, raised by 2 units.
                default:
                    batcher.beginBatch(tr_charetc);
                    keyFrame = hunterwait.getKeyFrame2(World.bob.curaniframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + World.bob.correcty + 2.0f, xsize, ysize, keyFrame);
                    batcher.endBatch();
                    break;
            }

            batcher.beginBatch(gameui);

            // weapon cooldown bar above the player
            if (World.bob.marmstate > 0 && World.bob.cooltime > 0) {
                // The bar width is proportional to the remaining cooldown. For example, if
                // cooltime is half of that weapon's cooldown, 84 * 0.5 = 42 and the drawn width is
                // 42 / 10 = 4.2 units; a full cooldown gives 8.4. The marmstate > 0 test keeps the
                // index marmstate - 1 in range.
                float fxsize = World.bob.cooltime * 84.0f
                        / Settings.sweaponcooltime[World.bob.marmstate - 1];
                batcher.drawSprite(World.bob.position.x, World.bob.position.y + 8.0f, fxsize / 10.0f, 1.1f, cooltimebar);
                batcher.endBatch();
            }

            if (World.bob.abilitytick[1] > 0) {
                batcher.beginBatch(Assets.tr_storm);
                keyFrame = Assets.magneticeffect
                        .getKeyFrame2(World.bob.magneticframe);
                batcher.drawSprite(World.bob.position.x,
                        World.bob.position.y, 12.6f,
                        12.6f, keyFrame);
                batcher.endBatch();
            }

            if (World.bob.showranktime > 0) {
                // Alpha is showranktime / 2, so the badge fades out over the last 2 units of
                // showranktime. At 1.0 it is half transparent; values above 2 give alpha above 1,
                // which GL clamps to fully opaque.
                gl.glColor4f(
                        1.0f, 1.0f, 1.0f,
                        World.bob.showranktime / 2.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                        GL10.GL_MODULATE);
                batcher.beginBatch(Assets.tr_storm);
                // The badge frame is mcurrank - 1, so rank 1 shows the first frame and mcurrank
                // must be at least 1 here.
                keyFrame = Assets.passeffect
                        .getKeyFrame2(World.mcurrank - 1);
                batcher.drawSprite(World.bob.position.x,
                        World.bob.position.y + 12.0f, 6.2f, 6.2f,
                        keyFrame);
                batcher.endBatch();
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                        GL10.GL_MODULATE);
            }

            // The tint is cleared before the overlays so the effects below draw in their own
            // colours rather than red or half transparent.
            if (World.bob.bredcolor || World.bob.btrans) {
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                        GL10.GL_MODULATE);

                // The transparency effect is left out in state 10, where the hit effect is drawn
                // instead.
                if (World.bob.state != 10 && World.bob.btrans) {
                    batcher.beginBatch(Assets.tr_storm);
                    keyFrame = Assets.transeffect
                            .getKeyFrame2(World.bob.transframe);
                    batcher.drawSprite(World.bob.position.x,
                            World.bob.position.y, 18.4f,
                            18.4f, keyFrame);
                    batcher.endBatch();
                }

                if (World.bob.bredcolor) {
                    batcher.beginBatch(Assets.tr_storm);
                    keyFrame = Assets.lightning2
                            .getKeyFrame2(World.bob.damageeffectframe);
                    // brotate was set only by states that drew the player with a rotation angle,
                    // so the lightning turns with the sprite in those states.
                    if (brotate)
                        batcher.drawSprite(World.bob.position.x,
                                World.bob.position.y, 14.0f,
                                14.0f, World.bob.mbusterangle,
                                keyFrame);
                    else
                        batcher.drawSprite(World.bob.position.x,
                                World.bob.position.y, 14.0f,
                                14.0f, keyFrame);
                    batcher.endBatch();
                }
            }

            // The player's buster overlay follows the same explosion-then-wind switch at 0.5 as
            // the bots, with larger offsets and sizes.
            if (World.bob.state == 16) {
                batcher.beginBatch(Assets.tr_storm);
                if (World.bob.busterframe < 0.5f) {
                    keyFrame = Assets.busterexp
                            .getKeyFrame2(World.bob.dasheffectframe);
                    batcher.drawSprite(World.bob.position.x - 4.0f,
                            World.bob.position.y - 6.0f, 10.0f, 10.0f, keyFrame);
                } else {
                    keyFrame = Assets.windeffect
                            .getKeyFrame2(World.bob.effectframe);
                    batcher.drawSprite(World.bob.position.x - 7.0f,
                            World.bob.position.y, 08.2f, 4.0f, keyFrame);
                }
                batcher.endBatch();
            } else if (World.bob.state == 18) {
                batcher.beginBatch(Assets.tr_storm);
                keyFrame = Assets.windeffect.getKeyFrame2(World.bob.effectframe);
                batcher.drawSprite(World.bob.position.x - 7.0f,
                        World.bob.position.y + 3.0f, 08.2f, 4.0f,
                        keyFrame);
                batcher.endBatch();
                float alpha;
                // Alpha ramps linearly up to tick 40 and is full above it. For example, a tick of
                // 20 gives 20 / 40 = 0.5.
                if (World.bob.abilitytick[0] > 40)
                    alpha = 1.0f;
                else
                    alpha = World.bob.abilitytick[0] / 40.0f;
                gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                        GL10.GL_MODULATE);
                batcher.beginBatch(Assets.tr_storm);
                keyFrame = Assets.dasheffect
                        .getKeyFrame2(World.bob.dasheffectframe);
                batcher.drawSprite(World.bob.position.x,
                        World.bob.position.y + 3.0f, 20.4f,
                        18.4f, keyFrame);
                batcher.endBatch();
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                        GL10.GL_MODULATE);
            } else if (World.bob.state == 10
                    || World.bob.state == 17) {
                batcher.beginBatch(Assets.tr_storm);
                keyFrame = Assets.bobhitexp.getKeyFrame2(World.bob.effectframe);
                batcher.drawSprite(World.bob.position.x, World.bob.position.y + 3.0f, 14.2f, 8.0f, keyFrame);
                batcher.endBatch();
            } else if (World.bob.state == 20) {
                if (World.bob.blandfall) {
                    batcher.beginBatch(Assets.tr_storm);
                    keyFrame = Assets.bobhitexp
                            .getKeyFrame2(World.bob.effectframe);
                    batcher.drawSprite(World.bob.position.x, World.bob.position.y + 3.0f, 10.2f, 6.0f, keyFrame);
                    batcher.endBatch();
                }
            } else {
                if (World.bob.bfastrun) {
                    // fade the storm effect in and out over the ability's duration
                    float alpha = 1.0f;
                    // The fade takes 24 ticks at each end of a 140-tick span. A tick of 12 gives
                    // 0.5 on the way in, and a tick of 128 gives (140 - 128) / 24 = 0.5 on the way
                    // out. Ticks above 140 would give a negative alpha.
                    if (World.bob.abilitytick[3] < 24)
                        alpha = World.bob.abilitytick[3] / 24.0f;
                    else if (World.bob.abilitytick[3] > 140 - 24)
                        alpha = (140 - World.bob.abilitytick[3]) / 24.0f;
                    batcher.beginBatch(Assets.tr_storm);
                    // The colour is set after beginBatch but before endBatch. This works because
                    // the alpha only has to be in effect when the batch is drawn at endBatch.
                    gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
                    gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                            GL10.GL_MODULATE);
                    keyFrame = Assets.stormeffect
                            .getKeyFrame2(World.bob.fasteffectframe);
                    batcher.drawSprite(World.bob.position.x - 14.0f,
                            World.bob.position.y, 27.2f,
                            13.0f, keyFrame);
                    batcher.endBatch();
                    gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                    gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                            GL10.GL_MODULATE);
                }
            }
        }
    }


}
