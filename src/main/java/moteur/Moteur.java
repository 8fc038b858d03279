/*
 * Holds the engine in use; other classes reach it through this static field.
 */
package moteur;

public class Moteur
	{
		public static MoteurProto moteurCourant;
	}
