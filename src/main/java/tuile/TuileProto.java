package tuile;

import java.util.Vector;

/**
 * Une tuile du jeu. Spécifie toute les fonctions auquelles une tuile doit
 * répondre. Permet l'affichage de la tuile a l'écran, les tests de victoires,
 * et la mémoire du nombre de partisan de chaque type en chaque emplacement de
 * la tuile.
 */
public interface TuileProto {
	/**
	 * Rotations are quarter turns; TuileSet.loadMe restores a saved orientation by calling
	 * tourne90 once per counted flip.
	 */
	public void tourne90();

	public void tourne180();

	public void tourne270();

	public boolean testRouteFinie(int routeId);

	public Vector testPartisansSurRoute(int routeId);

	public boolean testVilleFinie(int villeId);

	public Vector testPartisansSurVille(int villeId);
}
