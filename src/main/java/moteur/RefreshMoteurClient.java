/*
 * Background loop on the client that polls the server connection every 200 ms and applies each
 * packet line to the shared engine and Joueurs state. It stops once the socket is closed. The
 * first character selects the packet kind, and each following field is one character read as its
 * code minus '0'. Any exception is printed and the loop continues.
 */
package moteur;

import graphics.InterUtil;

import networking.Client;

import tuile.BaseTuile;

class RefreshMoteurClient extends Thread
	{
		private Client client;
		public RefreshMoteurClient(Client client)
			{
				this.client = client;
			}
		public void run()
			{
			while(true)
			{
				try
				{
					if(client.getSocket().isClosed())
					{
						client.close();
						return;
					}
					else
					{
						String ligne = client.getPacketLine();
						if(ligne != null && ligne.length() > 0)
						{
							switch(ligne.charAt(0))
							{
							case	'I':
								// le serveur nous dit qu'il faut tout rafraichir
								Joueurs.setJoueurCourant(ligne.charAt(1) - '0');
								// si on a le droit on active le bouton
								if(ligne.charAt(2) - '0' == 1)
								{
									InterUtil.play();
									InterUtil.getLabel().ajouteText("C'est a vous de jouer");
								}
								else
								{
									InterUtil.dontPlay();
									InterUtil.getLabel().ajouteText("C'est au tour de " + Joueurs.getName(Joueurs.getJoueurCourant()) + " de jouer.");
								}
								// ligne.charAt(3) - '0' est l'id de la tuile a piocher.
								((MoteurClientReseau)Moteur.moteurCourant).setTuileAPiocher(new BaseTuile(ligne.charAt(3) - '0'));
							break;
							case 	'J':
								// la tuile a ete piochee, on la met a sa place
								Pioche.setTuilePiochee(((MoteurClientReseau)Moteur.moteurCourant).getTuileAPiocher());
								InterUtil.getLabel().ajouteText(Joueurs.getName(Joueurs.getJoueurCourant()) + " a pioche une carte");
								InterUtil.getZonePile().repaint();								
							break;
							case	'K':
								// une tuile a ete posee : position puis nombre de rotations
								byte x = (byte)(ligne.charAt(1) - '0');
								byte y = (byte)(ligne.charAt(2) - '0');
								int nFlips = ligne.charAt(3) - '0';
								// The drawn tile is turned nFlips times before placing so it
								// matches the orientation the placing player chose; for example,
								// the characters '3','5','2' place the tile at (3,5) after two
								// turns.
								for(int i=0;i<nFlips;i++)
									Pioche.getTuilePiochee().tourne90();
								Moteur.moteurCourant.poseTuile(Pioche.getTuilePiochee(), x, y);
								InterUtil.getLabel().ajouteText(Joueurs.getName(Joueurs.getJoueurCourant()) + " a pose une carte");
								InterUtil.getZoneDessin().repaint();
								InterUtil.getZonePile().repaint();
							break;
							case 	'L':
								byte partisan=(byte)(ligne.charAt(1) - '0');
								((BaseMoteur)Moteur.moteurCourant).ajoutePartisan(partisan,Joueurs.getJoueurCourant(),((BaseMoteur)Moteur.moteurCourant).getDerniereTuilePosee());
								// A value of -1, sent as the character just before '0', is
								// reported as the player choosing not to place a partisan.
								if(partisan != -1)
									InterUtil.getLabel().ajouteText(Joueurs.getName(Joueurs.getJoueurCourant()) + " a pose un partisan");
								else
									InterUtil.getLabel().ajouteText(Joueurs.getName(Joueurs.getJoueurCourant()) + " a choisi de ne pas poser de partisan");
							break;
							}
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				try
				{
					sleep(200); // deux dixiemes de seconde
				}
				catch(Exception e)
				{
				}
			}
			
			}
	}
