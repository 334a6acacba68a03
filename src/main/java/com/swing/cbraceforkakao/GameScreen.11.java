package com.swing.cbraceforkakao;

import com.swing.game.framework.gl.Animation;
import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.gl.Texture;
import com.swing.game.framework.gl.TextureRegion;
import com.swing.game.framework.impl.GLScreen;

import javax.microedition.khronos.opengles.GL10;

// Texture regions, animations and batcher used for drawing, plus the helpers that render
// monsters and buildings each frame.
public class GameScreen extends GLScreen {
	SpriteBatcher batcher;
	
	Texture tr_nerburi;
	Texture tr_mon;
	
	Texture tr_building;
	Texture tr_building2;

	public Animation aniwaitmon;
	public Animation aniattackmon;
	public Animation anidiemon;
	public Animation aniwaitmonbugi;
	public Animation aniattackmonbugi;
	public Animation anidiemonbugi;
	public Animation drumcan;
	public Animation spring;
	public TextureRegion bone1;
	public TextureRegion bone2;
	public TextureRegion firehydro;
	public TextureRegion car1;
	public TextureRegion wastebox;
	public TextureRegion wastebatery;
	public TextureRegion baricade;
	public TextureRegion deadtree1;
	public TextureRegion deadtree2;
	public TextureRegion deadtree3;
	public TextureRegion resstone1;
	public TextureRegion resstone2;
	public TextureRegion airplane;
	public Animation npc1;
	public Animation npc2;

	/**
	 * Draws every MonBugi from tr_nerburi. State 0 plays the wait animation, 17 draws the wait
	 * frame rotated by angle, 10 plays the death animation faded by alpha, and any other state
	 * plays the attack animation.
	 */
	private void renderMonBugis(GL10 gl) {
		// The size is read once before the loop, so the list must not change length while this
		// method runs.
		int len = World.monbugis.size();
		for (int i = 0; i < len; i++) {
			MonBugi bu = World.monbugis.get(i);
			// Each monster opens and ends its own batch so that the colour change for a fading
			// monster applies to that sprite alone and not to the others.
			batcher.beginBatch(tr_nerburi);
			if (bu.state == 0) {
				TextureRegion temp = aniwaitmonbugi
						.getKeyFrame2(bu.curaniframe);
				// When breact is set, the sprite is drawn wider and flatter, 19 by 12.4 instead of
				// 17 by 14.4.
				if (bu.breact) {
					batcher.drawSprite(bu.position.x, bu.position.y, 19f, 12.4f, temp);
				}
				else {
					batcher.drawSprite(bu.position.x, bu.position.y, 17f, 14.4f, temp);
				}
			} else if (bu.state == 17) {
				// State 17 reuses the wait animation frame and rotates it by bu.angle.
				TextureRegion temp = aniwaitmonbugi
						.getKeyFrame2(bu.curaniframe);
				batcher.drawSprite(bu.position.x, bu.position.y, 17f, 14.4f,
						bu.angle, temp);
			} else if(bu.state == 10) {
				// Multiplies the texture by this colour (GL_MODULATE), so the sprite is drawn at
				// bu.alpha opacity while its death animation plays.
				gl.glColor4f(1, 1, 1, bu.alpha); 
		        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
				TextureRegion temp = anidiemonbugi.getKeyFrame2(bu.curaniframe);
				batcher.drawSprite(bu.position.x, bu.position.y, 22f, 14.4f,
						temp);
			}
			else {
				TextureRegion temp = aniattackmonbugi.getKeyFrame2(bu.curaniframe);
				if (bu.breact) {
					batcher.drawSprite(bu.position.x, bu.position.y, 19f, 12.4f,
							temp);
				}
				else {
					batcher.drawSprite(bu.position.x, bu.position.y, 17f, 14.4f,
							temp);
				}
			}
			batcher.endBatch();
			// Restores opaque white after every object, because the fading branches set the colour
			// alpha to the object's fade value; without this reset the fade would leak into
			// whatever is drawn next.
			gl.glColor4f(1, 1, 1, 1); 
	        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
		}
	}

	/**
	 * Draws every MonTender from tr_mon using the same state scheme as renderMonBugis, but with
	 * its own animations and sprite sizes.
	 */
	private void renderMonTenders(GL10 gl) {
		int len = World.montenders.size();
		for (int i = 0; i < len; i++) {
			MonTender ten = World.montenders.get(i);
			batcher.beginBatch(tr_mon);
			if (ten.state == 0) {
				TextureRegion temp = aniwaitmon.getKeyFrame2(ten.curaniframe);
				if (ten.breact) {
					batcher.drawSprite(ten.position.x, ten.position.y, 12f, 9.1f, temp);
				}
				else {
					batcher.drawSprite(ten.position.x, ten.position.y, 9.2f, 9.8f, temp);
				}
			} else if (ten.state == 17) {
				// State 17 reuses the wait animation frame and rotates it by ten.angle.
				TextureRegion temp = aniwaitmon.getKeyFrame2(ten.curaniframe);
				batcher.drawSprite(ten.position.x, ten.position.y, 9.2f, 9.8f,
						ten.angle, temp);
			} else if(ten.state == 10) {
				// Fades the dying monster by ten.alpha. The reset at the end of the loop brings
				// the colour back to opaque.
				gl.glColor4f(1, 1, 1, ten.alpha); 
		        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
				TextureRegion temp = anidiemon.getKeyFrame2(ten.curaniframe);
				batcher.drawSprite(ten.position.x, ten.position.y, 15.6f, 11.6f,
						temp);
			}
			else {
				TextureRegion temp = aniattackmon.getKeyFrame2(ten.curaniframe);
				if (ten.breact) {
					batcher.drawSprite(ten.position.x, ten.position.y, 19f, 10.1f,
							temp);
				}
				else {
					batcher.drawSprite(ten.position.x, ten.position.y, 17.4f, 12.8f,
							temp);
				}
			}
			batcher.endBatch();
			gl.glColor4f(1, 1, 1, 1); 
	        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
		}
	}

	/**
	 * With step 1, draws every building type from its own atlas region, each in its own batch.
	 * With any other step value, draws only the small extra sprite for fading bones.
	 */
	private void renderBuildings(GL10 gl, int step) {
		int len = World.buildings.size();
		if (step == 1) {
			for (int i = 0; i < len; i++) {
				Building bd = World.buildings.get(i);
				if (bd.type == 1) {
					batcher.beginBatch(tr_building);
					TextureRegion temp = drumcan.getKeyFrame2(bd.curaniframe);
					// States 17 and 10 draw the object at its own angle. State 10 additionally
					// fades it by bd.alpha. All other states draw it upright, or lying at 90
					// degrees and shifted 2 units down when breact is set.
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						// The drum can sprite sits 1.4 units above its position when standing or
						// tumbling, but 2 units below it when knocked over at 90 degrees.
						batcher.drawSprite(bd.position.x, bd.position.y + 1.4f, 7f, 12f, bd.angle, temp);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 7f, 12f, 90f, temp);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y + 1.4f, 7f, 12f, temp);
						}
					}
				} else if (bd.type == 2) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 7f, 10f, bd.angle, wastebox);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 7f, 10f, 90f, wastebox);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 7f, 10f, wastebox);
						}
					}
				} else if (bd.type == 3) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 5f, 10.5f, bd.angle, bone1);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 5f, 10.5f, 90f, bone1);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 5f, 10.5f, bone1);
						}
					}
				} else if (bd.type == 4) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 8.1f, 10f, bd.angle, bone2);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 8.1f, 10f, 90f, bone2);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 8.1f, 10f, bone2);
						}
					}
				} else if (bd.type == 5) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 12f, 11f, bd.angle, car1);
					}
					else {
						if (bd.breact) {
							// The car is not rotated when breact is set. Instead it is drawn at
							// half height, 11 squashed to 5.5.
							batcher.drawSprite(bd.position.x, bd.position.y, 12f, 5.5f, car1);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 12f, 11f, car1);
						}
					}
				} else if (bd.type == 6) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, bd.angle, firehydro);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 6f, 9f, 90f, firehydro);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, firehydro);
						}
					}
				} else if (bd.type == 7) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 6f, 8f, bd.angle, baricade);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 6f, 8f, 90f, baricade);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 6f, 8f, baricade);
						}
					}
				} else if (bd.type == 8) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);  
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, bd.angle, deadtree1);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 6f, 9f, 90f, deadtree1);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, deadtree1);
						}
					}
				} else if (bd.type == 9) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, bd.angle, deadtree2);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 6f, 9f, 90f, deadtree2);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, deadtree2);
						}
					}
				} else if (bd.type == 10) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, bd.angle, deadtree3);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 6f, 9f, 90f, deadtree3);
						}
						else{
							batcher.drawSprite(bd.position.x, bd.position.y, 6f, 9f, deadtree3);
						}
					}
				} else if (bd.type == 11) {
					batcher.beginBatch(tr_building);
					TextureRegion temp = spring.getKeyFrame2(bd.curaniframe);
					// Unlike the other types, the spring in state 10 is not faded by alpha, and it
					// has no knocked-over branch.
					if (bd.state == 17 || bd.state == 10) {
						batcher.drawSprite(bd.position.x, bd.position.y, 10.5f, 13.5f, bd.angle, temp);
					}
					else {
						// The spring rises 2 units per animation frame, so frame 3 is drawn 6
						// units above its base.
						batcher.drawSprite(bd.position.x, bd.position.y + bd.curaniframe * 2, 10.5f, 13.5f, temp);
					}
				} else if (bd.type == 12) {
					batcher.beginBatch(tr_building);
					// The airplane ignores state, angle and alpha and is always drawn at 60 by 15.
					batcher.drawSprite(bd.position.x, bd.position.y, 60f, 15f,
							airplane);
				} else if (bd.type == 13) {
					// NPC types 13 and 14 take their frames from the second building texture, so
					// they must begin a batch on tr_building2 rather than tr_building.
					batcher.beginBatch(tr_building2);
					TextureRegion temp = npc1.getKeyFrame2(bd.curaniframe);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 9f, 10.3f, bd.angle, temp);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 9f, 10.3f, 90f, temp);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 9f, 10.3f, temp);
						}
					}
				} else if (bd.type == 14) {
					batcher.beginBatch(tr_building2);
					TextureRegion temp = npc2.getKeyFrame2(bd.curaniframe);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 8f, 10f, bd.angle, temp);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 8f, 10f, 90f, temp);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 8f, 10f, temp);
						}
					}
				} else if (bd.type == 15) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 10f, 11.7f, bd.angle, resstone1);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 10f, 11.7f, 90f, resstone1);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 10f, 11.7f, resstone1);
						}
					}
				} else if (bd.type == 16) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 10f, 11.7f, bd.angle, resstone2);
					}
					else {
						if (bd.breact) {
							batcher.drawSprite(bd.position.x, bd.position.y - 2.0f, 10f, 11.7f, 90f, resstone2);
						}
						else {
							batcher.drawSprite(bd.position.x, bd.position.y, 10f, 11.7f, resstone2);
						}
					}
				} else if (bd.type == 17) {
					batcher.beginBatch(tr_building);
					if (bd.state == 17 || bd.state == 10) {
						if (bd.state == 10) {
							gl.glColor4f(1, 1, 1, bd.alpha); 
					        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 
						}
						batcher.drawSprite(bd.position.x, bd.position.y, 10f, 14.6f, bd.angle, wastebatery);
					}
					else {
						// The waste battery has no breact branch, so outside states 17 and 10 it
						// is always drawn upright.
						batcher.drawSprite(bd.position.x, bd.position.y, 10f, 14.6f, wastebatery);
					}
				}
				batcher.endBatch();
				gl.glColor4f(1, 1, 1, 1); 
		        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); 

			}
		}
		else {
			for (int i = 0; i < len; i++) {
				Building bd = World.buildings.get(i);
				// In this pass only bone-type objects (types 3 and 4) in state 10 are drawn, using
				// frame 1 of the drum can animation at a fixed 3 by 2 size. No batch is begun
				// here, so the caller must already have a batch open on a texture that holds that
				// frame.
				if((bd.type == 3 || bd.type == 4) && bd.state == 10) {
					TextureRegion temp = drumcan.getKeyFrame2(1);
					batcher.drawSprite(bd.position.x, bd.position.y, 3f, 2f, temp);
				}
			}
		}
	}

	public void renderGuages() {
	}
}
