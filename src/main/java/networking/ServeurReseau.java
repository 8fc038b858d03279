package networking;

import graphics.InterUtil;
import graphics.MenuDebutPartie;

import java.net.BindException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

import moteur.BaseMoteur;
import moteur.Joueurs;
import moteur.Moteur;
import moteur.MoteurServeurReseau;
import moteur.Pioche;

import networking.packets.ConnexionRefusedPacket;
import networking.packets.DisconnexionPacket;
import networking.packets.GameStartPacket;
import networking.packets.NextClientPacket;
import networking.packets.SendClientList;

/**
 * Serveur de partie en reseau.
 * 
 * 1. Vous instanciez cet objet avec le menu et le nom du serveur; il attend alors les connexions.
 * 
 * 2. Les clients s'enregistrent comme joueurs ou spectateurs.
 * 
 * 3. La methode startGame() demarre la partie et previent tous les clients.
 * 
 * */
public class ServeurReseau
{
	/**
	 * The same Vector is filled by AttenteConnexion and read or emptied by RefreshClients.
	 */
	private Vector clients;
	private String serverName;
	private AttenteConnexion connexion;
	private RefreshClients nettoieClients;
	private boolean connecte=false;
	private MenuDebutPartie menu;
	
	public void setConnecte(boolean state)
	{
		connecte=state;
	}
	
	public Vector getClients()
	{
		return clients;
	}
	
	public MenuDebutPartie getMenu () {
		return menu;
	}
	
    public ServeurReseau(MenuDebutPartie menu, String nom)
    {
    	serverName=nom;
    	this.menu = menu;
		try
		{
			// Continue avec l'initialisation
			clients = new Vector();
			// Opens the port; a port already in use throws BindException here.
			connexion = new AttenteConnexion(this);
			connexion.start();
			
			// Gets the list itself, so its removals are seen here.
			nettoieClients = new RefreshClients(clients,this);
			nettoieClients.start();
			connecte = true;
		} catch (UnknownHostException e)
		{
			connecte=false;
			// Error codes for the menu: 1 unknown host, 2 port in use, 0 anything else. In each
			// case connecte stays false.
			this.menu.OnServerStopped (1);
		} catch (BindException e)
		{
			connecte=false;
			this.menu.OnServerStopped (2);
		} catch (Exception e)
		{
			connecte=false;
			this.menu.OnServerStopped (0);
		}
	}
    
    /**
     * S'occupe de notifier tous les clients du serveur.
     * On ne reesaie pas d'envoyer cette notification.
     */
    public void close()
    {
    	try
    	{
    		// Stops accepting first, so no client joins while the others are notified.
    		connexion.close();
    	}
    	catch (Exception e)
    	{
    		
    	}
    	//On doit envoyer un paquet de Disconnexion à tout le monde !
    	try
    	{
    		for(int i=0;i<clients.size();i++)
    		{
    			Client c = (Client) clients.get(i);
    			// One 'D' per client, then its socket is closed, with no retry.
    			c.sendPacket(new DisconnexionPacket());
    			c.close();
    		}
    	}
    	catch(Exception e)
    	{
    		
    	}
    	// the lobby loop of a stopped server would keep blanking the menu's list
    	if (nettoieClients != null)
    		nettoieClients.desactivate();
    	nettoieClients = null;
    }
    
    /**
     * Renvoit les clients...
     */
    public void resendClientList()
    {
    	for(Enumeration e = clients.elements();e.hasMoreElements();)
    	{
    		Client c=(Client)e.nextElement();
    		c.sendPacket(new SendClientList(clients,serverName));
    	}
    }
    
    public void refreshDisplayList()
    {
    	// Clears slots 2 to 4, then fills them from slot 2 with players in list order. The limit
    	// of 3 in registerAsPlayer keeps c at or below 4.
    	int c=2;
    	for (c=2;c<=4;c++)
    		menu.registerPlayer(c,"");
    	
    	//Raffraichit liste joueur dans les menus...
    	c = 2;
    	for(Enumeration e = clients.elements();e.hasMoreElements();)
    	{
    		Client cl = (Client)e.nextElement();
    		if(cl.type == 1)
    			menu.registerPlayer(c++, cl.nom);
    	}
    }
    
    public void registerAsPlayer(Client client, String nom)
    {
    	int count =0;
    	// The caller is counted too if it is already a player, so a repeated 'C' with 3 players
    	// present is refused.
    	for (int c=0;c<clients.size();c++)
    	{
    		Client cl = (Client) clients.get(c);
    		if(cl.type==1)
    			count++;
    	}
    	// At most 3 remote players: with 3 already registered, count is 3 and a fourth gets 'G'.
    	if(count<3)
    	{
    		client.nom=nom;
    		client.type=1;
    		resendClientList();
    		refreshDisplayList();
    	}
    	else {
    		client.sendPacket(new ConnexionRefusedPacket());
    	}
    }
    
    public void registerAsSpy(Client client)
    {
    	// A spectator only gets the list; type 0 never appears in it.
    	client.type=0;
    	client.sendPacket(new SendClientList(clients, serverName));
    }
    
    public void startGame()
    {
    	// Stops the lobby loop before the game engine reads the clients.
    	nettoieClients.desactivate();
		nettoieClients = null;
		
    	//On intantie le djeu
        Moteur.moteurCourant = new MoteurServeurReseau(this);
        Moteur.moteurCourant.initialise();
        
        //On met notre joueur a lindice 0
		int j = 0; 
		// The server is player 0. Remote players get 1, 2, ... in list order, the same order
		// GameStartPacket lists them.
		Joueurs.addPlayer(j++, serverName, false);
		    		
		//On enleve une tuile au milieu...
		Pioche.pioche();
        
		//On filtre les clients par type
		
		for(Enumeration e=clients.elements();e.hasMoreElements();)
		{
			Client c = ((Client)e.nextElement());
			//filtres
			/*
			 * Note à optimisation : 
			 * 1. N'envoyer les detailes complets de la liste qu'aux joueurs.
			 * 2. Envoyer au spectateur (s'il en existe) seulement le fait que la partie avec telle liste a demmarré.
			 * Les spectateurs aurait plus à savoir les detailles de la partie par la suite...
			 */
	        //On construit la liste de client
	        if(c.type==1)
	        {
	        	Joueurs.addPlayer(j++, c.nom,false);
    			c.sendPacket(new GameStartPacket(clients,serverName));
	        }
	        else
	        {
		    	//C'est un spectateur c'est sélement 3 autres noms qu'il va recevoir
		    	//Mais il sera a tout moment le tour du serveur...
		    	c.sendPacket(new GameStartPacket(clients, serverName));
	        }
	        c.sendPacket(new NextClientPacket(0, false, ((BaseMoteur)Moteur.moteurCourant).getIdTuileAPiocher()));
		}
		
		InterUtil.play();
		InterUtil.getZoneDessin().repaint();
		InterUtil.getZonePile().repaint();
    }
}
