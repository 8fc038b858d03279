/*
 * Keeps the game's players in a static four-slot table, with the number of players and the index
 * of the player whose turn it is, so every engine and network thread shares one roster. Per-player
 * accessors take a slot index and fall back to a neutral value for an index outside 0..3 or an
 * empty slot. Turns rotate through slots 0 to nb_joueurs-1, which assumes players fill the low
 * slots in order, as the slot-by-slot addPlayer does. saveMe and loadMe write and read a
 * line-based section that ends with FinJoueurs.
 */
package moteur;

import exception.ErreurFichierException;
import exception.MauvaisFormatException;

import graphics.ImageSet;
import graphics.InterUtil;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

public abstract class Joueurs
	{
		/**
		 * Number of filled slots; joueurSuivant and saveMe treat slots 0 to nb_joueurs-1 as the
		 * players.
		 */
		public static int nb_joueurs;
		private static int joueurCourant=0;
		/**
		 * Fixed at four slots; every accessor below checks the index against 0..3 before using it.
		 */
		private static Joueur[] joueurs = new Joueur[4];

		public static int getJoueurCourant()
			{
				return joueurCourant;
			}
		public static void setJoueurCourant(int joueur)
			{
				joueurCourant = joueur;
			}

		/**
		 * Advances the turn cyclically and announces it on the label. With three players, index 2
		 * wraps to 0, while index 0 goes to 1.
		 */
		public static void joueurSuivant()
			{
				if(joueurCourant == nb_joueurs-1)
				{
					joueurCourant = 0;
				}
				else
				{
					joueurCourant++;
				}
				InterUtil.getLabel().ajouteText("C'est au tour de " + getName(getJoueurCourant()) + " de jouer.");
			}

		/**
		 * Returns an empty string for an index outside 0..3 or an empty slot, so message-building
		 * callers get text instead of an exception.
		 */
		public static String getName(int joueur)
			{
				if(joueur < 0 || joueur > 3)
					return "";
				if(joueurs[joueur] == null)
					return "";		// appel sur un joueur qui n'existe pas.
				return joueurs[joueur].getName();
			}
		public static int getScore(int joueur)
			{
				if(joueur < 0 || joueur > 3)
					return 0;
				if(joueurs[joueur] == null)
					return 0;		// appel sur un joueur qui n'existe pas.
				
				return joueurs[joueur].getScore();
			}
		public static void setScore(int joueur, int score)
			{
				if(joueur < 0 || joueur > 3)
					return;
				if(joueurs[joueur] == null)
					return;		// appel sur un joueur qui n'existe pas.

				joueurs[joueur].setScore(score);
			}
		public static void ajouteScore(int joueur, int score)
			{
				if(joueur < 0 || joueur > 3)
					return;
				if(joueurs[joueur] == null)
					return;		// appel sur un joueur qui n'existe pas.
					
				joueurs[joueur].setScore(joueurs[joueur].getScore()+score);
			}
		public static int getNPartisans(int joueur)
			{
				if(joueur < 0 || joueur > 3)
					return 0;
				if(joueurs[joueur] == null)
					return 0;		// appel sur un joueur qui n'existe pas.
				return joueurs[joueur].getNPartisans();
			}
		public static void setNPartisans(int joueur, int nPartisans)
			{
				if(joueur < 0 || joueur > 3)
					return;
				if(joueurs[joueur] == null)
					return;		// appel sur un joueur qui n'existe pas.
				joueurs[joueur].setNPartisans(nPartisans);
			}
		/**
		 * Defaults to true when the index is out of range or the slot is empty, so an absent
		 * player counts as computer-controlled.
		 */
		public static boolean isOrdinateur(int joueur)
			{
				if(joueur < 0 || joueur > 3)
					return true;
				if(joueurs[joueur] == null)
					return true;		// appel sur un joueur qui n'existe pas.
				return joueurs[joueur].isOrdinateur();
			}
		public static void reset()
			{
				joueurs = new Joueur[4];
				nb_joueurs=0;
				joueurCourant=0;
				joueurs[0]=joueurs[1]=joueurs[2]=joueurs[3]=null;
			}
		/**
		 * Puts a player in a chosen slot; an index outside 0..3 is ignored and the count is left
		 * unchanged.
		 */
		public static void addPlayer(int numero, String nom, boolean ordinateur)
			{
				if(numero < 0 || numero > 3)
					return;
				joueurs[numero] = new Joueur(nom, ordinateur);
				nb_joueurs++;
			}
		/**
		 * Fills the lowest empty slot and returns false when all four are taken, so successive
		 * calls on an empty table fill slots 0, 1, 2 and 3 in that order.
		 */
		public static boolean addPlayer(String nom, boolean ordinateur)
			{
				if(joueurs[0] == null)
				{
					joueurs[0] = new Joueur(nom, ordinateur);
					nb_joueurs++;
					return true;
				}
				if(joueurs[1] == null)
				{
					joueurs[1] = new Joueur(nom, ordinateur);
					nb_joueurs++;
					return true;
				}
				if(joueurs[2] == null)
				{
					joueurs[2] = new Joueur(nom, ordinateur);
					nb_joueurs++;
					return true;
				}
				if(joueurs[3] == null)
				{
					joueurs[3] = new Joueur(nom, ordinateur);
					nb_joueurs++;
					return true;
				}
				return false;
			}
			
		/**
		 * The image index is an offset from ImageSet.PionRouge: partisan 0 gives PionRouge itself,
		 * and partisan 2 gives the image two entries later.
		 */
		public static Image getPartisanImage(int partisan)
			{
				return ImageSet.imageSet.getImage(ImageSet.PionRouge+partisan);
			}
			
		/**
		 * Writes the version line, the player count, one name-TAB-score line per player, the
		 * current turn and the end marker; whether a player is a computer is not written.
		 */
		public static void saveMe(OutputStreamWriter streamWriter)
									throws IOException
			{
			        streamWriter.write("JoueursVersion:2\n");
			        streamWriter.write("Joueurs:"+Integer.toString(nb_joueurs)+"\n");
			        for(int i=0; i<nb_joueurs; i++)
			        {
			                streamWriter.write(getName(i)+"\t"+getScore(i)+"\n");
			        }
			        streamWriter.write("Tour:"+joueurCourant+"\n");
			        streamWriter.write("FinJoueurs\n");
			}
		/**
		 * Reads the section written by saveMe. Format problems raise MauvaisFormatException
		 * unchanged. Any other failure is wrapped in ErreurFichierException, such as a missing
		 * line that makes readLine return null or a field that is not a number. A version other
		 * than 1 or 2 matches no case and leaves the players as they were.
		 */
		public static void loadMe(BufferedReader streamReader)
								throws ErreurFichierException,
									MauvaisFormatException
			{
				try
				{
					String ligneVersion = streamReader.readLine();
					String[] parse = ligneVersion.split(":");
					if(!parse[0].equals("JoueursVersion"))
					{
						throw new MauvaisFormatException("Version des joueurs non trouvee");
					}
					switch(Integer.parseInt(parse[1]))
					{
						// Version 1 has no Tour line, so the turn restarts at player 0 after
						// loading.
						case 1:
							String ligne = streamReader.readLine();
							parse = ligne.split(":");
							if(!parse[0].equals("Joueurs"))
							{
								throw new MauvaisFormatException("Liste des joueurs non trouvee.");
							}
							int nbJoueurs = Integer.parseInt(parse[1]);
							// on lit les joueurs
							joueurs = new Joueur[4];
							nb_joueurs = 0;
							for(int i=0;i<nbJoueurs;i++)
							{
								parse = streamReader.readLine().split("\t");
								// Because the table was just emptied, the i-th addPlayer fills
								// slot i, which lets setScore(i, ...) reach the player just added;
								// every loaded player comes back as computer-controlled.
								addPlayer(parse[0], true);
								setScore(i,Integer.parseInt(parse[1]));
							}
							ligne = streamReader.readLine();
							if(!ligne.equals("FinJoueurs"))
							{
								throw new MauvaisFormatException("Fin de la section joueurs non trouvee");
							}
							// et on initialise le tour du joueur
							joueurCourant = 0;
						break;
						case 2:
							ligne = streamReader.readLine();
							parse = ligne.split(":");
							if(!parse[0].equals("Joueurs"))
							{
								throw new MauvaisFormatException("Liste des joueurs non trouvee.");
							}
							nbJoueurs = Integer.parseInt(parse[1]);
							// on lit les joueurs
							joueurs = new Joueur[4];
							nb_joueurs = 0;
							for(int i=0;i<nbJoueurs;i++)
							{
								parse = streamReader.readLine().split("\t");
								addPlayer(parse[0], true);
								setScore(i,Integer.parseInt(parse[1]));
							}
							ligne = streamReader.readLine();
							parse = ligne.split(":");
							// The saved turn index is restored exactly as written, without
							// comparing it to the number of players read.
							if(parse[0].equals("Tour"))
							{
								joueurCourant = Integer.parseInt(parse[1]);
							}
							else
							{
								throw new MauvaisFormatException(
									"impossible de trouver le tour du joueur");
							}
							ligne = streamReader.readLine();
							if(!ligne.equals("FinJoueurs"))
							{
								throw new MauvaisFormatException("Fin de la section joueurs non trouvee");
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
					throw new ErreurFichierException("Erreur lors de la lecture du fichier : " + e);
				}
			}
	}
