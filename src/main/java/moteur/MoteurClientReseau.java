/*
 * Network client engine: local moves run through BaseMoteur and are then reported to the server as
 * packets. A background RefreshMoteurClient thread, started by the constructor, applies the
 * server's messages to the same engine.
 */
package moteur;

import graphics.InterUtil;

import networking.Client;
import networking.packets.PartisanPlacedPacket;
import networking.packets.TilePickedPacket;
import networking.packets.TilePlacedPacket;

import tuile.BaseTuile;
import tuile.TuileProto;

public class MoteurClientReseau extends BaseMoteur
	{
		public static String moteurType = "ClientReseau";
		
		private Client client;
		private RefreshMoteurClient refreshThread;
		
		public MoteurClientReseau(Client client)
			{
				super();
				this.client = client;
				refreshThread = new RefreshMoteurClient(client);
				refreshThread.start();
			}
		public void initialise()
			{
				super.initialise();
				InterUtil.getLabel().ajouteText("Attendez votre tour de jeu.");
			}
			
		public void testFin(BaseTuile tuile)
			{
				super.testFin(tuile);
				// After a move ends, input stays blocked until the server grants the next turn.
				InterUtil.dontPlay();
			}
		/**
		 * Takes the tile the server announced as the drawn tile before the shared drawing logic
		 * runs, and always returns true.
		 */
		public boolean piocheTuile()
			{
				Pioche.setTuilePiochee(tuileAPiocher);
				super.piocheTuile();
				client.sendPacket(new TilePickedPacket());
				return true;
			}
		public void ajoutePartisan(int partisan, int player, BaseTuile tuile)
			{
				// The packet goes out only when InterUtil.canPlay() holds; RefreshMoteurClient
				// also calls this method when it replays another player's move.
				if(InterUtil.canPlay())
					client.sendPacket(new PartisanPlacedPacket(partisan));
				super.ajoutePartisan(partisan, player, tuile);
			}
		public void poseTuile(TuileProto tuile, int x, int y)
			{
				super.poseTuile(tuile,x,y);
				if(InterUtil.canPlay())
					client.sendPacket(new TilePlacedPacket(x,y,((BaseTuile)tuile).getnFlips()));
			}
	}
