/*
 * Lists the image file names loaded from the graphics/images/ folder and gives the array index of
 * each image that is not a tile. Tile faces fill positions 1 to 22, so _Carte1 marks the first of
 * them.
 */
package config;

public final class ImageFiles {
  public static String imageDir = "graphics/images/";
  public static String [] images = {
	  "DosCarte.gif",
	  "image01.gif",
	  "image02.gif",
	  "image03.gif",
	  "image04.gif",
          "image05.gif",
	  "image06.gif",
	  "image07.gif",
	  "image08.gif",
          "image09.gif",
	  "image10.gif",
	  "image11.gif",
	  "image12.gif",
          "image13.gif",
	  "image14.gif",
	  "image15.gif",
	  "image16.gif",
          "image17.gif",
	  "image18.gif",
	  "image19.gif",
	  "image20.gif",
	  "image21.gif",
	  "image22.gif",

	  "PionRouge.gif",
	  "PionBleu.gif",
	  "PionVert.gif",
	  "PionJaune.gif",

	  "barreRouge.gif",
	  "barreBleue.gif",
	  "barreVert.gif",
	  "barreJaune.gif",

	  "joueur.gif",
	  "ordinateur.gif",
	  "fond.gif"
  };
  /**
   * Each index must match the position of its name in images. Adding or removing a name shifts
   * every later constant: the card back sits at 0, and PionRouge lands at 23, right after the 22
   * tile images.
   */
  public static int _DosCarte=0;
  public static int _Carte1=1;
  public static int _PionRouge=23;
  public static int _PionBleu=24;
  public static int _PionVert=25;
  public static int _PionJaune=26;    
  public static int _barreRouge=27;
  public static int _barreBleue=28;
  public static int _barreVert=29;
  public static int _barreJaune=30;
  public static int _joueur=31;
  public static int _ordinateur=32;
  public static int _fond=33;
}
