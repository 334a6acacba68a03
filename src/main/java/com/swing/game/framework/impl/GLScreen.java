/*
 * Gives GLGame screens typed access to the game and its GLGraphics; a game that is not a GLGame
 * fails the cast with ClassCastException.
 */
package com.swing.game.framework.impl;

import com.swing.game.framework.Game;
import com.swing.game.framework.Screen;

/**
 * Screen of a GLGame. Both fields are set before the subclass's field initialisers run.
 */
public abstract class GLScreen extends Screen {
    protected final GLGraphics glGraphics;
    protected final GLGame glGame;

    public GLScreen(Game game) {
        super(game);
        glGame = (GLGame) game;
        glGraphics = glGame.getGLGraphics();
    }
}
