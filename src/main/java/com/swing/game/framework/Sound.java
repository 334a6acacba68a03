/*
 * Short sound effect played at a given volume; dispose releases it.
 */
package com.swing.game.framework;

public interface Sound {
    public void play(float volume);

    public void dispose();
}
