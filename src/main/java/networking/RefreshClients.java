package networking;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Lobby loop: every 200 ms it drops closed clients and handles one queued line per client.
 */
class RefreshClients extends Thread
{
	private Vector clients;
	private ServeurReseau serveur;
	
	private boolean loop=true;
	
	/**
	 * Le thread qui se charge de gerer les clients du serveurs.
	 * @param clients Vecteur des clients du serveurs.
	 * @param serv Serveur utilisant cette objet.
	 */
    public RefreshClients(Vector clients, ServeurReseau serv)
    {
    	this.clients=clients;
    	this.serveur=serv;
    }

    /**
     * Met le flag de fermeture.
     */
    public void desactivate()
    {
    	loop = false;
    }
    
    /**
     * Boucle constament et s'occupe des packets nécessaires.
     */
    public void run()
    {
    	while(loop)
    	{
    		serveur.refreshDisplayList();
    		for(Enumeration e = clients.elements();e.hasMoreElements();)
    		{
    			Client c=(Client)e.nextElement();
    			try
    			{
	    			//C'est un client valide ?
	    			if(c==null)
	    			{
	    				serveur.refreshDisplayList();
	    				serveur.resendClientList();
	    				clients.remove(c);
	    				continue;
	    			}
	    			
	    			// The socket is closed by the reader thread on error or end of stream.
	    			if(c.getSocket().isClosed())
	    			{
	    				serveur.refreshDisplayList();
	    				serveur.resendClientList();
	    				clients.remove(c);
	    				c.close();
	    				continue;
	    			}
	    			
    				// One line per client per pass, so a backlog of 5 lines takes 5 passes, about
    				// a second.
    				String line = c.getPacketLine();
				
    				if(line != null && line.length()>0) 
    				{
    					System.err.flush();
						// The first character is the command: C followed by a name registers a
						// player, E a spectator, and D a disconnect. Other letters are ignored.
						switch (line.charAt(0))
						{

						case 'C':
							if(serveur.getMenu() != null)
							{
								// Vous le connaissez si vous aviez un menu...
							}
							serveur.registerAsPlayer(c,
									line.substring(1,line.length()));
							serveur.resendClientList();
							break;
						case 'E':
							serveur.registerAsSpy(c);
							break;

						case 'D':
							// Le client se deconnecte.
							clients.remove(c);
							c.close();
							break;
						}
    				}
    			}
    			catch(Exception e2)
    			{
    				//Juste un en plus au cas où...
    			}
    		}
    		try
        	{
        		// Pause avant le prochain tour de boucle
        		sleep(200);
        	}
        	catch (Exception e)
        	{
        		
        	}
    	}
    }
}
