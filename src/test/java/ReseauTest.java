/*
 * Runs a server from the host's menu and connects clients over local sockets: Client connections
 * wrapped in MenuClientReseau, a bare spectator Client, and a second copy of the whole program
 * loaded by its own class loader. Server and clients work on their own threads, so every check
 * polls through attend.
 */
import static org.junit.Assert.*;

import config.NetworkConfig;

import graphics.MenuClientReseau;
import graphics.MenuDebutPartie;

import java.io.BufferedReader;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;

import moteur.Joueurs;
import moteur.Pioche;

import networking.Client;
import networking.packets.ConnexionPacket;

import org.junit.Before;
import org.junit.Test;

/**
 * L'hote tourne dans ce chargeur de classes ; un client distant est une seconde copie du
 * programme, chargee a part pour avoir ses propres statiques, comme un second programme.
 */
public class ReseauTest {
    private MenuDebutPartie hote;

    @Before
    public void demarreServeur() throws Exception {
        Programme.demarre();
        // Port 0 lets the system pick a free port; its number is kept and the socket closed so
        // Demarrer Serveur can bind it.
        ServerSocket libre = new ServerSocket(0);
        NetworkConfig.NetworkPort = libre.getLocalPort();
        libre.close();
        hote = new MenuDebutPartie();
        ((AbstractButton) Programme.trouve(hote, "Demarrer Serveur")).doClick();
    }

    /**
     * Polls up to 300 times, 100 ms apart (about 30 s), then asserts once more so a timeout fails
     * the test.
     */
    private static void attend(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++)
            Thread.sleep(100);
        assertTrue(condition.call());
    }

    private static MenuClientReseau rejoint(String nom) throws Exception {
        return new MenuClientReseau(new Client(new Socket("127.0.0.1", NetworkConfig.NetworkPort)), nom);
    }

    @Test
    public void troisJoueursRejoignentLeQuatriemeEstRefuse() throws Exception {
        final MenuClientReseau anne = rejoint("Anne");
        rejoint("Bruno");
        rejoint("Claire");
        attend(new Callable<Boolean>() {
            public Boolean call() {
                // The host is Joueur 1, so joiners fill slots 2 to 4 in order; waiting on both
                // lists checks that the last name reached the host and Anne's own menu.
                return hote.multi_joueur4.getText().equals("Claire") && anne.joueur4.getText().equals("Claire");
            }
        });
        assertEquals("Anne", hote.multi_joueur2.getText());
        assertEquals("Joueur 1", anne.joueur1.getText());
        assertEquals("Anne", anne.joueur2.getText());
        final MenuClientReseau denis = rejoint("Denis");
        attend(new Callable<Boolean>() {
            // With the list full, the host closing Denis's socket is the refusal; Claire keeps
            // slot 4 and Anne stays connected.
            public Boolean call() { return denis.client.getSocket().isClosed(); }
        });
        assertEquals("Claire", hote.multi_joueur4.getText());
        assertFalse(anne.client.getSocket().isClosed());
        // Arreter Serveur deconnecte ceux qui attendent
        ((AbstractButton) Programme.trouve(hote, "Arreter Serveur")).doClick();
        attend(new Callable<Boolean>() {
            public Boolean call() { return anne.client.getSocket().isClosed(); }
        });
        // un serveur arrete ne touche plus a la liste de l'hote
        Thread.sleep(500);
        // After the stop and the pauses, a name written straight into slot 2 must still be there,
        // so nothing from the stopped server overwrote it.
        hote.registerPlayer(2, "Emile");
        Thread.sleep(500);
        assertEquals("Emile", hote.multi_joueur2.getText());
    }

    @Test
    public void unTourDeChaqueCoteEtUnEspionQuiSuit() throws Exception {
        // toutes les tuiles de la pioche sont la 13, l'id qui passait pour un '\r'
        StringBuilder pioche = new StringBuilder("PiocheVersion:1\nPioche");
        for (int i = 0; i < 65; i++)
            pioche.append(",14");
        // Loads a fixed pioche in PiocheVersion:1 form so each draw is known; the later search for
        // ",13," in the state depends on it.
        Pioche.loadMe(new BufferedReader(new StringReader(pioche + ",64\nFinPioche\n")));

        final Method[] distant = copieDuProgramme();
        distant[0].invoke(null, NetworkConfig.NetworkPort, "Anne");
        Client espion = new Client(new Socket("127.0.0.1", NetworkConfig.NetworkPort));
        // An empty name joins as a spectator, as Programme.rejoins does when it picks "Espion".
        espion.sendPacket(new ConnexionPacket(""));
        attend(new Callable<Boolean>() {
            public Boolean call() { return hote.multi_joueur2.getText().equals("Anne"); }
        });
        // A fixed pause, as nothing polled here shows the spectator as registered.
        Thread.sleep(1000);
        ((AbstractButton) Programme.trouve(hote, "Demarrer Partie")).doClick();
        attend(new Callable<Boolean>() {
            public Boolean call() throws Exception { return Programme.etat().equals(distant[1].invoke(null)); }
        });

        // l'hote joue et pose un partisan, puis Anne joue et finit par OK
        Programme.joueTour(true);
        attend(new Callable<Boolean>() {
            public Boolean call() throws Exception { return (Boolean) distant[2].invoke(null); }
        });
        assertEquals(Programme.etat(), distant[1].invoke(null));
        assertTrue(Programme.etat().contains(",13,"));
        // Without a partisan, joueTour clicks the tile's centre, which ends Anne's turn.
        distant[3].invoke(null, false);
        attend(new Callable<Boolean>() {
            public Boolean call() { return Programme.aLaMain(); }
        });
        // la tuile de depart et une de chaque joueur
        assertEquals(3, Programme.etat().split("\nTuile,").length - 1);
        attend(new Callable<Boolean>() {
            public Boolean call() throws Exception { return Programme.etat().equals(distant[1].invoke(null)); }
        });
        assertEquals(0, Joueurs.getJoueurCourant());

        // l'espion a recu chaque pioche avant sa pose
        List<String> lignes = new ArrayList<String>();
        // Reads the spectator's lines until an empty one and keeps the first letter of those
        // starting with J or K; two turns give J, K twice.
        for (String l = espion.getPacketLine(); !l.equals(""); l = espion.getPacketLine())
            if ("JK".indexOf(l.charAt(0)) != -1)
                lignes.add(l.substring(0, 1));
        assertEquals("[J, K, J, K]", lignes.toString());
    }

    /** rejoins, etat, aLaMain et joueTour d'une seconde copie du programme */
    private static Method[] copieDuProgramme() throws Exception {
        URL classes = main.class.getProtectionDomain().getCodeSource().getLocation();
        URL tests = Programme.class.getProtectionDomain().getCodeSource().getLocation();
        // With the platform loader as parent, the application classes are not shared, so the copy
        // loads its own Programme, main and statics from the same locations.
        Class<?> copie = new URLClassLoader(new URL[] { classes, tests }, ClassLoader.getPlatformClassLoader())
                .loadClass("Programme");
        // This order is the index the test uses: 0 rejoins, 1 etat, 2 aLaMain, 3 joueTour.
        return new Method[] { copie.getMethod("rejoins", int.class, String.class), copie.getMethod("etat"),
                copie.getMethod("aLaMain"), copie.getMethod("joueTour", boolean.class) };
    }
}
