/*
 * Loads every image named in ImageFiles as a Swing icon from the class path when constructed, then
 * serves them by index. The static index fields copy the ImageFiles constants. The static imageSet
 * instance is set once at start-up for shared use.
 */
package graphics;

import config.ImageFiles;

import java.awt.Image;

import javax.swing.ImageIcon;

public class ImageSet {

  public static int Carte1    = ImageFiles._Carte1;	
  public static int DosCarte  = ImageFiles._DosCarte;	
  public static int PionBleu  = ImageFiles._PionBleu;	
  public static int PionJaune = ImageFiles._PionJaune;
  public static int PionRouge = ImageFiles._PionRouge;	
  public static int PionVert  = ImageFiles._PionVert;
  public static int BarreBleue = ImageFiles._barreBleue;	
  public static int BarreJaune = ImageFiles._barreJaune;
  public static int BarreRouge = ImageFiles._barreRouge;	
  public static int BarreVert  = ImageFiles._barreVert;
  public static int Joueur = ImageFiles._joueur;
  public static int Ordinateur = ImageFiles._ordinateur;
  public static int Fond = ImageFiles._fond;
  
  public static ImageSet imageSet;

  private ImageIcon[] images;

  /**
   * An index outside the array falls back to the card back: with 34 images, both -1 and 34 return
   * image 0.
   */
  public Image getImage(int num) {
    if (num < 0 || num >= images.length) return images[DosCarte].getImage();
    return images[num].getImage();
  }

  public ImageIcon getIcon(int num) {
    if (num < 0 || num >= images.length) return images[DosCarte];
    return images[num];
  }

    public ImageSet() {
	images = new ImageIcon[ImageFiles.images.length];

	for (int i = 0; i < images.length; ++i) {
	    // Each name is looked up from the class loader root, for example graphics/images/fond.gif.
	    images[i] = new ImageIcon(getClass().getClassLoader().getResource(ImageFiles.imageDir + ImageFiles.images[i]));
	}
    }
}
