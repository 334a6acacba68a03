/*
 * Factory that loads music and sound effects by file name.
 */
package com.swing.game.framework;

public interface Audio {
    public Music newMusic(String filename);
    public Sound newSound(String filename);
}
