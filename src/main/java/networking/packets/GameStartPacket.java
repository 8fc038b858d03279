package networking.packets;

import java.io.PrintWriter;
import java.util.Vector;

import networking.Client;

/**
 * La liste de client doit contenir la liste de joueu dans l'ordre d'entree de
 * preference! Ce paquet doit être envoyé par le serveur et n'est pas aggregé !
 */
public class GameStartPacket implements BasePacket
{
	private Vector clientList;
	private String serverName;
	private int playerId;

	 
	public GameStartPacket(Vector clientList, String nom)
	{
		this.clientList = clientList;
		serverName = nom;
	}

	public void sendPacket(PrintWriter p) {
		try		{
			// Line layout: 'H', the server name, then each player's name, every name followed by a
			// comma. E.g. server S with players A and B gives "HS,A,B,".
			p.write('H');
			p.write(serverName+",");
			for(int i=0;i<clientList.size();i++)
			{
				if(((Client)clientList.get(i)).type==1)
					p.write(((Client)clientList.get(i)).nom+",");
			}
			p.println();
			p.flush();
		}catch(Exception e)
		{
			System.err.println("erreur d\'envoi de debut de partie : "+e);
		}
	}
}
