package networking.packets;

import java.io.PrintWriter;
import java.util.Vector;

import networking.Client;

/**
 * La liste de client doit contenir la liste de joueu dans l'ordre d'entree de
 * preference! Ce paquet doit être envoyé par le serveur et n'est pas aggregé !
 */
public class SendClientList implements BasePacket
{
	Vector clientList;
	String serverName;
	
	public SendClientList(Vector clientList, String nom)
	{
		this.clientList = clientList;
		serverName = nom;
	}

	public void sendPacket(PrintWriter p) {
		System.err.println("On envoie un paquet de liste de client");
		// Same layout as GameStartPacket, but led by 'F'. Exceptions here reach Client.sendPacket,
		// which returns false.
		p.write('F');
		p.write(serverName+",");
		for(int i=0;i<clientList.size();i++)
		{
			if(((Client)clientList.get(i)).type==1)
				p.write(((Client)clientList.get(i)).nom+",");
		}
		
		p.println();
		p.flush();
	}
}
