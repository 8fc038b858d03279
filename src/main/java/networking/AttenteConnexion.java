package networking;

import config.NetworkConfig;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Accepts sockets for the server, wraps each in a Client and adds it to the shared list. Any
 * accept failure, including one caused by close(), ends the loop and closes the whole server.
 */
class AttenteConnexion extends Thread
{
	private ServerSocket s;
	private ServeurReseau parent;
	
	/**
	 * Creer l'objet et ouvre la socket serveur.
	 * @param parent Objet d'appele qui est notifie du resultat du thread.
	 * @throws IOException
	 */
    public AttenteConnexion(ServeurReseau parent) throws IOException
    {
    	this.parent=parent;
    	
    	// Binding here makes a port already in use fail the constructor, before the thread starts.
    	s = new ServerSocket(NetworkConfig.NetworkPort);
    }
    
    /**
     * Boucle infini pour accepter les clients.
     */
    public void run()
    {
    	try {
	    	while(true)
	    	{
	    		// On ne fais que gerer l'entree d'autres clients
				Socket socket = s.accept();
		    	parent.getClients().add(new Client(socket));
	    	}
    	}
    	catch (IOException e)
    	{
    		parent.close();
    	}
    }
    
    /**
     * ferme seulement le serveur sans informer les clients.
     * A utilise si le serveur cesse de fonctionne de facon inopine.
     */
    public void close()
    {
    	try {
    		s.close();
    	}
    	catch (IOException e) {
    	}
    }
}
