/*
 * Holds the draw pile as 65 tile numbers with a countdown index, plus the tile currently drawn.
 * pioche picks tiles at random from the undrawn part and asks the current engine, which must be a
 * BaseMoteur, whether each tile can be placed. saveMe and loadMe store the array and the index.
 */
package moteur;

import exception.ErreurFichierException;
import exception.MauvaisFormatException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Random;

import tuile.BaseTuile;
import tuile.TuileProto;

public class Pioche
	{
		private static TuileProto tuilePiochee = null;
		public static TuileProto getTuilePiochee()
		{
			return tuilePiochee;
		}
		public static void setTuilePiochee(TuileProto tuile)
		{
			tuilePiochee = tuile;
		}

		/**
		 * Entries at positions above index have already been drawn, and each value is one more
		 * than the id passed to BaseTuile. pioche() only swaps entries, so drawing keeps the same
		 * 65 values.
		 */
		private static int[] pioche =
			{ 1,
			2, 2, 2,
			3,
			4, 5, 5,
			6, 6, 6,
			7, 7,
			8, 8,
			9, 9, 9,
			10, 10,
			11, 11, 11,
			12, 12,
			13,
			14, 14, 14, 14, 14,
			15, 15, 15,
			16, 16, 16,
			17, 17, 17,
			18, 18, 18,
			19,
			20, 20, 20, 20,
			21, 21, 21, 21, 21, 21, 21, 21,
			22, 22, 22, 22, 22, 22, 22, 22, 22 };
		private static int index = 64;

		public static boolean pioche()
			{
				if(index < 0)
					return false;
				boolean tuileValide=false;
				while(!tuileValide && index >= 0)
				{
					// A random slot in 0..index is swapped into position index and that tile is
					// tried. Example: with index 64 and i=10, entries 10 and 64 are exchanged,
					// entry 64 is tried, and index becomes 63. A tile with no legal spot is still
					// consumed, and the loop draws again.
					int i = new Random().nextInt(index+1);
					int j = pioche[index];
					pioche[index] = pioche[i];
					pioche[i] = j;
					((BaseMoteur)Moteur.moteurCourant).setTuileAPiocher(new BaseTuile(pioche[index] - 1));
					((BaseMoteur)Moteur.moteurCourant).setIdTuileAPiocher(pioche[index]-1);
					tuileValide=((BaseMoteur)Moteur.moteurCourant).listeCoupsJouables((BaseTuile)((BaseMoteur)Moteur.moteurCourant).getTuileAPiocher());
					index--;
				}
				return tuileValide;
			}
		public boolean piocheVide()
			{
				return (index < 0);
			}
		/**
		 * Only the countdown is rewound; the array keeps its shuffled order.
		 */
		public static void reset()
			{
				index = 64;
				tuilePiochee = null;
			}
		public static void saveMe(OutputStreamWriter streamWriter)
			throws IOException
			{
				streamWriter.write("PiocheVersion:1\n");
				streamWriter.write("Pioche,");
				for(int j=0; j<65; j++)
				{
					streamWriter.write(Integer.toString(pioche[j])+",");
				}
				streamWriter.write(Integer.toString(index)+"\n");
				streamWriter.write("FinPioche\n");
			}
		public static void loadMe(BufferedReader streamReader)
								throws ErreurFichierException,
									MauvaisFormatException
		{
			try
			{
				String ligneVersion = streamReader.readLine();
				String[] parse = ligneVersion.split(":");
				if(!parse[0].equals("PiocheVersion"))
				{
					throw new MauvaisFormatException("Erreur de lecture de la pioche. Numero de version introuvable");
				}
				switch(Integer.parseInt(parse[1]))
				{
					case 1:
						String ligne = streamReader.readLine();
						parse = ligne.split(",");
						if(!parse[0].equals("Pioche"))
						{
							throw new MauvaisFormatException("La pioche n'est pas correcte.");
						}
						for(int i = 0; i<65;i++)
							pioche[i]=Integer.parseInt(parse[i+1]);
						// After splitting on commas, field 0 is the label, fields 1 to 65 are the
						// values, and field 66 is the index.
						index = Integer.parseInt(parse[66]);
						ligne = streamReader.readLine();
						if(!ligne.equals("FinPioche"))
						{
							throw new MauvaisFormatException("La fin de la pioche n'a pas ete trouvee.");
						}
					break;
				}
			}
		    catch(MauvaisFormatException e)
			{
				throw(e);
			}
			catch(Exception e)
			{				
				throw (new ErreurFichierException(e.getMessage()));
			}
		}
	}
