package networking;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Vector;

import networking.packets.BasePacket;

/**
 * Représente une connexion sous cette forme:
 * 
 * 1. La classe client va agir comme une liste d'attente ou l'on peut empiler
 * les ordres.
 * 
 * 2. On à une classe asynchrone, GestionConnexion, qui écoute la socket et
 * empile les lignes recues dans le "client".
 * 
 * 3. Les applications utilisant cette classe doivent appeler getPacketLine()
 * périodiquement pour agir.
 */
public class Client
{
    /**
     * Stays -1 until registration; ServeurReseau sets 1 for a player and 0 for a spectator.
     */
    public int type=-1;

    private int numeroJoueur=-1;

    public String nom;

    private BufferedReader reader;
    private PrintWriter writer;
    private GestionConnexion connexion;
    private Socket socket;
    private Vector packetLines;
    
    public Socket getSocket()
    {
    	return socket;
    }

    public Client(Socket socket) throws IOException
    {

        packetLines = new Vector();

        this.socket = socket;

        reader = new BufferedReader(new InputStreamReader(
                this.socket.getInputStream()));
        
        // Autoflush is on, so every println also flushes.
        writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
                this.socket.getOutputStream())), true);

        // On demmare le reader...
        connexion = new GestionConnexion(this, reader);
        // Started last so the reader thread finds the queue and socket already set.
        connexion.start();
    }

    /**
     * Ferme la socket sans notifier l'autre partie.
     */
    public void close()
    {

        // Closing the socket makes the reader thread's pending readLine fail, which ends that
        // thread.
        connexion = null;

        try
        {
            socket.close();
        }
        catch (IOException e)
        {
        }
    }

    /**
     * Méthode pour envoyer un packet générique.
     * 
     * @param packet
     *            le packet
     */
    public boolean sendPacket(BasePacket packet)
    {
        try
        {
            packet.sendPacket(writer);
            return true;
        }
        catch (Exception e)
        {
            
        }
        // False only when the packet threw; most packets catch their own errors, so true does not
        // prove delivery.
        return false;
    }

    /**
     * Une methode pour avoir une ligne asynchrone...
     * 
     * @return la prochaine ligne en attente, ou une chaine vide s'il n'y en a pas
     */
    public String getPacketLine()
    {
    	// An empty string means nothing is pending, since the reader thread never queues empty
    	// lines.
    	if(packetLines.isEmpty() == false)
    	{
    		// Oldest line first; Vector calls are synchronized between the reader thread and the
    		// caller.
    		return (String)packetLines.remove(0);
    	}
    	return "";
    }
    
    //Cette fonction est appele de facon asynchrone par le client.
    //Ajoute seulement une autre ligne derniere en priorité.
	public void pushPacketLine(String s) {
		System.err.flush();
		packetLines.add(s);
	}
}
