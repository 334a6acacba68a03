package com.swing.cbraceforkakao;
import com.swing.game.framework.gl.Animation;
import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;

import javax.microedition.khronos.opengles.GL10;

/*
 * Renders the pets and monsters each frame. The entity state picks the animation
 * and sprite size; dying entities are drawn with their alpha as tint.
 */
public class GameScreen extends GLScreen  {
	
	SpriteBatcher batcher;
	
	Texture tr_pet;
	public Animation aniwaitpet;
	public Animation anirunpet;
	public Animation anihealpet;
	
	Texture tr_lcrude;
	public Animation aniattackmonlcrude;
	public Animation anidiemonlcrude;
	public Animation aniwaitmonlcrude;
	
	Texture tr_kobt;
	public Animation aniwaitmonkobt;	
	public Animation aniwaitufo;
	public Animation airplaneeffect;
	public TextureRegion combatairplane;
	
	Texture tr_mon;
	public Animation anidiemonkt1;
	public Animation aniattackmonkt1;
	public Animation aniwaitmonkt1;
	public Animation anidiemonkt3;
	public Animation aniattackmonkt3;
	public Animation aniwaitmonkt3;
	
	Texture tr_nerburi;
	public Animation anidiemonnerburi;
	public Animation aniattackmonnerburi;
	public Animation aniwaitmonnerburi;
	
	Texture tr_worm;
	public Animation anidiemonworm;
	public Animation aniattackmonworm;
	public Animation aniwaitmonworm;
	public TextureRegion monevcar;
	public Animation evcareffect;
	
	public Animation anidiemonsdrill;
	public Animation aniattackmonsdrill;
	public Animation aniwaitmonsdrill;

	public Animation aniwaitmonbee;
	
	public Animation aniwaitmonbird;
	public Animation aniattackmonbird;
	
	/**
	 * A batch is opened per pet on the same texture. No GL colour is changed here, so pets always
	 * draw opaque.
	 */
	private void renderPet(GL10 gl) {
		int len = World.mypet.size();
		for (int i = 0; i < len; i++) {
			Pet monster = World.mypet.get(i);
			batcher.beginBatch(tr_pet);
			// Pet state picks the animation. States other than 0, 1 and 5 draw nothing, but the
			// batch is still opened and closed.
			if(monster.state == 0) {			
				TextureRegion keyFrame = aniwaitpet.getKeyFrame2(monster.curaniframe);
				// Type 2 pets use a fixed 8 by 12.5 size in both wait and run. Other types change
				// size between waiting (6 by 9) and running (10 by 12.5).
				if(monster.type == 2){
					batcher.drawSprite(monster.position.x, monster.position.y, 8.f, 12.5f, keyFrame);	
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 6.f, 9.f, keyFrame);	
				}
				
			}else if(monster.state == 1) {	
				TextureRegion keyFrame = anirunpet.getKeyFrame2(monster.curaniframe);
				if(monster.type == 2){
					batcher.drawSprite(monster.position.x, monster.position.y, 8, 12.5f, keyFrame);	
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 10, 12.5f, keyFrame);
				}
				
			}else if(monster.state == 5) {	
				TextureRegion keyFrame = anihealpet.getKeyFrame2(monster.curaniframe);
				// Healing ignores type and always uses 8 by 12.5.
				batcher.drawSprite(monster.position.x, monster.position.y, 8, 12.5f, keyFrame);
			}
			batcher.endBatch();		
		}	
	}
	
	private void renderMonLcrude(GL10 gl) {
		int len = World.monlcrudes.size();
		for (int i = 0; i < len; i++) {
			MonLcrude monster = World.monlcrudes.get(i);
			batcher.beginBatch(tr_lcrude);
			if(monster.state == 8) {	
				TextureRegion keyFrame = aniattackmonlcrude.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 12.2f, 12.2f, keyFrame);		
			} else if(monster.state == 10) {	
				// State 10 is the dying state. GL_MODULATE multiplies texel colour by the current
				// colour, so alpha 0.5 draws the sprite half transparent. The colour is set before
				// endBatch, so it is still in effect when the batch finishes.
				gl.glColor4f(1,1,1, monster.alpha);	
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				TextureRegion keyFrame = anidiemonlcrude.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 12.2f, 12.2f, keyFrame);		
			} else if(monster.state == 17) {	
				TextureRegion keyFrame = aniwaitmonlcrude.getKeyFrame2(monster.curaniframe);
			
				// State 17 is drawn rotated by the monster's own angle. The default branch only
				// rotates, by a fixed 90 degrees, when breact is set.
				batcher.drawSprite(monster.position.x, monster.position.y, 12.5f, 12.f, monster.angle, keyFrame);	
			}else{		
			
				TextureRegion keyFrame = aniwaitmonlcrude.getKeyFrame2(monster.curaniframe);	
				
				if(monster.breact){
					// When breact is set, the sprite is turned 90 degrees and lowered by 2 units.
					batcher.drawSprite(monster.position.x, monster.position.y-2, 12.2f, 12.2f, 90, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 12.2f, 12.2f, keyFrame);
				}
			}
			batcher.endBatch();	
			// Reset to opaque white after every monster, whatever branch ran, so a dying monster's
			// alpha never leaks into the next sprite or the next renderer.
			gl.glColor4f(1,1,1, 1);	
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}	
	}
	
	/**
	 * Each type branch opens and closes its own batch on tr_kobt, so the loop leaves no batch open
	 * between monsters.
	 */
	private void renderMonKobts(GL10 gl) {
		int len = World.monkobts.size();
		for (int i = 0; i < len; i++) {

			MonKobt monster = World.monkobts.get(i);
			
			
			if(monster.type == 1){
				batcher.beginBatch(tr_kobt);
				
				TextureRegion keyFrame = aniwaitmonkobt.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 15.f, 8.3f, keyFrame);	
				
				batcher.endBatch();	
			}else if(monster.type == 2){
				batcher.beginBatch(tr_kobt);
				// The airplane effect steps by effectframe, not curaniframe, so the exhaust runs
				// on its own frame counter.
				TextureRegion keyFrame = airplaneeffect.getKeyFrame2(monster.effectframe);
				// exhaust effect behind the airplane, then the airplane itself
				batcher.drawSprite(monster.position.x + 18, monster.position.y + 1, 20.f, 9, keyFrame);	
				batcher.drawSprite(monster.position.x, monster.position.y, 24, 5.6f, combatairplane);	
				batcher.endBatch();		
			}else{
				// Only this branch, for any type other than 1 or 2, fades by alpha. The tint is
				// set before beginBatch and reset after endBatch, so it covers the whole batch and
				// nothing after it.
				gl.glColor4f(1,1,1, monster.alpha);	
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				batcher.beginBatch(tr_kobt);
				
				TextureRegion keyFrame = aniwaitufo.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 20.3f, 10, keyFrame);	
				
				batcher.endBatch();
				
				// Restore opaque white right away so the next monster, possibly an airplane or
				// type 1, is not drawn faded.
				gl.glColor4f(1,1,1, 1);	
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			}		
			
				
		}	
	}
	
	private void renderMonEvcar(GL10 gl) {
		int len = World.monevcars.size();
		for (int i = 0; i < len; i++) {
			MonEvcar monster = World.monevcars.get(i);
			batcher.beginBatch(tr_worm);
			// The outer test keeps states 17 and 10 on the bare car sprite. Every other state also
			// draws the effect animation beneath it.
			if(monster.state  == 17 || monster.state == 10) {	
				if (monster.state == 17) {
					batcher.drawSprite(monster.position.x, monster.position.y, 20.f, 10, monster.angle ,monevcar);
					
				} else if(monster.state == 10) {	
					gl.glColor4f(1, 1, 1, monster.alpha);
					gl.glTexEnvf(GL10.GL_TEXTURE_ENV,GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
					// While dying, the car is drawn upside down at a fixed 180 degrees, faded by
					// alpha.
					batcher.drawSprite(monster.position.x, monster.position.y, 20.f, 10, 180, monevcar);
				}
			} else {	
				TextureRegion keyFrame = evcareffect.getKeyFrame2(monster.curaniframe);
				// The effect sits 5 units below the car and is drawn first, so the car covers it
				// where they overlap.
				batcher.drawSprite(monster.position.x, monster.position.y - 5, 13, 8.6f, keyFrame);	
				batcher.drawSprite(monster.position.x, monster.position.y, 20.f, 10, monevcar);	
			}
			batcher.endBatch();	
			// Restores full opacity after the batch so a dying car does not fade later draws.
			gl.glColor4f(1,1,1, 1);	
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}	
	}
	
	private void renderMonBird(GL10 gl) {
		int len = World.monbirds.size();
		for (int i = 0; i < len; i++) {
			MonBird monster = World.monbirds.get(i);
			batcher.beginBatch(tr_kobt);
			// Only state 8 uses the attack animation. State 17 rotates by angle, and all other
			// states draw the wait frames unrotated.
			if(monster.state != 8) {	
				if(monster.state == 17) {
					TextureRegion keyFrame = aniwaitmonbird.getKeyFrame2(monster.curaniframe);	
					batcher.drawSprite(monster.position.x, monster.position.y, 16.f, 16, monster.angle, keyFrame);	
				}else{
					TextureRegion keyFrame = aniwaitmonbird.getKeyFrame2(monster.curaniframe);	
					batcher.drawSprite(monster.position.x, monster.position.y, 16.f, 16, keyFrame);	
				}
				
			} else {	
				TextureRegion keyFrame = aniattackmonbird.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 16.f, 16, keyFrame);		
			}
			batcher.endBatch();	
		}	
	}
	
	/**
	 * Unlike the other renderers, all bees share one batch opened before the loop. That works
	 * because no bee is faded or tinted and no GL state changes between bees. Adding a per-bee
	 * tint would need per-bee batches like the others.
	 */
	private void renderMonBee(GL10 gl) {
		int len = World.monbees.size();
		batcher.beginBatch(tr_kobt);
		for (int i = 0; i < len; i++) {
			MonBee monster = World.monbees.get(i);	
			if(monster.state == 8) {	
				TextureRegion keyFrame = aniwaitmonbee.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 5.f, 7.f, keyFrame);
			} else if(monster.state == 17) {	
				TextureRegion keyFrame = aniwaitmonbee.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 5.f, 7.f, monster.angle, keyFrame);	
			}else{		
				TextureRegion keyFrame = aniwaitmonbee.getKeyFrame2(monster.curaniframe);

				// States other than 8 and 17 draw the same wait animation larger, 12.8 by 9.0
				// instead of 5 by 7.
				batcher.drawSprite(monster.position.x, monster.position.y, 12.8f, 9.0f, keyFrame);
			}
			
		}
		
		batcher.endBatch();
	}
	
	private void renderMonKt1s(GL10 gl) {
		int len = World.monkt1s.size();
		for (int i = 0; i < len; i++) {
			MonKt1 monster = World.monkt1s.get(i);
			
			batcher.beginBatch(tr_mon);
			
			if(monster.state == 8) {	
				TextureRegion keyFrame = aniattackmonkt1.getKeyFrame2(monster.curaniframe);
				
				// breact swaps in a wider, flatter size, 24.2 by 12 against 23.2 by 15 when
				// attacking.
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 24.2f, 12.f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 23.2f, 15.f, keyFrame);
				}
					
			} else if(monster.state == 10) {	
				gl.glColor4f(1, 1, 1, monster.alpha);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV,GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				TextureRegion keyFrame = anidiemonkt1.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 27.4f, 12.f, keyFrame);			
			} else if(monster.state == 17) {	
					// State 17 always shows frame 0, not curaniframe, so the rotated kt1 does not
					// animate.
					TextureRegion keyFrame = aniwaitmonkt1.getKeyFrame2(0);
					batcher.drawSprite(monster.position.x, monster.position.y, 9.4f, 13.4f, monster.angle, keyFrame);	
			}	else{		
				
				TextureRegion keyFrame = aniwaitmonkt1.getKeyFrame2(monster.curaniframe);	
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 10.2f, 12.f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 9.4f, 13.4f, keyFrame);
				}
					
			}
			
			batcher.endBatch();	
			gl.glColor4f(1,1,1, 1);	
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}
	}
	private void renderMonKt3s(GL10 gl) {
		
		int len = World.monkt3s.size();
		for (int i = 0; i < len; i++) {
			MonKt3 monster = World.monkt3s.get(i);
			
			// kt3 shares the tr_lcrude texture with lcrude and sdrill.
			batcher.beginBatch(tr_lcrude);
			
			if(monster.state == 8) {	
				TextureRegion keyFrame = aniattackmonkt3.getKeyFrame2(monster.curaniframe);
				
				// The breact size, 14 by 6.5, is the same in attack and wait. Keep the two
				// branches in step when changing it.
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 14.f, 6.5f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 11.f, keyFrame);
				}
					
			} else if(monster.state == 10) {	
				gl.glColor4f(1, 1, 1, monster.alpha);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV,GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				TextureRegion keyFrame = anidiemonkt3.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 11.f, keyFrame);			
			} else if(monster.state == 17) {	
				TextureRegion keyFrame = aniwaitmonkt3.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 11.f, monster.angle, keyFrame);	
			} else{		
				
				TextureRegion keyFrame = aniwaitmonkt3.getKeyFrame2(monster.curaniframe);	
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 14.f, 6.5f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 11.f, keyFrame);
				}
				
			}
			
			batcher.endBatch();	
			gl.glColor4f(1,1,1, 1);	
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}	
		
	}
	private void renderMonNerburis(GL10 gl) {
		int len = World.monnerburis.size();
		for (int i = 0; i < len; i++) {
			MonNerburi monster = World.monnerburis.get(i);
	
			batcher.beginBatch(tr_nerburi);
			
			if(monster.state == 8) {	
				TextureRegion keyFrame = aniattackmonnerburi.getKeyFrame2(monster.curaniframe);
				
				// The breact size is 18 by 6 and the normal size is 16 by 8, in both attack and
				// wait.
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 18.f, 6.f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 16.f, 8.f, keyFrame);
				}
					
			} else if(monster.state == 17) {	
					TextureRegion keyFrame = aniwaitmonnerburi.getKeyFrame2(monster.curaniframe);
					batcher.drawSprite(monster.position.x, monster.position.y, 16.f, 8.f, monster.angle, keyFrame);
			}  else if(monster.state == 10) {	
				gl.glColor4f(1, 1, 1, monster.alpha);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV,GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				TextureRegion keyFrame = anidiemonnerburi.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 16.f, 8.f, keyFrame);
			}else{		
				
				TextureRegion keyFrame = aniwaitmonnerburi.getKeyFrame2(monster.curaniframe);	
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 18.f, 6.f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 16.f, 8.f, keyFrame);
				}
			}
			
			batcher.endBatch();	
			
			gl.glColor4f(1,1,1, 1);	
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}	
	}
	private void renderMonSdrills(GL10 gl) {
		int len = World.monsdrills.size();
		for (int i = 0; i < len; i++) {
			MonSdrill monster = World.monsdrills.get(i);
			
			// Sdrills share tr_lcrude with lcrude and kt3.
			batcher.beginBatch(tr_lcrude);
			
			if(monster.state == 8) {	
				TextureRegion keyFrame = aniattackmonsdrill.getKeyFrame2(monster.curaniframe);
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 7.5f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 9.f, 9.f, keyFrame);
				}
				// The lightning overlay uses a different texture, so the tr_lcrude batch is closed
				// first and a new batch opened on Assets.tr_light. The shared endBatch below then
				// closes the lightning batch. Any draw added after this point in this branch goes
				// onto tr_light.
				batcher.endBatch();	
				batcher.beginBatch(Assets.tr_light);
				// Lightning steps by effectframe, separate from the drill's own curaniframe.
				keyFrame = Assets.lightning.getKeyFrame2(monster.effectframe);
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 13.2f, 6.5f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 13.2f, 13.f, keyFrame);
				}
					
			} else if(monster.state == 10) {	
				gl.glColor4f(1, 1, 1, monster.alpha);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV,GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				TextureRegion keyFrame = anidiemonsdrill.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 9.f, 9.f, keyFrame);
			} else if(monster.state == 17) {	
				
					
				TextureRegion keyFrame = aniwaitmonsdrill.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 9.f, 9.f, monster.angle, keyFrame);
				
			} else{		
					TextureRegion keyFrame = aniwaitmonsdrill.getKeyFrame2(monster.curaniframe);	
					
					if(monster.breact){
						batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 7.5f, keyFrame);
					}else{
						batcher.drawSprite(monster.position.x, monster.position.y, 9.f, 9.f, keyFrame);
					}
			}
			
			batcher.endBatch();	
			gl.glColor4f(1,1,1, 1);	
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}	
	}
	
	private void renderMonWorms(GL10 gl) {
		int len = World.monworms.size();
		for (int i = 0; i < len; i++) {
			MonWorm monster = World.monworms.get(i);
			
			// Worms share tr_worm with the ev car.
			batcher.beginBatch(tr_worm);
			
			if(monster.state == 8) {	
				TextureRegion keyFrame = aniattackmonworm.getKeyFrame2(monster.curaniframe);
				
				// The breact size is 13 by 6.8 and the normal size is 11 by 9.7, in both attack
				// and wait.
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 13.f, 6.8f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 9.7f, keyFrame);
				}
				
					
			} else if(monster.state == 17) {	
					TextureRegion keyFrame = aniwaitmonworm.getKeyFrame2(monster.curaniframe);
					batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 9.7f, monster.angle, keyFrame);
			}else if(monster.state == 10) {	
				gl.glColor4f(1, 1, 1, monster.alpha);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV,GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				TextureRegion keyFrame = anidiemonworm.getKeyFrame2(monster.curaniframe);
				batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 9.7f, keyFrame);
			} else{		
				TextureRegion keyFrame = aniwaitmonworm.getKeyFrame2(monster.curaniframe);	
				
				if(monster.breact){
					batcher.drawSprite(monster.position.x, monster.position.y, 13.f, 6.8f, keyFrame);
				}else{
					batcher.drawSprite(monster.position.x, monster.position.y, 11.f, 9.7f, keyFrame);
				}
				
			}
			
			batcher.endBatch();	
			
			gl.glColor4f(1,1,1, 1);	
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}	
	}
}
