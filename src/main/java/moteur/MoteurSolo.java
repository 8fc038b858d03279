/*
 * Single-machine engine where human and computer players share one screen. After each move it
 * draws the next tile, then either hands control to the interface or starts a JoueAuto thread for
 * a computer player. listeCoupsJouables, called by Pioche.pioche, records the legal positions and,
 * on computer turns, a weighted list of copies.
 */
package moteur;

import config.TuilesConfig;

import graphics.InterUtil;

import java.awt.Point;
import java.util.Vector;

import tuile.BaseTuile;
import tuile.TuileSet;

public class MoteurSolo extends BaseMoteur
	{
		public static String moteurType = "Solo";
		/*
		 * Un vecteur de coups jouables, ou chaque coup est
		 * repeté suivant son poids statistique pour simuler un tirage aléatoire pondéré
		 */
		public Vector[] coupsJouablesCoeff;

		/**
		 * Scans the whole board once per orientation and calls tourne90 between passes, so
		 * coupsJouables[i] holds the positions for the tile after i rotations. Returns true if any
		 * orientation fits anywhere.
		 */
		public boolean listeCoupsJouables(BaseTuile tuile)
			{
				coupsJouables = new Vector[4];
				coupsJouablesCoeff = new Vector[4];
				boolean trouve=false;
				int x, y;
				for(int i=0;i<4;i++)
				{
					coupsJouables[i] = new Vector();
					coupsJouablesCoeff[i] = new Vector();
					for(x=0;x<TuilesConfig.TaillePlateauX;x++)
						for(y=0;y<TuilesConfig.TaillePlateauY;y++)
						{
							if(testTuile(tuile,x,y))
							{
								trouve=true;
								coupsJouables[i].addElement(new Point(x,y));
								if(Joueurs.isOrdinateur(Joueurs.getJoueurCourant()))
								{
									// On rajoute des emplacements suivant les fréquences brutes de nombre de communes
									int nb_voisins=-1;
									if(TuileSet.tuileSet.getTuileAt(x+1,y) != null)
										nb_voisins++;
									if(TuileSet.tuileSet.getTuileAt(x-1,y) != null)
										nb_voisins++;
									if(TuileSet.tuileSet.getTuileAt(x,y+1) != null)
										nb_voisins++;
									if(TuileSet.tuileSet.getTuileAt(x,y-1) != null)
										nb_voisins++;
									// The number of copies is 2^(neighbours-1): one neighbour
									// gives 1 copy, three give 4, and none gives pow(2,-1)=0.5,
									// which truncates to 0 copies.
									int coeff = (int)Math.pow(2,nb_voisins);
									for(int c=0;c<coeff;c++)
									{
										coupsJouablesCoeff[i].addElement(new Point(x,y));
									}
								}
							}
						}				
					tuile.tourne90();
				}
				return trouve;
			}
		
		public void initialise()
			{
				super.initialise();
				Pioche.reset();
			}
			
		public void testFin(BaseTuile tuile)
			{
				super.testFin(tuile);
	    	       if(!Pioche.pioche())
	    	       {
	    	       	((MoteurSolo)Moteur.moteurCourant).finDePioche();
	    	       	InterUtil.getZoneDessin().repaint();
	            		InterUtil.getZonePile().repaint();
			}
			else
			{
	    	       	Joueurs.joueurSuivant();
	    	       	// On a computer turn, input is disabled before JoueAuto starts.
	    	       	if(Joueurs.isOrdinateur(Joueurs.getJoueurCourant()))
	    	       	{
	    	       		System.err.println("joueAuto");
	    	       		InterUtil.dontPlay();
	    	       		JoueAuto ticket = new JoueAuto();
	    	       		ticket.start();
	    	       	}
            			else
            				InterUtil.play();
	            		InterUtil.getZoneDessin().repaint();
	            		InterUtil.getZonePile().repaint();
	       }
		}	
	}
