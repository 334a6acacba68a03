/*
 * Contract a game host fulfils: it hands screens input, files, graphics, audio, the app and the
 * NetThread, switches screens and hides dialogs.
 */
package com.swing.game.framework;

import com.swing.cbraceforkakao.MonbusApp;
import com.swing.cbraceforkakao.NetThread;

public interface Game {

    public Input getInput();

    public FileIO getFileIO();

    public Graphics getGraphics();
    public MonbusApp  getMainApp();
    
    public NetThread  getNet();
    
    public Audio getAudio();

    public void setScreen(Screen screen);
    
    public Screen getCurrentScreen();

    public Screen getStartScreen();  
    
    public void HideDialog();

}
