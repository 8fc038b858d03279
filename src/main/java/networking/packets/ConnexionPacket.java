package networking.packets;

import java.io.PrintWriter;

/**
 * Paquet de connexion...
 * 
 * Envoie 'C' suivi du nom pour un joueur, ou 'E' seul pour un spectateur.
 */
public class ConnexionPacket implements BasePacket
{
	private int connexionType;
	private String playerName;
	
	/**
	 * Construit lobjet selon le nom du joueur
	 * @param nom chaine non nulle pour le nom, sinon lautre...
	 */
    public ConnexionPacket(String nom)
    {
    	// An empty name means spectator 'E'. A null name throws NullPointerException.
    	if(nom.equals(""))
    		connexionType = 'E';
    	else			
    	{
    		connexionType = 'C';
    		playerName=nom;
    	}
    }

    /**
     * Envoye la connexion au serveur lui-meme...
     */
	public void sendPacket(PrintWriter p) {
		// The line is the code plus the name, e.g. "abc" gives "Cabc", or just "E".
		p.print((char)connexionType);
		if(connexionType=='C')
			p.print(playerName);
		p.println();
		p.flush();
	}
}
