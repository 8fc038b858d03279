/*
 * Holds the game board as a fixed grid of tiles sized by TuilesConfig, with one shared static
 * instance that saving and loading work on. Tiles are placed through ajouteTuile, which also
 * stores the position on the tile, and read back through getTuileAt, which returns null off the
 * board. saveMe writes a version header, one line per occupied cell row by row, and an end marker.
 * loadMe reads that format back, replaying each tile's rotations and restoring its partisan.
 */
package tuile;

import config.TuilesConfig;

import exception.ErreurFichierException;
import exception.MauvaisFormatException;

import java.io.BufferedReader;
import java.io.OutputStreamWriter;

import moteur.Joueurs;

/**
 * Un ensemble de tuile construit sur un plateau de taille finie définit dans
 * TuilesConfig
 */
public class TuileSet {
	public static TuileSet tuileSet=new TuileSet();
	/**
	 * Indexed row first, as [y][x].
	 */
	private TuileProto[][] tuiles;

	public void ajouteTuile(TuileProto tuile, int posx, int posy) {
		// Positions off the board are ignored with no error.
		if (posx >= 0 && posy >= 0 && posx < TuilesConfig.TaillePlateauX
				&& posy < TuilesConfig.TaillePlateauY) {
			tuiles[posy][posx] = tuile;
			BaseTuile bT = (BaseTuile)tuile;
			bT.posX=posx;
			bT.posY=posy;
		}
	}

	public TuileProto getTuileAt(int x, int y) {
		if (x >= 0 && y >= 0 && x < TuilesConfig.TaillePlateauX && y < TuilesConfig.TaillePlateauY) {
			return tuiles[y][x];
		} else {
			return null;
		}
	}

	// ********************************CONSTRUCTEUR**********************************************
	public TuileSet() {
		tuiles = new BaseTuile[TuilesConfig.TaillePlateauY][TuilesConfig.TaillePlateauX];
		// Starts the board with tile 17 near the centre: on a 20 by 20 board it goes at (9, 9).
		ajouteTuile(new BaseTuile(17), TuilesConfig.TaillePlateauX / 2 - 1,
				TuilesConfig.TaillePlateauY / 2 - 1);
	}

	// ***********************************SAUVEGARDE*************************************************
	public static void saveMe(OutputStreamWriter streamWriter) throws ErreurFichierException {
		try {
			streamWriter.write("TuileSet" + " Version:" + "1" + "\n");
			for (int j = 0; j < TuilesConfig.TaillePlateauY; j++) {
				for (int i = 0; i < TuilesConfig.TaillePlateauX; i++) {
					BaseTuile bT = (BaseTuile)tuileSet.getTuileAt(i, j);
					if (bT != null) {
						//Format des lignes tuiles: Tuile,xpos,ypos,ID,nflips,partisan,jpartisan
						streamWriter.write("Tuile" + "," + Integer.toString(i) + ","
								+ Integer.toString(j) + "," + bT.getIconID()
								+ "," + bT.getnFlips() + "," + bT.getPartisan()
								+ "," + bT.getJoueurPartisan() + "\n");
					}

				}
			}
			streamWriter.write("End TuileSet\n");
		} catch (Exception e) {
			throw new ErreurFichierException("Erreur inconnue pendant la sauvegarde.");
		}
	}

	public static void loadMe(BufferedReader streamReader) throws ErreurFichierException, MauvaisFormatException {
		try {
			String buff = streamReader.readLine();
			// The header "TuileSet Version:1" splits into "TuileSet Version" and "1".
			String[] fields = buff.split(":");
			if (!(fields[0].equals("TuileSet Version"))) {
				throw new MauvaisFormatException("la ligne attendue etait une version du tuileSet. obtenu : "+fields[0]);
			}
			switch (Integer.parseInt(fields[1])) {
			case 1: {
				// Tiles are added to the board made by initialise. If the end line is missing,
				// readLine returns null and this fails as an ErreurFichierException.
				for (buff = streamReader.readLine(); !buff.equals("End TuileSet"); buff = streamReader
						.readLine()) {
					fields = buff.split(",");
					if (!(fields[0].equals("Tuile"))) {
						throw new MauvaisFormatException("La ligne attendue etait une tuile. Ligne trouvee : "+fields[0]);
					}
					BaseTuile bT = new BaseTuile(Integer.parseInt(fields[3]));
					tuileSet.ajouteTuile(bT, Integer.parseInt(fields[1]),
							Integer.parseInt(fields[2]));
					int nFlips = Integer.parseInt(fields[4]);
					// Rotation is restored by replaying quarter turns, so nFlips 3 gives three
					// calls to tourne90.
					for (int i = 0; i < nFlips; i++) {
						bT.tourne90();
					}
					int partisan = Integer.parseInt(fields[5]);
					int joueurPartisan = Integer.parseInt(fields[6]);
					// A partisan of -1 means the tile has none; otherwise that partisan is taken
					// from its player's supply.
					if (partisan != -1) {
						Joueurs.setNPartisans(joueurPartisan, Joueurs.getNPartisans(joueurPartisan) - 1);
						bT.setJoueurPartisan(joueurPartisan);
						bT.setPartisan(partisan);
					}
				}
				break;
			}
			// An unknown version reads nothing past the header.
			default:
				break;
			}
		} catch (MauvaisFormatException e) {
			// Rethrown unchanged so format errors stay separate from the generic file error below.
			throw e;
		} catch (Exception e) {
			throw new ErreurFichierException(e.getMessage());
		}
	}
}
