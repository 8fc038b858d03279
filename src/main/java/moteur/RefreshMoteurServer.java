/*
 * Server loop that visits every client in the shared list every 200 ms, drops closed connections,
 * and replays the moves a client sends on the server engine. The engine's overrides then relay
 * those moves to the other clients. Moves are credited to Joueurs.getJoueurCourant(), not to the
 * client that sent them.
 */
package moteur;

import graphics.InterUtil;

import java.util.Enumeration;
import java.util.Vector;

import networking.Client;

class RefreshMoteurServer extends Thread
 	{
		private Vector clientList;
	 	public Vector getClientList() { return clientList; }
		public RefreshMoteurServer(Vector clientList)
			{
				this.clientList =clientList;
			}
		public void run()
			{
			while(true)
			{
				Enumeration enumeration = clientList.elements();
				while(enumeration.hasMoreElements())
				{
					Client client = (Client) enumeration.nextElement();
					try
					{
						if(client.getSocket().isClosed())
						{
							clientList.remove(client);
							client.close();
						}
						else
						{
							String ligne = client.getPacketLine();
							if(ligne != null && ligne.length() > 0)
							{
								switch(ligne.charAt(0))
								{
								// Draw: piocheTuile on the server engine also notifies the other
								// clients.
								case 	'J':	// tuile piochee
									((BaseMoteur)Moteur.moteurCourant).piocheTuile();
									
									InterUtil.getLabel().ajouteText(Joueurs.getName(Joueurs.getJoueurCourant()) + " a pioche la tuile.");
									InterUtil.getZonePile().repaint();
		
								break;
								case	'K':	// tuile posee
									byte x = (byte)(ligne.charAt(1) - '0');
									byte y = (byte)(ligne.charAt(2) - '0');
									byte nFlips = (byte)(ligne.charAt(3) - '0');
									// Same layout as on the client: x, y and rotation count, each
									// one character minus '0'; the drawn tile is turned before it
									// is placed.
									for(int i=0;i<nFlips;i++)
										Pioche.getTuilePiochee().tourne90();
									Moteur.moteurCourant.poseTuile(Pioche.getTuilePiochee(), x, y);
									InterUtil.getZoneDessin().repaint();
									InterUtil.getZonePile().repaint();
								break;
								case 	'L':	// partisan pose
									byte partisan=(byte)(ligne.charAt(1) - '0');	// contient l'id du partisan
									((BaseMoteur)Moteur.moteurCourant).ajoutePartisan(partisan,Joueurs.getJoueurCourant(),((BaseMoteur)Moteur.moteurCourant).getDerniereTuilePosee());
									
									InterUtil.getZoneDessin().repaint();			// pas besoin de repaint la zoneInfo vu qu'elle est à jour.
									InterUtil.getZonePile().repaint();
								break;
								
								}
							}
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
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
