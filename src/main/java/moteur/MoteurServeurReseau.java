/*
 * Network server engine: it plays moves through BaseMoteur and relays each draw, tile placement
 * and partisan to the connected clients. A RefreshMoteurServer thread reads the clients' moves and
 * replays them through these same methods. Clients whose type is 1 are numbered 1, 2, ... in list
 * order and matched against the current player index, so the client that made a move is not sent
 * it back. The server itself is player 0.
 */
package moteur;

import graphics.InterUtil;

import java.util.Enumeration;

import networking.Client;
import networking.ServeurReseau;
import networking.packets.NextClientPacket;
import networking.packets.PartisanPlacedPacket;
import networking.packets.TilePickedPacket;
import networking.packets.TilePlacedPacket;

import tuile.BaseTuile;
import tuile.TuileProto;

public class MoteurServeurReseau extends BaseMoteur
	{
		public static String moteurType = "ServeurReseau";
		public ServeurReseau serveur;
		public RefreshMoteurServer refreshThread;
		
		public MoteurServeurReseau(ServeurReseau serveur)
			{
				this.serveur = serveur;
				// The thread shares the server's client Vector and is only started by initialise;
				// calling initialise twice on one instance would start it twice, which Thread
				// rejects with IllegalThreadStateException.
				refreshThread = new RefreshMoteurServer(this.serveur.getClients());
			}
			
		public void initialise()
			{
				super.initialise();
				Pioche.reset();
				refreshThread.start();
			}
		public boolean piocheTuile()
			{
				boolean ret = super.piocheTuile();
	
				int id=0;
				Enumeration enumeration = serveur.getClients().elements();
				while(enumeration.hasMoreElements())
				{
					Client client = (Client) enumeration.nextElement();
					if(client.type == 1)
					{
						id++;
						// Example: with current player 2, the second type-1 client is skipped,
						// while clients of any other type always receive the packet.
						if(id != Joueurs.getJoueurCourant())
							client.sendPacket(new TilePickedPacket());
					}
					else
						client.sendPacket(new TilePickedPacket());
				}
				
				InterUtil.getLabel().ajouteText(Joueurs.getName(Joueurs.getJoueurCourant()) + " a pioche la tuile.");
				
				return ret;
			}
		public void ajoutePartisan(int partisan, int player, BaseTuile tuile)
			{
				int id=0;
				Enumeration enumeration = serveur.getClients().elements();
				while(enumeration.hasMoreElements())
				{
					Client client = (Client) enumeration.nextElement();
					if(client.type == 1)
					{
						id++;
						if(id != Joueurs.getJoueurCourant())
							client.sendPacket(new PartisanPlacedPacket(partisan));
					}
					else
					{
						client.sendPacket(new PartisanPlacedPacket(partisan));
					}
				}
				super.ajoutePartisan(partisan,player,tuile);
			}
       		public void poseTuile(TuileProto tuile, int x, int y)
       			{
				super.poseTuile(tuile, x, y);
				int id=0;
				Enumeration enumeration = serveur.getClients().elements();
				while(enumeration.hasMoreElements())
				{
					Client client = (Client) enumeration.nextElement();
					if(client.type == 1)
					{
						id++;
						if(id != Joueurs.getJoueurCourant())
							client.sendPacket(new TilePlacedPacket(x,y,((BaseTuile)tuile).getnFlips()));
					}
					else
						client.sendPacket(new TilePlacedPacket(x,y,((BaseTuile)tuile).getnFlips()));
				}
			}
		public void testFin(BaseTuile tuile)
			{
				super.testFin(tuile);
				// Draws the next tile before the turn changes; when no playable tile remains, the
				// game goes to finDePioche instead.
				if(!Pioche.pioche())
	    	       	{
	    	       		((BaseMoteur)Moteur.moteurCourant).finDePioche();
	    	       		InterUtil.getZoneDessin().repaint();
	            			InterUtil.getZonePile().repaint();
				}
				else
				{
					Joueurs.joueurSuivant();
					/*
					 * On informe tous les clients du changement de tour.
					 */
					int index = 0;
					Enumeration enumeration = refreshThread.getClientList().elements();
					while(enumeration.hasMoreElements())
					{
						Client client = (Client) enumeration.nextElement();
						boolean tour = false;
						if(client.type == 1)
						{
							index++;
							if(index == Joueurs.getJoueurCourant())
								tour = true;
						}
						// Every client receives the new current player, whether it is its own
						// turn, and the id of the tile Pioche.pioche just chose.
						client.sendPacket(new NextClientPacket(Joueurs.getJoueurCourant(), tour, ((MoteurServeurReseau)Moteur.moteurCourant).getIdTuileAPiocher()));
					}
					// Only player 0, the server's own seat, enables local input.
					if(0 == Joueurs.getJoueurCourant())
					{
						InterUtil.play();
					}
					else
					{
						InterUtil.dontPlay();
					}
	            			InterUtil.getZoneDessin().repaint();
	            			InterUtil.getZonePile().repaint();
				}
			}
	}
