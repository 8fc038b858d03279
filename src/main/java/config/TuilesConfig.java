/*
 * Holds the board size in tiles along each axis, here 12 by 12.
 */
package config;

public final class TuilesConfig {
    public static int TaillePlateauX = 12;
    public static int TaillePlateauY = 12;
}
