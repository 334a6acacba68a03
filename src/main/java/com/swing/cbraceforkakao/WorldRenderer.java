/*
 * Draws one frame of the game world with OpenGL ES through a shared SpriteBatcher. render places a
 * Camera2D from bob's position and the current map index, copies bob's front and back x into
 * World, applies the camera matrices, and then has World.listener draw the background before
 * renderObjects paints the entity layers in a fixed order. The entity lists are statics on World,
 * and much of the drawing is delegated to World.listener, so this class mostly sequences those
 * calls and manages GL blend and color state around each batch. The private helpers choose a
 * texture region, size and rotation for each entity's type and state and draw it. Most of them
 * open and close their own batch; the coin, enemy-arm and bee helpers draw into a batch the caller
 * has already begun.
 */
package com.swing.cbraceforkakao;

import com.swing.game.framework.gl.Camera2D;
import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLGraphics;

import javax.microedition.khronos.opengles.GL10;

public class WorldRenderer {
    private static final String TAG = "Worldrendere";
    /**
     * Visible world size in world units. The camera is built with this width and with
     * FRUSTUM_HEIGHT plus camfactory as its height, so all sprite sizes below are in these same
     * units.
     */
    static final float FRUSTUM_WIDTH = 80;
    static final float FRUSTUM_HEIGHT = 48;
    World world;
    Camera2D cam;
    /**
     * Reset to 0 at the start of every renderObjects call, so any count kept in it is per frame.
     */
    int gaugedrawcnt = 0;
    SpriteBatcher batcher;
    /**
     * Cleared to 0 at the start of renderMonKobts, renderMonSdrills and renderMonWorms. None of
     * those methods raises it again.
     */
    int poisoneffect = 0;
    /**
     * Cleared to 0 only at the start of renderMonKobts.
     */
    int iceeffect = 0;
    /**
     * Extra camera height derived from the constructor's camy as camy / 10. For example, camy 40
     * gives 4, so the frustum becomes 80 by 52. In render, any positive value also pins the
     * camera's y to 24.
     */
    float camfactory = 0;
    float[] diffy = {0, 0.1f, 0.2f, 0.3f, 0.2f, 0.1f, 0};
    GLGraphics glGraphics;

    /**
     * Takes the GL wrapper and the sprite batcher to use. The batcher is shared, so every
     * beginBatch here must be paired with endBatch before another texture is bound. camy only
     * scales the frustum height.
     */
    public WorldRenderer(GLGraphics glGraphics, SpriteBatcher batcher,
                         World world, float camy) {
        // Dividing by 10 turns camy into frustum units. For example, camy 0 leaves the height at
        // 48 and camy 25 makes it 50.5.
        this.camfactory = (float) camy / 10.0f;
        this.glGraphics = glGraphics;
        this.world = world;
        // The frustum is fixed when the renderer is built, so changing camfactory later does not
        // resize the view.
        this.cam = new Camera2D(glGraphics, FRUSTUM_WIDTH, FRUSTUM_HEIGHT + camfactory);
        this.batcher = batcher;
    }

    /**
     * Runs once per frame. It positions the camera, applies it, and then draws the background and
     * every object layer. The camera must be set before setViewportAndMatrices, and the matrices
     * must be applied before any drawing, or the frame would use the previous frame's view.
     */
    public void render(int backx) {

        float dist = World.mdestx - World.bob.position.x;

        // Keeps the camera 20 units ahead of bob along x, so he sits left of the camera position
        // as he runs.
        cam.position.x = World.bob.position.x + 20.0f;
        // Copies bob's back and front x into World statics each frame, so anything reading them
        // sees values from this frame's camera step.
        World.mimsibackx = World.bob.backposition.x;
        World.mimsifrontx = World.bob.position.x;
        // Vertical camera follow applies only on map indices 32 through 45 inclusive. On every
        // other map the camera's y stays at 24.
        if (World.bob.mcurmapindex >= 32
                && World.bob.mcurmapindex < 46) {
            // A taller frustum (camfactory above 0) turns off vertical follow, even on the follow
            // maps.
            if (camfactory > 0)
                cam.position.y = 24;
            else {
                // Above y 38 the camera rises one unit per unit bob climbs. For example, bob at y
                // 42 gives caty 4 and a camera y of 28. At or below 38 the camera stays at 24.
                if (World.bob.position.y > 38) {
                    float caty = World.bob.position.y - 38.0f;
                    cam.position.y = 24 + caty;
                } else {

                    cam.position.y = 24;
                }
            }

        } else
            cam.position.y = 24;
        // Applies the position chosen above. This must happen after every cam.position change and
        // before the background and objects are drawn.
        cam.setViewportAndMatrices();
        World.listener.drawbackground();
        renderObjects();

    }

    /**
     * Paints all object layers for the frame in a fixed order. Later calls are layered over
     * earlier ones: enemies and buildings first, then bob, the pet and the foreground, then
     * projectiles, bursts, numbers, coins and the danger overlay. Blending and line smoothing are
     * turned on for the whole pass and turned off at the end, so the GL state is back to unblended
     * after this method returns.
     */
    public void renderObjects() {

        GL10 gl = glGraphics.getGL();
        // Standard alpha blending: each texel is weighted by its alpha over what is already drawn.
        // The per-entity glColor4f alpha tints used by the helpers depend on this being on.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnable(GL10.GL_LINE_SMOOTH);
        gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);
        gaugedrawcnt = 0;

        // Each layer is drawn only when its World list is non-empty, so empty lists cost no
        // listener call or batch switch. The runbot call at the start has no such check.
        World.listener.drawRunbot(gl);
        if (World.runnpcburstet.size() > 0)
            renderRunnpcBurstentity(1);
        if (World.monevcars.size() > 0)
            World.listener.drawMonEvcar(gl);
        if (World.monkt1s.size() > 0)
            World.listener.drawMonKt1s(gl);
        if (World.monkt3s.size() > 0)
            World.listener.drawMonKt3s(gl);
        if (World.monkobts.size() > 0)
            World.listener.drawMonKobts(gl);
        if (World.montenders.size() > 0)
            World.listener.drawMonTenders(gl);
        if (World.monbugis.size() > 0)
            World.listener.drawMonBugis(gl);
        if (World.monlcrudes.size() > 0)
            World.listener.drawMonLcrude(gl);
        if (World.monnerburis.size() > 0)
            World.listener.drawMonNerburi(gl);
        if (World.monsdrills.size() > 0)
            World.listener.drawMonSdrills(gl);
        if (World.monworms.size() > 0)
            World.listener.drawMonWorms(gl);
        if (World.monbirds.size() > 0)
            World.listener.drawMonBird(gl);
        if (World.monbees.size() > 0)
            World.listener.drawMonBee(gl);
        if (World.buildings.size() > 0)
            World.listener.drawBuildings(gl);

        // Bob, the pet and the foreground are drawn after all monsters and buildings, so they
        // cover them, and the foreground also covers bob.
        World.listener.drawBob(gl);
        World.listener.drawPet(gl);
        World.listener.drawfrontground();

        // The enemy-arm helper draws without beginning a batch itself, so the weapon texture batch
        // is opened and closed around it here. Note that this reads the instance's world field,
        // while most other layers use World statics.
        if (world.earm1s.size() > 0) {
            batcher.beginBatch(Assets.tr_weapon);
            renderEnemyarms();
            batcher.endBatch();
        }

        // Burst effects come after the foreground and projectiles, so explosions appear over the
        // scene.
        if (World.burstet.size() > 0)
            renderBurstentity(1);

        if (World.numbers.size() > 0)
            World.listener.drawEtc();

        // As with enemy arms, renderCoins draws into the batch begun here on the weapon texture.
        // Flag 1 picks the textured item sprites.
        if (World.coins.size() > 0) {
            batcher.beginBatch(Assets.tr_weapon);
            renderCoins(1);
            batcher.endBatch();
        }


        // The danger overlay is drawn last, on top of everything, and only while Assets.mdangernum
        // is positive.
        if (Assets.mdangernum > 0)
            World.listener.drawDanger();

        // Undoes the state enabled at the top of this method, so later drawing starts without
        // blending or line smoothing.
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_LINE_SMOOTH);

    }

    /**
     * Draws each MonLcrude in its own tr_lcrude batch, picking the animation by state. State 8
     * uses the attack frames, state 10 the die frames tinted by monster.alpha, and state 17 the
     * wait frames rotated by monster.angle at 12.5 by 12. Any other state uses the wait frames,
     * drawn rotated 90 degrees and 2 units lower when breact is set.
     */
    private void renderMonLcrude(GL10 gl) {

        int len = World.monlcrudes.size();
        for (int i = 0; i < len; i++) {
            MonLcrude monster = World.monlcrudes.get(i);
            batcher.beginBatch(Assets.tr_lcrude);
            // Frames are chosen by the monster's own curaniframe through getKeyFrame2, not by a
            // time value.
            if (monster.state == 8) {
                TextureRegion keyFrame = Assets.aniattackmonlcrude.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 12.2f, 12.2f, keyFrame);
            } else if (monster.state == 10) {

                // With GL_MODULATE the texture color is multiplied by this color, so monster.alpha
                // fades the whole sprite. For example, 0.5 draws it at half opacity.
                gl.glColor4f(1, 1, 1, monster.alpha);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                TextureRegion keyFrame = Assets.anidiemonlcrude.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 12.2f, 12.2f, keyFrame);
            } else if (monster.state == 17) {
                TextureRegion keyFrame = Assets.aniwaitmonlcrude.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 12.5f, 12.0f, monster.angle, keyFrame);
            } else {
                TextureRegion keyFrame = Assets.aniwaitmonlcrude.getKeyFrame2(monster.curaniframe);
                if (monster.breact) {
                    this.batcher.drawSprite(monster.position.x, monster.position.y - 2.0f, 12.2f, 12.2f, 90, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 12.2f, 12.2f, keyFrame);
            }
            batcher.endBatch();
            // Restores opaque white after endBatch, so a fade tint from one monster never carries
            // over to the next entity or to later layers.
            gl.glColor4f(1, 1, 1, 1);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

        }
    }

    /**
     * Draws each MonKobt in its own tr_kobt batch by type. Type 1 uses the wait animation at 15 by
     * 8.3. Type 2 draws an effect frame offset 18 right and 1 up from the position, and then the
     * combat airplane over it. Every other type draws the ufo animation faded by monster.alpha.
     * The effect argument is not read.
     */
    private void renderMonKobts(GL10 gl, int effect) {

        int len = World.monkobts.size();
        // Both effect fields are cleared on each call, even when no monster is drawn.
        poisoneffect = 0;
        iceeffect = 0;
        for (int i = 0; i < len; i++) {
            MonKobt monster = World.monkobts.get(i);

            if (monster.type == 1) {
                batcher.beginBatch(Assets.tr_kobt);
                TextureRegion keyFrame = Assets.aniwaitmonkobt.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 15.0f, 8.3f, keyFrame);

                batcher.endBatch();
            } else if (monster.type == 2) {
                batcher.beginBatch(Assets.tr_kobt);
                // Type 2 advances its effect by effectframe, separate from curaniframe, so the
                // effect and the body can animate at different rates.
                TextureRegion keyFrame = Assets.airplaneeffect.getKeyFrame2(monster.effectframe);
                this.batcher.drawSprite(monster.position.x + 18.0f, monster.position.y + 1.0f, 20.0f, 9.0f, keyFrame);
                // Drawn after the effect in the same batch, so the airplane body sits over its
                // effect.
                this.batcher.drawSprite(monster.position.x, monster.position.y, 24.0f, 5.6f, Assets.combatairplane);
                batcher.endBatch();
            } else {

                // Only the non-1, non-2 types get the alpha tint, and it is reset to opaque right
                // after their batch ends.
                gl.glColor4f(1, 1, 1, monster.alpha);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                batcher.beginBatch(Assets.tr_kobt);
                TextureRegion keyFrame = Assets.aniwaitufo.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 20.3f, 10.0f, keyFrame);
                batcher.endBatch();
                gl.glColor4f(1, 1, 1, 1);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

            }
        }
    }

    /**
     * Draws each MonEvcar from the worm texture. State 17 rotates the car by monster.angle. State
     * 10 draws it flipped 180 degrees and faded by monster.alpha. Any other state draws an
     * animated effect 5 units below the car, and then the car over it.
     */
    private void renderMonEvcar(GL10 gl) {

        int len = World.monevcars.size();
        for (int i = 0; i < len; i++) {
            MonEvcar monster = World.monevcars.get(i);
            batcher.beginBatch(Assets.tr_worm);
            if (monster.state == 17 || monster.state == 10) {
                if (monster.state == 17)
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 20.0f, 10.0f, monster.angle, Assets.monevcar);
                else if (monster.state == 10) {

                    gl.glColor4f(1, 1, 1, monster.alpha);
                    gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                    // The 180-degree rotation is fixed and does not use monster.angle.
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 20.0f, 10.0f, 180, Assets.monevcar);
                }
            } else {
                TextureRegion keyFrame = Assets.evcareffect.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y - 5.0f, 13.0f, 8.6f, keyFrame);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 20.0f, 10.0f, Assets.monevcar);
            }
            batcher.endBatch();
            // Runs for every car, tinted or not, so the next car always starts at full opacity.
            gl.glColor4f(1, 1, 1, 1);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
        }
    }

    /**
     * Draws each MonBird at 16 by 16 in its own tr_kobt batch. State 8 uses the attack frames,
     * state 17 the wait frames rotated by monster.angle, and every other state the unrotated wait
     * frames. No state changes the GL color here.
     */
    private void renderMonBird(GL10 gl) {

        int len = World.monbirds.size();
        for (int i = 0; i < len; i++) {
            MonBird monster = World.monbirds.get(i);
            batcher.beginBatch(Assets.tr_kobt);
            if (monster.state == 8) {
                TextureRegion keyFrame = Assets.aniattackmonbird.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 16.0f, 16.0f, keyFrame);
            } else if (monster.state == 17) {

                TextureRegion keyFrame = Assets.aniwaitmonbird.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 16.0f, 16.0f, monster.angle, keyFrame);
            } else {
                TextureRegion keyFrame = Assets.aniwaitmonbird.getKeyFrame2(monster.curaniframe);

                this.batcher.drawSprite(monster.position.x, monster.position.y, 16.0f, 16.0f, keyFrame);
            }
            batcher.endBatch();
        }
    }

    /**
     * Draws each MonBee without beginning or ending a batch, so the caller must already have begun
     * one on the texture that holds the bee frames. All three branches use the wait animation.
     * States 8 and 17 draw at 5 by 7, and 17 rotates by monster.angle. Any other state draws
     * larger, at 12.8 by 9.
     */
    private void renderMonBee(GL10 gl) {

        int len = World.monbees.size();
        for (int i = 0; i < len; i++) {
            MonBee monster = World.monbees.get(i);
            if (monster.state == 8) {
                TextureRegion keyFrame = Assets.aniwaitmonbee.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 5.0f, 7.0f, keyFrame);
            } else if (monster.state == 17) {
                TextureRegion keyFrame = Assets.aniwaitmonbee.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 5.0f, 7.0f, monster.angle, keyFrame);
            } else {
                TextureRegion keyFrame = Assets.aniwaitmonbee.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 12.8f, 9.0f, keyFrame);
            }
        }
    }

    /**
     * Draws each MonKt1 in its own tr_mon batch. State 8 uses the attack frames, state 10 the die
     * frames faded by monster.alpha, state 1 the run frames, and state 17 a single wait frame
     * rotated by monster.angle. Any other state draws the animated wait frames. In the attack and
     * default branches, breact switches to a different sprite size.
     */
    private void renderMonKt1s(GL10 gl) {

        int len = World.monkt1s.size();
        for (int i = 0; i < len; i++) {
            MonKt1 monster = World.monkt1s.get(i);
            batcher.beginBatch(Assets.tr_mon);
            if (monster.state == 8) {
                TextureRegion keyFrame = Assets.aniattackmonkt1.getKeyFrame2(monster.curaniframe);
                // When attacking, breact draws 24.2 by 12 instead of 23.2 by 15, so the sprite
                // becomes wider and shorter.
                if (monster.breact) {
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 24.2f, 12.0f, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 23.2f, 15.0f, keyFrame);
            } else if (monster.state == 10) {

                gl.glColor4f(1, 1, 1, monster.alpha);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                TextureRegion keyFrame = Assets.anidiemonkt1.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 27.4f, 12.0f, keyFrame);
            } else if (monster.state == 1) {

                TextureRegion keyFrame = Assets.anirunmonkt1.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 11.4f, 13.4f, keyFrame);

            } else if (monster.state == 17) {

                // Always frame 0 in state 17, whatever curaniframe holds, so the rotated pose does
                // not animate.
                TextureRegion keyFrame = Assets.aniwaitmonkt1.getKeyFrame2(0);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 9.4f, 13.4f, monster.angle, keyFrame);
            } else {

                TextureRegion keyFrame = Assets.aniwaitmonkt1.getKeyFrame2(monster.curaniframe);
                if (monster.breact) {
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 10.2f, 12.0f, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 9.4f, 13.4f, keyFrame);
            }
            batcher.endBatch();

            // The opaque reset after every monster keeps a state-10 fade from leaking into the
            // next monster's batch.
            gl.glColor4f(1, 1, 1, 1);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

        }
    }

    /**
     * Draws each MonKt3 from the tr_lcrude texture. State 8 uses the attack frames, 10 the die
     * frames faded by alpha, and 17 the wait frames rotated by monster.angle. Any other state uses
     * the plain wait frames. Apart from the state-17 rotation, the normal size is 11 by 11. In the
     * attack and default branches, breact flattens it to 14 by 6.5.
     */
    private void renderMonKt3s(GL10 gl) {

        int len = World.monkt3s.size();
        for (int i = 0; i < len; i++) {
            MonKt3 monster = World.monkt3s.get(i);
            batcher.beginBatch(Assets.tr_lcrude);
            if (monster.state == 8) {
                TextureRegion keyFrame = Assets.aniattackmonkt3.getKeyFrame2(monster.curaniframe);
                if (monster.breact) {
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 14.0f, 6.5f, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 11.0f, 11.0f, keyFrame);
            } else if (monster.state == 10) {

                gl.glColor4f(1, 1, 1, monster.alpha);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                TextureRegion keyFrame = Assets.anidiemonkt3.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 11.0f, 11.0f, keyFrame);
            } else if (monster.state == 17) {

                TextureRegion keyFrame = Assets.aniwaitmonkt3.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 11.0f, 11.0f, monster.angle, keyFrame);
            } else {

                TextureRegion keyFrame = Assets.aniwaitmonkt3.getKeyFrame2(monster.curaniframe);
                if (monster.breact) {
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 14.0f, 6.5f, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 11.0f, 11.0f, keyFrame);
            }
            batcher.endBatch();

            gl.glColor4f(1, 1, 1, 1);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);


        }
    }

    /**
     * Draws each MonNerburi from tr_nerburi at 16 by 8. State 8 uses the attack frames, 17 the
     * wait frames rotated by angle, and 10 the die frames faded by alpha. Any other state uses the
     * plain wait frames. In the attack and default branches, breact stretches it to 18 by 6.
     */
    private void renderMonNerburis(GL10 gl) {

        int len = World.monnerburis.size();
        for (int i = 0; i < len; i++) {
            MonNerburi monster = World.monnerburis.get(i);
            batcher.beginBatch(Assets.tr_nerburi);
            if (monster.state == 8) {
                TextureRegion keyFrame = Assets.aniattackmonnerburi.getKeyFrame2(monster.curaniframe);
                if (monster.breact) {
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 18.0f, 6.0f, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 16.0f, 8.0f, keyFrame);
            } else if (monster.state == 17) {

                TextureRegion keyFrame = Assets.aniwaitmonnerburi.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 16.0f, 8.0f, monster.angle, keyFrame);
            } else if (monster.state == 10) {

                gl.glColor4f(1, 1, 1, monster.alpha);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                TextureRegion keyFrame = Assets.anidiemonnerburi.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 16.0f, 8.0f, keyFrame);
            } else {

                TextureRegion keyFrame = Assets.aniwaitmonnerburi.getKeyFrame2(monster.curaniframe);
                if (monster.breact) {
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 18.0f, 6.0f, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 16.0f, 8.0f, keyFrame);
            }
            batcher.endBatch();

            gl.glColor4f(1, 1, 1, 1);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);


        }
    }

    /**
     * Draws each MonSdrill. State 8 draws the body from tr_lcrude and then a lightning overlay
     * from tr_light. State 10 uses the die frames faded by alpha, 17 the wait frames rotated by
     * angle, and any other state the plain wait frames. The effect argument is not read.
     */
    private void renderMonSdrills(GL10 gl, int effect) {

        int len = World.monsdrills.size();
        poisoneffect = 0;

        for (int i = 0; i < len; i++) {
            MonSdrill monster = World.monsdrills.get(i);
            batcher.beginBatch(Assets.tr_lcrude);
            if (monster.state == 8) {
                TextureRegion keyFrame = Assets.aniattackmonsdrill.getKeyFrame2(monster.curaniframe);
                if (monster.breact) {
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 11, 7.5f, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 9.0f, 9.0f, keyFrame);
                // The body is flushed here so the batcher can switch to the lightning texture. The
                // lightning batch begun next is the one closed by the shared endBatch after the
                // state branches.
                this.batcher.endBatch();

                batcher.beginBatch(Assets.tr_light);
                // The lightning uses effectframe rather than curaniframe. With breact its height
                // halves from 13 to 6.5 to match the flattened body.
                keyFrame = Assets.lightning.getKeyFrame2(monster.effectframe);
                if (monster.breact) {
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 13.2f, 6.5f, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 13.2f, 13.0f, keyFrame);
            } else if (monster.state == 10) {

                gl.glColor4f(1, 1, 1, monster.alpha);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                TextureRegion keyFrame = Assets.anidiemonsdrill.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 9.0f, 9.0f, keyFrame);
            } else if (monster.state == 17) {

                TextureRegion keyFrame = Assets.aniwaitmonsdrill.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 9.0f, 9.0f, monster.angle, keyFrame);
            } else {

                TextureRegion keyFrame = Assets.aniwaitmonsdrill.getKeyFrame2(monster.curaniframe);
                if (monster.breact) {
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 11, 7.5f, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 9.0f, 9.0f, keyFrame);
            }
            // Closes whichever batch is open: tr_lcrude for most states, or tr_light after the
            // state-8 lightning.
            batcher.endBatch();

            gl.glColor4f(1, 1, 1, 1);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);


        }
    }

    /**
     * Draws each MonWorm from tr_worm. State 8 uses the attack frames, 17 the wait frames rotated
     * by angle, and 10 the die frames faded by alpha. Any other state uses the plain wait frames.
     * Apart from the rotation, the normal size is 11 by 9.7. In the attack and default branches,
     * breact changes it to 13 by 6.8. The effect argument is not read.
     */
    private void renderMonWorms(GL10 gl, int effect) {

        int len = World.monworms.size();
        poisoneffect = 0;

        for (int i = 0; i < len; i++) {
            MonWorm monster = World.monworms.get(i);

            batcher.beginBatch(Assets.tr_worm);
            if (monster.state == 8) {
                TextureRegion keyFrame = Assets.aniattackmonworm.getKeyFrame2(monster.curaniframe);
                if (monster.breact) {
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 13.0f, 6.8f, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 11.0f, 9.7f, keyFrame);
            } else if (monster.state == 17) {

                TextureRegion keyFrame = Assets.aniwaitmonworm.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 11.0f, 9.7f, monster.angle, keyFrame);
            } else if (monster.state == 10) {

                gl.glColor4f(1, 1, 1, monster.alpha);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                TextureRegion keyFrame = Assets.anidiemonworm.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 11.0f, 9.7f, keyFrame);
            } else {

                TextureRegion keyFrame = Assets.aniwaitmonworm.getKeyFrame2(monster.curaniframe);
                if (monster.breact) {
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 13.0f, 6.8f, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 11.0f, 9.7f, keyFrame);
            }
            batcher.endBatch();

            gl.glColor4f(1, 1, 1, 1);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);


        }
    }

    /**
     * Draws each MonBugi from tr_nerburi. Here state 0 selects the wait frames, and every state
     * other than 0, 17 and 10 falls through to the attack frames, which is the reverse of the Kt
     * and worm helpers. State 17 rotates by angle, and state 10 draws the die frames wider, at 22
     * by 14.4, faded by alpha.
     */
    private void renderMonBugis(GL10 gl) {

        int len = World.monbugis.size();
        for (int i = 0; i < len; i++) {
            MonBugi monster = World.monbugis.get(i);
            batcher.beginBatch(Assets.tr_nerburi);
            if (monster.state == 0) {
                TextureRegion keyFrame = Assets.aniwaitmonbugi.getKeyFrame2(monster.curaniframe);
                if (monster.breact) {
                    // breact in state 0 and in the attack fallback draws 19 by 12.4 instead of 17
                    // by 14.4.
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 19.0f, 12.4f, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 17.0f, 14.4f, keyFrame);
            } else if (monster.state == 17) {
                TextureRegion keyFrame = Assets.aniwaitmonbugi.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 17.0f, 14.4f, monster.angle, keyFrame);
            } else if (monster.state == 10) {

                gl.glColor4f(1, 1, 1, monster.alpha);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                TextureRegion keyFrame = Assets.anidiemonbugi.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 22.0f, 14.4f, keyFrame);
            } else {
                TextureRegion keyFrame = Assets.aniattackmonbugi.getKeyFrame2(monster.curaniframe);
                if (monster.breact) {
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 19.0f, 12.4f, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 17.0f, 14.4f, keyFrame);
            }
            batcher.endBatch();

            gl.glColor4f(1, 1, 1, 1);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);


        }
    }

    /**
     * Draws each MonTender from tr_mon. State 0 uses the wait frames (12 by 9.1 with breact,
     * otherwise 9.2 by 9.8). State 17 uses the wait frames rotated by angle, and state 10 the die
     * frames at 15.6 by 11.6 faded by alpha. All other states use the attack frames (19 by 10.1
     * with breact, otherwise 17.4 by 12.8).
     */
    private void renderMonTenders(GL10 gl) {

        int len = World.montenders.size();
        for (int i = 0; i < len; i++) {
            MonTender monster = World.montenders.get(i);
            batcher.beginBatch(Assets.tr_mon);
            if (monster.state == 0) {

                TextureRegion keyFrame = Assets.aniwaitmon.getKeyFrame2(monster.curaniframe);
                if (monster.breact) {
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 12.0f, 9.1f, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 9.2f, 9.8f, keyFrame);
            } else if (monster.state == 17) {

                TextureRegion keyFrame = Assets.aniwaitmon.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 9.2f, 9.8f, monster.angle, keyFrame);
            } else if (monster.state == 10) {

                gl.glColor4f(1, 1, 1, monster.alpha);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                TextureRegion keyFrame = Assets.anidiemon.getKeyFrame2(monster.curaniframe);
                this.batcher.drawSprite(monster.position.x, monster.position.y, 15.6f, 11.6f, keyFrame);
            } else {
                TextureRegion keyFrame = Assets.aniattackmon.getKeyFrame2(monster.curaniframe);
                if (monster.breact) {
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 19.0f, 10.1f, keyFrame);
                } else
                    this.batcher.drawSprite(monster.position.x, monster.position.y, 17.4f, 12.8f, keyFrame);
            }
            batcher.endBatch();

            gl.glColor4f(1, 1, 1, 1);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);


        }
    }

    /**
     * With flag 1, draws each building by type in its own batch. For most types, states 17 and 10
     * draw rotated by bd.angle, and 10 is also faded by bd.alpha. Otherwise, breact draws the
     * sprite rotated 90 degrees and 2 units lower. With any other flag, the loop draws a small
     * drumcan frame only for types 3 and 4 in state 10, and begins no batch, so the caller must
     * have one open.
     */
    private void renderBuidings(GL10 gl, int flag) {

        int len = World.buildings.size();
        if (flag == 1)
        {
            for (int i = 0; i < len; i++) {
                Building bd = World.buildings.get(i);

                // The drumcan (type 1) is animated by curaniframe and drawn 1.4 units above its
                // position. The exception is the breact pose, which is lowered 2 instead.
                if (bd.type == 1) {
                    this.batcher.beginBatch(Assets.tr_building);

                    TextureRegion keyFrame = Assets.drumcan.getKeyFrame2(bd.curaniframe);
                    if (bd.state == 17 || bd.state == 10) {
                        if (bd.state == 10) {

                            gl.glColor4f(1, 1, 1, bd.alpha);
                            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                        }
                        // The same branch serves both states, so state 17 rotates at full opacity
                        // and state 10 rotates while faded.
                        this.batcher.drawSprite(bd.position.x, bd.position.y + 1.4f, 7.0f, 12.0f, bd.angle, keyFrame);
                    } else {
                        if (bd.breact) {
                            this.batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 7.0f, 12.0f, 90, keyFrame);
                        } else
                            this.batcher.drawSprite(bd.position.x, 1.4f + bd.position.y, 7.0f, 12.0f, keyFrame);
                    }
                } else if (bd.type == 2) {
                    this.batcher.beginBatch(Assets.tr_building);
                    if (bd.state == 17 || bd.state == 10) {
                        if (bd.state == 10) {

                            gl.glColor4f(1, 1, 1, bd.alpha);
                            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                        }
                        // Types 2 through 17 mostly follow the same shape with a fixed region and
                        // size. The notable differences are in types 5, 11, 12 and 17.
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 7.0f, 10.0f, bd.angle, Assets.wastebox);
                    } else {
                        if (bd.breact) {
                            this.batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 7.0f, 10.0f, 90, Assets.wastebox);
                        } else
                            this.batcher.drawSprite(bd.position.x, bd.position.y, 7.0f, 10.0f, Assets.wastebox);
                    }
                } else if (bd.type == 3) {
                    this.batcher.beginBatch(Assets.tr_building);
                    if (bd.state == 17 || bd.state == 10) {
                        if (bd.state == 10) {

                            gl.glColor4f(1, 1, 1, bd.alpha);
                            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                        }
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 5.0f, 10.5f, bd.angle, Assets.bone1);
                    } else {
                        if (bd.breact) {
                            this.batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 5.0f, 10.5f, 90, Assets.bone1);
                        } else
                            this.batcher.drawSprite(bd.position.x, bd.position.y, 5.0f, 10.5f, Assets.bone1);
                    }
                } else if (bd.type == 4) {
                    this.batcher.beginBatch(Assets.tr_building);
                    if (bd.state == 17 || bd.state == 10) {
                        if (bd.state == 10) {

                            gl.glColor4f(1, 1, 1, bd.alpha);
                            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                        }
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 8.1f, 10.0f, bd.angle, Assets.bone2);
                    } else {
                        if (bd.breact) {
                            this.batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 8.1f, 10.0f, 90, Assets.bone2);
                        } else
                            this.batcher.drawSprite(bd.position.x, bd.position.y, 8.1f, 10.0f, Assets.bone2);
                    }
                } else if (bd.type == 5) {
                    this.batcher.beginBatch(Assets.tr_building);
                    if (bd.state == 17 || bd.state == 10) {
                        if (bd.state == 10) {

                            gl.glColor4f(1, 1, 1, bd.alpha);
                            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                        }
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 12.0f, 11.0f, bd.angle, Assets.car1);
                    } else {
                        if (bd.breact) {
                            // For the car, breact halves the height from 11 to 5.5 with no
                            // rotation or offset, instead of the 90-degree pose used by other
                            // types.
                            this.batcher.drawSprite(bd.position.x, bd.position.y, 12.0f, 5.5f, Assets.car1);
                        } else
                            this.batcher.drawSprite(bd.position.x, bd.position.y, 12.0f, 11.0f, Assets.car1);
                    }
                } else if (bd.type == 6) {
                    this.batcher.beginBatch(Assets.tr_building);
                    if (bd.state == 17 || bd.state == 10) {
                        if (bd.state == 10) {

                            gl.glColor4f(1, 1, 1, bd.alpha);
                            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                        }
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, bd.angle, Assets.firehydro);
                    } else {
                        if (bd.breact) {
                            this.batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 6.0f, 9.0f, 90, Assets.firehydro);
                        } else
                            this.batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, Assets.firehydro);
                    }
                } else if (bd.type == 7) {
                    this.batcher.beginBatch(Assets.tr_building);
                    if (bd.state == 17 || bd.state == 10) {
                        if (bd.state == 10) {

                            gl.glColor4f(1, 1, 1, bd.alpha);
                            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                        }
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 8.0f, bd.angle, Assets.baricade);
                    } else {
                        if (bd.breact) {
                            this.batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 6.0f, 8.0f, 90, Assets.baricade);
                        } else
                            this.batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 8.0f, Assets.baricade);
                    }
                } else if (bd.type == 8) {
                    this.batcher.beginBatch(Assets.tr_building);
                    if (bd.state == 17 || bd.state == 10) {
                        if (bd.state == 10) {

                            gl.glColor4f(1, 1, 1, bd.alpha);
                            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                        }
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, bd.angle, Assets.deadtree1);
                    } else {
                        if (bd.breact) {
                            this.batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 6.0f, 9.0f, 90, Assets.deadtree1);
                        } else
                            this.batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, Assets.deadtree1);
                    }
                } else if (bd.type == 9) {
                    this.batcher.beginBatch(Assets.tr_building);
                    if (bd.state == 17 || bd.state == 10) {
                        if (bd.state == 10) {

                            gl.glColor4f(1, 1, 1, bd.alpha);
                            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                        }
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, bd.angle, Assets.deadtree2);
                    } else {
                        if (bd.breact) {
                            this.batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 6.0f, 9.0f, 90, Assets.deadtree2);
                        } else
                            this.batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, Assets.deadtree2);
                    }
                } else if (bd.type == 10) {
                    this.batcher.beginBatch(Assets.tr_building);
                    if (bd.state == 17 || bd.state == 10) {
                        if (bd.state == 10) {

                            gl.glColor4f(1, 1, 1, bd.alpha);
                            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                        }
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, bd.angle, Assets.deadtree3);
                    } else {
                        if (bd.breact) {
                            this.batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 6.0f, 9.0f, 90, Assets.deadtree3);
                        } else
                            this.batcher.drawSprite(bd.position.x, bd.position.y, 6.0f, 9.0f, Assets.deadtree3);
                    }
                } else if (bd.type == 11) {

                    this.batcher.beginBatch(Assets.tr_building);
                    // The spring has no alpha fade in state 10; both 17 and 10 just rotate it by
                    // bd.angle.
                    TextureRegion keyFrame = Assets.spring.getKeyFrame2(bd.curaniframe);
                    if (bd.state == 17 || bd.state == 10) {
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 10.5f, 13.5f, bd.angle, keyFrame);
                    } else {
                        // Outside states 17 and 10, each animation frame lifts the spring by 2
                        // units. For example, frame 3 draws it 6 units above its position.
                        this.batcher.drawSprite(bd.position.x, bd.position.y + bd.curaniframe * 2, 10.5f, 13.5f, keyFrame);
                    }
                } else if (bd.type == 12) {

                    this.batcher.beginBatch(Assets.tr_building);


                    // The airplane always draws at 60 by 15 with no state, rotation or breact
                    // handling.
                    this.batcher.drawSprite(bd.position.x, bd.position.y, 60.0f, 15.0f, Assets.airplane);

                } else if (bd.type == 13) {
                    // Types 13 and 14 come from the second building texture and animate by
                    // curaniframe. Apart from that, they follow the common rotate, fade and breact
                    // rules.
                    this.batcher.beginBatch(Assets.tr_building2);
                    TextureRegion keyFrame = Assets.npc1.getKeyFrame2(bd.curaniframe);
                    if (bd.state == 17 || bd.state == 10) {
                        if (bd.state == 10) {

                            gl.glColor4f(1, 1, 1, bd.alpha);
                            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                        }
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 9.0f, 10.3f, bd.angle, keyFrame);
                    } else {
                        if (bd.breact) {
                            this.batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 9.0f, 10.3f, 90, keyFrame);
                        } else
                            this.batcher.drawSprite(bd.position.x, bd.position.y, 9.0f, 10.3f, keyFrame);
                    }
                } else if (bd.type == 14) {
                    this.batcher.beginBatch(Assets.tr_building2);
                    TextureRegion keyFrame = Assets.npc2.getKeyFrame2(bd.curaniframe);
                    if (bd.state == 17 || bd.state == 10) {
                        if (bd.state == 10) {

                            gl.glColor4f(1, 1, 1, bd.alpha);
                            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                        }
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 8.0f, 10.0f, bd.angle, keyFrame);
                    } else {
                        if (bd.breact) {
                            this.batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 8.0f, 10.0f, 90, keyFrame);
                        } else
                            this.batcher.drawSprite(bd.position.x, bd.position.y, 8.0f, 10.0f, keyFrame);
                    }
                } else if (bd.type == 15) {
                    this.batcher.beginBatch(Assets.tr_building);
                    if (bd.state == 17 || bd.state == 10) {
                        if (bd.state == 10) {

                            gl.glColor4f(1, 1, 1, bd.alpha);
                            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                        }
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 10.0f, 11.7f, bd.angle, Assets.resstone1);
                    } else {
                        if (bd.breact) {
                            this.batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 10.0f, 11.7f, 90, Assets.resstone1);
                        } else
                            this.batcher.drawSprite(bd.position.x, bd.position.y, 10.0f, 11.7f, Assets.resstone1);
                    }
                } else if (bd.type == 16) {
                    this.batcher.beginBatch(Assets.tr_building);
                    if (bd.state == 17 || bd.state == 10) {
                        if (bd.state == 10) {

                            gl.glColor4f(1, 1, 1, bd.alpha);
                            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                        }
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 10.0f, 11.7f, bd.angle, Assets.resstone2);
                    } else {
                        if (bd.breact) {
                            this.batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 10.0f, 11.7f, 90, Assets.resstone2);
                        } else
                            this.batcher.drawSprite(bd.position.x, bd.position.y, 10.0f, 11.7f, Assets.resstone2);
                    }
                } else if (bd.type == 17) {
                    this.batcher.beginBatch(Assets.tr_building);
                    if (bd.state == 17 || bd.state == 10) {
                        if (bd.state == 10) {

                            gl.glColor4f(1, 1, 1, bd.alpha);
                            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

                        }
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 10.0f, 14.6f, bd.angle, Assets.wastebatery);
                    } else {
                        // The waste battery ignores breact and draws the same upright sprite in
                        // every state other than 17 and 10.
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 10.0f, 14.6f, Assets.wastebatery);
                    }
                }
                // A single endBatch closes whichever building batch the type branch began.
                this.batcher.endBatch();

                // Resets the fade after every building, so only buildings in state 10 appear
                // translucent.
                gl.glColor4f(1, 1, 1, 1);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);


            }
        } else {
            for (int i = 0; i < len; i++) {
                Building bd = World.buildings.get(i);
                if (bd.type == 3 || bd.type == 4) {
                    if (bd.state == 10) {
                        TextureRegion keyFrame = Assets.drumcan.getKeyFrame2(1);
                        // Frame 1 of the drumcan animation is drawn at 3 by 2 over state-10 bones
                        // (types 3 and 4), whichever texture the caller's batch has bound.
                        this.batcher.drawSprite(bd.position.x, bd.position.y, 3.0f, 2.0f, keyFrame);

                    }
                }
            }
        }
    }

    private void renderBullets() {

        int len = world.buls.size();
        for (int i = 0; i < len; i++) {
            Bullet bullet = world.buls.get(i);


        }
    }

    /**
     * Draws each entry of world.earm1s into the batch the caller began on the weapon texture. Each
     * type maps to a fixed region or to an animation timed by arm1.stateTime. Types without a
     * branch, such as 3, 8, 9 and 10, draw nothing.
     */
    private void renderEnemyarms() {
        int len = world.earm1s.size();
        for (int i = 0; i < len; i++) {
            Enemyarm1 arm1 = world.earm1s.get(i);

            if (arm1.type == 0) {

                batcher.drawSprite(arm1.position.x, arm1.position.y, 6.3f, 3.0f, Assets.missile);

            } else if (arm1.type == 1) {

                batcher.drawSprite(arm1.position.x, arm1.position.y, 2.3f, 2.3f, Assets.iceball);

            } else if (arm1.type == 2) {

                // Unlike the monsters, these animations are driven by elapsed stateTime through
                // getKeyFrame, not by a stored frame index.
                TextureRegion keyFrame = Assets.turncock.getKeyFrame(arm1.stateTime, 0);
                batcher.drawSprite(arm1.position.x, arm1.position.y, 5.3f, 5.3f, keyFrame);

            } else if (arm1.type == 4) {

                TextureRegion keyFrame = Assets.airbomb.getKeyFrame(arm1.stateTime, 0);
                batcher.drawSprite(arm1.position.x, arm1.position.y, 4.3f, 4.0f, keyFrame);

            } else if (arm1.type == 5) {

                TextureRegion keyFrame = Assets.ufobeam.getKeyFrame(arm1.stateTime, 1);
                // The ufo beam ignores the arm's y and is always drawn centred at y 20 with height
                // 40, spanning the lower part of the view whatever height the ufo is at.
                batcher.drawSprite(arm1.position.x, 20.0f, 18.8f, 40.0f, keyFrame);
            } else if (arm1.type == 6) {

                TextureRegion keyFrame = Assets.axattack.getKeyFrame(arm1.stateTime, 0);
                batcher.drawSprite(arm1.position.x, arm1.position.y, 8.4f, 8.0f, keyFrame);
            } else if (arm1.type == 7) {

                TextureRegion keyFrame = Assets.caneattack.getKeyFrame(arm1.stateTime, 0);
                batcher.drawSprite(arm1.position.x, arm1.position.y, 8.6f, 8.6f, keyFrame);
            } else if (arm1.type == 11) {
                // Types 11 and 13 add ycurb to the drawn y, so they can be shown displaced
                // vertically from the position used elsewhere.
                batcher.drawSprite(arm1.position.x, arm1.position.y + arm1.ycurb, 3.2f, 3.2f, Assets.bombitem);

            } else if (arm1.type == 12) {
                batcher.drawSprite(arm1.position.x, arm1.position.y, 4.5f, 2.0f, Assets.gunbullet);

            } else if (arm1.type == 13) {

                TextureRegion keyFrame = Assets.cannonbullet.getKeyFrame(arm1.stateTime, 0);
                batcher.drawSprite(arm1.position.x, arm1.position.y + arm1.ycurb, 3.7f, 3.5f, keyFrame);

            }

        }
    }

    /**
     * Draws the bursts in World.runnpcburstet, handling only mtypes 0, 1 and 20, each in its own
     * batch on the matching effect texture. These are drawn smaller than the same types in
     * renderBurstentity. For example, mtype 0 is 8 by 8 at y minus 0.1 here, against 10 by 10 at y
     * plus 1 there. The flag argument is not read.
     */
    private void renderRunnpcBurstentity(int flag) {
        int len = World.runnpcburstet.size();
        for (int i = 0; i < len; i++) {
            BurstEntity burst = World.runnpcburstet.get(i);
            if (burst.mtype == 0) {
                this.batcher.beginBatch(Assets.tr_effect);
                TextureRegion keyFrame = Assets.busterexp.getKeyFrame2(burst.curaniframe);
                this.batcher.drawSprite(burst.position.x, burst.position.y - 0.1f, 8, 8, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 1) {
                this.batcher.beginBatch(Assets.tr_light);
                TextureRegion keyFrame = Assets.dustexp2.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y - 0.1f, 7.2f, 6.2f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 20) {
                this.batcher.beginBatch(Assets.tr_effect2);
                TextureRegion keyFrame = Assets.crasheffect.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 12.0f, 6.2f, keyFrame);
                this.batcher.endBatch();
            }

        }
    }

    /**
     * Draws each burst in World.burstet with the animation, texture and size set by its mtype.
     * Each branch begins and ends its own batch because the effects come from several texture
     * atlases. An mtype with no branch, such as 3, 19 or 25, draws nothing and opens no batch. The
     * flag argument is not read.
     */
    private void renderBurstentity(int flag) {
        int len = World.burstet.size();
        for (int i = 0; i < len; i++) {
            BurstEntity burst = World.burstet.get(i);
            if (burst.mtype == 0) {
                this.batcher.beginBatch(Assets.tr_effect);
                TextureRegion keyFrame = Assets.busterexp.getKeyFrame2(burst.curaniframe);
                // Several small effects are drawn 1 unit above their position to sit over the
                // entity they come from.
                this.batcher.drawSprite(burst.position.x, burst.position.y + 1, 10, 10, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 1) {
                this.batcher.beginBatch(Assets.tr_light);
                TextureRegion keyFrame = Assets.dustexp2.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y + 1, 9.2f, 8.7f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 2) {
                this.batcher.beginBatch(Assets.tr_effect);
                TextureRegion keyFrame = Assets.dropexplosion.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 8.2f, 8.2f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 4) {
                this.batcher.beginBatch(Assets.tr_effect);
                TextureRegion keyFrame = Assets.expfire.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y + 1, 15.0f, 11.2f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 5) {
                this.batcher.beginBatch(Assets.tr_effect2);
                TextureRegion keyFrame = Assets.iceexplosion.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y + 1, 16.2f, 8.2f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 6) {
                this.batcher.beginBatch(Assets.tr_effect);
                TextureRegion keyFrame = Assets.hammerexplosion.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 20.0f, 16.0f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 7) {
                this.batcher.beginBatch(Assets.tr_effect);
                TextureRegion keyFrame = Assets.bobhitexp.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 20.0f, 11.0f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 8) {
                this.batcher.beginBatch(Assets.tr_effect);
                TextureRegion keyFrame = Assets.hitexplosion.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 18.0f, 20.0f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 9) {
                this.batcher.beginBatch(Assets.tr_neweffect2);
                TextureRegion keyFrame = Assets.passeffect.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 6.2f, 6.8f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 10) {
                this.batcher.beginBatch(Assets.tr_storm);
                TextureRegion keyFrame = Assets.stormeffect.getKeyFrame2(burst.curaniframe);

                // The storm ignores the burst's y and is always centred at y 24, the camera's
                // default height, at 50.2 by 40.
                this.batcher.drawSprite(burst.position.x, 24, 50.2f, 40.0f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 11) {
                this.batcher.beginBatch(Assets.tr_effect4);
                TextureRegion keyFrame = Assets.trajecteffect.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 42.840004f, 37.06f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 12) {
                this.batcher.beginBatch(Assets.tr_effect4);
                TextureRegion keyFrame = Assets.cannonexplosion.getKeyFrame2(burst.curaniframe);
                this.batcher.drawSprite(burst.position.x, burst.position.y, 27.2f, 26.0f, keyFrame);

                this.batcher.endBatch();
            } else if (burst.mtype == 13) {
                this.batcher.beginBatch(Assets.tr_light);
                TextureRegion keyFrame = Assets.lightning.getKeyFrame2(burst.curaniframe);
                this.batcher.drawSprite(burst.position.x, burst.position.y, 17.2f, 13.0f, keyFrame);

                this.batcher.endBatch();
            } else if (burst.mtype == 14) {
                this.batcher.beginBatch(Assets.tr_light);
                TextureRegion keyFrame = Assets.poisonexp.getKeyFrame2(burst.curaniframe);
                this.batcher.drawSprite(burst.position.x, burst.position.y, 9.2f, 9.4f, keyFrame);

                this.batcher.endBatch();
            } else if (burst.mtype == 15) {
                this.batcher.beginBatch(Assets.tr_effect2);
                TextureRegion keyFrame = Assets.scattereffect.getKeyFrame2(burst.curaniframe);

                // The scatter effect is drawn 9 units above its position.
                this.batcher.drawSprite(burst.position.x, burst.position.y + 9.0f, 22.4f, 24.4f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 16) {
                this.batcher.beginBatch(Assets.tr_neweffect2);
                TextureRegion keyFrame = Assets.ufobombexp.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 24.8f, 17.0f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 17) {
                this.batcher.beginBatch(Assets.tr_light);

                // The circle wave scales with burst.lifetime rather than animating. For example,
                // lifetime 0.5 draws it at 8.4 by 8.
                this.batcher.drawSprite(burst.position.x, burst.position.y, 16.8f * burst.lifetime, 16.0f * burst.lifetime, Assets.circlewave);
                this.batcher.endBatch();
            } else if (burst.mtype == 18) {
                this.batcher.beginBatch(Assets.tr_light);
                // The dash effect chooses its frame from burst.subtype, not curaniframe, so it
                // holds a fixed frame chosen per burst.
                TextureRegion keyFrame = Assets.dasheffect2.getKeyFrame2(burst.subtype);
                this.batcher.drawSprite(burst.position.x, burst.position.y, 10.0f, 2.6f, keyFrame);

                this.batcher.endBatch();
            } else if (burst.mtype == 20) {
                this.batcher.beginBatch(Assets.tr_effect2);
                TextureRegion keyFrame = Assets.crasheffect.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 18.0f, 9.2f, keyFrame);
                this.batcher.endBatch();
            }
            // Bird
            else if (burst.mtype == 21) {
                this.batcher.beginBatch(Assets.tr_light);
                TextureRegion keyFrame = Assets.birdexp.getKeyFrame2(burst.curaniframe);
                this.batcher.drawSprite(burst.position.x, burst.position.y, 18.0f, 14.6f, keyFrame);
                this.batcher.endBatch();
            }
            // Item Get Effect(Bob)
            else if (burst.mtype == 22) {
                this.batcher.beginBatch(Assets.tr_light);
                TextureRegion keyFrame = Assets.itemgetexp.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 9.2f, 5.6f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 23) {
                this.batcher.beginBatch(Assets.tr_effect4);
                TextureRegion keyFrame = Assets.gunexp.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 24.8f, 18.0f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 24) {
                this.batcher.beginBatch(Assets.tr_light);
                TextureRegion keyFrame = Assets.jumpwhirlexp.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 8.0f, 8.0f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 26) {
                this.batcher.beginBatch(Assets.tr_light);
                TextureRegion keyFrame = Assets.healexp.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 8.0f, 9.9f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 27) {
                this.batcher.beginBatch(Assets.tr_light);
                TextureRegion keyFrame = Assets.madbombexp.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 10.0f, 10.9f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 28) {
                this.batcher.beginBatch(Assets.tr_light);
                TextureRegion keyFrame = Assets.jumpeffect.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 10.0f, 12.0f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 29) {
                this.batcher.beginBatch(Assets.tr_neweffect2);
                TextureRegion keyFrame = Assets.uforesulteffect.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 15.0f, 9.2f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 30) {
                this.batcher.beginBatch(Assets.tr_effect2);
                TextureRegion keyFrame = Assets.cannonshot.getKeyFrame2(burst.curaniframe);
                this.batcher.drawSprite(burst.position.x, burst.position.y, 16.0f, 16.0f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 31) {
                this.batcher.beginBatch(Assets.tr_effect2);
                // mtype 31 reuses the cannon-shot animation of mtype 30 at 9 by 9 instead of 16 by
                // 16.
                TextureRegion keyFrame = Assets.cannonshot.getKeyFrame2(burst.curaniframe);
                this.batcher.drawSprite(burst.position.x, burst.position.y, 9.0f, 9.0f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 32) {
                this.batcher.beginBatch(Assets.tr_neweffect2);
                TextureRegion keyFrame = Assets.cannonexplosion2.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y, 45.0f, 45.0f, keyFrame);
                this.batcher.endBatch();
            } else if (burst.mtype == 33) {
                this.batcher.beginBatch(Assets.tr_effect);
                TextureRegion keyFrame = Assets.dustexp.getKeyFrame2(burst.curaniframe);

                this.batcher.drawSprite(burst.position.x, burst.position.y + 1, 14.2f, 14.2f, keyFrame);
                this.batcher.endBatch();
            }

        }
    }

    private void renderTarget() {

    }

    /**
     * Draws World.coins into a batch the caller must already have begun. With flag 1, each coin
     * type gets its item region, rotated by con.angle. Any other flag draws a plain white
     * rectangle the size of each coin's bounds, which shows the area the bounds cover.
     */
    private void renderCoins(int flag) {

        int len = World.coins.size();
        if (flag == 1) {
            for (int i = 0; i < len; i++) {
                Coin con = World.coins.get(i);

                // Material types -2, -1 and 0 index the material array with the negated type, and
                // they scale by msize. For example, msize 1.5 gives 7.8 by 7.8.
                if (con.type == -2) {
                    this.batcher.drawSprite(con.position.x, con.position.y, 5.2f * con.msize, 5.2f * con.msize, con.angle, Assets.material[2]);
                } else if (con.type == -1) {
                    this.batcher.drawSprite(con.position.x, con.position.y, 5.2f * con.msize, 5.2f * con.msize, con.angle, Assets.material[1]);
                } else if (con.type == 0) {
                    this.batcher.drawSprite(con.position.x, con.position.y, 5.2f * con.msize, 5.2f * con.msize, con.angle, Assets.material[0]);
                } else if (con.type == 1) {
                    // Types 1 through 7 are fixed 6 by 6 item icons that rotate with con.angle.
                    this.batcher.drawSprite(con.position.x, con.position.y, 6, 6, con.angle, Assets.busterenergy);
                } else if (con.type == 2) {
                    this.batcher.drawSprite(con.position.x, con.position.y, 6, 6, con.angle, Assets.magnetic);
                } else if (con.type == 3) {
                    this.batcher.drawSprite(con.position.x, con.position.y, 6, 6, con.angle, Assets.dashenergy);
                } else if (con.type == 4) {
                    this.batcher.drawSprite(con.position.x, con.position.y, 6, 6, con.angle, Assets.autobomb);
                } else if (con.type == 5) {
                    this.batcher.drawSprite(con.position.x, con.position.y, 6, 6, con.angle, Assets.transdevice);
                } else if (con.type == 6) {
                    this.batcher.drawSprite(con.position.x, con.position.y, 6, 6, con.angle, Assets.turbofoot);
                } else if (con.type == 7) {
                    this.batcher.drawSprite(con.position.x, con.position.y, 6, 6, con.angle, Assets.healbottle);
                } else if (con.type == 11) {
                    // Type 11 draws at 5 by 5 without rotation. Types not listed, such as 8, 9 or
                    // 10, draw nothing.
                    this.batcher.drawSprite(con.position.x, con.position.y, 5, 5, Assets.bombitem);

                }

            }
        } else {
            for (int i = 0; i < len; i++) {
                Coin con = World.coins.get(i);

                batcher.drawSprite(con.position.x, con.position.y,
                        con.bounds.width, con.bounds.height, Assets.white);

            }
        }

    }
}
