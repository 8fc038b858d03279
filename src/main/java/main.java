/*
 * Program entry: applies the window decoration setting, loads all images, then opens the main
 * window.
 */
import config.WindowConfig;

import graphics.ImageSet;
import graphics.InterUtil;

import javax.swing.JFrame;

class main {

    public static void main(String[] args) {
	JFrame.setDefaultLookAndFeelDecorated(WindowConfig.improvedGraphics);
        ImageSet.imageSet = new ImageSet();
	new InterUtil();
    }
    
}
