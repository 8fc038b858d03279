package networking;

import java.io.BufferedReader;
import java.io.IOException;

import networking.packets.PingPacket;

/**
 * One reader thread per Client: queues each non-empty line and pings the peer.
 */
class GestionConnexion extends Thread
{
	private Client parent;
	private BufferedReader reader;
	
	//C'est sensé être un compte alors j'ai pas besoin de me souvenir combien j'ai envoyé... 
	//Par exemple : 5 pings depuis ce paquet...
	private int lastPingSent=0;
	
	/**
	 * Crée l'objet
	 * 
	 * @param parent
	 *            L'objet parent pour le client...
	 * @param reader
	 *            Le lecteur de la socket du client
	 */
    public GestionConnexion(Client parent, BufferedReader reader)
    {
    	this.parent = parent; 
    	this.reader = reader;
    }

    
    /**
     * Boucle qui lis les paquets constamment...
     */
    public void run()
    {
    	while(true)
		{
        	try {
				lastPingSent++;
				// The count goes 1 to 6 and then resets, so a ping goes out on every sixth pass. A
				// pass only ends once readLine returns.
				if(lastPingSent>5)
				{
					//Envoyer un ping au packet...
					parent.sendPacket(new PingPacket());
					lastPingSent = 0;
				}
				
        		//on controle si on a un client valide...
	        	if(parent.getSocket().isConnected() == false)
	        		throw new IOException();
	        	
	        	String s = reader.readLine();
	        	//Fin du flux : l'autre partie a ferme la connexion
	        	if (s == null)
	        		throw new IOException();
	        	// Empty lines are dropped, so the queue never holds "", which getPacketLine uses
	        	// to mean "nothing pending".
	        	if (s.length()>0) {
	        		parent.pushPacketLine(s);
	        	}
	        	
	        	// Paces the loop at no more than one line per 200 ms.
	        	sleep(200);
	        	
        	}
        	
        	catch (IOException e)
        	{
        		//On doit fermer le client partout...
        		parent.close();
        		break;
        	}
        	catch(NullPointerException e)
        	{
        		//Client inexistant, on ferme le thread...
        		parent.close();
        		break;
        	}
        	catch (Exception e)
        	{
        		//On ne fait rien, c'est seulement une erreur de lecture...
        		//Ou le client ne veut pas nous parler...
        	}
		}
    }
}
