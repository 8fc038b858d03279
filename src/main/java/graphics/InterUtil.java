package graphics;

import config.WindowConfig;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import moteur.FiltreSauvegarde;
import moteur.Moteur;

/**
 * Ce fichier contient la classe InterUtil, qui etends JFrame,
 * et qui englobe le reste du programme
 */

//Classe de l'interface graphique principale
public class InterUtil extends JFrame implements InterUtilProto {
    //Composants de l'interface
    private static JMenuBar menubar;//menubar

    //label d'information pour l'utilisateur
    private static LabelInfo text;
    /**
     * Null until the constructor has run.
     */
    public static LabelInfo getLabel() {return text;}

    /**
     * The constructor replaces these instances; earlier callers of the getters hold ones that are
     * never shown.
     */
    private static ZoneDessin zoneDessin = new ZoneDessin();
    public static ZoneDessin getZoneDessin() {return zoneDessin;}
    private static ZonePileCartes zonePile = new ZonePileCartes();
    public static ZonePileCartes getZonePile() {return zonePile;}

    //Booléen qui empêche de jouer si un autre joueur joue
    private static boolean active = false;
    //Permet de savoir si on peut jouer
	public void desactive() { active = false; }
	/**
	 * Instance and static setters share one static flag, so any caller toggles play for everyone.
	 */
	public void active() { active = true; }
    public static boolean canPlay() {return active;}
    public static void play() {active = true;}
	public static void dontPlay() {active=false;}
	public void montrePlateau() {zoneDessin.repaint();}
	/**
	 * Play is blocked first so that no move is accepted once the result is known; the message is
	 * queued, not shown at once.
	 */
	public void afficheResultat(boolean gagner)
	{ desactive();
	  if(gagner) text.ajouteText("vous avez gagne");
          else text.ajouteText("vous avez perdu");	
	}    
    //L'Interface en tant que classe
    public InterUtil() {
        super(WindowConfig.windowName); //Nom de la fenêtre

        // Closing this window exits the program through EventHandler.
        addWindowListener(new EventHandler());//gestionnaire d'événements

        setSize(WindowConfig.windowWidth, WindowConfig.windowHeight);//Taille de la fenêtre

        getContentPane().setLayout(new BorderLayout());

        //menubar en haut de la fenêtre
        menubar = new JMenuBar();

        //Menu Partie
        JMenu partie=new JMenu("Partie");
        menubar.add(partie);

        //Option nouvelle dans le menu Partie
        JMenuItem nouvelle = new JMenuItem("Nouvelle");
        // Menu shortcuts use Alt, e.g. Alt+N here.
        nouvelle.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.ALT_MASK));
        nouvelle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                new MenuDebutPartie();
            }
        });
        partie.add(nouvelle);

        //Option charger dans le menu Partie
        JMenuItem charger = new JMenuItem("Charger");
        charger.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.ALT_MASK));
        charger.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                JFileChooser fc = new JFileChooser();
                fc.setFileFilter(new FiltreSauvegarde());
                int returnVal = fc.showOpenDialog(zoneDessin);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    // The chooser accepts typed names, so the file may not exist.
                    if (file.exists()) {
                        try {
                            FileInputStream fis = new FileInputStream(file);
                            // charge installs its own engine, so it works before any game too.
                            new moteur.BaseMoteur().charge(fis);
                            // the saved player's turn begins as in a new game
                            moteur.Pioche.pioche();
                            if (moteur.Joueurs.isOrdinateur(moteur.Joueurs.getJoueurCourant())) {
                                dontPlay();
                                (new moteur.JoueAuto()).start();
                            } else
                                play();
                        } catch (Exception e) {
                            JOptionPane.showConfirmDialog(null, "La partie n'a pas ete chargee", "Erreur de chargement", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE);
                        }
                    } else {
                        JOptionPane.showConfirmDialog(null, "Le fichier n'existe pas", "Fichier inexistant", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE);
                    }
                }
            }
        });
        partie.add(charger);

        //Option sauver dans le menu Partie
        JMenuItem sauver = new JMenuItem("Sauver");
        sauver.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.ALT_MASK));
        sauver.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                JFileChooser fc = new JFileChooser();
                fc.setFileFilter(new FiltreSauvegarde());
                int returnVal = fc.showOpenDialog(zoneDessin);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    // An existing file is overwritten only after confirmation; a new name is
                    // written directly.
                    if (file.exists()) {
                        int returnVal2 = JOptionPane.showConfirmDialog(null, "Le fichier existe deja. Ecraser ?", "Fichier existant", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                        if (returnVal2 == JOptionPane.YES_OPTION) {
                            try {
                                FileOutputStream fos = new FileOutputStream(file);
                                moteur.Moteur.moteurCourant.sauve(fos);
                            } catch (Exception e) {
                                JOptionPane.showConfirmDialog(null, "La partie n'a pas ete sauvee", "Erreur de sauvegarde", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE);
                            }
                        }
                    } else {
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            moteur.Moteur.moteurCourant.sauve(fos);
                        } catch (Exception e) {
                            JOptionPane.showConfirmDialog(null, "La partie n'a pas ete sauvee", "Erreur de sauvegarde", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE);
                        }
                    }
                }
            }
        });
        partie.add(sauver);


        //Option abandonner dans le menu Partie
        JMenuItem abandonner=new JMenuItem("Abandonner");
        abandonner.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.ALT_MASK));
        abandonner.setEnabled(false);
        partie.add(abandonner);

        //Option quitter dans le menu Partie
        JMenuItem quitter=new JMenuItem("Quitter");
        quitter.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.ALT_MASK));
        quitter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                System.exit(0);
            }
        });

        partie.add(quitter);

        //zone de dessin au centre
        zoneDessin = new ZoneDessin();

        //zone de texte en bas de la fenetre
        text = new LabelInfo();
        // Queued behind the initial label text and shown when the label's timer advances.
        text.ajouteText("loading..."); //Au demarage

        //zone heberjeant la pile des cartes
        zonePile = new ZonePileCartes();
        zonePile.setBackground(WindowConfig.couleurWest);
        // getWidth is the 850 set above, so the pile is 212 pixels square.
        zonePile.setPreferredSize(new Dimension(getWidth()/4,getWidth()/4));
        //affichage des éléments dans la fenêtre
        getContentPane().add(menubar,BorderLayout.NORTH);
        getContentPane().add(text,BorderLayout.SOUTH);
        getContentPane().add(zonePile,BorderLayout.WEST);        
        getContentPane().add(zoneDessin,BorderLayout.CENTER);
        // Shown last so every component is in place when the window appears.
        show(); //on affiche la fenetre

    }//end constructeur
}
