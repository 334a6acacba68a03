/*
 * Drawing contract: loads pixmaps in a chosen pixel format and clears or draws pixels, lines,
 * rectangles and pixmaps in integer coordinates, reporting the surface size.
 */
package com.swing.game.framework;

public interface Graphics {
    /**
     * Bits per channel follow each name; for example, RGB565 packs 5, 6 and 5 bits.
     */
    public static enum PixmapFormat {
           ARGB8888, ARGB4444, RGB565
         }

    public Pixmap newPixmap(String fileName, PixmapFormat format);
    
    public void clear(int color);

    public void drawPixel(int x, int y, int color);
    
    public void drawLine(int x, int y, int x2, int y2, int color);
    
    public void drawRect(int x, int y, int width, int height, int color);
    
    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
                          int srcWidth, int srcHeight);
    
    public void drawPixmap(Pixmap pixmap, int x, int y);  
    
    public int getWidth();
    
    public int getHeight();    

}
