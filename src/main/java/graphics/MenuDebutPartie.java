/*
 * A start-of-game window with three tabs: a local game with four seats, each named and toggled
 * between human and computer; hosting a network game; and joining one as a client. The solo button
 * builds a fresh MoteurSolo, registers the named seats, draws, then either gives the first turn to
 * an automatic-play thread or enables human play. One server button starts and stops a
 * ServeurReseau, and its label doubles as its state. The server reports back through
 * registerPlayer and OnServerStopped. Closing the window closes whichever of server and client
 * exist.
 */
package graphics;

import config.NetworkConfig;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import moteur.JoueAuto;
import moteur.Joueurs;
import moteur.Moteur;
import moteur.MoteurSolo;
import moteur.Pioche;

import networking.Client;
import networking.ServeurReseau;

public class MenuDebutPartie extends JFrame {
	// Onglet des parties solo
	private JTextField solo_joueur1;
	/**
	 * A selected box marks its seat as computer-played: its selected icon is the computer image
	 * and isSelected is what gets passed to Joueurs.addPlayer.
	 */
	private JCheckBox solo_typeJoueur1;
	private JTextField solo_joueur2;
	private JCheckBox solo_typeJoueur2;
	private JTextField solo_joueur3;
	private JCheckBox solo_typeJoueur3;
	private JTextField solo_joueur4;
	private JCheckBox solo_typeJoueur4;
	// Onglet partie multi joueurs, cote serveur
	private JTextField multi_joueur1;
	/**
	 * Public so the display can be updated through registerPlayer for player ids 2 to 4; they stay
	 * blank until then.
	 */
	public JLabel multi_joueur2;
	public JLabel multi_joueur3;
	public JLabel multi_joueur4;
	// Onglet partie multi joueurs, cote client
	private JTextField multi_client;
	private JTextField multi_IP;
	private JRadioButton boutonJoueur;
	private JButton demarrerServeur;

	/**
	 * Null while no server is started; DemarrerServeur sets and clears it, and DemarrerPartie
	 * ignores clicks while it is null.
	 */
	private ServeurReseau serveur;
	/**
	 * Set only by DemarrerClient after a successful connection; the close handlers check it for
	 * null before closing.
	 */
	public Client client;

	public MenuDebutPartie() {
		super("Nouvelle Partie");
		// Errors while closing are swallowed so the window still closes.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				try {
					if (serveur != null)
						serveur.close();
					if (client != null)
						client.close();
				} catch (Exception exception) {
				}
			}
		});
		solo_joueur1 = new JTextField("Votre nom");
		solo_joueur2 = new JTextField("Ordinateur");
		solo_joueur3 = new JTextField("");
		solo_joueur4 = new JTextField("");
		solo_typeJoueur1 = new JCheckBox("Joueur 1", ImageSet.imageSet
				.getIcon(ImageSet.Joueur));
		solo_typeJoueur2 = new JCheckBox("Joueur 2", ImageSet.imageSet
				.getIcon(ImageSet.Joueur));
		solo_typeJoueur3 = new JCheckBox("Joueur 3", ImageSet.imageSet
				.getIcon(ImageSet.Joueur));
		solo_typeJoueur4 = new JCheckBox("Joueur 4", ImageSet.imageSet
				.getIcon(ImageSet.Joueur));
		solo_typeJoueur1.setSelectedIcon(ImageSet.imageSet
				.getIcon(ImageSet.Ordinateur));
		solo_typeJoueur2.setSelectedIcon(ImageSet.imageSet
				.getIcon(ImageSet.Ordinateur));
		solo_typeJoueur3.setSelectedIcon(ImageSet.imageSet
				.getIcon(ImageSet.Ordinateur));
		solo_typeJoueur4.setSelectedIcon(ImageSet.imageSet
				.getIcon(ImageSet.Ordinateur));
		// With these defaults the solo tab gives a two-player game, "Votre nom" as a human against
		// "Ordinateur" as a computer; the empty seats 3 and 4 are skipped.
		solo_typeJoueur2.setSelected(true);
		multi_joueur1 = new JTextField("Joueur 1");
		multi_joueur2 = new JLabel("");
		multi_joueur3 = new JLabel("");
		multi_joueur4 = new JLabel("");
		multi_client = new JTextField("Votre nom ici");
		multi_IP = new JTextField("127.0.0.1");
		ButtonGroup group = new ButtonGroup();
		demarrerServeur = new JButton("Demarrer Serveur");
		setSize(330, 150);
		setLocation(200, 200);
		// Construction de la fenetre
		JTabbedPane onglets = new JTabbedPane();
		JPanel panPartieNormal = new JPanel();
		panPartieNormal.setLayout(new GridLayout(5, 2));
		panPartieNormal.add(solo_typeJoueur1);
		panPartieNormal.add(solo_joueur1);
		panPartieNormal.add(solo_typeJoueur2);
		panPartieNormal.add(solo_joueur2);
		panPartieNormal.add(solo_typeJoueur3);
		panPartieNormal.add(solo_joueur3);
		panPartieNormal.add(solo_typeJoueur4);
		panPartieNormal.add(solo_joueur4);
		panPartieNormal.add(new JPanel());
		JButton demarrerPartieSolo = new JButton("Demarrer");
		demarrerPartieSolo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A client connection opened from the client tab is closed before a local game
				// starts.
				if (client != null)
					client.close();
				// A new engine replaces the current one and is initialised before any player is
				// added.
				Moteur.moteurCourant = new MoteurSolo();
				Moteur.moteurCourant.initialise();
				// Only an exactly empty name skips a seat; the non-empty seats are passed to
				// Joueurs.addPlayer in order 1 to 4, and a name of spaces still counts.
				if (!solo_joueur1.getText().equals(""))
					Joueurs.addPlayer(solo_joueur1.getText(), solo_typeJoueur1
							.isSelected());
				if (!solo_joueur2.getText().equals(""))
					Joueurs.addPlayer(solo_joueur2.getText(), solo_typeJoueur2
							.isSelected());
				if (!solo_joueur3.getText().equals(""))
					Joueurs.addPlayer(solo_joueur3.getText(), solo_typeJoueur3
							.isSelected());
				if (!solo_joueur4.getText().equals(""))
					Joueurs.addPlayer(solo_joueur4.getText(), solo_typeJoueur4
							.isSelected());
				InterUtil.getZoneDessin().repaint();
				InterUtil.getZonePile().repaint();
				Pioche.pioche();
				// Index 0 is the first player added, so if seat 1 was left empty the check applies
				// to the next named seat. A computer-played first player gets human input blocked
				// and a JoueAuto thread started.
				if (Joueurs.isOrdinateur(0)) {
					InterUtil.dontPlay();
					(new JoueAuto()).start();
				} else
					InterUtil.play();
				dispose();
			}
		});
		panPartieNormal.add(demarrerPartieSolo);
		onglets.add("partie Solo", panPartieNormal);
		JPanel panPartieMulti = new JPanel();
		panPartieMulti.setLayout(new GridLayout(5, 2));
		panPartieMulti.add(new JLabel("Joueur 1 : "));
		panPartieMulti.add(multi_joueur1);
		panPartieMulti.add(new JLabel("Joueur 2 :"));
		panPartieMulti.add(multi_joueur2);
		panPartieMulti.add(new JLabel("Joueur 3 :"));
		panPartieMulti.add(multi_joueur3);
		panPartieMulti.add(new JLabel("Joueur 4 :"));
		panPartieMulti.add(multi_joueur4);
		// The host's own name comes from multi_joueur1; the listener locks that field while the
		// server runs.
		demarrerServeur.addActionListener(new DemarrerServeur(this,
				multi_joueur1));
		panPartieMulti.add(demarrerServeur);
		JButton demarrerPartieServeur = new JButton("Demarrer Partie");
		demarrerPartieServeur.addActionListener(new DemarrerPartie(this));
		panPartieMulti.add(demarrerPartieServeur);
		onglets.add("Serveur Reseau", panPartieMulti);
		JPanel panPartieClient = new JPanel();
		onglets.add("Client Reseau", panPartieClient);
		panPartieClient.setLayout(new GridLayout(5, 2));
		panPartieClient.add(new JLabel("Nom de Joueur"));
		panPartieClient.add(multi_client);
		panPartieClient.add(new JLabel("IP du serveur"));
		panPartieClient.add(multi_IP);
		boutonJoueur = new JRadioButton("Joueur");
		JRadioButton boutonEspion = new JRadioButton("Espion");
		group.add(boutonJoueur);
		boutonJoueur.setSelected(true);
		group.add(boutonEspion);
		panPartieClient.add(new JPanel());
		panPartieClient.add(boutonJoueur);
		panPartieClient.add(new JPanel());
		panPartieClient.add(boutonEspion);
		JButton demarrerClient = new JButton("Demarrer Client");
		demarrerClient.addActionListener(new DemarrerClient(this));
		panPartieClient.add(new JPanel());
		panPartieClient.add(demarrerClient);
		// Affichage
		getContentPane().add(onglets);
		show();
	}

	/**
	 * False when "Espion" is chosen in the same button group, and DemarrerClient then sends an
	 * empty name.
	 */
	public boolean playerIsClient() {
		return boutonJoueur.isSelected();
	}

	/**
	 * Reason 1 means the remote host was not found, 2 means the port could not be listened on, and
	 * any other value is reported as unknown. The server is closed first, with errors ignored, and
	 * the button label is reset so the next click takes the start branch.
	 */
	public void OnServerStopped(int raisonArret) {
		try {
			serveur.close();
		} catch (Exception e) {
		}
		switch (raisonArret) {
		case 1:
			JOptionPane.showConfirmDialog(this,
					"Impossible de trouver l'hote distant",
					"Erreur de serveur", JOptionPane.DEFAULT_OPTION,
					JOptionPane.PLAIN_MESSAGE);
			break;
		case 2:
			JOptionPane.showConfirmDialog(this,
					"Impossible d'ecouter le port specifie",
					"Erreur de serveur", JOptionPane.DEFAULT_OPTION,
					JOptionPane.PLAIN_MESSAGE);
			break;
		default:
			JOptionPane.showConfirmDialog(this,
					"Le serveur a ete arrete pour une raison inconnue",
					"Erreur de serveur", JOptionPane.DEFAULT_OPTION,
					JOptionPane.PLAIN_MESSAGE);
		}
		demarrerServeur.setText("Demarrer Serveur");
	}

	/**
	 * Id 1 is the host's own editable field, so it and any id outside 2 to 4 are ignored.
	 */
	public void registerPlayer(int idDeJoueur, String name) {
		if (idDeJoueur == 2)
			multi_joueur2.setText(name);
		else if (idDeJoueur == 3)
			multi_joueur3.setText(name);
		else if (idDeJoueur == 4)
			multi_joueur4.setText(name);
	}

	private class DemarrerServeur implements ActionListener {
		private MenuDebutPartie menu;
		private JTextField serverPlayer;

		public DemarrerServeur(MenuDebutPartie pDebutPartie,
				JTextField pServerPlayer) {
			menu = pDebutPartie;
			serverPlayer = pServerPlayer;
		}

		public void actionPerformed(ActionEvent e) {
			// The label is the state: "Demarrer Serveur" means the next click starts the server. A
			// non-null serveur here, for example one left after OnServerStopped, is closed before
			// a new one is created.
			if (demarrerServeur.getText().equals("Demarrer Serveur")) {
				serverPlayer.setEnabled(false);
				if (serveur == null) {
					serveur = new ServeurReseau(menu, serverPlayer.getText());
				} else {
					serveur.close();
					serveur = new ServeurReseau(menu, serverPlayer.getText());
				}
				demarrerServeur.setText("Arreter Serveur");
			} else {
				serverPlayer.setEnabled(true);
				serveur.close();
				serveur = null;
				demarrerServeur.setText("Demarrer Serveur");
			}
		}
	}

	private class DemarrerClient implements ActionListener {
		private MenuDebutPartie menu;

		public DemarrerClient(MenuDebutPartie pDebutPartie) {
			menu = pDebutPartie;
		}

		public void actionPerformed(ActionEvent e) {
			try {
				// Connects to the typed address on NetworkConfig.NetworkPort. Both failure kinds
				// show the same message and leave this menu open for another try.
				Socket s = new Socket(InetAddress
						.getByName(multi_IP.getText()),
						NetworkConfig.NetworkPort);
				client = new Client(s);
				String name = multi_client.getText();
				// In spy mode the name is blanked before the client menu is built.
				if (!menu.playerIsClient())
					name = "";
				(new MenuClientReseau(client, name)).show();
				// This menu goes away only after the connection and the client menu both
				// succeeded.
				menu.hide();
				menu.dispose();
			} catch (UnknownHostException uhe) {
				JOptionPane.showConfirmDialog(null,
						"Impossible de se connecter a l'hote specifie",
						"Erreur de connexion",
						JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE);
			} catch (IOException ioe) {
				JOptionPane.showConfirmDialog(null,
						"Impossible de se connecter a l'hote specifie",
						"Erreur de connexion",
						JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE);
			}
		}
	}

	private class DemarrerPartie implements ActionListener {
		private MenuDebutPartie menu;

		public DemarrerPartie(MenuDebutPartie pDebutPartie) {
			menu = pDebutPartie;
		}

		public void actionPerformed(ActionEvent e) {
			// A click before the server is started does nothing and leaves the menu open.
			if (serveur == null)
				return;
			serveur.startGame();
			menu.hide();
			menu.dispose();
		}
	}
}
