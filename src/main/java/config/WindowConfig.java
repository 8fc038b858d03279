/*
 * Gathers mutable static settings for the main window: its size and title, the look-and-feel
 * switch, the side panel width and colour, the pile position and size, and the text font.
 */
package config;

import java.awt.Color;
import java.awt.Font;

public final class WindowConfig {
  public static int windowWidth = 850;
  public static int windowHeight = 700;
  public static int westWindowWidth = 200;
  public static boolean improvedGraphics = false;
  public static String windowName = "Carcassonne";
  public static int taillePile = 5;
  public static int piocheX = 60;
  public static int piocheY = 155;
  /**
   * Components run from 0 to 1: red 0.6, green and blue 0.5, fully opaque.
   */
  public static Color couleurWest = new Color(0.6f, 0.5f, 0.5f, 1.0f);
  public static String police = "Lucida";
  public static Color policeCouleur = Color.black;
  public static int policeType = Font.BOLD;
  public static int policeTaille = 14;
  public static int minWestWindowWidth = 100;
  public static int maxWestWindowWidth = 175;
}
