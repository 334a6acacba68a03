/*
 * Maps elapsed time or an index to one of a fixed array of frames. getCurAniFrame is the only
 * method with state: it stores the last valid index in curframe, which GetCurFrame returns, so
 * GetCurFrame gives 0 until getCurAniFrame has run.
 */
package com.swing.game.framework.gl;

/**
 * Key frames shown for frameDuration seconds each. Mode 0 loops; mode 1 plays once.
 */
public class Animation {
    /**
     * Holds the caller's array itself when one is passed, not a copy.
     */
    final TextureRegion[] keyFrames;
    final float frameDuration;
    int curframe = 0;

    public Animation(float frameDuration, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    /**
     * Frame for stateTime; mode 1 holds the last frame once the animation is over.
     */
    public TextureRegion getKeyFrame(float stateTime, int mode) {
        // Truncates toward zero: with frameDuration 0.1 and stateTime 0.35 this is 3; with 3
        // frames, mode 0 wraps to 0 and mode 1 clamps to 2.
        int frameNumber = (int) (stateTime / frameDuration);

        if (mode == 1) {
            frameNumber = Math.min(keyFrames.length - 1, frameNumber);
        } else {
            frameNumber = frameNumber % keyFrames.length;
        }
        return keyFrames[frameNumber];
    }

    /**
     * Frame by index. An index outside the frames, such as the -1 of a finished animation, gives
     * the last frame.
     */
    public TextureRegion getKeyFrame2(int index) {
        if (index < 0 || index >= keyFrames.length)
            index = keyFrames.length - 1;
        return keyFrames[index];
    }

    /**
     * Frame index for stateTime. In mode 1 it returns -1 once the animation is over; GetCurFrame
     * then gives the last frame.
     */
    public int getCurAniFrame(float stateTime, int mode) {
        int frameNumber = (int) (stateTime / frameDuration);

        if (mode == 1) {
            if (frameNumber >= keyFrames.length) {
                // Keeps curframe a valid index even though the caller gets -1.
                curframe = keyFrames.length - 1;
                return -1;
            }
        } else {
            frameNumber = frameNumber % keyFrames.length;
        }
        curframe = frameNumber;
        return frameNumber;
    }

    /**
     * Last valid frame index worked out by getCurAniFrame.
     */
    public int GetCurFrame() {
        return curframe;
    }

    public int Getkeyframelength() {
        return keyFrames.length;
    }
}
