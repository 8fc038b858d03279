/*
 * Builds the network lobby window: a five-row grid with four player name labels and a Quit button,
 * backed by the given client. The constructor starts the thread that writes server packets into
 * those labels, then sends the connection packet with the chosen nickname. Closing the window
 * sends a disconnection packet and closes the client, ignoring failures at each step.
 */
package graphics;

import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import networking.Client;
import networking.packets.ConnexionPacket;
import networking.packets.DisconnexionPacket;

public class MenuClientReseau extends JFrame {   
    public JLabel joueur1;
    public JLabel joueur2;
    public JLabel joueur3;
    public JLabel joueur4;
    public Client client;
    private GestionConnexionServeur gcs;
    	

	
    public MenuClientReseau(Client client, String pseudo) {
        super("Nouvelle Partie");
	System.err.println("On lance le menu client reseau");
        setSize(450, 150);
        setLocation(200, 200);

        getContentPane().setLayout(new GridLayout(5, 2));

	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			try {
				MenuClientReseau.this.client.sendPacket(new DisconnexionPacket());
			} catch(Exception f) { }

			try {
				MenuClientReseau.this.client.close();
			} catch(Exception f) { }
		}
	});

	// The client must be stored before the Quit action is built and the thread starts, since both
	// take it from this window.
	this.client = client;

        joueur1 = new JLabel();
        joueur2 = new JLabel();
        joueur3 = new JLabel();
        joueur4 = new JLabel();

        getContentPane().add(new JLabel("Joueur 1 :"));
        getContentPane().add(joueur1);
        getContentPane().add(new JLabel("Joueur 2 :"));
        getContentPane().add(joueur2);
        getContentPane().add(new JLabel("Joueur 3 :"));
        getContentPane().add(joueur3);
        getContentPane().add(new JLabel("Joueur 4 :"));
        getContentPane().add(joueur4);

	// The empty panel fills the left cell of the last row, so Quit sits on the right.
	getContentPane().add(new JPanel());

	JButton bquitter=new JButton("Quitter");
	bquitter.addActionListener(new ActionBoutonQuitter(this, this.client));
	getContentPane().add(bquitter);

	// The labels already exist when the thread starts, because it writes to them as soon as
	// packets arrive.
	gcs = new GestionConnexionServeur(this);
	gcs.start();

	this.client.sendPacket(new ConnexionPacket(pseudo));
    }
}
